/*
 * Fetches pages of announcements through the service, sends the session's current headers with
 * each call and returns the Retrofit response unchanged.
 */
package com.jalriza.lions306c2.lions_306c2.model.repositories

import com.jalriza.lions306c2.lions_306c2.model.SessionManager
import com.jalriza.lions306c2.lions_306c2.model.requests.AnnouncemnetListRequest
import com.jalriza.lions306c2.lions_306c2.model.response.AnnouncementListResponse
import com.jalriza.lions306c2.lions_306c2.model.service.AnnouncementService

import io.reactivex.Single

import javax.inject.Inject

import retrofit2.Response

class AnnouncementRepository @Inject constructor(
    private val announcementService: AnnouncementService,
    private val sessionManager: SessionManager
) {

    /**
     * AnnouncemnetListRequest takes page_size before page, the reverse of this method's parameter
     * order.
     */
    fun getAnnouncementList(page: Int, page_size: Int): Single<Response<AnnouncementListResponse>>{
        return announcementService.announcementList(
            AnnouncemnetListRequest(page_size, page),
            sessionManager.headers
        )
    }

}
