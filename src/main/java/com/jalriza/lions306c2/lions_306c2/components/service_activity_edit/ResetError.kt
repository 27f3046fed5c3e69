/*
 * Event object that carries no data and asks to clear the current error.
 */
package com.jalriza.lions306c2.lions_306c2.components.service_activity_edit

object ResetError : ServiceActivityEditFragmentEvent()
