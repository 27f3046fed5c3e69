/*
 * An event that carries one integer item id; equal ids make equal events.
 */
package com.jalriza.lions306c2.lions_306c2.components.cpe_service_activity_list

data class ViewDetails(val itemId: Int) : CpeServiceActivityEvent()
