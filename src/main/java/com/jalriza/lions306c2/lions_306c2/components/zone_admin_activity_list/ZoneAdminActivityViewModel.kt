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
            // Hides the bottom nav and shows the drawer while this list is shown.
            applicationState.displayBottomNav(false)
            applicationState.displayDrawer(true)
            applicationState.setToolbarText("Zone Administration Activity")
        }
        .addTransformer(GetListEffect::class.java){
            // switchMap drops a pending request when a newer GetListEffect arrives, so only the
            // latest page's result is emitted.
            it.switchMap { effect->
                administrationActivityRepository.getZoneAdministrationActivityList(effect.page,effect.page_size)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .toObservable()
                    .map {
                        // Any code other than 401 is read as success; a null body makes the call
                        // throw, which onErrorReturn turns into GetListError.
                        when (it.code()) {
                            401 -> Unauthenticated
                            else -> GetListSuccess(it.body()!!)
                        }
                    }
                    .onErrorReturn {
                        // Errors become an event here, inside switchMap, so one failed request
                        // does not end the effect stream.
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
