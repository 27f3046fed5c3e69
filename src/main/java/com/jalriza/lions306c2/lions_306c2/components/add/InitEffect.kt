/*
 * Effect that shows the bottom navigation and sets the toolbar title.
 */
package com.jalriza.lions306c2.lions_306c2.components.add

object InitEffect: AddFragmentEffect()
