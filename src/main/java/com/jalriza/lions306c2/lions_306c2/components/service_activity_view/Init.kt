/*
 * Event the fragment dispatches from onStart to set up the screen.
 */
package com.jalriza.lions306c2.lions_306c2.components.service_activity_view

object Init: ServiceActivityViewEvent()
