/*
 * Event object that carries no data and asks to clear the saved-data flag.
 */
package com.jalriza.lions306c2.lions_306c2.components.service_activity_edit

object ResetDataSaved : ServiceActivityEditFragmentEvent()
