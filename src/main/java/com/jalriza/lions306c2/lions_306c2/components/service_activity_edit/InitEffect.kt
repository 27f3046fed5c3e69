/*
 * Effect object with no id, unlike the Init event that carries one.
 */
package com.jalriza.lions306c2.lions_306c2.components.service_activity_edit

object InitEffect : ServiceActivityEditFragmentEffect()
