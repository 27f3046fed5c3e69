/*
 * Runs the service-activity list screen as a Mobius loop. Events go through update, which returns
 * a new RegionServiceActivityModel plus effects, and the effect handler turns those effects into
 * side actions or back into events. GetList and RefreshList raise GetListEffect, and its
 * repository result comes back as GetListSuccess, GetListError or Unauthenticated. A success
 * appends the returned data to the accumulated list. Init sets up the shared ApplicationState
 * toolbar and navigation, and ViewDetails navigates to the detail fragment.
 */
package com.jalriza.lions306c2.lions_306c2.components.region_service_activity_list

import com.jalriza.lions306c2.lions_306c2.model.repositories.ServiceActivityRepository
import com.jalriza.lions306c2.lions_306c2.state.ApplicationState
import com.jalriza.lions306c2.lions_306c2.util.MobiusVM
import com.jalriza.lions306c2.lions_306c2.util.Navigator
import com.spotify.mobius.Next
import com.spotify.mobius.Update
import com.spotify.mobius.rx2.RxMobius

import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class RegionServiceActivityViewModel @Inject constructor(
    applicationState: ApplicationState,
    serviceActivityRepository: ServiceActivityRepository,
    navigator: Navigator
) : MobiusVM<RegionServiceActivityModel, RegionServiceActivityEvent, RegionServiceActivityEffect>(
    tag = "RegionServiceActivityFragmentViewModel",
    update = Update(::update),
    defaultModel = RegionServiceActivityModel(),
    effectHandler = RxMobius.subtypeEffectHandler<RegionServiceActivityEffect, RegionServiceActivityEvent>()
        .addConsumer(InitEffect::class.java){
            applicationState.displayBottomNav(false)
            applicationState.displayDrawer(true)
            applicationState.setToolbarText("Region Service Activity")
        }
        .addTransformer(GetListEffect::class.java){ effect ->
            effect.switchMap {
                // switchMap drops an in-flight request when a newer GetListEffect arrives, so only
                // the latest page result becomes an event. The call runs on the io scheduler, and
                // its result is delivered on the main thread.
                serviceActivityRepository.getRegionServiceActivityList(it.page, it.page_size)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .toObservable()
                    // A 401 response means the session is no longer valid
                    .map {  if(it.code() == 401){
                        Unauthenticated
                    }else{
                        GetListSuccess(it.body()!!)
                    } }
                    .onErrorReturn {
                        // Any error in this inner chain, including one thrown in the map step,
                        // becomes GetListError instead of ending the effect stream.
                        GetListError(it.message)
                    }
            }
        }
        .addConsumer(UnauthenticatedEffect::class.java){
            applicationState.unauthenticated()
        }
        .addConsumer(ViewDetailsEffects::class.java){
            navigator.to(RegionServiceActivityFragmentDirections.actionRegionServiceActivityFragmentToServiceActivityInfoFragment(
                it.itemId))
        }
        .build()
)

fun update(model: RegionServiceActivityModel, event: RegionServiceActivityEvent)
        : Next<RegionServiceActivityModel, RegionServiceActivityEffect> {
    // RefreshList empties the list and resets page to 0, so the next success does not append onto
    // old rows. GetList asks for model.page + 1, for example page 3 after page 2 has loaded.
    // GetListSuccess takes page and total from the response, and GetListError keeps the rows
    // already loaded while setting error.
    return when (event) {
        is Init -> Next.dispatch(setOf(InitEffect))
        is RefreshList -> Next.next(
            model.copy(loading = true, list = listOf(), page = 0),
            setOf(GetListEffect(model.page_size, 1))
        )
        is GetList -> Next.next(
            model.copy(loading = true),
            setOf(GetListEffect(model.page_size, model.page + 1))
        )
        is GetListSuccess -> Next.next(
            model.copy(
                loading = false,
                page = event.response.current_page,
                total = event.response.total,
                error = false,
                list = model.list + event.response.data
            )
        )
        is GetListError -> Next.next(model.copy(error = true, loading = false))
        is Unauthenticated -> Next.next(model.copy(loading = false), setOf(UnauthenticatedEffect))
        is ViewDetails -> Next.dispatch(setOf(ViewDetailsEffects(event.itemId)))
    }
}
