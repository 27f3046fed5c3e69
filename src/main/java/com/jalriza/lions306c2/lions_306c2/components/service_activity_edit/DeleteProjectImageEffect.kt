/*
 * Effect holding one Int id; equality and hashing depend on that id alone.
 */
package com.jalriza.lions306c2.lions_306c2.components.service_activity_edit

data class DeleteProjectImageEffect(val id: Int) : ServiceActivityEditFragmentEffect()
