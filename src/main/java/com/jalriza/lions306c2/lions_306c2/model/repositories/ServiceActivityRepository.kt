/*
 * Wraps the remote service-activity API and a local cache of activity lists. Each network method
 * passes its arguments to ServiceActivityService along with the session headers, and returns the
 * Single without subscribing, so the caller decides when the call runs. Because the payload is a
 * Response, an HTTP error status arrives as a normal emission whose Response is not successful,
 * while transport failures arrive as errors. Only updateLocalDb uses the DAO; it stores list pages
 * that the network methods fetched.
 */
package com.jalriza.lions306c2.lions_306c2.model.repositories

import com.jalriza.lions306c2.lions_306c2.model.SessionManager
import com.jalriza.lions306c2.lions_306c2.model.dao.ServiceActivityListDao
import com.jalriza.lions306c2.lions_306c2.model.requests.ListRequest
import com.jalriza.lions306c2.lions_306c2.model.requests.RejectRequest
import com.jalriza.lions306c2.lions_306c2.model.requests.ServiceActivityListRequest
import com.jalriza.lions306c2.lions_306c2.model.requests.ServiceActivityStoreRequest
import com.jalriza.lions306c2.lions_306c2.model.response.ServiceActivityInfoResponse
import com.jalriza.lions306c2.lions_306c2.model.response.ServiceActivityListResponse
import com.jalriza.lions306c2.lions_306c2.model.response.ServiceActivityStoreResponse
import com.jalriza.lions306c2.lions_306c2.model.service.ServiceActivityService
import io.reactivex.Single
import javax.inject.Inject
import retrofit2.Response

/**
 * sessionManager.headers is read again on every call rather than kept here, so each request uses
 * what the session holds at that moment.
 */
class ServiceActivityRepository @Inject constructor(private val serviceActivityDao: ServiceActivityListDao,
    private val serviceActivityService: ServiceActivityService, private val sessionManager: SessionManager
) {

    /**
     * The request is built with page_size first and then page, the reverse of this method's
     * parameters, so keep that order if either signature changes.
     */
    fun getServiceActivityList(page: Int, page_size: Int): Single<Response<ServiceActivityListResponse>> {
        return serviceActivityService.serviceActivityList(ServiceActivityListRequest(page_size, page), sessionManager.headers)
    }

    // The first page replaces the cached list; later pages are appended.
    suspend fun updateLocalDb(response: ServiceActivityListResponse) {
        if (response.current_page == 1) {
            serviceActivityDao.deleteAll()
        }
        // The list is spread into insertAll's vararg, so an empty data list on page 1 leaves the
        // cache empty. Example: loading pages 1 and 2 keeps the rows of both, and reloading page 1
        // drops both before inserting.
        serviceActivityDao.insertAll(*response.data.toTypedArray())
    }

    fun getServiceActivityInfo(id: Int): Single<Response<ServiceActivityInfoResponse>> {
        return serviceActivityService.getDetails(id, sessionManager.headers)
    }
    fun edit(id: Int): Single<Response<ServiceActivityInfoResponse>> {
        return serviceActivityService.edit(id, sessionManager.headers)
    }
    /**
     * Sends the same request type that createServiceActivity uses, but for an existing id, and it
     * returns an info response rather than a store response.
     */
    fun update(id: Int, data: ServiceActivityStoreRequest): Single<Response<ServiceActivityInfoResponse>> {
        return serviceActivityService.update(id, data, sessionManager.headers)
    }
    fun delete(id:Int): Single<Response<ServiceActivityInfoResponse>> {
        return serviceActivityService.deleteItem(id, sessionManager.headers)
    }

        /**
         * The club, zone, region and cpe list methods differ only in their endpoint. Each builds a
         * ListRequest with page_size before page and returns the response type that updateLocalDb
         * accepts.
         */
        fun getClubServiceActivityList(page: Int, page_size: Int): Single<Response<ServiceActivityListResponse>> {
            return serviceActivityService.clubServiceActivityList(ListRequest(page_size, page), sessionManager.headers)
        }

    fun getZoneServiceActivityList(page: Int, page_size: Int): Single<Response<ServiceActivityListResponse>> {
        return serviceActivityService.zoneServiceActivityList(ListRequest(page_size, page), sessionManager.headers)
    }

    fun getRegionServiceActivityList(page: Int, page_size: Int): Single<Response<ServiceActivityListResponse>> {
        return serviceActivityService.regionServiceActivityList(ListRequest(page_size, page), sessionManager.headers)
    }

    fun getCpeServiceActivityList(page: Int, page_size: Int): Single<Response<ServiceActivityListResponse>> {
        return serviceActivityService.cpeServiceActivityList(ListRequest(page_size, page), sessionManager.headers)
    }

    fun createServiceActivity(data: ServiceActivityStoreRequest): Single<Response<ServiceActivityStoreResponse>> {
        return serviceActivityService.store(data, sessionManager.headers)
    }

    /**
     * The approve methods send only the id and the headers; the level depends on which method is
     * called.
     */
    fun approveClubLevel(id: Int): Single<Response<ServiceActivityInfoResponse>> {
        return serviceActivityService.approveClubLevel(id, sessionManager.headers)
    }

    fun approveZoneLevel(id: Int): Single<Response<ServiceActivityInfoResponse>> {
        return serviceActivityService.approveZoneLevel(id, sessionManager.headers)
    }

    fun approveRegionLevel(id: Int): Single<Response<ServiceActivityInfoResponse>> {
        return serviceActivityService.approveRegionLevel(id, sessionManager.headers)
    }

    fun approveCpeLevel(id: Int): Single<Response<ServiceActivityInfoResponse>> {
        return serviceActivityService.approveCpeLevel(id, sessionManager.headers)
    }
    /**
     * The reject methods wrap the optional message in a RejectRequest body and pass a null msg
     * through unchanged. The body goes ahead of the id in the service call.
     */
    fun rejectCpeLevel(id: Int, msg: String?): Single<Response<ServiceActivityInfoResponse>> {
        return serviceActivityService.rejectCpeLevel(RejectRequest(msg), id, sessionManager.headers)
    }
    fun rejectRegionLevel(id: Int, msg: String?): Single<Response<ServiceActivityInfoResponse>> {
        return serviceActivityService.rejectRegionLevel(RejectRequest(msg), id, sessionManager.headers)
    }
    fun rejectZoneLevel(id: Int, msg: String?): Single<Response<ServiceActivityInfoResponse>> {
        return serviceActivityService.rejectZoneLevel(RejectRequest(msg), id, sessionManager.headers)
    }
    }
