/*
 * Stateless effect singleton; every use refers to this one instance.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_view

object GetSessionInfo : AdminActivityViewEffect()
