/*
 * Sends file uploads and deletions to fixed server endpoints through FileUploadService. Each
 * method passes Config.server applied to its own endpoint together with a request object that
 * holds the same key string. Unlike the other repositories here, none of these calls use session
 * headers. Callers get the raw Response and must check whether it succeeded.
 */
package com.jalriza.lions306c2.lions_306c2.model.repositories

import com.jalriza.lions306c2.lions_306c2.model.requests.FileDeleteRequest
import com.jalriza.lions306c2.lions_306c2.model.requests.FileUploadRequest
import com.jalriza.lions306c2.lions_306c2.model.response.FileDeleteResponse
import com.jalriza.lions306c2.lions_306c2.model.response.FileUploadResponse
import com.jalriza.lions306c2.lions_306c2.model.service.FileUploadService

import io.reactivex.Single

import com.jalriza.lions306c2.lions_306c2.util.Config
import javax.inject.Inject

import retrofit2.Response

class FileRepository @Inject constructor(
    private val fileUploadService: FileUploadService
) {
    /**
     * The image string goes into the request exactly as it is given, with no conversion or check
     * here.
     */
    fun uploadServiceActivityImage(image: String): Single<Response<FileUploadResponse>> {
        return fileUploadService.uploadImage(
            Config.server("https://club-portal.example/api/app_v2/files/upload_project_image"),
            FileUploadRequest("YOUR_APP_KEY", image)
        )
    }

    /**
     * This matches the service activity upload in every way except the endpoint.
     */
    fun uploadAdminActivityImage(image: String): Single<Response<FileUploadResponse>> {
        return fileUploadService.uploadImage(
            Config.server("https://club-portal.example/api/app_v2/files/upload_administration_image"),
            FileUploadRequest("YOUR_APP_KEY", image)
        )
    }

    fun uploadProfileImage(image: String): Single<Response<FileUploadResponse>> {
        return fileUploadService.uploadImage(
            Config.server("https://club-portal.example/api/app_v2/files/upload_profile_image"),
            FileUploadRequest("YOUR_APP_KEY", image)
        )
    }

    /**
     * The list of ids is sent exactly as given, so an empty list or repeated ids reach the server
     * unchanged.
     */
    fun deleteFile(ids: List<Int>): Single<Response<FileDeleteResponse>> {
        return fileUploadService.delete(
            Config.server("https://club-portal.example/api/app_v2/files/delete_files"),
            FileDeleteRequest("YOUR_APP_KEY", ids)
        )
    }
}
