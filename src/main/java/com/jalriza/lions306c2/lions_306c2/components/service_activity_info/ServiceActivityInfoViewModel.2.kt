package com.jalriza.lions306c2.lions_306c2.components.service_activity_info

import com.spotify.mobius.Next

/**
 * Pure Mobius update: returns the new model plus effects to run, and does no I/O itself. OnError
 * and OnSuccess clear loading and emit HideProcessingEffect, but leave processing as it was. Only
 * DeleteSuccess sets processing back to false. Init and NavigateEdit dispatch effects and leave
 * the model unchanged. OnSuccess copies every field from event.data, so a null field there
 * replaces the value held before.
 */
fun update(model: ServiceActivityInfoModel, event: ServiceActivityInfoEvent): Next<ServiceActivityInfoModel, ServiceActivityInfoEffect> {
    // The when has no else branch, so it must cover every ServiceActivityInfoEvent subtype. Adding
    // an event type without a branch here fails to compile.
    return when (event) {
        is Init -> Next.dispatch(setOf(InitEffect, GetSessionInfo))
        is NavigateEdit -> Next.dispatch(setOf(NavigateEditEffect(event.id)))
        is GetData -> Next.next(model.copy(
            loading = true,
            error = false
        ), setOf(GetDataEffect(event.id)))
        is OnError -> Next.next(model.copy(
            error = true,
            message = event.msg,
            loading = false
        ), setOf(HideProcessingEffect))
        is OnSuccess -> Next.next(model.copy(
            zoneId = event.data.zone_id,
            regionId = event.data.region_id,
            title = event.data.title,
            description = event.data.description,
            images = event.data.images,
            category_name = event.data.category_name,
            sub_category_name = event.data.sub_category_name,
            chairman_name = event.data.chairman_name,
            club_name = event.data.club_name,
            final_value = event.data.final_value,
            qty = event.data.qty,
            projectDate = event.data.project_date,
            venue = event.data.venue,
            project_hours = event.data.project_hours,
            beneficiaries = event.data.beneficiaries,
            club_secretary_approval = event.data.club_secretary_approval,
            zc_rc_approval = event.data.rc_zc_approval,
            rc_approval = event.data.rc_approval,
            cpe_approval = event.data.cpe_approval,
            reject_msg = event.data.reject_msg,
            loading = false,
            error = false,
            message = event.msg,
            createdId = event.data.created_uid
        ), setOf(HideProcessingEffect))
        is Unauthenticated -> Next.next(model.copy(
            error = true
        ), setOf(UnauthenticatedEffect))
        is OnSessionInfoSuccess -> Next.next(model.copy(
            uuid = event.sessionInfo.user_id,
            currentClub = event.sessionInfo.club_id,
            currentZone = event.sessionInfo.zone_id,
            currentRegion = event.sessionInfo.region_id,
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
