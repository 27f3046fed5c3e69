/*
 * Event carrying the repository's login response after a successful login.
 */
package com.jalriza.lions306c2.lions_306c2.components.login

import com.jalriza.lions306c2.lions_306c2.model.response.LoginResponse

data class LoginSuccess(val loginData: LoginResponse): LoginFragmentEvent(){
}
