/*
 * A singleton AdminActivityEditEffect without data, distinct from the GetAdminCategoriesEffect
 * object.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_edit

object GetAdminSubCategoriesEffect : AdminActivityEditEffect()
