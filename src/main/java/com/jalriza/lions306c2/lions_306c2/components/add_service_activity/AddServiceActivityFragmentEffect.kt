/*
 * Empty sealed base for add-service effects; because it is sealed, no subclass can be declared
 * outside this module.
 */
package com.jalriza.lions306c2.lions_306c2.components.add_service_activity

sealed class AddServiceActivityFragmentEffect{

}
