/*
 * Effect that carries an id and an optional, nullable message.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_view

data class RejectZoneffect(val id: Int, val message: String?) : AdminActivityViewEffect()
