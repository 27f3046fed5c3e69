/*
 * Runs the Mobius loop behind a screen that shows one service activity record and lets the user
 * approve, reject, edit or delete it. The pure update function turns each event into a new model
 * plus a set of effects. The handler from buildTransformer routes each effect subtype either to a
 * repository call, whose result comes back as a new event, or to a consumer that acts on the
 * shared ApplicationState or the Navigator. Init only sets up the screen and loads the session
 * info, so the record itself is fetched only when a separate GetData event carrying its id
 * arrives.
 */
package com.jalriza.lions306c2.lions_306c2.components.service_activity_info

import com.jalriza.lions306c2.lions_306c2.model.repositories.AuthRepository
import com.jalriza.lions306c2.lions_306c2.model.repositories.ServiceActivityRepository
import com.jalriza.lions306c2.lions_306c2.state.ApplicationState
import com.jalriza.lions306c2.lions_306c2.util.MobiusVM
import com.jalriza.lions306c2.lions_306c2.util.Navigator
import com.spotify.mobius.Next
import com.spotify.mobius.Update
import com.spotify.mobius.rx2.RxMobius
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * Injected dependencies go only into the effect handler; the loop itself starts from an empty
 * ServiceActivityInfoModel and changes state only through update.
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
 * Builds one subtype effect handler in which every effect class is wired to exactly one
 * transformer or consumer, chosen by its runtime class.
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
            // switchMap drops a still-pending fetch when a newer GetDataEffect arrives, so only
            // the latest id's result reaches the loop; the request runs on the io scheduler and is
            // mapped on the main thread.
            upstream -> upstream.switchMap { effect ->
        serviceActivityRepository.getServiceActivityInfo(effect.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .toObservable()
            .map { response ->
                if(response.code() == 401) {
                    // The 401 check comes before the body is read, so an expired session becomes
                    // Unauthenticated rather than an attempt to read a body.
                    Unauthenticated
                }
                else {
                    // A null message clears any earlier snackbar text. A non-401 response without
                    // a body, such as a 500, throws inside this map, and the onErrorReturn below
                    // turns that into OnError.
                    OnSuccess(response.body()!!, null)
                }
            }.onErrorReturn {
                // The exception is discarded, so every fetch failure shows this same fixed text,
                // unlike the other transformers, which pass on e.message.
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
    .addConsumer(UnauthenticatedEffect::class.java)
    {applicationState.unauthenticated()}
    .addConsumer(InitEffect::class.java)
    {
        // Sets up the app chrome for this screen: no bottom navigation, drawer enabled, fixed
        // toolbar title.
        applicationState.displayBottomNav(false)
        applicationState.displayDrawer(true)
        applicationState.setToolbarText("Service Activity Info")
    }
    .addTransformer(GetSessionInfo::class.java)
    {
            // Session info has no 401 branch; any failure becomes OnError carrying the exception
            // message.
            upstream -> upstream.switchMap { effect ->
        authRepository.getSessionInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .toObservable()
            .map {r ->
                OnSessionInfoSuccess(r) as ServiceActivityInfoEvent
            }
            .onErrorReturn { e ->
                OnError(e.message)
            }
    }
    }
    .addTransformer(ApproveClubLevelEffect::class.java)
    {
            // Each approval level has its own transformer, so a repeated tap on one level cancels
            // that level's pending call but leaves calls for other levels running.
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
                    // The returned record replaces every displayed field in update, so the new
                    // approval flags show without a separate GetData.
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
            // Same flow as the club level, but it calls the zone-level approval endpoint.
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
            // Same flow, for region-level approval.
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
            // Same flow, for CPE-level approval.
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
            // Delete is the only handler that checks isSuccessful, because a success yields no
            // record to read.
            upstream -> upstream.switchMap {effect ->
        serviceActivityRepository.delete(effect.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .toObservable()
            .map {response ->
                if (response.code() == 401) {
                    Unauthenticated
                } else if (!response.isSuccessful) {
                    // For example, a 404 or 500 ends here rather than reaching DeleteSuccess, and
                    // update then shows this text.
                    OnError("Error deleting item")
                } else {
                    // The response body is never read on delete, so a successful response with
                    // no body still yields DeleteSuccess.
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
            // Rejections also send the reason text from the effect along with the id; the returned
            // record refreshes the model, including reject_msg.
            upstream -> upstream.switchMap {effect ->
        serviceActivityRepository.rejectCpeLevel(effect.id, effect.message)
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
    .addTransformer(RejectRegionffect::class.java)
    {
            // Same flow as the CPE rejection, at region level.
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
            // Same flow, at zone level.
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
        // Builds the navigation action to the edit screen, carrying the record id, and hands it to
        // the Navigator.
        effect ->
        val fragment = ServiceActivityInfoFragmentDirections.actionServiceActivityInfoFragmentToServiceActivityEditFragment(effect.id)
        navigator.to(fragment)
    }
    .build()

/**
 * Pure state transition with no I/O: every repository call or UI action is expressed as an effect,
 * and results return later as events such as OnSuccess, OnError, DeleteSuccess or Unauthenticated.
 */
fun update(model: ServiceActivityInfoModel, event: ServiceActivityInfoEvent): Next<ServiceActivityInfoModel, ServiceActivityInfoEffect> {
    // Used as an expression with no else branch, so the when must cover every event subtype, and a
    // new event will not compile until a branch is added here. OnSuccess copies each record field
    // from the response plus the message; OnSessionInfoSuccess stores the user's ids and
    // permissions beside the record's zone_id and region_id. Unauthenticated sets error and
    // dispatches both UnauthenticatedEffect and HideProcessingEffect. Approvals and rejections
    // dispatch ShowProcessingEffect together with their request, and OnSuccess and OnError each
    // dispatch HideProcessingEffect. DeleteSuccess dispatches NavigateBackEffect after setting the
    // deletion message.
    return when (event) {
        is Init -> Next.dispatch(setOf(InitEffect, GetSessionInfo))
        is NavigateEdit -> Next.dispatch(setOf(NavigateEditEffect(event.id)))
        is GetData -> Next.next(model.copy(
            loaging = true,
            error = false
        ), setOf(GetDataEffect(event.id)))
        is OnError -> Next.next(model.copy(
            error = true,
            message = event.msg,
            loaging = false
        ), setOf(HideProcessingEffect))
        is OnSuccess -> Next.next(model.copy(
            zone_id = event.data.zone_id,
            region_id = event.data.region_id,
            title = event.data.title,
            description = event.data.description,
            images = event.data.images,
            category_name = event.data.category_name,
            sub_category_name = event.data.sub_category_name,
            chairman_name = event.data.chairman_name,
            club_name = event.data.club_name,
            final_value = event.data.final_value,
            qty = event.data.qty,
            project_date = event.data.project_date,
            venue = event.data.venue,
            project_hours = event.data.project_hours,
            beneficiaries = event.data.beneficiaries,
            club_secretary_approval = event.data.club_secretary_approval,
            rc_zc_approval = event.data.rc_zc_approval,
            rc_approval = event.data.rc_approval,
            cpe_approval = event.data.cpe_approval,
            reject_msg = event.data.reject_msg,
            loaging = false,
            error = false,
            message = event.msg,
            created_uid = event.data.created_uid
        ), setOf(HideProcessingEffect))
        is Unauthenticated -> Next.next(model.copy(
            error = true
        ), setOf(UnauthenticatedEffect, HideProcessingEffect))
        is OnSessionInfoSuccess -> Next.next(model.copy(
            user_id = event.sessionInfo.user_id,
            user_club_id = event.sessionInfo.club_id,
            user_zone_id = event.sessionInfo.zone_id,
            user_region_id = event.sessionInfo.region_id,
            permissions = event.sessionInfo.permissions
        ))
        is ApproveClubLevel -> Next.next(model.copy(
            processing = true,
            error = false
        ), setOf(ShowProcessingEffect, ApproveClubLevelEffect(event.id)))
        is ApproveZoneLevel -> Next.next(model.copy(
            processing = true,
            error = false
        ), setOf(ShowProcessingEffect, ApproveZoneLevelEffect(event.id)))
        is ApproveRegionLevel -> Next.next(model.copy(
            processing = true,
            error = false
        ), setOf(ShowProcessingEffect, ApproveRegionLevelEffect(event.id)))
        is ApproveCpeLevel -> Next.next(model.copy(
            processing = true,
            error = false
        ), setOf(ShowProcessingEffect, ApproveCpeLevelEffect(event.id)))
        is DisplaySuccess -> Next.next(model.copy(
            message = event.msg
        ))
        is ResetMessage -> Next.next(model.copy(
            message = null
        ))
        is DeleteItem -> Next.next(model.copy(
            processing = true
        ), setOf(DeleteItemEffect(event.id)))
        is DeleteSuccess -> Next.next(model.copy(
            processing = false,
            message = "Successfully deleted"
        ), setOf(NavigateBackEffect))
        is RejectCpe -> Next.next(model.copy(
            processing = true
        ), setOf(ShowProcessingEffect, RejectCpeffect(event.id, event.message)))
        is RejectRegion -> Next.next(model.copy(
            processing = true
        ), setOf(ShowProcessingEffect, RejectRegionffect(event.id, event.message)))
        is RejectZone -> Next.next(model.copy(
            processing = true
        ), setOf(ShowProcessingEffect, RejectZoneffect(event.id, event.message)))
    }
}
