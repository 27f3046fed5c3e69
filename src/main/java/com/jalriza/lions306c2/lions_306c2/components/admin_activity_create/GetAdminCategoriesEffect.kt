/*
 * A singleton AdminActivityCreateEffect with no data that asks for the admin categories.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_create

object GetAdminCategoriesEffect: AdminActivityCreateEffect()
