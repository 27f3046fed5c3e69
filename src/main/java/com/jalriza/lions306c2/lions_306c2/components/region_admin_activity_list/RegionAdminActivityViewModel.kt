/*
 * Builds the effect handlers for the region activity list and hands them to MobiusVM, together
 * with the update function and a default starting model. Each effect subtype has its own handler.
 * The init effect sets up the toolbar, drawer and bottom navigation. The list effect calls the
 * repository off the main thread and maps the reply back into GetListSuccess, GetListError or
 * Unauthenticated events for update. The remaining handlers report a lost session to the
 * application state or navigate to an activity's detail screen.
 */
package com.jalriza.lions306c2.lions_306c2.components.region_admin_activity_list

import com.jalriza.lions306c2.lions_306c2.model.repositories.AdministrationActivityRepository
import com.jalriza.lions306c2.lions_306c2.state.ApplicationState
import com.jalriza.lions306c2.lions_306c2.util.MobiusVM
import com.jalriza.lions306c2.lions_306c2.util.Navigator
import com.spotify.mobius.Update
import com.spotify.mobius.rx2.RxMobius
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class RegionAdminActivityViewModel @Inject constructor(
    applicationState: ApplicationState,
    administrationActivityRepository: AdministrationActivityRepository,
    navigator: Navigator
) : MobiusVM<RegionAdminActivityModel, RegionAdminActivityEvent, RegionAdminActivityEffect>(
    "ZoneAdminActivityListFragmentViewModel",
    Update(::update),
    RegionAdminActivityModel(),
    RxMobius.subtypeEffectHandler<RegionAdminActivityEffect, RegionAdminActivityEvent>()
        .addConsumer(InitEffect::class.java, Consumer {
            applicationState.displayBottomNav(false)
            applicationState.displayDrawer(true)
            applicationState.setToolbarText("Region Administration Activity")
        })
        .addTransformer(GetListEffect::class.java, ObservableTransformer {
            // switchMap drops a fetch still in flight when a newer GetListEffect arrives, so a
            // refresh replaces a pending next-page load. A 401 becomes Unauthenticated before the
            // body is read. Any stream error becomes GetListError carrying its message.
            it.switchMap { effect ->
                administrationActivityRepository.getRegionAdministrationActivityList(
                    effect.page,
                    effect.page_size
                ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).toObservable()
                    .map { response ->
                        if (response.code() == 401) Unauthenticated
                        else GetListSuccess(response.body()!!)
                    }
                    .onErrorReturn { GetListError(it.message) }
            }
        })
        .addConsumer(UnauthenticatedEffect::class.java, Consumer {
            applicationState.unauthenticated()
        })
        .addConsumer(ViewInfoEffect::class.java, Consumer {
            val fragment =
                RegionAdminActivityFragmentDirections.actionRegionAdminActivityFragmentToAdminActivityViewFragment(
                    it.id
                )
            navigator.to(fragment)
        })
        .build()
)
