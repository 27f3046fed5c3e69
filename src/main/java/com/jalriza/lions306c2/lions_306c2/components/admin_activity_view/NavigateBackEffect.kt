/*
 * Effect singleton with no arguments; one shared instance serves every use.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_view

object NavigateBackEffect : AdminActivityViewEffect()
