/*
 * Wires the list screen's Mobius loop: the pure update function turns events into a model and
 * effects, and this subtype handler runs those effects. Fetches run off the main thread and feed a
 * result event back, while the other effects hand off to application state or navigation.
 */
package com.jalriza.lions306c2.lions_306c2.components.cpe_service_activity_list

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

class CpeServiceActivityViewModel @Inject constructor(
        applicationState: ApplicationState,
        serviceActivityRepository: ServiceActivityRepository,
        navigator: Navigator
  
) : MobiusVM<CpeServiceActivityModel, CpeServiceActivityEvent, CpeServiceActivityEffect>(
        "CpeServiceActivityFragmentViewModel",
        Update { model, event -> update(model, event) },
        CpeServiceActivityModel(),
        RxMobius
                .subtypeEffectHandler<CpeServiceActivityEffect, CpeServiceActivityEvent>()
                .addConsumer(InitEffect::class.java) {
                  // Hides the bottom navigation, shows the drawer and sets the toolbar title each
                  // time an Init event is dispatched; no event is fed back.
                  applicationState.displayBottomNav(false)
                  applicationState.displayDrawer(true)
                  applicationState.setToolbarText("CPE Service Activity")
                }
                .addTransformer(GetListEffect::class.java, ObservableTransformer { effect ->
                  effect.switchMap {
                    // switchMap drops any request still in flight when a new GetListEffect
                    // arrives, so a refresh discards a pending older page; the call runs on the io
                    // scheduler and its result event is delivered on the main thread.
                    serviceActivityRepository.getCpeServiceActivityList(it.page, it.page_size)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .toObservable()
                            .map {
                              // a 401 response means the session is no longer authenticated
                              if(it.code() == 401) {
                                Unauthenticated
                              } else {
                                // Any status other than 401 is treated as success and carries the
                                // parsed body; an error thrown anywhere in this chain becomes
                                // GetListError with its message.
                                GetListSuccess(it.body()!!)
                              }
                            }
                            .onErrorReturn { GetListError(it.message) }
                  }
                })
                .addConsumer(UnauthenticatedEffect::class.java) {applicationState.unauthenticated()}
                .addConsumer(ViewDetailsEffects::class.java) {
                  // Navigates to the detail screen, passing the tapped item's id as the argument.
                  val action = CpeServiceActivityFragmentDirections.actionCpeServiceActivityFragmentToServiceActivityInfoFragment(it.itemId)
                  navigator.to(action)
                }
                .build()
)
