/*
 * Event asking to load the page after the last loaded one.
 */
package com.jalriza.lions306c2.lions_306c2.components.cpe_service_activity_list

object GetList : CpeServiceActivityEvent()
