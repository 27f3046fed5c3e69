/*
 * Effect that follows the navigation action to the admin-activity creation screen.
 */
package com.jalriza.lions306c2.lions_306c2.components.add

object NavigateAddAdminActivityEffecct: AddFragmentEffect()
