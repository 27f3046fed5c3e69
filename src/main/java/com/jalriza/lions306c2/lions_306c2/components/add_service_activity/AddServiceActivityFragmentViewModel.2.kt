package com.jalriza.lions306c2.lions_306c2.components.add_service_activity

import com.spotify.mobius.Next

/**
 * Pure Mobius update function: returns the next model and the effects to run, and does no I/O
 * itself. Every network or UI action is an effect whose result comes back as a later event.
 */
fun addServiceActivityFragmentUpdate(
    model: AddServiceActivityFragmentModel,
    event: AddServiceActivityFragmentEvent
): Next<AddServiceActivityFragmentModel, AddServiceActivityFragmentEffect> {
    // This when is an expression with no else, so adding an event subtype will not compile until
    // it gets a branch here. Each image slot follows one pattern: the request sets a busy flag and
    // emits ShowProcessingEffect with the work effect, and the result event emits
    // HideProcessingEffect. A successful upload stores the id and url, and a successful delete
    // nulls them.
    return when (event) {
        // The model is unchanged and four effects go out as one set, so nothing fixes the order
        // they run in. The categories, sub-categories and members can arrive in any order.
        Init ->
            Next.dispatch(
                setOf(
                    InitEffect,
                    GetServiceCategoriesEffect,
                    GetServiceSubCategoriesEffect,
                    GetClubMembersEffect
                )
            )
        is ShowProcessing -> Next.dispatch(setOf(ShowProcessingEffect))
        is HideProcessing -> Next.dispatch(setOf(HideProcessingEffect))
        // error is set by ErrorEvent and SaveFailedEvent and stays until this clears it or another
        // failure overwrites it.
        ResetError -> Next.next(model.copy(error = null))
        // success is set only by SaveSuccessEvent; clearing it here keeps the same message from
        // being treated as new on a later render.
        ResetSuccess -> Next.next(model.copy(success = null))
        is UploadServiceActivityImage -> Next.next(
            model.copy(
                isUploadingServiceImage = true,
                serviceImageError = null
            ),
            setOf(
                ShowProcessingEffect, UploadServiceActivityImageEffect(
                    event.image
                )
            )
        )
        is UploadImage1 -> Next.next(
            model.copy(
                isUploadingImage1 = true,
                image1Error = null
            ),
            setOf(
                ShowProcessingEffect, UploadImage1Effect(
                    event.image
                )
            )
        )
        is UploadImage2 -> Next.next(
            model.copy(
                isUploadingImage2 = true,
                image2Error = null
            ),
            setOf(
                ShowProcessingEffect, UploadImage2Effect(
                    event.image
                )
            )
        )
        is UploadImage3 -> Next.next(
            model.copy(
                isUploadingImage3 = true,
                image3Error = null
            ),
            setOf(
                ShowProcessingEffect, UploadImage3Effect(
                    event.image
                )
            )
        )
        is FileUploadFailedEvent -> Next.next(
            model.copy(
                serviceImageError = event.message
            ), setOf(
                HideProcessingEffect
            )
        )
        is Image1UploadFailedEvent -> Next.next(
            model.copy(
                image1Error = event.message
            ), setOf(
                HideProcessingEffect
            )
        )
        is Image2UploadFailedEvent -> Next.next(
            model.copy(
                image2Error = event.message
            ), setOf(
                HideProcessingEffect
            )
        )
        is Image3UploadFailedEvent -> Next.next(
            model.copy(
                image3Error = event.message
            ), setOf(
                HideProcessingEffect
            )
        )
        is FileUploadSuccessEvent -> Next.next(
            model.copy(
                serviceImageId = event.response.id,
                serviceImageUrl = event.response.url,
                isUploadingServiceImage = false
            ), setOf(HideProcessingEffect)
        )
        is Image1UploadSuccessEvent -> Next.next(
            model.copy(
                image1Id = event.response.id,
                image1Url = event.response.url,
                isUploadingImage1 = false
            ), setOf(HideProcessingEffect)
        )
        is Image2UploadSuccessEvent -> Next.next(
            model.copy(
                image2Id = event.response.id,
                image2Url = event.response.url,
                isUploadingImage2 = false
            ), setOf(HideProcessingEffect)
        )
        is Image3UploadSuccessEvent -> Next.next(
            model.copy(
                image3Id = event.response.id,
                image3Url = event.response.url,
                isUploadingImage3 = false
            ), setOf(HideProcessingEffect)
        )
        is DeleteProjectImageEvent -> Next.next(
            model.copy(loading = true), setOf(
                ShowProcessingEffect,
                DeleteProjectImageEffect(event.id)
            )
        )
        is DeleteImage1Event -> Next.next(
            model.copy(loading = true), setOf(
                ShowProcessingEffect,
                DeleteImage1Effect(event.id)
            )
        )
        is DeleteImage2Event -> Next.next(
            model.copy(loading = true), setOf(
                ShowProcessingEffect,
                DeleteImage2Effect(event.id)
            )
        )
        is DeleteImage3Event -> Next.next(
            model.copy(loading = true), setOf(
                ShowProcessingEffect,
                DeleteImage3Effect(event.id)
            )
        )
        is ErrorEvent -> Next.next(
            model.copy(
                error = event.message
            ), setOf(
                HideProcessingEffect
            )
        )
        is DeleteProjectImageSuccess -> Next.next(
            model.copy(
                loading = false,
                serviceImageId = null,
                serviceImageUrl = null
            ), setOf(HideProcessingEffect)
        )
        is DeleteImage1Success -> Next.next(
            model.copy(loading = false, image1Id = null, image1Url = null),
            setOf(HideProcessingEffect)
        )
        is DeleteImage2Success -> Next.next(
            model.copy(loading = false, image2Id = null, image2Url = null),
            setOf(HideProcessingEffect)
        )
        is DeleteImage3Success -> Next.next(
            model.copy(loading = false, image3Id = null, image3Url = null),
            setOf(HideProcessingEffect)
        )
        is ServiceCategoriesReveivedEvent -> Next.next(model.copy(serviceCategories = event.data))
        is ServiceSubCategoriesReceivedEvent -> Next.next(model.copy(serviceSubCategories = event.data))
        is ClubMembersReceivedEvent -> Next.next(model.copy(clubMembers = event.data))
        is StoreServiceActivity -> Next.next(
            model.copy(loading = true), setOf(
                ShowProcessingEffect,
                StoreServiceActivityEffect(event.data)
            )
        )
        is SaveSuccessEvent -> Next.next(
            model.copy(
                loading = false,
                success = event.message,
                serviceImageId = null,
                image1Id = null,
                image2Id = null,
                image3Id = null,
                serviceImageUrl = null,
                image1Url = null,
                image2Url = null,
                image3Url = null,
                dataSaved = true
            ), setOf(
                HideProcessingEffect
            )
        )
        is SaveFailedEvent -> Next.next(
            model.copy(
                loading = false,
                error = event.message
            ), setOf(
                HideProcessingEffect
            )
        )
        // SaveSuccessEvent is the only branch that sets dataSaved to true, and it also nulls all
        // four image ids and urls so the form starts empty. This turns the flag back off, so it
        // acts as a one-time signal.
        ResetDataSaved -> Next.next(model.copy(dataSaved = false))
    }
}
