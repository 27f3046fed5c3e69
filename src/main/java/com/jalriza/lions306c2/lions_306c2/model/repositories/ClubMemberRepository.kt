/*
 * Gives access to club members in two ways: the cached club member list read from the local
 * database, and member endpoints on MemberService. Every remote call here adds
 * sessionManager.headers, so a session must be set up before these calls are made.
 * AuthRepository.updateUserInfo is what fills the table that getMembers reads.
 */
package com.jalriza.lions306c2.lions_306c2.model.repositories

import com.jalriza.lions306c2.lions_306c2.model.SessionManager
import com.jalriza.lions306c2.lions_306c2.model.dao.ClubMemberDao
import com.jalriza.lions306c2.lions_306c2.model.dto.ClubMember
import com.jalriza.lions306c2.lions_306c2.model.dto.Member
import com.jalriza.lions306c2.lions_306c2.model.requests.MemberListRequest
import com.jalriza.lions306c2.lions_306c2.model.requests.UpdateProfilePictureRequest
import com.jalriza.lions306c2.lions_306c2.model.requests.UpdateProfileRequest
import com.jalriza.lions306c2.lions_306c2.model.response.MemberListResponse
import com.jalriza.lions306c2.lions_306c2.model.service.MemberService

import io.reactivex.Single

import javax.inject.Inject

import retrofit2.Response

class ClubMemberRepository @Inject constructor(
    val clubMemberDao: ClubMemberDao,
    private val memberService: MemberService,
    private val sessionManager: SessionManager
) {

    /**
     * Reads only the local table, so the result is whatever the last updateUserInfo stored and is
     * empty before that runs.
     */
    fun getMembers(): Single<List<ClubMember>> = clubMemberDao.getAll()

    fun memberList(
        search: String?,
        page_size: Int,
        page: Int
    ): Single<Response<MemberListResponse>> {
        // The parameters are passed by name into the request without any checks, so a null search
        // goes through as null and page values are not validated.
        return memberService.memberList(
            MemberListRequest(
                page_size = page_size,
                page = page,
                search = search
            ), sessionManager.headers
        )
    }

    /**
     * The result is wrapped in a Response, so callers must check the status and body themselves.
     */
    fun getMemberInfo(id: Int): Single<Response<Member>> {
        return memberService.getDetails(id, sessionManager.headers)
    }

    fun updateProfile(data: UpdateProfileRequest): Single<Response<Member>> {
        return memberService.updateProfile(data, sessionManager.headers)
    }

    fun me(): Single<Response<Member>> {
        return memberService.me(sessionManager.headers)
    }

    /**
     * The picture request is forwarded as it is to the service's updateProfilePricture method.
     */
    fun updateProfilePicture(data: UpdateProfilePictureRequest)
            : Single<Response<Member>> {
        return memberService.updateProfilePricture(data, sessionManager.headers)
    }
}
