/*
 * An admin activity list event whose only data is an item id.
 */
package com.jalriza.lions306c2.lions_306c2.components.cpe_admin_activity_list

data class ViewInfo(val id: Int) : CpeAdminActivityEvent()
