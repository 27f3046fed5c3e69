/*
 * Bridges login and session data between the remote auth service, the session store and the local
 * database. Login sends only the credentials, while refresh, profile lookup and FCM token storage
 * pass the headers held by sessionManager, so those calls rely on a session already being set up.
 * updateUserInfo copies lists from a MeResponse into five local tables, and getSessionInfo builds
 * a SessionInfo from the values sessionManager holds at call time.
 */
package com.jalriza.lions306c2.lions_306c2.model.repositories

import android.util.Log

import com.jalriza.lions306c2.lions_306c2.model.SessionManager
import com.jalriza.lions306c2.lions_306c2.model.dao.AdminCategoryDao
import com.jalriza.lions306c2.lions_306c2.model.dao.AdminSubCategoryDao
import com.jalriza.lions306c2.lions_306c2.model.dao.AuthDao
import com.jalriza.lions306c2.lions_306c2.model.dao.ClubMemberDao
import com.jalriza.lions306c2.lions_306c2.model.dao.ServiceCategoryDao
import com.jalriza.lions306c2.lions_306c2.model.dao.ServiceSubCategoryDao
import com.jalriza.lions306c2.lions_306c2.model.dto.SessionInfo
import com.jalriza.lions306c2.lions_306c2.model.requests.LoginInfo
import com.jalriza.lions306c2.lions_306c2.model.requests.StoreFcmToken
import com.jalriza.lions306c2.lions_306c2.model.response.LoginResponse
import com.jalriza.lions306c2.lions_306c2.model.response.MeResponse
import com.jalriza.lions306c2.lions_306c2.model.response.StoreFcmTokenResponse
import com.jalriza.lions306c2.lions_306c2.model.service.AuthService

import io.reactivex.Single

import javax.inject.Inject

import retrofit2.Response

class AuthRepository @Inject constructor(
    private val authService: AuthService,
    private val authDao: AuthDao,
    private val sessionManager: SessionManager,

    private val clubMemberDao: ClubMemberDao,
    private val serviceCategoryDao: ServiceCategoryDao,
    private val serviceSubCategoryDao: ServiceSubCategoryDao,
    private val adminCategoryDao: AdminCategoryDao,
    private val adminSubCategoryDao: AdminSubCategoryDao
) {
    /**
     * The credentials go out as a LoginInfo without session headers, since this call happens
     * before a session exists.
     */
    fun userLogin(email: String, password: String): Single<LoginResponse> {
        return authService.login(LoginInfo(email, password))
    }
    fun refreshToken() = authService.refresh(sessionManager.headers)
    fun sessionInfo() = authService.me(sessionManager.headers)
    /**
     * Each table is cleared and then refilled from the matching list, so rows missing from the
     * response do not remain; an empty list leaves that table empty. Each list is turned into an
     * array and spread into the vararg insertAll.
     */
    suspend fun updateUserInfo(data: MeResponse) {
        Log.d("session", "updateUserInfo: ${data.service_categories.toTypedArray().toString()}")
        clubMemberDao.deleteAll()
        clubMemberDao.insertAll(*data.club_members.toTypedArray())

        serviceCategoryDao.deleteAll()
        serviceCategoryDao.insertAll(*data.service_categories.toTypedArray())

        serviceSubCategoryDao.deleteAll()
        serviceSubCategoryDao.insertAll(*data.service_sub_categories.toTypedArray())

        adminCategoryDao.deleteAll()
        adminCategoryDao.insertAll(*data.administration_categories.toTypedArray())

        adminSubCategoryDao.deleteAll()
        adminSubCategoryDao.insertAll(*data.administration_sub_categories.toTypedArray())

    }

    /**
     * The values are read once, when this method is called, not when the Single is subscribed to.
     * A null clubId, zoneId or regionId stays null through the safe call instead of being
     * converted.
     */
    fun getSessionInfo(): Single<SessionInfo> {
        val info = SessionInfo(
            sessionManager.permissions,
            sessionManager.userId,
            sessionManager.clubId?.toInt(),
            sessionManager.zoneId?.toInt(),
            sessionManager.regionId?.toInt()
        )
        // Every subscriber gets the same captured info as an immediate success; nothing here emits
        // an error.
        return Single.create {
            it.onSuccess(info)
        }
    }
    fun storeFcmToken(data: StoreFcmToken): Single<Response<StoreFcmTokenResponse>> {
        return authService.storeFcmToken(data, sessionManager.headers)
    }

}
