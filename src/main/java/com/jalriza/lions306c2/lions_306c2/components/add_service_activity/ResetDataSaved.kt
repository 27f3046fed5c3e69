/*
 * A singleton AddServiceActivityFragmentEvent with no data, so equality checks compare the one
 * instance.
 */
package com.jalriza.lions306c2.lions_306c2.components.add_service_activity

object ResetDataSaved: AddServiceActivityFragmentEvent()
