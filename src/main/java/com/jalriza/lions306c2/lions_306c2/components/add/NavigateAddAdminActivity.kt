/*
 * Event from the admin-activity button; update maps it to NavigateAddAdminActivityEffecct.
 */
package com.jalriza.lions306c2.lions_306c2.components.add

object NavigateAddAdminActivity: AddFragmentEvent()
