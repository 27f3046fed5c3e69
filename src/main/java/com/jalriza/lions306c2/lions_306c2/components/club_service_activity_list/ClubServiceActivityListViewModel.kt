/*
 * Connects the list screen to a Mobius loop: each event goes to clubServiceActivityListUpdate,
 * which returns a new model and effects, and the subtype effect handler below runs each effect.
 * The init effect adjusts shared application chrome. The list effect fetches a page from the
 * repository and feeds the outcome back as an event. The remaining effects hand off to application
 * state or to navigation.
 */
package com.jalriza.lions306c2.lions_306c2.components.club_service_activity_list

import com.jalriza.lions306c2.lions_306c2.model.repositories.ServiceActivityRepository
import com.jalriza.lions306c2.lions_306c2.state.ApplicationState
import com.jalriza.lions306c2.lions_306c2.util.MobiusVM
import com.jalriza.lions306c2.lions_306c2.util.Navigator
import com.spotify.mobius.Update
import com.spotify.mobius.rx2.RxMobius
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class ClubServiceActivityListViewModel @Inject constructor(
    applicationState: ApplicationState,
    serviceActivityRepository: ServiceActivityRepository,
    navigator: Navigator
) : MobiusVM<ClubServiceActivityListModel, ClubServiceActivityListEvent, ClubServiceActivityListEffect>(
    "PostListFragmentViewModel",
    Update { model: ClubServiceActivityListModel, event: ClubServiceActivityListEvent ->
        clubServiceActivityListUpdate(
            model,
            event
        )
    },
    ClubServiceActivityListModel(),
    RxMobius.subtypeEffectHandler<ClubServiceActivityListEffect, ClubServiceActivityListEvent>()
        .addConsumer(InitEffect::class.java) {
            // Hides the bottom navigation, shows the drawer and sets the toolbar title for this
            // screen.
            applicationState.displayBottomNav(false)
            applicationState.displayDrawer(true)
            applicationState.setToolbarText("Club Service Activity")
        }
        .addTransformer(GetListEffect::class.java) { upstream ->
            upstream.switchMap { model ->
                serviceActivityRepository
                    .getClubServiceActivityList(model.page, model.page_size)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .toObservable()
                    .map { if (it.code() == 401) Unauthenticated else GetListSuccess(it.body()!!) }
                    .onErrorReturn {
                        // This runs inside switchMap, so a newer GetListEffect discards the
                        // outcome of an older request. A 401 becomes Unauthenticated, and any
                        // failure becomes GetListError, including the exception thrown when a
                        // non-401 response has a null body.
                        GetListError(
                            it.message
                        )
                    }
            }
        }
        .addConsumer(UnauthenticatedEffect::class.java) {
            // Hands the lost session to application state; the update has already cleared loading.
            applicationState.unauthenticated()
        }
        .addConsumer(ViewDetailsEffects::class.java) {
            // Opens the detail screen for the chosen item's id through the generated navigation
            // action.
            navigator.to(
                ClubServiceActivityListFragmentDirections.actionClubServiceActivityListFragmentToServiceActivityInfoFragment(
                    it.itemId
                )
            )
        }
        .build()
)
