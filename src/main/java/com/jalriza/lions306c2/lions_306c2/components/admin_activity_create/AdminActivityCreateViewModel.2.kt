package com.jalriza.lions306c2.lions_306c2.components.admin_activity_create

import com.spotify.mobius.Next
import com.spotify.mobius.Next.dispatch
import com.spotify.mobius.Next.next

/**
 * Mobius update function: returns a copied model and effects and never mutates the input. It has
 * no else branch, so every new event type needs its own branch here.
 */
fun adminActivityCreateFragmentUpdate(
    model: AdminActivityCreateModel,
    event: AdminActivityCreateEvent
): Next<AdminActivityCreateModel, AdminActivityCreateEffect> {
    return when (event) {
        is Init -> {
            // Init leaves the model unchanged and loads categories and sub-categories together
            // with the form.
            dispatch(
                setOf(
                    InitEffect,
                    GetAdminCategoriesEffect,
                    GetAdminSubCategoriesEffect
                )
            )
        }
        is ShowProcessing -> {
            dispatch(setOf(ShowProcessingEffect))
        }
        is HideProcessing -> {
            dispatch(setOf(HideProcessingEffect))
        }

        is ResetError -> {
            // Clearing error after it is shown keeps the same message from showing again on the
            // next render.
            next(model.copy(error = null))
        }

        is ResetSuccess -> {
            next(model.copy(success = null))
        }

        is UploadImage1 -> {
            //first set the upload image status to true and display processing animation
            next(
                model.copy(upload_image_1 = true, image_upload_error_1 = null),
                setOf(ShowProcessingEffect, UploadImage1Effect(event.image))
            )
        }

        is UploadImage2 -> {
            // Starting a new upload clears this slot's old error, so a past failure does not stay
            // visible during the retry.
            next(
                model.copy(upload_image_2 = true, image_upload_error_2 = null),
                setOf(ShowProcessingEffect, UploadImage2Effect(event.image))
            )
        }

        is UploadImage3 -> {
            next(
                model.copy(upload_image_3 = true, image_upload_error_3 = null),
                setOf(ShowProcessingEffect, UploadImage3Effect(event.image))
            )
        }
        is UploadImage4 -> {
            next(
                model.copy(upload_image_4 = true, image_upload_error_4 = null),
                setOf(ShowProcessingEffect, UploadImage4Effect(event.image))
            )
        }
        is Image1UploadFailedEvent -> {
            // Only the error for this slot is set; the other three image slots keep their state.
            next(
                model.copy(image_upload_error_1 = event.message),
                setOf(HideProcessingEffect)
            )
        }
        is Image2UploadFailedEvent -> {
            next(
                model.copy(image_upload_error_2 = event.message),
                setOf(HideProcessingEffect)
            )
        }
        is Image3UploadFailedEvent -> {
            next(
                model.copy(image_upload_error_3 = event.message),
                setOf(HideProcessingEffect)
            )
        }
        is Image4UploadFailedEvent -> {
            next(
                model.copy(image_upload_error_4 = event.message),
                setOf(HideProcessingEffect)
            )
        }
        is Image1UploadSuccessEvent -> {
            // Storing both id and url keeps the slot's id available for DeleteImage1Event and the
            // url for display.
            next(
                model.copy(
                    image_id_1 = event.response.id,
                    image_url_1 = event.response.url,
                    upload_image_1 = false
                ),
                setOf(HideProcessingEffect)
            )
        }
        is Image2UploadSuccessEvent -> {
            next(
                model.copy(
                    image_id_2 = event.response.id,
                    image_url_2 = event.response.url,
                    upload_image_2 = false
                ),
                setOf(HideProcessingEffect)
            )
        }
        is Image3UploadSuccessEvent -> {
            next(
                model.copy(
                    image_id_3 = event.response.id,
                    image_url_3 = event.response.url,
                    upload_image_3 = false
                ),
                setOf(HideProcessingEffect)
            )
        }
        is Image4UploadSuccessEvent -> {
            next(
                model.copy(
                    image_id_4 = event.response.id,
                    image_url_4 = event.response.url,
                    upload_image_4 = false
                ),
                setOf(HideProcessingEffect)
            )
        }
        is DeleteImage1Event -> {
            // processing stays true until DeleteImage1Success sets it back to false.
            next(
                model.copy(processing = true),
                setOf(ShowProcessingEffect, DeleteImage1Effect(event.id))
            )
        }
        is DeleteImage2Event -> {
            next(
                model.copy(processing = true),
                setOf(ShowProcessingEffect, DeleteImage2Effect(event.id))
            )
        }
        is DeleteImage3Event -> {
            next(
                model.copy(processing = true),
                setOf(ShowProcessingEffect, DeleteImage3Effect(event.id))
            )
        }
        is DeleteImage4Event -> {
            next(
                model.copy(processing = true),
                setOf(ShowProcessingEffect, DeleteImage4Effect(event.id))
            )
        }
        is ErrorEvent -> {
            // ErrorEvent sets error and hides the animation but leaves processing and the upload
            // flags as they are.
            next(
                model.copy(error = event.message),
                setOf(HideProcessingEffect)
            )
        }
        is DeleteImage1Success -> {
            // Nulling id and url empties the slot, so a later upload can fill it again.
            next(
                model.copy(
                    processing = false, image_id_1 = null, image_url_1 = null
                ),
                setOf(HideProcessingEffect)
            )
        }
        is DeleteImage2Success -> {
            next(
                model.copy(
                    processing = false, image_id_2 = null, image_url_2 = null
                ),
                setOf(HideProcessingEffect)
            )
        }
        is DeleteImage3Success -> {
            next(
                model.copy(
                    processing = false, image_id_3 = null, image_url_3 = null
                ),
                setOf(HideProcessingEffect)
            )
        }
        is DeleteImage4Success -> {
            next(
                model.copy(
                    processing = false, image_id_4 = null, image_url_4 = null
                ),
                setOf(HideProcessingEffect)
            )
        }
        is AdminCategoriesReveivedEvent -> {
            // Each received list replaces the stored list instead of being appended to it.
            next(
                model.copy(
                    admin_categories = event.data
                )
            )
        }
        is AdminSubCategoriesReceivedEvent -> {
            next(
                model.copy(
                    admin_sub_categories = event.data
                )
            )
        }
        is StoreAdminActivity -> {
            // processing is cleared by either SaveSuccessEvent or SaveFailedEvent.
            next(
                model.copy(processing = true),
                setOf(ShowProcessingEffect, StoreAdminActivityEffect(event.data))
            )
        }
        is SaveSuccessEvent -> {
            // a saved activity clears the uploaded images from the form
            next(
                model.copy(
                    processing = false,
                    success = event.message,
                    image_id_1 = null, image_id_2 = null, image_id_3 = null, image_id_4 = null,
                    image_url_1 = null, image_url_2 = null, image_url_3 = null, image_url_4 = null,
                    data_saved = true
                ),
                setOf(HideProcessingEffect)
            )
        }
        is SaveFailedEvent -> {
            // A failed save keeps the image ids and urls, so the form can be submitted again
            // without uploading again.
            next(
                model.copy(processing = false, error = event.message),
                setOf(HideProcessingEffect)
            )
        }
        is ResetDataSaved ->{
            // data_saved acts as a one-shot flag. Resetting it stops the saved state from being
            // handled twice.
            next(
                model.copy(data_saved = false)
            )
        }
    }
}
