/*
 * Provides upload and delete endpoints with no fixed path. The caller supplies the target through
 * @Url, and Retrofit resolves it against the base URL. Neither call sends an Authorization header.
 */
package com.jalriza.lions306c2.lions_306c2.model.service

import com.jalriza.lions306c2.lions_306c2.model.requests.FileDeleteRequest
import com.jalriza.lions306c2.lions_306c2.model.requests.FileUploadRequest
import com.jalriza.lions306c2.lions_306c2.model.response.FileDeleteResponse
import com.jalriza.lions306c2.lions_306c2.model.response.FileUploadResponse

import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface FileUploadService {

    @POST
    fun uploadImage (
        @Url uploadUrl: String,
        @Body data: FileUploadRequest
    ): Single<Response<FileUploadResponse>>


    /**
     * Deletion is sent as a POST carrying a FileDeleteRequest body, not as an HTTP DELETE.
     */
    @POST
    fun delete (
        @Url deleteCustomUrl: String,
        @Body data: FileDeleteRequest
    ): Single<Response<FileDeleteResponse>>
}
