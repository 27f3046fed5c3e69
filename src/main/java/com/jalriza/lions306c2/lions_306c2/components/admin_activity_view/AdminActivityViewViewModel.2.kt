package com.jalriza.lions306c2.lions_306c2.components.admin_activity_view

import com.spotify.mobius.Next

/**
 * Pure Mobius update: it returns the next model plus effects and does no I/O, so every backend
 * call goes through an effect. Init only dispatches effects and leaves the model as it is.
 * OnSuccess copies every field from event.data and sets data_loaded back to false; only
 * SetDataLoaded sets it to true. Session zone and region go into user_zone_id and user_region_id,
 * so they never overwrite the activity's own zone_id and region_id. Approve and reject events
 * dispatch ShowProcessingEffect along with the action, and OnError and OnSuccess dispatch
 * HideProcessingEffect. Effects are sets, so two equal effects in one step collapse into one. A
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
            ), setOf(UnauthenticatedEffect)
        )
        is OnSessionInfoSuccess -> Next.next(
            model.copy(
                permissions = event.sessionInfo.permissions,
                user_id = event.sessionInfo.user_id,
                club_id = event.sessionInfo.club_id,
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
