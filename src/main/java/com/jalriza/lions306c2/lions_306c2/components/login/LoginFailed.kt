/*
 * Login event whose only payload is an error string.
 */
package com.jalriza.lions306c2.lions_306c2.components.login

data class LoginFailed(val error: String): LoginFragmentEvent()
