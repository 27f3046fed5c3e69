/*
 * Data-free effect singleton, so a when branch can match it directly.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_view

object HideProcessingEffect : AdminActivityViewEffect()
