/*
 * Logout's only event; the fragment sends it on every start.
 */
package com.jalriza.lions306c2.lions_306c2.components.logout

object Init: LogoutFragmentEvent()
