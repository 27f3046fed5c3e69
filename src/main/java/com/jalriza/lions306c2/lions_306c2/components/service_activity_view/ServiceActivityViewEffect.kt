/*
 * Base type of the effects the service activity loop hands its effect handler.
 */
package com.jalriza.lions306c2.lions_306c2.components.service_activity_view

sealed class ServiceActivityViewEffect
