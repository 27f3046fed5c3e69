/*
 * Singleton effect carrying no data; all references are the same object.
 */
package com.jalriza.lions306c2.lions_306c2.components.service_activity_info

object InitEffect : ServiceActivityInfoEffect()
