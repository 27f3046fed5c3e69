/*
 * Event with no data; as an object, one shared instance serves every use.
 */
package com.jalriza.lions306c2.lions_306c2.components.service_activity_info

object ResetMessage : ServiceActivityInfoEvent()
