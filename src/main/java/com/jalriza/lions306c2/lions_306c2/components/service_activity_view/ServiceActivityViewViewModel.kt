/*
 * Mobius update function that turns each view event into a new model and a set of effects, with no
 * side effects of its own. Init only requests InitEffect. GetData marks the model as loading and
 * asks for GetDataEffect with the event id. The result comes back as OnSuccess, OnError or
 * Unauthenticated, and each of these settles the flags.
 */
package com.jalriza.lions306c2.lions_306c2.components.service_activity_view

import com.spotify.mobius.Next
import com.spotify.mobius.Next.dispatch
import com.spotify.mobius.Next.next

/**
 * Init leaves the model untouched, so only InitEffect runs. OnSuccess overwrites every content
 * field from event.data and clears both flags. Unauthenticated sets error, leaves loaging as it
 * was, and emits UnauthenticatedEffect.
 */
fun serviceActivityViewFragmentUpdate(
    model: ServiceActivityViewModel,
    event: ServiceActivityViewEvent
): Next<ServiceActivityViewModel, ServiceActivityViewEffect> =
    when (event) {
        is Init -> dispatch(
            setOf(
                InitEffect
            )
        )

        is GetData -> next(
            model.copy(
                loaging = true,
                error = false
            ),
            setOf(
                GetDataEffect(
                    event.id
                )
            )
        )

        is OnError -> next(
            model.copy(
                loaging = false,
                error = true
            )
        )

        is OnSuccess -> next(
            model.copy(
                title = event.data.title,
                description = event.data.description,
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
                images = event.data.images,
                loaging = false,
                error = false
            )
        )

        is Unauthenticated -> next(
            model.copy(
                error = true
            ),
            setOf(
                UnauthenticatedEffect
            )
        )

    }
