/*
 * Declares the Retrofit endpoints for service activity records: a general list, four scoped lists,
 * detail reads, per-level approve and reject, create, edit, update and delete. Each call emits a
 * Single of the full Response, so HTTP errors arrive as values and transport failures come through
 * onError. Every approval here sends only the path id, including the cpe level. Store answers with
 * its own ServiceActivityStoreResponse, while update answers with the info response.
 */
package com.jalriza.lions306c2.lions_306c2.model.service

import com.jalriza.lions306c2.lions_306c2.model.dto.ServiceActivity
import com.jalriza.lions306c2.lions_306c2.model.requests.ListRequest
import com.jalriza.lions306c2.lions_306c2.model.requests.RejectRequest
import com.jalriza.lions306c2.lions_306c2.model.requests.ServiceActivityListRequest
import com.jalriza.lions306c2.lions_306c2.model.requests.ServiceActivityStoreRequest
import com.jalriza.lions306c2.lions_306c2.model.response.ServiceActivityInfoResponse
import com.jalriza.lions306c2.lions_306c2.model.response.ServiceActivityListResponse
import com.jalriza.lions306c2.lions_306c2.model.response.ServiceActivityStoreResponse

import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

interface ServiceActivityService {

    /**
     * The general list takes ServiceActivityListRequest, whereas the club, zone, region and cpe
     * lists below take the shared ListRequest type.
     */
    @POST("api/v2/service-activity/list")
    fun serviceActivityList (
        @Body data: ServiceActivityListRequest,
        @Header("Authorization") token: String
    ): Single<Response<ServiceActivityListResponse>>


    @POST("api/v2/service-activity/list-club")
    fun clubServiceActivityList (
        @Body data: ListRequest,
        @Header("Authorization") token: String
    ): Single<Response<ServiceActivityListResponse>>


    @POST("api/v2/service-activity/list-zone")
    fun zoneServiceActivityList (
        @Body data: ListRequest,
        @Header("Authorization") token: String
    ): Single<Response<ServiceActivityListResponse>>


    @POST("api/v2/service-activity/list-region")
    fun regionServiceActivityList (
        @Body data: ListRequest,
        @Header("Authorization") token: String
    ): Single<Response<ServiceActivityListResponse>>

    @POST("api/v2/service-activity/list-cpe")
    fun cpeServiceActivityList (
        @Body data: ListRequest,
        @Header("Authorization") token: String
    ): Single<Response<ServiceActivityListResponse>>



    /**
     * This call hits the same GET path as getServiceActivity but parses the reply as
     * ServiceActivityInfoResponse. The JSON must therefore fit whichever type the caller chose.
     */
    @GET("api/v2/service-activity/get/{id}")
    fun getDetails ( @Path("id") id: Int, @Header("Authorization") token: String)
    : Single<Response<ServiceActivityInfoResponse>>


    @PATCH("api/v2/service-activity/approve-club-level/{id}")
    fun approveClubLevel ( @Path("id") id: Int, @Header("Authorization") token: String)
            : Single<Response<ServiceActivityInfoResponse>>


    /**
     * The reject calls put the RejectRequest body ahead of the path id, but the parameter order
     * does not affect the request that is built.
     */
    @PATCH("api/v2/service-activity/reject-zone-level/{id}")
    fun rejectZoneLevel (
        @Body data: RejectRequest,
        @Path("id") id: Int,
        @Header("Authorization") token: String
    ): Single<Response<ServiceActivityInfoResponse>>

    @PATCH("api/v2/service-activity/approve-zone-level/{id}")
    fun approveZoneLevel ( @Path("id") id: Int, @Header("Authorization") token: String)
            : Single<Response<ServiceActivityInfoResponse>>


    @PATCH("api/v2/service-activity/reject-region-level/{id}")
    fun rejectRegionLevel (
        @Body data: RejectRequest,
        @Path("id") id: Int,
        @Header("Authorization") token: String
    ): Single<Response<ServiceActivityInfoResponse>>

    @PATCH("api/v2/service-activity/approve-region-level/{id}")
    fun approveRegionLevel ( @Path("id") id: Int, @Header("Authorization") token: String)
            : Single<Response<ServiceActivityInfoResponse>>


    /**
     * Cpe approval carries no body here, unlike the admin activity version of this call.
     */
    @PATCH("api/v2/service-activity/approve-cpe-level/{id}")
    fun approveCpeLevel ( @Path("id") id: Int, @Header("Authorization") token: String)
            : Single<Response<ServiceActivityInfoResponse>>



    @PATCH("api/v2/service-activity/reject-cpe-level/{id}")
    fun rejectCpeLevel (
        @Body data: RejectRequest,
        @Path("id") id: Int,
        @Header("Authorization") token: String
    ): Single<Response<ServiceActivityInfoResponse>>


    /**
     * Creation is a POST with no id, and its reply is parsed as ServiceActivityStoreResponse
     * rather than the info type.
     */
    @POST("api/v2/service-activity/store")
    fun store (
        @Body data: ServiceActivityStoreRequest,
        @Header("Authorization") token: String
    ): Single<Response<ServiceActivityStoreResponse>>

    /**
     * Edit reads from a separate edit path, not from get, although it parses the same info
     * response type.
     */
    @GET("api/v2/service-activity/edit/{id}")
    fun edit (
        @Path("id") id: Int,
        @Header("Authorization") token: String
    ): Single<Response<ServiceActivityInfoResponse>>


    /**
     * Update sends the same ServiceActivityStoreRequest type used by store, as a PATCH against an
     * existing id.
     */
    @PATCH("api/v2/service-activity/update/{id}")
    fun update (
        @Path("id") id: Int,
        @Body data: ServiceActivityStoreRequest,
        @Header("Authorization") token: String
    ): Single<Response<ServiceActivityInfoResponse>>


    /**
     * This call hits the same path as getDetails, but the body is parsed straight into the
     * ServiceActivity DTO.
     */
    @GET("api/v2/service-activity/get/{id}")
    fun getServiceActivity (
        @Path("id") id: Int,
        @Header("Authorization") token: String
    ): Single<Response<ServiceActivity>>

    /**
     * Delete still parses a ServiceActivityInfoResponse from the reply body.
     */
    @DELETE("api/v2/service-activity/delete/{id}")
    fun deleteItem (
        @Path("id") id: Int,
        @Header("Authorization") token: String
    ): Single<Response<ServiceActivityInfoResponse>>


}
