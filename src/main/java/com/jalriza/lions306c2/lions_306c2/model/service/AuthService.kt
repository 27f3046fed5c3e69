/*
 * Declares the Retrofit endpoints for login, token refresh, reading the current user and
 * registering a Firebase messaging token with the backend.
 */
package com.jalriza.lions306c2.lions_306c2.model.service

import com.jalriza.lions306c2.lions_306c2.model.requests.LoginInfo
import com.jalriza.lions306c2.lions_306c2.model.requests.StoreFcmToken
import com.jalriza.lions306c2.lions_306c2.model.response.LoginResponse
import com.jalriza.lions306c2.lions_306c2.model.response.MeResponse
import com.jalriza.lions306c2.lions_306c2.model.response.StoreFcmTokenResponse

import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface AuthService {


    /**
     * Login sends no Authorization header and returns the bare body type. Any non-2xx status
     * therefore fails the Single with an error instead of emitting a Response.
     */
    @POST("api/auth/login")
    fun login (@Body loginInfo: LoginInfo) : Single<LoginResponse>

    /**
     * Refresh sends the current token in the header and emits a Response-wrapped LoginResponse.
     */
    @POST("api/auth/refresh")
    fun refresh (@Header("Authorization") token: String) : Single<Response<LoginResponse>>

    @POST("api/auth/me")
    fun me ( @Header("Authorization") token: String) : Single<Response<MeResponse>>



    @POST("api/v2/user/store-fcm-token")
    fun storeFcmToken (

        @Body data: StoreFcmToken,
        @Header("Authorization") token: String

    ): Single<Response<StoreFcmTokenResponse>>
}
