/*
 * First event; update maps it to InitEffect, which configures the screen chrome.
 */
package com.jalriza.lions306c2.lions_306c2.components.cpe_admin_activity_list

object Init : CpeAdminActivityEvent()
