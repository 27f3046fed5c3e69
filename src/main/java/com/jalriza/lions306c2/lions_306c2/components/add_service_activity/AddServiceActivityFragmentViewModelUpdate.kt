/*
 * Adapts a plain Kotlin function into Mobius's Update interface, so the add-service-activity loop
 * can supply its update logic as a lambda.
 */
package com.jalriza.lions306c2.lions_306c2.components.add_service_activity

import com.spotify.mobius.Next
import com.spotify.mobius.Update

internal class AddServiceActivityFragmentViewModelUpdate(
    private val function: (model: AddServiceActivityFragmentModel, event: AddServiceActivityFragmentEvent) -> Next<AddServiceActivityFragmentModel, AddServiceActivityFragmentEffect>
) :
    Update<AddServiceActivityFragmentModel, AddServiceActivityFragmentEvent, AddServiceActivityFragmentEffect> {
    override fun update(
        model: AddServiceActivityFragmentModel,
        event: AddServiceActivityFragmentEvent
    ): Next<AddServiceActivityFragmentModel, AddServiceActivityFragmentEffect> {
        // Forwards the model and event unchanged and returns the function's Next as is, adding no
        // logic of its own.
        return function(model, event)
    }
}
