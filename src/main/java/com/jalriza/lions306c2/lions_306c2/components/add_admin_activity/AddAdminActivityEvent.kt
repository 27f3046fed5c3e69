/*
 * Sealed base type for this package's events; the Init object extends it.
 */
package com.jalriza.lions306c2.lions_306c2.components.add_admin_activity

sealed class AddAdminActivityEvent
