/*
 * Effect handled by configuring app chrome; produces no follow-up event.
 */
package com.jalriza.lions306c2.lions_306c2.components.cpe_service_activity_list

object InitEffect : CpeServiceActivityEffect()
