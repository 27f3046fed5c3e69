/*
 * Event asking update to fetch the page after the current one.
 */
package com.jalriza.lions306c2.lions_306c2.components.cpe_admin_activity_list

object GetList: CpeAdminActivityEvent()
