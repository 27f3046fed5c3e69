/*
 * Effect that follows the navigation action to the add-service-activity screen.
 */
package com.jalriza.lions306c2.lions_306c2.components.add

object NavigateAddServiceActivityEffecct: AddFragmentEffect()
