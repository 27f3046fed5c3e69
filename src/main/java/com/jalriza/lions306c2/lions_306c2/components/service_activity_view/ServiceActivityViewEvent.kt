/*
 * Base type of all events the service activity view loop accepts.
 */
package com.jalriza.lions306c2.lions_306c2.components.service_activity_view

sealed class ServiceActivityViewEvent
