/*
 * The update function derives a new model and possibly effects from each event, without performing
 * side effects itself.
 */
package com.jalriza.lions306c2.lions_306c2.components.member

import com.spotify.mobius.Next
import com.spotify.mobius.Next.dispatch
import com.spotify.mobius.Next.next

import kotlin.collections.setOf

fun update(model : MemberModel, event : MemberEvent) : Next<MemberModel, MemberEffect> {
    return when(event){
        is Init -> {
            dispatch(setOf(InitEffect))
        }
        is GetData -> {
            // Resets error and starts loading, then asks the effect handler to fetch this id.
            next(model.copy(loaging = true, error = false), setOf(GetDataEffect(event.id)))
        }
        is OnSuccess -> {
            next(model.copy(loaging = false, error = false, member = event.data))
        }
        is OnError -> {
            next(model.copy(error = true, loaging = false))
        }
        Unauthenticated -> {
            // Only error changes here; loaging keeps its prior value.
            next(model.copy(error = true), setOf(UnauthenticatedEffect))
        }
    }
}
