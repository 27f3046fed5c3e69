/*
 * Event that triggers the screen's toolbar, drawer and bottom-nav setup.
 */
package com.jalriza.lions306c2.lions_306c2.components.cpe_service_activity_list

object Init : CpeServiceActivityEvent()
