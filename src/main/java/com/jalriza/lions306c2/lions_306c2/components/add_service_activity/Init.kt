/*
 * A singleton AddServiceActivityFragmentEvent with no data, so every use is the same instance.
 */
package com.jalriza.lions306c2.lions_306c2.components.add_service_activity

object Init: AddServiceActivityFragmentEvent()
