/*
 * Login effect whose only payload is a LoginResponse held as loginData.
 */
package com.jalriza.lions306c2.lions_306c2.components.login

import com.jalriza.lions306c2.lions_306c2.model.response.LoginResponse

data class GenerateSession(val loginData: LoginResponse):
    LoginFragmentEffect()
