/*
 * Connects the club administration activity list screen to a Mobius loop. Events go through
 * clubAdminActivityListUpdate, which returns a model and effects. The effect handler here performs
 * those effects: it sets up the app chrome, fetches pages from the repository and sends the
 * results back as events, ends the session, and navigates to a detail screen.
 */
package com.jalriza.lions306c2.lions_306c2.components.club_admin_activity_list

import com.jalriza.lions306c2.lions_306c2.model.repositories.AdministrationActivityRepository
import com.jalriza.lions306c2.lions_306c2.state.ApplicationState
import com.jalriza.lions306c2.lions_306c2.util.MobiusVM
import com.jalriza.lions306c2.lions_306c2.util.Navigator
import com.spotify.mobius.Update
import com.spotify.mobius.rx2.RxMobius
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class ClubAdminActivityListViewModel @Inject constructor(
    applicationState: ApplicationState,
    administrationActivityRepository: AdministrationActivityRepository,
    navigator: Navigator
) : MobiusVM<
        ClubAdminActivityListModel,
        ClubAdminActivityLIstEvent,
        ClubAdminActivityListEffect>(
    tag = "ClubAdminActivityListFragmentViewModel",
    update = Update(::clubAdminActivityListUpdate),
    defaultModel = ClubAdminActivityListModel(),
    effectHandler = RxMobius.subtypeEffectHandler<ClubAdminActivityListEffect, ClubAdminActivityLIstEvent>()
        .addConsumer(InitEffect::class.java) {
            /**
             * This runs on InitEffect. It only changes shared application state and sends no event
             * back.
             */
            applicationState.displayBottomNav(false)
            applicationState.displayDrawer(true)
            applicationState.setToolbarText("Club Administration Activity")
        }.addTransformer(GetListEffect::class.java) {
            // switchMap drops an earlier request when a newer GetListEffect arrives. For example,
            // if two GetList events come before the first response, only the second request's
            // result becomes an event.
            it.switchMap {
                administrationActivityRepository.getClubAdministrationActivityList(
                    page = it.page,
                    page_size = it.page_size
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .toObservable()
                    .map {
                        // 401 means the session is no longer valid
                        if (it.code() == 401)
                            Unauthenticated
                        else
                            GetListSuccess(it.body()!!)
                    }.onErrorReturn {
                        // Any failure, in the request or in the mapping above, becomes
                        // GetListError. This keeps the effect stream alive for later effects.
                        GetListError(it.message)
                    }
            }
        }.addConsumer(UnauthenticatedEffect::class.java) {
            applicationState.unauthenticated()
        }.addConsumer(ViewInfoEffect::class.java) {
            val fragment =
                ClubAdminActivityListFragmentDirections.actionClubAdminActivityListFragmentToAdminActivityViewFragment(
                    it.id
                )
            navigator.to(fragment)
        }.build()
)
