/*
 * Event that empties the list and reloads from page 1.
 */
package com.jalriza.lions306c2.lions_306c2.components.cpe_admin_activity_list

object RefreshList: CpeAdminActivityEvent()
