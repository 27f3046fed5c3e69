/*
 * Event sent when the add screen starts; update answers with InitEffect.
 */
package com.jalriza.lions306c2.lions_306c2.components.add

object Init: AddFragmentEvent()
