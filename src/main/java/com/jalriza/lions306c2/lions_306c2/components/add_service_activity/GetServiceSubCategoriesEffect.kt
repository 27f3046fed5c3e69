/*
 * Effect object carrying no data; identity and equality are the same here.
 */
package com.jalriza.lions306c2.lions_306c2.components.add_service_activity

object GetServiceSubCategoriesEffect : AddServiceActivityFragmentEffect()
