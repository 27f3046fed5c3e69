/*
 * Drives the admin activity detail screen as a Mobius loop. Events from the view go through the
 * pure update function, which returns the next model and a set of effects. The effect handler
 * turns each effect into a side effect on the shared ApplicationState or Navigator, or into a
 * backend call whose reply comes back as a new event. Init sets up the screen and loads session
 * info, GetData loads the activity, and the approve, reject and delete events each call the
 * repository for one level. Every transformer ends in onErrorReturn, so a failed call becomes an
 * event instead of ending the effect stream.
 */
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
import com.spotify.mobius.Next

/**
 * Hands MobiusVM the loop name, the top-level update function, an AdminActivityViewModel() built
 * from its default arguments as the starting model, and one effect handler. The handler routes
 * each effect by its class. Consumers run a side effect and emit nothing, while transformers emit
 * events that feed back into update. Each transformer uses switchMap, so if a second effect of the
 * same class arrives before the first reply, the earlier request is dropped and only the newer
 * reply becomes an event.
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
                                // A 401 never reads the body. In update, this event sets error,
                                // its UnauthenticatedEffect calls
                                // applicationState.unauthenticated(), and its HideProcessingEffect
                                // calls applicationState.hideProcessing().
                                return@map Unauthenticated
                            } else {
                                // The message is null here, so loading the activity also clears
                                // any message still held in the model. If the body is null, the !!
                                // throws inside map, and onErrorReturn emits OnError with the
                                // fixed text, because this handler ignores the exception.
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
                UnauthenticatedEffect::class.java,
                Consumer { applicationState.unauthenticated() })
            .addConsumer(
                NavigateBackEffect::class.java,
                Consumer { navigator.navController.popBackStack() })
            .addConsumer(
                InitEffect::class.java,
                Consumer {
                    // Runs on each Init, alongside GetSessionInfo from the same update step. It
                    // only changes shared screen chrome in ApplicationState and sends no event
                    // back into the loop.
                    applicationState.displayBottomNav(false)
                    applicationState.displayDrawer(true)
                    // The toolbar gets a fixed title, not the activity's own title, which reaches
                    // the model only later through OnSuccess.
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
                            return@map OnSessionInfoSuccess(r) as AdminActivityViewEvent
                        }
                        .onErrorReturn { e ->
                            return@onErrorReturn OnError(e.message)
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
                                // Uses the same 401 rule as the load. The cast gives map the event
                                // supertype, so onErrorReturn can emit OnError from the same
                                // stream.
                                return@map Unauthenticated as AdminActivityViewEvent
                            } else {
                                // The approve reply body goes to OnSuccess just like a load reply,
                                // so every activity field in the model, including the approval
                                // flags, is replaced from it. The message becomes the success
                                // text. Any status other than 401 also lands in this branch; a
                                // null body then throws, and the exception becomes OnError
                                // carrying its message.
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
                                // Zone-level approval is started by ApproveZoneLevel with the
                                // activity id, and its reply is handled the same way as the club
                                // level.
                                return@map Unauthenticated as AdminActivityViewEvent
                            } else {
                                // As with the club level, success copies every activity field from
                                // the returned body. The screen therefore shows whatever the
                                // server sent back, without another GetData.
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
                                // Region-level approval sends only the id, and the 401 check runs
                                // before any body is read.
                                return@map Unauthenticated as AdminActivityViewEvent
                            } else {
                                // update answers this OnSuccess with HideProcessingEffect, which
                                // closes the ShowProcessingEffect that ApproveRegionLevel
                                // dispatched along with the request.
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
                                // CPE approval is the only approve call with a request body.
                                // ApproveAdminActivityRequest wraps the points_allowed value that
                                // the effect carries over from the ApproveCpeLevel event.
                                return@map Unauthenticated as AdminActivityViewEvent
                            } else {
                                // The returned body is copied by OnSuccess, including points and
                                // points_allowed, so the points shown follow the server's answer
                                // rather than the value that was sent.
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
                                // A 401 maps to Unauthenticated, any other failure status to
                                // OnError, and a successful response to DeleteSuccess.
                                return@map Unauthenticated as AdminActivityViewEvent
                            } else if (!response.isSuccessful) {
                                // Unlike the approve and reject transformers, delete checks
                                // isSuccessful. A failed status becomes this OnError, and update
                                // sets error and hides processing without any body being read.
                                return@map OnError("Error deleting item") as AdminActivityViewEvent
                            } else {
                                // DeleteSuccess carries no data. update clears processing, sets
                                // the deleted message, and its NavigateBackEffect pops the back
                                // stack through navigator.navController.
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
                                // CPE rejection sends the id together with the rejection text from
                                // the RejectCpe event, and on a 401 nothing else from the response
                                // is used.
                                return@map Unauthenticated as AdminActivityViewEvent
                            } else {
                                // The reply refreshes the model the same way an approval does. The
                                // model's reject_msg therefore comes from the returned body, not
                                // from the text the user submitted.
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
                                // Region rejection follows the CPE path but calls
                                // rejectRegionLevel, and the effect's id and message come straight
                                // from the RejectRegion event.
                                return@map Unauthenticated as AdminActivityViewEvent
                            } else {
                                // OnSuccess also sets error and loading back to false, so a
                                // successful rejection clears an error left by an earlier failed
                                // call.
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
                                // Zone rejection is the third reject path. Each level has its own
                                // effect class, so switchMap drops only a pending reply of the
                                // same level.
                                return@map Unauthenticated as AdminActivityViewEvent
                            } else {
                                // Exceptions here, including one thrown by a null body, become
                                // OnError with e.message. That value may itself be null, and it is
                                // stored as the model's message.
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
                    // The directions object carries the activity id to the edit screen. Navigation
                    // happens in this consumer, so update never touches Navigator.
                    navigator.to(dic)
                })
            .build()
    )

/**
 * Pure Mobius update: it returns the next model plus effects and does no I/O, so every backend
 * call goes through an effect. Init only dispatches effects and leaves the model as it is.
 * OnSuccess copies every field from event.data and sets data_loaded back to false; only
 * SetDataLoaded sets it to true. Session zone and region go into user_zone_id and user_region_id,
 * so they never overwrite the activity's own zone_id and region_id. Approve and reject events
 * dispatch ShowProcessingEffect along with the action, and OnError, OnSuccess and Unauthenticated
 * dispatch HideProcessingEffect. Effects are sets, so two equal effects in one step collapse into one. A
 * message stays until ResetMessage clears it to null.
 */
fun update(
    model: AdminActivityViewModel,
    event: AdminActivityViewEvent
): Next<AdminActivityViewModel, AdminActivityViewEffect> =
    when (event) {
        is Init -> Next.dispatch(setOf(InitEffect, GetSessionInfo))
        is NavigateEdit -> Next.dispatch(setOf(NavigateEditEffect(event.id)))
        is DeleteItem -> Next.next(
            model.copy(processing = true),
            setOf(DeleteItemEffect(event.id))
        )
        is GetData -> Next.next(
            model.copy(
                loading = true,
                error = false
            ), setOf(GetDataEffect(event.id))
        )
        is OnError -> Next.next(
            model.copy(
                error = true,
                loading = false,
                message = event.msg
            ), setOf(HideProcessingEffect)
        )
        is OnSuccess -> Next.next(
            model.copy(
                loading = false,
                error = false,
                message = event.msg,
                title = event.data.title,
                description = event.data.description,
                images = event.data.images,
                category_name = event.data.category_name,
                sub_category_name = event.data.sub_category_name,
                club_name = event.data.club_name,
                date = event.data.date,
                club_secretary_approval = event.data.club_secretary_approval,
                rc_zc_approval = event.data.rc_zc_approval,
                rc_approval = event.data.rc_approval,
                cpe_approval = event.data.cpe_approval,
                reject_msg = event.data.reject_msg,
                created_uid = event.data.created_uid,
                zone_id = event.data.zone_id,
                region_id = event.data.region_id,
                points = event.data.points,
                points_allowed = event.data.points_allowed,
                data_loaded = false
            ),
            setOf(HideProcessingEffect)
        )
        is Unauthenticated -> Next.next(
            model.copy(
                error = true
            ), setOf(UnauthenticatedEffect, HideProcessingEffect)
        )
        is OnSessionInfoSuccess -> Next.next(
            model.copy(
                permissions = event.sessionInfo.permissions,
                user_id = event.sessionInfo.user_id,
                user_club_id = event.sessionInfo.club_id,
                user_zone_id = event.sessionInfo.zone_id,
                user_region_id = event.sessionInfo.region_id
            )
        )
        is ApproveClubLevel -> Next.next(
            model.copy(
                error = false, processing = true
            ),
            setOf(ShowProcessingEffect, ApproveClubLevelEffect(event.id))
        )
        is ApproveZoneLevel -> Next.next(
            model.copy(
                error = false, processing = true
            ),
            setOf(ShowProcessingEffect, ApproveZoneLevelEffect(event.id))
        )
        is ApproveRegionLevel -> Next.next(
            model.copy(
                error = false, processing = true
            ),
            setOf(ShowProcessingEffect, ApproveRegionLevelEffect(event.id))
        )
        is ApproveCpeLevel -> Next.next(
            model.copy(
                error = false, processing = true
            ),
            setOf(
                ShowProcessingEffect,
                ApproveCpeLevelEffect(event.id, event.points_allowed)
            )
        )

        is DisplaySuccess -> Next.next(
            model.copy(
                message = event.msg
            )
        )

        is ResetMessage -> Next.next(
            model.copy(
                message = null
            )
        )

        is DeleteSuccess -> Next.next(
            model.copy(
                processing = false,
                message = "Successfully deleted"
            ), setOf(NavigateBackEffect)
        )

        is RejectCpe -> Next.next(
            model.copy(processing = true),
            setOf(ShowProcessingEffect, RejectCpeffect(event.id, event.message))
        )

        is RejectRegion -> Next.next(
            model.copy(
                processing = true
            ), setOf(ShowProcessingEffect, RejectRegionffect(event.id, event.message))
        )

        is RejectZone -> Next.next(
            model.copy(processing = true),
            setOf(ShowProcessingEffect, RejectZoneffect(event.id, event.message))
        )

        is SetDataLoaded -> Next.next(
            model.copy(data_loaded = true)
        )
    }
