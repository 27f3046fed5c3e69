/*
 * Runs the zone administration activity screen as a Mobius loop. Events go to update, which
 * returns a new model and effects, and the effect handler carries out the effects and sends
 * GetListSuccess, GetListError or Unauthenticated back as events. GetList asks for the page after
 * the stored one, and a success appends the returned rows. RefreshList empties the list and asks
 * for page 1. Init only sets up the app chrome, so a GetList or RefreshList must follow it before
 * any data loads.
 */
package com.jalriza.lions306c2.lions_306c2.components.zone_admin_activity_list

import com.jalriza.lions306c2.lions_306c2.model.repositories.AdministrationActivityRepository
import com.jalriza.lions306c2.lions_306c2.state.ApplicationState
import com.jalriza.lions306c2.lions_306c2.util.MobiusVM
import com.jalriza.lions306c2.lions_306c2.util.Navigator
import com.spotify.mobius.Update
import com.spotify.mobius.rx2.RxMobius

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject
import com.spotify.mobius.Next

class ZoneAdminActivityViewModel @Inject constructor(
    applicationState: ApplicationState,
    administrationActivityRepository: AdministrationActivityRepository,
    navigator: Navigator
) : MobiusVM<ZoneAdminActivityModel, ZoneAdminActivityEvent, ZoneAdminActivityEffect>(
    "ZoneAdminActivityListFragmentViewModel",
    Update(::update),
    ZoneAdminActivityModel(),
    createEffectHandler(applicationState, administrationActivityRepository, navigator)
)
{

}


private fun createEffectHandler(
    applicationState: ApplicationState,
    administrationActivityRepository: AdministrationActivityRepository,
    navigator: Navigator
) =
    RxMobius.subtypeEffectHandler<ZoneAdminActivityEffect, ZoneAdminActivityEvent>()
        .addConsumer(InitEffect::class.java){
            applicationState.displayBottomNav(false)
            applicationState.displayDrawer(true)
            applicationState.setToolbarText("Zone Administration Activity")
        }
        .addTransformer(GetListEffect::class.java){
            // switchMap drops an earlier request that is still running when a newer GetListEffect
            // arrives, so only the latest page request reports back.
            it.switchMap { effect->
                administrationActivityRepository.getZoneAdministrationActivityList(effect.page,effect.page_size)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .toObservable()
                    .map {
                        // A 401 becomes Unauthenticated and any other status counts as success
                        // with its body; an exception from this step or from the request becomes
                        // GetListError.
                        when (it.code()) {
                            401 -> Unauthenticated
                            else -> GetListSuccess(it.body()!!)
                        }
                    }
                    .onErrorReturn {
                        GetListError(it.message)
                    }
            }
        }
        .addConsumer(UnauthenticatedEffect::class.java){
            applicationState.unauthenticated()
        }
        .addConsumer(ViewInfoEffect::class.java){
            navigator.to(
                ZoneAdminActivityFragmentDirections.actionZoneAdminActivityFragmentToAdminActivityViewFragment(it.id)
            )

        }
        .build()

/**
 * For example, if page 2 with size 16 has loaded, GetList keeps the 32 rows and requests page 3.
 * GetListSuccess takes current_page and total from the response. GetListError leaves the page
 * unchanged, so the next GetList asks for the same page again.
 */
fun update(model: ZoneAdminActivityModel, event: ZoneAdminActivityEvent): Next<ZoneAdminActivityModel, ZoneAdminActivityEffect> = when (event) {
    is Init -> Next.dispatch(setOf(InitEffect))
    is GetList -> Next.next(model.copy(loading = true), setOf(GetListEffect(model.page_size, model.page+1)))
    is RefreshList -> Next.next(model.copy(loading = true, page = 0, list = emptyList()), setOf(GetListEffect(model.page_size, 1)))
    is GetListSuccess -> Next.next(model.copy(
        loading = false,
        error = false,
        page = event.response.current_page,
        total = event.response.total,
        list = model.list + event.response.data,
    ))
    is GetListError -> Next.next(model.copy(
        loading = false,
        error = true,
    ))
    is Unauthenticated -> Next.next(model.copy(loading = false), setOf(UnauthenticatedEffect))
    is ViewInfo -> Next.dispatch(setOf(ViewInfoEffect(event.id)))
}
