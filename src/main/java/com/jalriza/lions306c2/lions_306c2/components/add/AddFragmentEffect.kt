/*
 * Side effects the add screen's update function asks its view model to run.
 */
package com.jalriza.lions306c2.lions_306c2.components.add

sealed class AddFragmentEffect
