/*
 * Login effect carrying an email and password pair, matching the Login event's fields.
 */
package com.jalriza.lions306c2.lions_306c2.components.login

data class LoginEffect(val email: String, val password: String):
    LoginFragmentEffect()
