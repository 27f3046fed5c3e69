/*
 * Data-free effect singleton, a separate type from the Init event object.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_view

object InitEffect : AdminActivityViewEffect()
