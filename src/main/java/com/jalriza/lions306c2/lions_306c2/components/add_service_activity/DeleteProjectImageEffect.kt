/*
 * Effect subtype with one Int id; equality, hashCode and toString derive from it.
 */
package com.jalriza.lions306c2.lions_306c2.components.add_service_activity

data class DeleteProjectImageEffect(val id: Int) : AddServiceActivityFragmentEffect()
