/*
 * Runs the CPE administration activity list as a Mobius loop. Events go through update, which
 * returns a new model plus effects. The effect handler runs those effects and feeds results back
 * as events. GetList and RefreshList trigger paged repository fetches that return as
 * GetListSuccess, GetListError or Unauthenticated. ViewInfo navigates to a detail screen.
 */
package com.jalriza.lions306c2.lions_306c2.components.cpe_admin_activity_list

import com.jalriza.lions306c2.lions_306c2.model.repositories.AdministrationActivityRepository
import com.jalriza.lions306c2.lions_306c2.state.ApplicationState
import com.jalriza.lions306c2.lions_306c2.util.MobiusVM
import com.jalriza.lions306c2.lions_306c2.util.Navigator
import com.spotify.mobius.Next
import com.spotify.mobius.Update
import com.spotify.mobius.rx2.RxMobius
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class CpeAdminActivityViewModel @Inject constructor(
    applicationState: ApplicationState,
    administrationActivityRepository: AdministrationActivityRepository,
    navigator: Navigator
) : MobiusVM<CpeAdminActivityModel, CpeAdminActivityEvent, CpeAdminActivityEffect>(
    "ZoneAdminActivityListFragmentViewModel",
    update = Update { model, event -> update(model, event) },
    defaultModel = CpeAdminActivityModel(),
    effectHandler = RxMobius.subtypeEffectHandler<CpeAdminActivityEffect, CpeAdminActivityEvent>()
        .addConsumer(InitEffect::class.java) {
            // Sets up the screen: hides bottom navigation, shows the drawer and sets the toolbar
            // title; no event is sent back.
            applicationState.displayBottomNav(false)
            applicationState.displayDrawer(true)
            applicationState.setToolbarText("CPE Administration Activity")
        }
        .addTransformer(GetListEffect::class.java) {
            // switchMap drops any request still in flight when a new GetListEffect arrives. After
            // a RefreshList, only the page 1 response reaches update, not a stale later page.
            it.switchMap {effect ->
                administrationActivityRepository.getCpeAdministrationActivityList(
                    effect.page, effect.page_size
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .toObservable()
                    .map { response ->
                        if (response.code() == 401){
                            // A 401 becomes Unauthenticated, which update turns into
                            // UnauthenticatedEffect after clearing loading.
                            Unauthenticated
                        }else{
                            // Exceptions raised in this chain are caught by onErrorReturn below
                            // and delivered as GetListError with the exception message.
                            GetListSuccess(response.body()!!)
                        }
                    }.onErrorReturn { err->
                        GetListError(err.message)
                    }
            }
        }
        .addConsumer(UnauthenticatedEffect::class.java){
            applicationState.unauthenticated()
        }
        .addConsumer(ViewInfoEffect::class.java){
            // Opens the detail screen for the chosen activity id; update leaves the model
            // unchanged for ViewInfo.
            navigator.to(
                CpeAdminActivityFragmentDirections.actionCpeAdminActivityFragmentToAdminActivityViewFragment(it.id)
            )
        }
        .build()
)

/**
 * GetList asks for the page after model.page: with page 2 loaded, it requests page 3. Success
 * takes current_page and total from the server and appends data, so pages build up in arrival
 * order. Errors and 401s only clear loading, and error stays true until the next success.
 */
fun update(model: CpeAdminActivityModel, event: CpeAdminActivityEvent): Next<CpeAdminActivityModel, CpeAdminActivityEffect>{
    return when(event){
        is Init -> Next.dispatch(setOf(InitEffect))
        is GetList -> Next.next(
            model.copy(
                loading = true
            ),
            setOf(GetListEffect(model.page_size,model.page+1))
        )
        is RefreshList -> Next.next(
            model.copy(
                page = 0,
                loading = true,
                list = listOf()
            ),
            setOf(GetListEffect(model.page_size,1))
        )
        is GetListError -> Next.next(
            model.copy(
                loading = false,
                error = true
            )
        )
        is GetListSuccess -> Next.next(
            model.copy(
                page = event.response.current_page,
                loading = false,
                total = event.response.total,
                error = false,
                list = model.list + event.response.data
            )
        )
        is Unauthenticated -> Next.next(model.copy(loading = false), setOf(UnauthenticatedEffect))
        is ViewInfo -> Next.dispatch(setOf(ViewInfoEffect(event.id)))
    }
}
