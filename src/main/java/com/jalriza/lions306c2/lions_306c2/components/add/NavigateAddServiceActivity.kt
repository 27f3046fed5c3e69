/*
 * Event from the service-activity button; update maps it to NavigateAddServiceActivityEffecct.
 */
package com.jalriza.lions306c2.lions_306c2.components.add

object NavigateAddServiceActivity: AddFragmentEvent()
