/*
 * Declares the Retrofit endpoints for listing members and for reading or updating member profiles.
 * Each call takes the Authorization header and emits a Response-wrapped result, and the caller
 * must check it for success before using the body.
 */
package com.jalriza.lions306c2.lions_306c2.model.service

import com.jalriza.lions306c2.lions_306c2.model.dto.Member
import com.jalriza.lions306c2.lions_306c2.model.requests.MemberListRequest
import com.jalriza.lions306c2.lions_306c2.model.requests.UpdateProfilePictureRequest
import com.jalriza.lions306c2.lions_306c2.model.requests.UpdateProfileRequest
import com.jalriza.lions306c2.lions_306c2.model.response.MemberListResponse

import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface MemberService {

    @POST("api/v2/user/list")
    fun memberList (
        @Body data: MemberListRequest,
        @Header("Authorization") token: String
    ) : Single<Response<MemberListResponse>>


    /**
     * This call parses the reply as the Member DTO on the api/v2/user/me path, unlike
     * AuthService.me, which posts to api/auth/me and returns MeResponse.
     */
    @GET("api/v2/user/me")
    fun me (
        @Header("Authorization") token: String
    ) : Single<Response<Member>>

    @GET("api/v2/user/get/{id}")
    fun getDetails (
        @Path("id") id: Int,
        @Header("Authorization") token: String
    ) : Single<Response<Member>>

    /**
     * Both profile updates answer with a Member body.
     */
    @POST("api/v2/user/update-profile")
    fun updateProfile (
        @Body data: UpdateProfileRequest,
        @Header("Authorization") token: String
    ): Single<Response<Member>>


    @POST("api/v2/user/update-profile-picture")
    fun updateProfilePricture ( @Body data: UpdateProfilePictureRequest, @Header("Authorization") token:String ) : Single<Response<Member>>

}
