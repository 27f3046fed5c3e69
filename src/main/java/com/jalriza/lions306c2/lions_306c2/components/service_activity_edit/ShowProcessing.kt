package com.jalriza.lions306c2.lions_306c2.components.service_activity_edit

/**
 * Singleton ServiceActivityEditFragmentEvent with no fields; all uses refer to the same single
 * instance.
 */
object ShowProcessing : ServiceActivityEditFragmentEvent()
