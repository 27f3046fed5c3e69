/*
 * Event object that carries no data and signals the processing indicator should be hidden.
 */
package com.jalriza.lions306c2.lions_306c2.components.service_activity_edit

object HideProcessing : ServiceActivityEditFragmentEvent()
