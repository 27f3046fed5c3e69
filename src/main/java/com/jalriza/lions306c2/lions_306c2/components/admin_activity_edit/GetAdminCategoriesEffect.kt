/*
 * A payload-free singleton AdminActivityEditEffect, so each use refers to one shared instance.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_edit

object GetAdminCategoriesEffect : AdminActivityEditEffect()
