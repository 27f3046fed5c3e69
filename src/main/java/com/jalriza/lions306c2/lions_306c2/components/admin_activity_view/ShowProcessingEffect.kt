/*
 * Singleton admin activity view effect that carries no data.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_view

object ShowProcessingEffect : AdminActivityViewEffect()
