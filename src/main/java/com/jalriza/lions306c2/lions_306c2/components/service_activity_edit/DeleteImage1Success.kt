/*
 * Event with no data; as an object, it is one instance shared everywhere.
 */
package com.jalriza.lions306c2.lions_306c2.components.service_activity_edit

object DeleteImage1Success : ServiceActivityEditFragmentEvent()
