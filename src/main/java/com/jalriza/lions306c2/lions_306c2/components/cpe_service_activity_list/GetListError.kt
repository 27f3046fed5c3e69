/*
 * Event for a failed fetch; clears loading and sets error; message may be null.
 */
package com.jalriza.lions306c2.lions_306c2.components.cpe_service_activity_list

data class GetListError(val message: String?) : CpeServiceActivityEvent()
