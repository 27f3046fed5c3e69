/*
 * Event sent when fetching the service activity ends in an error.
 */
package com.jalriza.lions306c2.lions_306c2.components.service_activity_view

object OnError: ServiceActivityViewEvent()
