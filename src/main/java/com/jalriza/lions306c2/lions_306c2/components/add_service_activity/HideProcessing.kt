/*
 * Event object with no payload; a single shared instance is dispatched each time.
 */
package com.jalriza.lions306c2.lions_306c2.components.add_service_activity

object HideProcessing : AddServiceActivityFragmentEvent()
