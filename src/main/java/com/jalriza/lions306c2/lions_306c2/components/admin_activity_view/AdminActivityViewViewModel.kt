package com.jalriza.lions306c2.lions_306c2.components.admin_activity_view

import com.jalriza.lions306c2.lions_306c2.model.repositories.AdministrationActivityRepository
import com.jalriza.lions306c2.lions_306c2.model.repositories.AuthRepository
import com.jalriza.lions306c2.lions_306c2.model.requests.ApproveAdminActivityRequest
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

/**
 * Wires the update function, the empty initial model and one handler per effect type. Each network
 * effect is subscribed on the io scheduler and observed on the main thread, so the events it
 * produces reach the loop on the main thread.
 */
class AdminActivityViewViewModel @Inject constructor(
    applicationState: ApplicationState,
    authRepository: AuthRepository,
    navigator: Navigator,
    administrationActivityRepository: AdministrationActivityRepository
) :
    MobiusVM<AdminActivityViewModel, AdminActivityViewEvent, AdminActivityViewEffect>(
        "AdminActivityInfoViewModel",
        Update(::update),
        AdminActivityViewModel(),
        RxMobius.subtypeEffectHandler<AdminActivityViewEffect, AdminActivityViewEvent>()
            .addTransformer(
                GetDataEffect::class.java
            ) { upstream ->
                upstream.switchMap { effect ->
                    administrationActivityRepository.getInfo(effect.id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .toObservable()
                        .map { response ->
                            if (response.code() == 401) {
                                // A 401 is checked before the body is touched, so an
                                // unauthenticated reply never reaches the non-null body read
                                // below.
                                return@map Unauthenticated
                            } else {
                                // Every status other than 401 takes this branch. A null body
                                // throws here, and onErrorReturn turns it into OnError. The null
                                // message means loading data yields no success text.
                                return@map OnSuccess(response.body()!!, null)
                            }
                        }
                        .onErrorReturn { e ->
                            return@onErrorReturn OnError("Error getting data")
                        }
                }

            }
            .addConsumer(
                ShowProcessingEffect::class.java,
                Consumer { applicationState.showProcessing() })
            .addConsumer(
                HideProcessingEffect::class.java,
                Consumer { applicationState.hideProcessing() })
            .addConsumer(
                NavigateBackEffect::class.java,
                Consumer { navigator.navController.popBackStack() })
            .addConsumer(
                InitEffect::class.java,
                Consumer {
                    // Sets this screen's chrome each time InitEffect is dispatched: the bottom nav
                    // is hidden, the drawer is shown and the toolbar gets this screen's title.
                    applicationState.displayBottomNav(false)
                    applicationState.displayDrawer(true)
                    applicationState.setToolbarText("Admin Activity Info")
                })
            .addTransformer(
                GetSessionInfo::class.java
            ) { upstream ->
                upstream.switchMap { effect ->
                    authRepository.getSessionInfo()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .toObservable()
                        .map { r ->
                            return@map OnSessionInfoSuccess(r)
                        }
                }
            }
            .addTransformer(
                ApproveClubLevelEffect::class.java
            ) { upstream ->
                upstream.switchMap { effect ->
                    administrationActivityRepository.approveClubLevel(effect.id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .toObservable()
                        .map { response ->
                            if (response.code() == 401) {
                                // The cast widens both branches to the event supertype, so
                                // onErrorReturn below can emit OnError into the same stream.
                                // switchMap drops an older approval still in flight when a newer
                                // ApproveClubLevelEffect arrives.
                                return@map Unauthenticated as AdminActivityViewEvent
                            } else {
                                // The approved item comes back as the body and replaces the model
                                // data, and the text is the message shown for success. A failure
                                // on the inner stream becomes a single OnError, and the outer
                                // stream stays subscribed for later effects.
                                return@map OnSuccess(response.body()!!, "Successfully approved") as AdminActivityViewEvent
                            }
                        }
                        .onErrorReturn { e ->
                            return@onErrorReturn OnError(e.message)
                        }
                }

            }
            .addTransformer(
                ApproveZoneLevelEffect::class.java
            ) { upstream ->
                upstream.switchMap { effect ->
                    administrationActivityRepository.approvZoneLevel(effect.id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .toObservable()
                        .map { response ->
                            if (response.code() == 401) {
                                // Same contract as club-level approval, routed through
                                // approvZoneLevel with only the id.
                                return@map Unauthenticated as AdminActivityViewEvent
                            } else {
                                return@map OnSuccess(response.body()!!, "Successfully approved") as AdminActivityViewEvent
                            }
                        }
                        .onErrorReturn { e ->
                            return@onErrorReturn OnError(e.message)
                        }
                }

            }
            .addTransformer(
                ApproveRegionLevelEffect::class.java
            ) { upstream ->
                upstream.switchMap { effect ->
                    administrationActivityRepository.approveRegionLevel(effect.id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .toObservable()
                        .map { response ->
                            if (response.code() == 401) {
                                // Same contract as club-level approval, for the region level.
                                return@map Unauthenticated as AdminActivityViewEvent
                            } else {
                                return@map OnSuccess(response.body()!!, "Successfully approved") as AdminActivityViewEvent
                            }
                        }
                        .onErrorReturn { e ->
                            return@onErrorReturn OnError(e.message)
                        }
                }

            }
            .addTransformer(
                ApproveCpeLevelEffect::class.java
            ) { upstream ->
                upstream.switchMap { effect ->
                    administrationActivityRepository.approveCpeLevel(
                        effect.id,
                        ApproveAdminActivityRequest(effect.points_allowed)
                    )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .toObservable()
                        .map { response ->
                            if (response.code() == 401) {
                                // Only the CPE level sends extra data: effect.points_allowed
                                // travels with the id inside an ApproveAdminActivityRequest.
                                return@map Unauthenticated as AdminActivityViewEvent
                            } else {
                                return@map OnSuccess(response.body()!!, "Successfully approved") as AdminActivityViewEvent
                            }
                        }
                        .onErrorReturn { e ->
                            return@onErrorReturn OnError(e.message)
                        }
                }

            }
            .addTransformer(
                DeleteItemEffect::class.java
            ) { upstream ->
                upstream.switchMap { effect ->
                    administrationActivityRepository.delete(effect.id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .toObservable()
                        .map { response ->
                            if (response.code() == 401) {
                                // A 401 maps to Unauthenticated. Every other response maps to
                                // DeleteSuccess.
                                return@map Unauthenticated as AdminActivityViewEvent
                            } else {
                                // The response body is never read on this path, so an empty body
                                // cannot raise an error here.
                                return@map DeleteSuccess as AdminActivityViewEvent
                            }
                        }
                        .onErrorReturn { e ->
                            return@onErrorReturn OnError(e.message)
                        }
                }

            }
            .addTransformer(
                RejectCpeffect::class.java
            ) { upstream ->
                upstream.switchMap { effect ->
                    administrationActivityRepository.rejectCpeLevel(
                        effect.id,
                        effect.message
                    )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .toObservable()
                        .map { response ->
                            if (response.code() == 401) {
                                // Reject calls pass effect.message with the id. Otherwise they
                                // mirror the approve handlers, using a different success text.
                                return@map Unauthenticated as AdminActivityViewEvent
                            } else {
                                return@map OnSuccess(
                                    response.body()!!,
                                    "Successfully rejected"
                                ) as AdminActivityViewEvent
                            }
                        }
                        .onErrorReturn { e ->
                            return@onErrorReturn OnError(e.message)
                        }
                }

            }
            .addTransformer(
                RejectRegionffect::class.java
            ) { upstream ->
                upstream.switchMap { effect ->
                    administrationActivityRepository.rejectRegionLevel(
                        effect.id,
                        effect.message
                    )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .toObservable()
                        .map { response ->
                            if (response.code() == 401) {
                                // Same contract as CPE rejection, for the region level.
                                return@map Unauthenticated as AdminActivityViewEvent
                            } else {
                                return@map OnSuccess(
                                    response.body()!!,
                                    "Successfully rejected"
                                ) as AdminActivityViewEvent
                            }
                        }
                        .onErrorReturn { e ->
                            return@onErrorReturn OnError(e.message)
                        }
                }

            }
            .addTransformer(
                RejectZoneffect::class.java
            ) { upstream ->
                upstream.switchMap { effect ->
                    administrationActivityRepository.rejectZoneLevel(
                        effect.id,
                        effect.message
                    )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .toObservable()
                        .map { response ->
                            if (response.code() == 401) {
                                // Same contract as CPE rejection, for the zone level.
                                return@map Unauthenticated as AdminActivityViewEvent
                            } else {
                                return@map OnSuccess(
                                    response.body()!!,
                                    "Successfully rejected"
                                ) as AdminActivityViewEvent
                            }
                        }
                        .onErrorReturn { e ->
                            return@onErrorReturn OnError(e.message)
                        }
                }

            }
            .addConsumer(
                NavigateEditEffect::class.java,
                Consumer { effect ->
                    val dic =
                        AdminActivityViewFragmentDirections.actionAdminActivityViewFragmentToAdminActivityEditFragment(
                            effect.id
                        )
                    // The generated direction carries effect.id as the argument of the edit
                    // destination, so the edit screen opens on the same item.
                    navigator.to(dic)
                })
            .build()
    )
