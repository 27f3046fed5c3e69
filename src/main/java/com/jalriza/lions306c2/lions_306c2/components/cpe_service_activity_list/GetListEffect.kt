/*
 * Carries page and size for one repository fetch; built positionally, size first.
 */
package com.jalriza.lions306c2.lions_306c2.components.cpe_service_activity_list

data class GetListEffect(
        val page_size: Int,
        val page: Int
                        ) : CpeServiceActivityEffect()
