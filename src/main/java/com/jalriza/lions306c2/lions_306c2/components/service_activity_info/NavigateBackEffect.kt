/*
 * Singleton effect with no fields, so it carries no target or arguments.
 */
package com.jalriza.lions306c2.lions_306c2.components.service_activity_info

object NavigateBackEffect : ServiceActivityInfoEffect()
