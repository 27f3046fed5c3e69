/*
 * An effect that carries an item id; as a data class, equal ids compare equal.
 */
package com.jalriza.lions306c2.lions_306c2.components.cpe_service_activity_list

data class ViewDetailsEffects(val itemId: Int) : CpeServiceActivityEffect()
