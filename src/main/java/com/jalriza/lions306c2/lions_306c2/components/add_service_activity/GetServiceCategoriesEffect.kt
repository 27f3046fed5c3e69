/*
 * Payload-free effect object; every use refers to the same single instance.
 */
package com.jalriza.lions306c2.lions_306c2.components.add_service_activity

object GetServiceCategoriesEffect : AddServiceActivityFragmentEffect()
