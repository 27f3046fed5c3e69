/*
 * Posts an announcement list request with the Authorization header. It emits the full Response, so
 * callers check the status before reading the AnnouncementListResponse body.
 */
package com.jalriza.lions306c2.lions_306c2.model.service

import com.jalriza.lions306c2.lions_306c2.model.requests.AnnouncemnetListRequest
import com.jalriza.lions306c2.lions_306c2.model.response.AnnouncementListResponse

import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface AnnouncementService {

    @POST("api/v2/posts/list")
    fun announcementList (
        @Body data: AnnouncemnetListRequest,
        @Header("Authorization") token: String
    ): Single<Response<AnnouncementListResponse>>
}
