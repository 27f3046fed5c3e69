/*
 * Effect object with no data that asks for the service subcategories.
 */
package com.jalriza.lions306c2.lions_306c2.components.service_activity_edit

object GetServiceSubCategoriesEffect : ServiceActivityEditFragmentEffect()
