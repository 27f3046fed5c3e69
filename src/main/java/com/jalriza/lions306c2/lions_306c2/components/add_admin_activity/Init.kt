/*
 * Singleton event in the AddAdminActivityEvent hierarchy; it carries no data.
 */
package com.jalriza.lions306c2.lions_306c2.components.add_admin_activity

object Init: AddAdminActivityEvent()
