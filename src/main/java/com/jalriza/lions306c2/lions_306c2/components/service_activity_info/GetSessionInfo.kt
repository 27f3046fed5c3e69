/*
 * Singleton effect with no fields; every use refers to the same instance.
 */
package com.jalriza.lions306c2.lions_306c2.components.service_activity_info

object GetSessionInfo : ServiceActivityInfoEffect()
