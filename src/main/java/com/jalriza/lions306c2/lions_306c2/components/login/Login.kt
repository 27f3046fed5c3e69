/*
 * Login event holding the member_id and login_password field texts, made on each click.
 */
package com.jalriza.lions306c2.lions_306c2.components.login

data class Login(val email: String, val password: String) : LoginFragmentEvent()
