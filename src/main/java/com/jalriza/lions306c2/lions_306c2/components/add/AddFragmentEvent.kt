/*
 * Inputs to the add screen's update function, from button clicks and startup.
 */
package com.jalriza.lions306c2.lions_306c2.components.add

sealed class AddFragmentEvent
