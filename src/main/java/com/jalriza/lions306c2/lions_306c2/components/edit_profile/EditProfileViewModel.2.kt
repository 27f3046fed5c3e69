package com.jalriza.lions306c2.lions_306c2.components.edit_profile

import com.jalriza.lions306c2.lions_306c2.model.requests.UpdateProfilePictureRequest
import com.spotify.mobius.Next

/**
 * Pure Mobius update function. It maps each event to a new model, new effects, or both. Any I/O
 * runs in the effect handlers, never here.
 */
fun editProfileFragmentUpdate(
    model: EditProfileModel,
    event: EditProfileEvent
): Next<EditProfileModel, EditProfileEffect> {
    return when (event) {
        is Init -> Next.dispatch(setOf(InitEffect, GetDataEffect))
        is ShowProcessing -> Next.dispatch(setOf(ShowProcessingEffect))
        is HideProcessing -> Next.dispatch(setOf(HideProcessingEffect))
        is ResetError -> Next.next(model.copy(error = null))
        is ResetSuccess -> Next.next(model.copy(success = null))
        is UpdateProfile -> Next.next(
            model.copy(processing = true), setOf(
                ShowProcessingEffect,
                UpdateProfileEffect(event.data)
            )
        )
        is SaveSuccessEvent -> Next.next(
            model.copy(processing = false, success = event.message, data_saved = true), setOf(
                HideProcessingEffect
            )
        )
        is SaveFailedEvent -> Next.next(
            model.copy(processing = false, error = event.message), setOf(
                HideProcessingEffect
            )
        )
        is ResetDataSaved -> Next.next(model.copy(data_saved = false))
        is ShowLoading -> Next.next(model.copy(loading = true))
        is OnError -> Next.next(
            model.copy(loading = false, error = event.msg), setOf(
                HideProcessingEffect
            )
        )
        is OnSuccess -> Next.next(
            model.copy(
                loading = false,
                error = null,
                data_updated = false,
                username = event.data.username,
                gender = event.data.gender,
                mobile_number = event.data.mobile_number,
                birthday = event.data.birthday,
                address = event.data.address,
                home_number = event.data.home_number,
                office_number = event.data.office_number,
                occupation = event.data.occupation,
                designation = event.data.designation,
                occupation_description = event.data.occupation_description,
                employer = event.data.employer,
                email = event.data.email,
                picture = event.data.picture,
                image_src = event.data.image_src
            ), setOf(HideProcessingEffect)
        )
        is Unauthenticated -> Next.next(
            model.copy(error = "Session expired"), setOf(
                UnauthenticatedEffect
            )
        )
        is ResetDataUpdated -> Next.next(model.copy(data_updated = true))
        is UploadImage -> Next.dispatch(
            setOf(
                ShowProcessingEffect,
                UploadImageEffect(image = event.image)
            )
        )
        is UploadImageSuccess -> Next.next(
            model.copy(picture = event.response.id, image_src = event.response.url), setOf(
                UpdateProfileImageEffect(UpdateProfilePictureRequest(event.response.id))
            )
        )
        is UploadImageFailed -> Next.next(
            model.copy(error = event.msg), setOf(HideProcessingEffect)
        )
        is UpdateProfilePictureSuccess -> Next.next(
            model.copy(processing = false), setOf(
                HideProcessingEffect
            )
        )
        is UpdateProfilePictureFailed -> Next.next(
            model.copy(processing = false), setOf(
                HideProcessingEffect
            )
        )
    }
}
