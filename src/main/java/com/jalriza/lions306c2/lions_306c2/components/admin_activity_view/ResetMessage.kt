/*
 * Singleton admin activity view event that carries no data.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_view

object ResetMessage : AdminActivityViewEvent()
