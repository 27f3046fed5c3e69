/*
 * Effect consumed by configuring bottom nav, drawer and toolbar text.
 */
package com.jalriza.lions306c2.lions_306c2.components.service_activity_view

object InitEffect: ServiceActivityViewEffect()
