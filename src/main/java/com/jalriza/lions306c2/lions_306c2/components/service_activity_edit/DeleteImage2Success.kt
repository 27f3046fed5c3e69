/*
 * Event with no data; one object instance serves every place it is sent.
 */
package com.jalriza.lions306c2.lions_306c2.components.service_activity_edit

object DeleteImage2Success : ServiceActivityEditFragmentEvent()
