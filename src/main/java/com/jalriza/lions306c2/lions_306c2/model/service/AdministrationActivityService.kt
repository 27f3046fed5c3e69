/*
 * Declares the Retrofit endpoints for administration activity records. Each call returns an RxJava
 * Single wrapping the full Retrofit Response, so a non-2xx status arrives as a value and only
 * transport or parsing failures reach onError. Every method takes the Authorization header value
 * exactly as given; the interface adds no scheme prefix. The list calls share ListRequest and
 * differ only in their scope path. Approve, reject, update and delete calls are keyed by the
 * record id placed in the path.
 */
package com.jalriza.lions306c2.lions_306c2.model.service

import com.jalriza.lions306c2.lions_306c2.model.requests.AdminActivityStoreRequest
import com.jalriza.lions306c2.lions_306c2.model.requests.ApproveAdminActivityRequest
import com.jalriza.lions306c2.lions_306c2.model.requests.ListRequest
import com.jalriza.lions306c2.lions_306c2.model.requests.RejectRequest
import com.jalriza.lions306c2.lions_306c2.model.response.AdminActivityInfoResponse
import com.jalriza.lions306c2.lions_306c2.model.response.AdministrationActivityListResponse

import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

interface AdministrationActivityService {

    /**
     * The ListRequest body carries the list criteria, and the cpe, region and zone lists use the
     * same body type. A change to ListRequest therefore changes all four requests.
     */
    @POST("api/v2/admin-activity/list-club")
    fun clubAdministrationActivityList (
        @Body data: ListRequest,
        @Header("Authorization") token: String
    ): Single<Response<AdministrationActivityListResponse>>

    @POST("api/v2/admin-activity/list-cpe")
    fun cpeAdministrationActivityList (
        @Body data: ListRequest,
        @Header("Authorization") token: String
    ): Single<Response<AdministrationActivityListResponse>>


    @POST("api/v2/admin-activity/list-region")
    fun regionAdministrationActivityList (
        @Body data: ListRequest,
        @Header("Authorization") token: String
    ): Single<Response<AdministrationActivityListResponse>>




    @POST("api/v2/admin-activity/list-zone")
    fun zoneAdministrationActivityList (
        @Body data: ListRequest,
        @Header("Authorization") token: String
    ): Single<Response<AdministrationActivityListResponse>>


    @GET("api/v2/admin-activity/get/{id}")
    fun getDetails (
        @Path("id") id: Int,
        @Header("Authorization") token: String
    ): Single<Response<AdminActivityInfoResponse>>


    /**
     * Club-level approval sends no body, so the server receives only the id from the path.
     */
    @PATCH("api/v2/admin-activity/approve-club-level/{id}")
    fun approveClubLevel (
        @Path("id") id: Int,
        @Header("Authorization") token: String
    ): Single<Response<AdminActivityInfoResponse>>



    /**
     * The reject calls send a RejectRequest body serialized by the Retrofit instance's converter,
     * together with the path id.
     */
    @PATCH("api/v2/admin-activity/reject-zone-level/{id}")
    fun rejectZoneLevel (
        @Body data: RejectRequest,
        @Path("id") id: Int,
        @Header("Authorization") token: String
    ): Single<Response<AdminActivityInfoResponse>>


    @PATCH("api/v2/admin-activity/approve-zone-level/{id}")
    fun approveZoneLevel (
        @Path("id") id: Int,
        @Header("Authorization") token: String
    ): Single<Response<AdminActivityInfoResponse>>



    @PATCH("api/v2/admin-activity/reject-region-level/{id}")
    fun rejectRegionLevel (
        @Body data: RejectRequest,
        @Path("id") id: Int,
        @Header("Authorization") token: String
    ): Single<Response<AdminActivityInfoResponse>>


    @PATCH("api/v2/admin-activity/approve-region-level/{id}")
    fun approveRegionLevel (
        @Path("id") id: Int,
        @Header("Authorization") token: String
    ): Single<Response<AdminActivityInfoResponse>>


    /**
     * The cpe approval differs from the club, zone and region approvals because it also requires
     * an ApproveAdminActivityRequest body.
     */
    @PATCH("api/v2/admin-activity/approve-cpe-level/{id}")
    fun approveCpeLevel (
        @Path("id") id: Int,
        @Body data: ApproveAdminActivityRequest,
        @Header("Authorization") token: String
    ): Single<Response<AdminActivityInfoResponse>>



    @PATCH("api/v2/admin-activity/reject-cpe-level/{id}")
    fun rejectCpeLevel (
        @Body data: RejectRequest,
        @Path("id") id:Int,
        @Header("Authorization") token: String
    ): Single<Response<AdminActivityInfoResponse>>


    /**
     * Creation is a POST with no id. Update below sends the same AdminActivityStoreRequest type,
     * as a PATCH against an existing id.
     */
    @POST("api/v2/admin-activity/store")
    fun store (
        @Body data: AdminActivityStoreRequest,
        @Header("Authorization") token: String
    ): Single<Response<AdminActivityInfoResponse>>

    @PATCH("api/v2/admin-activity/update/{id}")
    fun update (
        @Path("id") id: Int,
        @Body data: AdminActivityStoreRequest,
        @Header("Authorization") token: String
    ): Single<Response<AdminActivityInfoResponse>>


    /**
     * Delete still parses an AdminActivityInfoResponse from the reply body.
     */
    @DELETE("api/v2/admin-activity/delete/{id}")
    fun deleteItem (
        @Path("id") id: Int,
        @Header("Authorization") token: String
    ): Single<Response<AdminActivityInfoResponse>>
}
