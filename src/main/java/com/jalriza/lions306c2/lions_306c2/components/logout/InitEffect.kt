/*
 * Effect whose handler hides navigation, ends the session and rechecks login.
 */
package com.jalriza.lions306c2.lions_306c2.components.logout

object InitEffect: LogoutFragmentEffect()
