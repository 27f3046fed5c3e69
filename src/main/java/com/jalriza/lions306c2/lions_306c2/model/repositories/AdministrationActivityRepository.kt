/*
 * Forwards administration activity calls to the service and attaches sessionManager.headers, read
 * at the moment each method is called. Listing, approval and rejection come in variants for
 * separate levels, while delete, store, update and getInfo act on one activity by id. Every result
 * goes back as the service's Single of a Retrofit Response, so the caller handles status checks
 * and subscription.
 */
package com.jalriza.lions306c2.lions_306c2.model.repositories

import com.jalriza.lions306c2.lions_306c2.model.SessionManager
import com.jalriza.lions306c2.lions_306c2.model.requests.AdminActivityStoreRequest
import com.jalriza.lions306c2.lions_306c2.model.requests.ApproveAdminActivityRequest
import com.jalriza.lions306c2.lions_306c2.model.requests.ListRequest
import com.jalriza.lions306c2.lions_306c2.model.requests.RejectRequest
import com.jalriza.lions306c2.lions_306c2.model.response.AdminActivityInfoResponse
import com.jalriza.lions306c2.lions_306c2.model.response.AdministrationActivityListResponse
import com.jalriza.lions306c2.lions_306c2.model.service.AdministrationActivityService

import io.reactivex.Single

import javax.inject.Inject

import retrofit2.Response

class AdministrationActivityRepository @Inject constructor(
    private val administrationActivityService: AdministrationActivityService,
    private val sessionManager: SessionManager
){
    /**
     * ListRequest takes page_size before page, the reverse of this method's parameter order; the
     * three list methods below build it the same way.
     */
    fun getClubAdministrationActivityList(page: Int, page_size: Int): Single<Response<AdministrationActivityListResponse>>{
        return administrationActivityService.clubAdministrationActivityList(
            ListRequest(page_size, page),
            sessionManager.headers
        )
    }

    fun getZoneAdministrationActivityList(page: Int, page_size: Int): Single<Response<AdministrationActivityListResponse>>{
        return administrationActivityService.zoneAdministrationActivityList(
            ListRequest(page_size, page),
            sessionManager.headers
        )
    }
    fun getRegionAdministrationActivityList(page: Int, page_size: Int): Single<Response<AdministrationActivityListResponse>>{
        return administrationActivityService.regionAdministrationActivityList(
            ListRequest(page_size, page),
            sessionManager.headers
        )
    }
    fun getCpeAdministrationActivityList(page: Int, page_size: Int): Single<Response<AdministrationActivityListResponse>>{
        return administrationActivityService.cpeAdministrationActivityList(
            ListRequest(page_size, page),
            sessionManager.headers
        )
    }

    /**
     * Club, zone and region approval send only the id and the headers; cpe approval below also
     * sends a request body.
     */
    fun approveClubLevel(id: Int): Single<Response<AdminActivityInfoResponse>>{
        return administrationActivityService.approveClubLevel(id, sessionManager.headers)
    }

    fun approvZoneLevel(id: Int): Single<Response<AdminActivityInfoResponse>>{
        return administrationActivityService.approveZoneLevel(id, sessionManager.headers)
    }

    fun approveRegionLevel(id: Int): Single<Response<AdminActivityInfoResponse>>{
        return administrationActivityService.approveRegionLevel(id, sessionManager.headers)
    }

    /**
     * Only this approval level carries an ApproveAdminActivityRequest, passed between the id and
     * the headers.
     */
    fun approveCpeLevel(id: Int, data: ApproveAdminActivityRequest): Single<Response<AdminActivityInfoResponse>>{
        return administrationActivityService.approveCpeLevel(id, data, sessionManager.headers)
    }

    /**
     * msg may be null and goes into RejectRequest as it is; the service takes the body before the
     * id, unlike the approval calls.
     */
    fun rejectZoneLevel(id: Int, msg: String?): Single<Response<AdminActivityInfoResponse>>{
        return administrationActivityService.rejectZoneLevel(RejectRequest(msg), id, sessionManager.headers)
    }

    fun rejectRegionLevel(id: Int, msg: String?): Single<Response<AdminActivityInfoResponse>>{
        return administrationActivityService.rejectRegionLevel(RejectRequest(msg), id, sessionManager.headers)
    }

    fun rejectCpeLevel(id: Int, msg: String?): Single<Response<AdminActivityInfoResponse>>{
        return administrationActivityService.rejectCpeLevel(RejectRequest(msg), id, sessionManager.headers)
    }

    /**
     * Removes the activity with this id; like the other methods, it returns the service call
     * untouched.
     */
    fun delete(id: Int): Single<Response<AdminActivityInfoResponse>>{
        return administrationActivityService.deleteItem(id, sessionManager.headers)
    }

    /**
     * store and update share AdminActivityStoreRequest; update differs only by the id that names
     * the activity to change.
     */
    fun store(data: AdminActivityStoreRequest): Single<Response<AdminActivityInfoResponse>>{
        return administrationActivityService.store(data, sessionManager.headers)
    }

    fun update(id: Int, data: AdminActivityStoreRequest): Single<Response<AdminActivityInfoResponse>>{
        return administrationActivityService.update(id, data, sessionManager.headers)
    }

    /**
     * Fetches one activity's details by id, answered in the same AdminActivityInfoResponse type as
     * the approve, reject and store calls.
     */
    fun getInfo(id: Int): Single<Response<AdminActivityInfoResponse>>{
        return administrationActivityService.getDetails(id, sessionManager.headers)
    }

}
