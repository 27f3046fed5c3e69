/*
 * Wires the service activity screen into a Mobius loop. Events go through
 * serviceActivityViewFragmentUpdate, starting from a default ServiceActivityViewModel, and the
 * effect handler runs the effects it returns. GetDataEffect fetches from the repository on the io
 * scheduler and delivers the result on the main thread. InitEffect configures the shared app
 * chrome, and UnauthenticatedEffect calls applicationState.unauthenticated().
 */
package com.jalriza.lions306c2.lions_306c2.components.service_activity_view

import com.jalriza.lions306c2.lions_306c2.model.repositories.ServiceActivityRepository
import com.jalriza.lions306c2.lions_306c2.state.ApplicationState
import com.jalriza.lions306c2.lions_306c2.util.MobiusVM
import com.spotify.mobius.Update
import com.spotify.mobius.rx2.RxMobius
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class ServiceActivityViewFragmentViewModel @Inject constructor(
    applicationState: ApplicationState,
    serviceActivityRepository: ServiceActivityRepository,
) : MobiusVM<ServiceActivityViewModel, ServiceActivityViewEvent, ServiceActivityViewEffect>(
    "PostListFragmentViewModel",
    Update(::serviceActivityViewFragmentUpdate),
    ServiceActivityViewModel(),
    RxMobius
        .subtypeEffectHandler<ServiceActivityViewEffect, ServiceActivityViewEvent>()
        .addTransformer(
            GetDataEffect::class.java
        ) {
            /**
             * switchMap drops an earlier fetch's result when a newer GetDataEffect arrives, so
             * only the latest id's response reaches the loop.
             */
            it.switchMap { effect ->
                serviceActivityRepository
                    .getServiceActivityInfo(effect.id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .toObservable()
                    .map {
                        // A 401 status becomes Unauthenticated; any other status is sent as
                        // OnSuccess with its body.
                        if(it.code() == 401) {
                            Unauthenticated
                        } else {
                            OnSuccess(it.body()!!)
                        }

                    }
                    .onErrorReturn {
                        // A failure in the fetch or the mapping becomes OnError instead of ending
                        // the effect stream.
                        OnError
                    }
            }
        }
        .addConsumer(
            InitEffect::class.java
        ) {
            applicationState.displayBottomNav(false)
            applicationState.displayDrawer(true)
            applicationState.setToolbarText("Activity Info")
        }
        .addConsumer(UnauthenticatedEffect::class.java) {
            applicationState.unauthenticated()
        }
        .build()
)
