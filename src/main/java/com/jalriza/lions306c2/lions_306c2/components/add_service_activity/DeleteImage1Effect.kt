/*
 * Effect subtype holding one Int id; data-class equality compares only that id.
 */
package com.jalriza.lions306c2.lions_306c2.components.add_service_activity

data class DeleteImage1Effect(val id: Int) : AddServiceActivityFragmentEffect()
