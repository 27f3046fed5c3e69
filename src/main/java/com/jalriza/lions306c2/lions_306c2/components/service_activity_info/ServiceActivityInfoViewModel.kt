package com.jalriza.lions306c2.lions_306c2.components.service_activity_info

import com.jalriza.lions306c2.lions_306c2.model.repositories.AuthRepository
import com.jalriza.lions306c2.lions_306c2.model.repositories.ServiceActivityRepository
import com.jalriza.lions306c2.lions_306c2.state.ApplicationState
import com.jalriza.lions306c2.lions_306c2.util.MobiusVM
import com.jalriza.lions306c2.lions_306c2.util.Navigator
import com.spotify.mobius.Update
import com.spotify.mobius.rx2.RxMobius
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * The loop starts from a default ServiceActivityInfoModel(). Every side effect is routed through
 * the handler built below.
 */
class ServiceActivityInfoViewModel @Inject constructor(
    applicationState: ApplicationState,
    serviceActivityRepository: ServiceActivityRepository,
    authRepository: AuthRepository,
    navigator: Navigator
) : MobiusVM<ServiceActivityInfoModel, ServiceActivityInfoEvent, ServiceActivityInfoEffect>
    (
    "ServiceActivityInfoViewModel",
    Update { model, event -> update(model, event) },
    ServiceActivityInfoModel(),
    buildTransformer(
        applicationState,
        serviceActivityRepository,
        authRepository,
        navigator
    )
)
/**
 * Each effect subtype gets its own transformer or consumer. Transformers turn results back into
 * events, while consumers only act and emit nothing.
 */
private fun buildTransformer(
    applicationState: ApplicationState,
    serviceActivityRepository: ServiceActivityRepository,
    authRepository: AuthRepository,
    navigator: Navigator
) = RxMobius
    .subtypeEffectHandler<ServiceActivityInfoEffect, ServiceActivityInfoEvent>()
    .addTransformer(GetDataEffect::class.java)
    {
            // switchMap drops the pending result when a newer GetDataEffect arrives, so only the
            // latest id's data reaches the update. The same holds for every transformer below, per
            // effect type.
            upstream -> upstream.switchMap { effect ->
        serviceActivityRepository.getServiceActivityInfo(effect.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .toObservable()
            .map { response ->
                if(response.code() == 401) {
                    Unauthenticated
                }
                else {
                    // The null message means a plain load shows no success text, unlike the
                    // approve and reject results.
                    OnSuccess(response.body()!!, null)
                }
            }.onErrorReturn {
                // The thrown error is ignored and a fixed text is reported instead. The approve,
                // delete and reject handlers pass e.message, which can be null.
                OnError("Error getting data")
            }
    }
    }
    .addConsumer(ShowProcessingEffect::class.java)
    {applicationState.showProcessing()}
    .addConsumer(HideProcessingEffect::class.java)
    {applicationState.hideProcessing()}
    .addConsumer(NavigateBackEffect::class.java)
    {navigator.navController.popBackStack()}
    .addConsumer(InitEffect::class.java)
    {
        // These calls set the screen's chrome when the loop starts: bottom nav hidden, drawer
        // shown and the toolbar title set.
        applicationState.displayBottomNav(false)
        applicationState.displayDrawer(true)
        applicationState.setToolbarText("Service Activity Info")
    }
    .addTransformer(GetSessionInfo::class.java)
    {
            upstream -> upstream.switchMap { effect ->
        authRepository.getSessionInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .toObservable()
            .map {r ->
                OnSessionInfoSuccess(r)
            }
    }
    }
    .addTransformer(ApproveClubLevelEffect::class.java)
    {
            upstream -> upstream.switchMap {effect ->
        serviceActivityRepository.approveClubLevel(effect.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .toObservable()
            .map {response ->
                if(response.code() == 401) {
                    Unauthenticated
                }
                else {
                    // Each approval level uses the same 401 and body handling. Only the repository
                    // call differs.
                    OnSuccess(response.body()!!, "Successfully approved")
                }
            }
            .onErrorReturn {e ->
                OnError(e.message)
            }
    }
    }
    .addTransformer(ApproveZoneLevelEffect::class.java)
    {
            upstream -> upstream.switchMap {effect ->
        serviceActivityRepository.approveZoneLevel(effect.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .toObservable()
            .map {response ->
                if(response.code() == 401) {
                    Unauthenticated
                }
                else {
                    OnSuccess(response.body()!!, "Successfully approved")
                }
            }
            .onErrorReturn {e ->
                OnError(e.message)
            }
    }
    }
    .addTransformer(ApproveRegionLevelEffect::class.java)
    {
            upstream -> upstream.switchMap {effect ->
        serviceActivityRepository.approveRegionLevel(effect.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .toObservable()
            .map {response ->
                if(response.code() == 401) {
                    Unauthenticated
                }
                else {
                    OnSuccess(response.body()!!, "Successfully approved")
                }
            }
            .onErrorReturn {e ->
                OnError(e.message)
            }
    }
    }
    .addTransformer(ApproveCpeLevelEffect::class.java)
    {
            upstream -> upstream.switchMap {effect ->
        serviceActivityRepository.approveCpeLevel(effect.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .toObservable()
            .map {response ->
                if(response.code() == 401) {
                    Unauthenticated
                }
                else {
                    OnSuccess(response.body()!!, "Successfully approved")
                }
            }
            .onErrorReturn {e ->
                OnError(e.message)
            }
    }
    }
    .addTransformer(DeleteItemEffect::class.java)
    {
            upstream -> upstream.switchMap {effect ->
        serviceActivityRepository.delete(effect.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .toObservable()
            .map {response ->
                if (response.code() == 401) {
                    Unauthenticated
                } else {
                    // The response body is never read on delete, so a non-401 response with no
                    // body still yields DeleteSuccess.
                    DeleteSuccess
                }
            }
            .onErrorReturn { e ->
                OnError(e.message)
            }
    }
    }
    .addTransformer(RejectCpeffect::class.java)
    {
            upstream -> upstream.switchMap {effect ->
        serviceActivityRepository.rejectCpeLevel(effect.id, effect.message)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .toObservable()
            .map {response ->
                if (response.code() == 401) {
                    Unauthenticated
                } else {
                    // Reject sends effect.message along with the id. The result reuses OnSuccess,
                    // so the model is replaced by the returned body, just as after an approve.
                    OnSuccess(response.body()!!, "Successfully rejected")
                }
            }
            .onErrorReturn { e ->
                OnError(e.message)
            }
    }
    }
    .addTransformer(RejectRegionffect::class.java)
    {
            upstream -> upstream.switchMap {effect ->
        serviceActivityRepository.rejectRegionLevel(effect.id, effect.message)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .toObservable()
            .map {response ->
                if (response.code() == 401) {
                    Unauthenticated
                } else {
                    OnSuccess(response.body()!!, "Successfully rejected")
                }
            }
            .onErrorReturn { e ->
                OnError(e.message)
            }
    }
    }
    .addTransformer(RejectZoneffect::class.java)
    {
            upstream -> upstream.switchMap {effect ->
        serviceActivityRepository.rejectZoneLevel(effect.id, effect.message)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .toObservable()
            .map {response ->
                if (response.code() == 401) {
                    Unauthenticated
                } else {
                    OnSuccess(response.body()!!, "Successfully rejected")
                }
            }
            .onErrorReturn { e ->
                OnError(e.message)
            }
    }
    }
    .addConsumer(NavigateEditEffect::class.java)
    {
        effect ->
        val fragment = ServiceActivityInfoFragmentDirections.actionServiceActivityInfoFragmentToServiceActivityEditFragment(effect.id)
        // The edit destination receives the same id this screen was opened with.
        navigator.to(fragment)
    }
    .build()
