package com.jalriza.lions306c2.lions_306c2.components.admin_activity_edit

import com.spotify.mobius.Next

/**
 * Mobius update function: it only returns the next model and the effects to run, and performs no
 * I/O itself. Because the when is an expression with no else, every event type needs its own
 * branch here. Branches that use Next.dispatch leave the model unchanged. Image slots 1 to 4
 * follow the same pattern, so a change to one slot usually has to be repeated for the other three.
 */
fun adminActivityEditFragmentUpdate(
    model: AdminActivityEditModel,
    event: AdminActivityEditEvent
): Next<AdminActivityEditModel, AdminActivityEditEffect> = when (event) {

    is Init -> {
        // The four loads are started together with no model change. A set gives no ordering, so
        // categories, sub-categories and the record may arrive in any order, and each is stored by
        // its own event.
        Next.dispatch(setOf(
            InitEffect,
            GetAdminCategoriesEffect,
            GetAdminSubCategoriesEffect,
            GetDataEffect(event.id)
        ))
    }

    is ShowProcessing -> Next.dispatch(setOf(
        ShowProcessingEffect
    ))

    is HideProcessing -> Next.dispatch(setOf(
        HideProcessingEffect
    ))

    is ResetError -> Next.next(
        model.copy(
            error = null
        )
    )

    is ResetSuccess -> Next.next(
        model.copy(
            success = null
        )
    )

    is UploadImage1 -> Next.next(
        model.copy(
            uploadingImage1 = true,
            image1FailedUploadMessage = null
        ),
        setOf(
            ShowProcessingEffect,
            UploadImage1Effect(event.image)
        )
    )

    is UploadImage2 -> Next.next(
        model.copy(
            uploadingImage2 = true,
            image2FailedUploadMessage = null
        ),
        setOf(
            ShowProcessingEffect,
            UploadImage2Effect(event.image)
        )
    )

    is UploadImage3 -> Next.next(
        model.copy(
            uploadingImage3 = true,
            image3FailedUploadMessage = null
        ),
        setOf(
            ShowProcessingEffect,
            UploadImage3Effect(event.image)
        )
    )

    is UploadImage4 -> Next.next(
        model.copy(
            uploadingImage4 = true,
            image4FailedUploadMessage = null
        ),
        setOf(
            ShowProcessingEffect,
            UploadImage4Effect(event.image)
        )
    )

    is Image1UploadFailedEvent -> Next.next(
        model.copy(
            image1FailedUploadMessage = event.message
        ),
        setOf(HideProcessingEffect)
    )

    is Image2UploadFailedEvent -> Next.next(
        model.copy(
            image2FailedUploadMessage = event.message
        ),
        setOf(HideProcessingEffect)
    )

    is Image3UploadFailedEvent -> Next.next(
        model.copy(
            image3FailedUploadMessage = event.message
        ),
        setOf(HideProcessingEffect)
    )

    is Image4UploadFailedEvent -> Next.next(
        model.copy(
            image4FailedUploadMessage = event.message
        ),
        setOf(HideProcessingEffect)
    )

    is Image1UploadSuccessEvent -> Next.next(
        model.copy(
            imageUrl1 = event.response.url,
            imageId1 = event.response.id,
            uploadingImage1 = false
        ),
        setOf(HideProcessingEffect)
    )

    is Image2UploadSuccessEvent -> Next.next(
        model.copy(
            imageUrl2 = event.response.url,
            imageId2 = event.response.id,
            uploadingImage2 = false
        ),
        setOf(HideProcessingEffect)
    )

    is Image3UploadSuccessEvent -> Next.next(
        model.copy(
            imageUrl3 = event.response.url,
            imageId3 = event.response.id,
            uploadingImage3 = false
        ),
        setOf(HideProcessingEffect)
    )

    is Image4UploadSuccessEvent -> Next.next(
        model.copy(
            imageUrl4 = event.response.url,
            imageId4 = event.response.id,
            uploadingImage4 = false
        ),
        setOf(HideProcessingEffect)
    )

    is DeleteImage1Event -> Next.next(
        model.copy(
            processing = true
        ),
        setOf(
            ShowProcessingEffect,
            DeleteImage1Effect(event.id)
        )
    )

    is DeleteImage2Event -> Next.next(
        model.copy(
            processing = true
        ),
        setOf(
            ShowProcessingEffect,
            DeleteImage2Effect(event.id)
        )
    )

    is DeleteImage3Event -> Next.next(
        model.copy(
            processing = true
        ),
        setOf(
            ShowProcessingEffect,
            DeleteImage3Effect(event.id)
        )
    )

    is DeleteImage4Event -> Next.next(
        model.copy(
            processing = true
        ),
        setOf(
            ShowProcessingEffect,
            DeleteImage4Effect(event.id)
        )
    )

    is DeleteImage1Success -> Next.next(
        model.copy(
            processing = false,
            imageId1 = null,
            imageUrl1 = null
        ),
        setOf(HideProcessingEffect)
    )

    is DeleteImage2Success -> Next.next(
        model.copy(
            processing = false,
            imageId2 = null,
            imageUrl2 = null
        ),
        setOf(HideProcessingEffect)
    )

    is DeleteImage3Success -> Next.next(
        model.copy(
            processing = false,
            imageId3 = null,
            imageUrl3 = null
        ),
        setOf(HideProcessingEffect)
    )

    is DeleteImage4Success -> Next.next(
        model.copy(
            processing = false,
            imageId4 = null,
            imageUrl4 = null
        ),
        setOf(HideProcessingEffect)
    )

    is ErrorEvent -> Next.next(
        model.copy(
            error = event.message
        ),
        setOf(HideProcessingEffect)
    )

    is AdminCategoriesReveivedEvent -> Next.next(
        model.copy(
            admin_categories = event.data
        )
    )

    is AdminSubCategoriesReceivedEvent -> Next.next(
        model.copy(
            admin_sub_categories = event.data
        )
    )

    is UpdateAdminActivity -> Next.next(
        model.copy(
            processing = true
        ),
        setOf(
            ShowProcessingEffect,
            UpdateAdminActivityEffect(event.id, event.data)
        )
    )

    is SaveSuccessEvent -> Next.next(
        model.copy(
            processing = false,
            success = event.message,
            imageId1 = null,
            imageId2 = null,
            imageId3 = null,
            imageId4 = null,
            imageUrl1 = null,
            imageUrl2 = null,
            imageUrl3 = null,
            imageUrl4 = null,
            data_saved = true
        ),
        setOf(HideProcessingEffect)
    )

    is SaveFailedEvent -> Next.next(
        model.copy(
            processing = false,
            error = event.message
        ),
        setOf(HideProcessingEffect)
    )

    is ResetDataSaved -> Next.next(
        model.copy(
            data_saved = false
        )
    )

    is ShowLoading -> Next.next(
        model.copy(
            loading = true
        )
    )

    is OnError -> Next.next(
        model.copy(
            loading = false,
            error = event.msg
        ),
        setOf(HideProcessingEffect)
    )

    is OnSuccess -> {
        // Loading the record overwrites all four image ids and URLs with the server's values. Any
        // upload finished before this event is therefore replaced by what the server holds.
        val items = event.data
        val title = items.title
        val description = items.description
        val img1 = items.img_1
        val img2 = items.img_2
        val img3 = items.img_3
        val img4 = items.img_4
        // The sources are typed as nullable, so a missing image on the server clears that slot's
        // URL rather than keeping an older one.
        val image1Src: String? = items.image1_src
        val image2Src: String? = items.image2_src
        val image3Src: String? = items.image3_src
        val image4Src: String? = items.image4_src
        // items.type is passed through unchanged as typeData, and the sub-category comes from
        // admin_type_value_id.
        val type = items.type
        // This clears any earlier error and sets data_updated to false. Only ResetDataUpdated sets
        // it back to true. HideProcessingEffect is sent even though ShowLoading set loading rather
        // than processing, so any processing indicator still showing is also hidden.
        Next.next(
            model.copy(
                loading = false,
                error = null,
                imageId1 = img1,
                imageId2 = img2,
                imageId3 = img3,
                imageId4 = img4,
                imageUrl1 = image1Src,
                imageUrl2 = image2Src,
                imageUrl3 = image3Src,
                imageUrl4 = image4Src,
                titleData = title,
                descriptionData = description,
                typeData = type,
                subcategoryData = items.admin_type_value_id,
                date = items.date,
                data_updated = false
            ),
            setOf(HideProcessingEffect)
        )
    }

    is Unauthenticated -> Next.next(
        model.copy(
            error = "Session expired"
        ),
        setOf(UnauthenticatedEffect)
    )

    is ResetDataUpdated -> Next.next(
        model.copy(
            data_updated = true
        )
    )
}
