/*
 * A shared, data-free effect of the admin activity list.
 */
package com.jalriza.lions306c2.lions_306c2.components.cpe_admin_activity_list

object UnauthenticatedEffect : CpeAdminActivityEffect()
