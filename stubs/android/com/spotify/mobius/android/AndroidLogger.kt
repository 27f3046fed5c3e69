/*
 * Stand-in for mobius-android's AndroidLogger (mobius-android is not served by the registry):
 * a MobiusLoop.Logger that writes the loop's steps to the Android log under a tag.
 */
package com.spotify.mobius.android

import android.util.Log
import com.spotify.mobius.First
import com.spotify.mobius.MobiusLoop
import com.spotify.mobius.Next

class AndroidLogger<M, E, F>(private val tag: String) : MobiusLoop.Logger<M, E, F> {
    override fun beforeInit(model: M) {
        Log.d(tag, "Initializing loop")
    }

    override fun afterInit(model: M, result: First<M, F>) {
        Log.d(tag, "Loop initialized, starting from model: ${result.model()}")
    }

    override fun exceptionDuringInit(model: M, exception: Throwable) {
        Log.e(tag, "FATAL ERROR: exception during initialization from model '$model'", exception)
    }

    override fun beforeUpdate(model: M, event: E) {
        Log.d(tag, "Event received: $event")
    }

    override fun afterUpdate(model: M, event: E, result: Next<M, F>) {
        if (result.hasModel()) Log.d(tag, "Model updated: ${result.modelUnsafe()}")
        for (effect in result.effects()) Log.d(tag, "Effect dispatched: $effect")
    }

    override fun exceptionDuringUpdate(model: M, event: E, exception: Throwable) {
        Log.e(tag, "FATAL ERROR: exception updating model '$model' with event '$event'", exception)
    }
}
