/*
 * Sealed base type for events; its body declares no members or subtypes.
 */
package com.jalriza.lions306c2.lions_306c2.components.cpe_admin_activity_list

sealed class CpeAdminActivityEvent {
}
