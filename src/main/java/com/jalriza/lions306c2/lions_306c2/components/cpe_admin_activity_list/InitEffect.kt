/*
 * Effect that sets toolbar title, drawer and bottom navigation visibility.
 */
package com.jalriza.lions306c2.lions_306c2.components.cpe_admin_activity_list

object InitEffect: CpeAdminActivityEffect()
