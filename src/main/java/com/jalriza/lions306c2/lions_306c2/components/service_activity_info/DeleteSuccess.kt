/*
 * Singleton event with no fields; every reference points to the same instance.
 */
package com.jalriza.lions306c2.lions_306c2.components.service_activity_info

object DeleteSuccess : ServiceActivityInfoEvent()
