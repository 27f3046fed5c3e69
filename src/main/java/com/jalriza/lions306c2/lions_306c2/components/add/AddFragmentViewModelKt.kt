/*
 * Update function for the add screen. Each event maps to exactly one effect, and the model is
 * never changed.
 */
@file:JvmName("AddFragmentViewModelKt")

package com.jalriza.lions306c2.lions_306c2.components.add

import com.spotify.mobius.Next

fun addFragmentUpdate(model: AddFragmentModel, event: AddFragmentEvent): Next<AddFragmentModel, AddFragmentEffect> {
    // The when is exhaustive over the sealed event class, so it needs no else branch.
    return when(event) {
        is Init -> Next.dispatch(setOf(InitEffect))
        is NavigateAddServiceActivity -> Next.dispatch(setOf(NavigateAddServiceActivityEffecct))
        is NavigateAddAdminActivity -> Next.dispatch(setOf(NavigateAddAdminActivityEffecct))
    }
}
