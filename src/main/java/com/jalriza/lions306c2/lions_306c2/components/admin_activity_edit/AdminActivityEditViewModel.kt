/*
 * Drives the screen that edits an existing admin activity through a Mobius loop: events go into
 * adminActivityEditFragmentUpdate, which returns a copied model and a set of effects, and the
 * effect handler built in the view model runs those effects and turns their results back into
 * events. Init starts the load of categories, sub-categories and the activity itself, and the
 * activity response fills the form fields and up to four image slots. Each image slot has its own
 * upload and delete effects, and saving sends the edited data through UpdateAdminActivityEffect.
 * Bottom navigation, toolbar text, the processing indicator and session expiry are changed through
 * ApplicationState.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_edit

import com.jalriza.lions306c2.lions_306c2.model.repositories.AdminCategoryRepository
import com.jalriza.lions306c2.lions_306c2.model.repositories.AdminSubCategoryRepository
import com.jalriza.lions306c2.lions_306c2.model.repositories.AdministrationActivityRepository
import com.jalriza.lions306c2.lions_306c2.model.repositories.FileRepository
import com.jalriza.lions306c2.lions_306c2.state.ApplicationState
import com.jalriza.lions306c2.lions_306c2.util.MobiusVM
import com.jalriza.lions306c2.lions_306c2.util.Navigator
import com.spotify.mobius.rx2.RxMobius
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import com.spotify.mobius.Next

/**
 * Wires the update function, an empty starting model and one handler per effect subtype into
 * MobiusVM under TAG. Consumers make fire-and-forget calls on ApplicationState and emit no event,
 * while transformers run a repository call and map its outcome to one event. Each transformer uses
 * switchMap, so if a second effect of the same type arrives before the first call finishes, the
 * earlier call is disposed and only the newest request produces an event.
 */
class AdminActivityEditViewModel @Inject constructor(
    applicationState: ApplicationState,
    navigator: Navigator,
    fileRepository: FileRepository,
    adminCategoryRepository: AdminCategoryRepository,
    adminSubCategoryRepository: AdminSubCategoryRepository,
    administrationActivityRepository: AdministrationActivityRepository
)
    :MobiusVM<AdminActivityEditModel, AdminActivityEditEvent, AdminActivityEditEffect>(
    TAG,
    { model, event -> adminActivityEditFragmentUpdate(model, event)},
    AdminActivityEditModel(),
    RxMobius.subtypeEffectHandler<AdminActivityEditEffect,
        AdminActivityEditEvent>()
        .addConsumer(InitEffect::class.java, {
            // InitEffect is dispatched only from the Init branch, so these shared UI changes
            // happen each time the screen is initialised.
            applicationState.displayBottomNav(false)
            applicationState.setToolbarText("Edit Admin Activity")
            adminCategoryRepository.getAdminCategories()
        })
        .addConsumer(ShowProcessingEffect::class.java, { applicationState.showProcessing() })
        .addConsumer(HideProcessingEffect::class.java, { applicationState.hideProcessing() })
        .addConsumer(UnauthenticatedEffect::class.java, { applicationState.unauthenticated() })
        .addTransformer(UploadImage1Effect::class.java) { upstream ->
            upstream.switchMap {
                // The upload runs on the io scheduler and its result is delivered on the main
                // thread, so the resulting event reaches the loop on the UI thread. A null
                // response body makes the !! throw inside map, and onErrorReturn turns that, like
                // any network error, into Image1UploadFailedEvent; a throwable with no message
                // yields the text "null", because toString on a nullable value gives that.
                fileRepository.uploadAdminActivityImage(it.image)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .toObservable()
                    .map { res -> Image1UploadSuccessEvent(res.body()!!) as AdminActivityEditEvent }
                    .onErrorReturn { err -> Image1UploadFailedEvent(err.message.toString()) }
            }
        }
        .addTransformer(UploadImage2Effect::class.java) { upstream ->
            upstream.switchMap {
                // This is the same pipeline as slot 1. The slot number lives only in the effect
                // and event types, so a result always lands in the slot whose effect started it.
                fileRepository.uploadAdminActivityImage(it.image)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .toObservable()
                    .map { res -> Image2UploadSuccessEvent(res.body()!!) as AdminActivityEditEvent }
                    .onErrorReturn { err -> Image2UploadFailedEvent(err.message.toString()) }
            }
        }
        .addTransformer(UploadImage3Effect::class.java) { upstream ->
            upstream.switchMap {
                // switchMap applies per effect type, so uploads to different slots run side by
                // side, while a repeated upload to slot 3 replaces the one in flight.
                fileRepository.uploadAdminActivityImage(it.image)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .toObservable()
                    .map { res -> Image3UploadSuccessEvent(res.body()!!) as AdminActivityEditEvent }
                    .onErrorReturn { err -> Image3UploadFailedEvent(err.message.toString()) }
            }
        }
        .addTransformer(UploadImage4Effect::class.java) { upstream ->
            upstream.switchMap {
                fileRepository.uploadAdminActivityImage(it.image)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .toObservable()
                    .map { res -> Image4UploadSuccessEvent(res.body()!!) as AdminActivityEditEvent }
                    .onErrorReturn { err -> Image4UploadFailedEvent(err.message.toString()) }
            }
        }
        .addTransformer(DeleteImage1Effect::class.java){ upstream ->
            upstream.switchMap {
                // The id is wrapped in a one-element list for deleteFile. Whatever the call
                // returns counts as success, and the update function then clears the slot's id and
                // url. A failure becomes the generic ErrorEvent, which sets the error text and
                // leaves image 1 in the model.
                fileRepository.deleteFile(listOf(it.id))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .toObservable()
                    .map { _ -> DeleteImage1Success as AdminActivityEditEvent }
                    .onErrorReturn { err -> ErrorEvent(err.message.toString()) }
            }
        }
        .addTransformer(DeleteImage2Effect::class.java){ upstream ->
            upstream.switchMap {
                // Failures from all four delete handlers map to the same ErrorEvent, so the model
                // does not record which slot's delete failed.
                fileRepository.deleteFile(listOf(it.id))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .toObservable()
                    .map { _ -> DeleteImage2Success as AdminActivityEditEvent }
                    .onErrorReturn { err -> ErrorEvent(err.message.toString()) }
            }
        }

        .addTransformer(DeleteImage3Effect::class.java){ upstream ->
            upstream.switchMap {
                fileRepository.deleteFile(listOf(it.id))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .toObservable()
                    .map { _ -> DeleteImage3Success as AdminActivityEditEvent }
                    .onErrorReturn { err -> ErrorEvent(err.message.toString()) }
            }
        }


        .addTransformer(DeleteImage4Effect::class.java){ upstream ->
            upstream.switchMap {
                fileRepository.deleteFile(listOf(it.id))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .toObservable()
                    .map { _ -> DeleteImage4Success as AdminActivityEditEvent }
                    .onErrorReturn { err -> ErrorEvent(err.message.toString()) }
            }
        }
        .addTransformer(GetAdminCategoriesEffect::class.java){upstream ->
            upstream.switchMap {
                // List fetch failures share ErrorEvent with the deletes, so a failed fetch shows
                // as the screen error and also sends HideProcessingEffect.
                adminCategoryRepository.getAdminCategories()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .toObservable()
                    .map { response -> AdminCategoriesReveivedEvent(response) as AdminActivityEditEvent }
                    .onErrorReturn { err -> ErrorEvent(err.message.toString()) }
            }
        }
        .addTransformer(GetAdminSubCategoriesEffect::class.java){upstream ->
            upstream.switchMap {
                // Sub-categories are fetched as one full list, with no argument, and stored as
                // received in admin_sub_categories.
                adminSubCategoryRepository.getAdminSubCategories()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .toObservable()
                    .map {response -> AdminSubCategoriesReceivedEvent(response) as AdminActivityEditEvent }
                    .onErrorReturn { err -> ErrorEvent(err.message.toString()) }
            }
        }
        .addTransformer(UpdateAdminActivityEffect::class.java, { upstream ->
            upstream.switchMap {
                // Sends the activity id with the edited data. The HTTP status, not the body,
                // decides the outcome.
                administrationActivityRepository.update(it.id, it.data)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .toObservable()
                    .map { res ->
                        if (res.code() == 200) {
                            // Only status 200 counts as a save. Any other status from a call that
                            // completes, such as 201 or 204, falls to the else branch.
                            SaveSuccessEvent("Successfully saved") as AdminActivityEditEvent
                        } else {
                            // Non-200 replies carry this fixed message, whereas thrown errors
                            // below carry the exception text.
                            SaveFailedEvent("Failed to save")
                        }
                    }
                    .onErrorReturn { err -> SaveFailedEvent(err.message.toString()) }
            }
        })
        .addTransformer(GetDataEffect::class.java){ upstream ->
            upstream.switchMap {
                administrationActivityRepository.getInfo(it.id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .toObservable()
                    .map { response ->
                        when (response.code()) {
                            // A 401 turns into the Unauthenticated event. Every other status goes
                            // to OnSuccess; if that response has a null body, the !! throws and
                            // onErrorReturn emits OnError with a fixed message, which drops the
                            // underlying exception text.
                            401 -> Unauthenticated as AdminActivityEditEvent
                            else -> OnSuccess(response.body()!!, null)
                        }
                    }
                    .onErrorReturn { OnError("Error getting data") }
            }
        }
        .build()
){
    companion object {
        val TAG = "editAdminActivityFragmentViewModel"
    }
}

/**
 * Pure update function for the loop: each branch returns a copied model, effects to run, or both,
 * and performs no I/O itself. Because when is an expression here with no else, every event subtype
 * needs a branch, so a new event type will not compile until one is added. Request events set
 * processing or an uploading_image_N flag and send ShowProcessingEffect, and their result events
 * clear it and send HideProcessingEffect. The fields error, success and data_saved stay set until
 * ResetError, ResetSuccess or ResetDataSaved clears them.
 */
fun adminActivityEditFragmentUpdate(
    model: AdminActivityEditModel,
    event: AdminActivityEditEvent
): Next<AdminActivityEditModel, AdminActivityEditEffect> = when (event) {

    is Init -> {
        // Dispatches the four start-up effects without touching the model, so the form keeps its
        // defaults until OnSuccess arrives. Separate transformers handle these effects, so
        // categories, sub-categories and activity data can arrive in any order, and each result
        // writes only its own fields.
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
            uploading_image_1 = true,
            image_1_upload_error = null
        ),
        setOf(
            ShowProcessingEffect,
            UploadImage1Effect(event.image)
        )
    )

    is UploadImage2 -> Next.next(
        model.copy(
            uploading_image_2 = true,
            image_2_upload_error = null
        ),
        setOf(
            ShowProcessingEffect,
            UploadImage2Effect(event.image)
        )
    )

    is UploadImage3 -> Next.next(
        model.copy(
            uploading_image_3 = true,
            image_3_upload_error = null
        ),
        setOf(
            ShowProcessingEffect,
            UploadImage3Effect(event.image)
        )
    )

    is UploadImage4 -> Next.next(
        model.copy(
            uploading_image_4 = true,
            image_4_upload_error = null
        ),
        setOf(
            ShowProcessingEffect,
            UploadImage4Effect(event.image)
        )
    )

    is Image1UploadFailedEvent -> Next.next(
        model.copy(
            image_1_upload_error = event.message,
            uploading_image_1 = false
        ),
        setOf(HideProcessingEffect)
    )

    is Image2UploadFailedEvent -> Next.next(
        model.copy(
            image_2_upload_error = event.message,
            uploading_image_2 = false
        ),
        setOf(HideProcessingEffect)
    )

    is Image3UploadFailedEvent -> Next.next(
        model.copy(
            image_3_upload_error = event.message,
            uploading_image_3 = false
        ),
        setOf(HideProcessingEffect)
    )

    is Image4UploadFailedEvent -> Next.next(
        model.copy(
            image_4_upload_error = event.message,
            uploading_image_4 = false
        ),
        setOf(HideProcessingEffect)
    )

    is Image1UploadSuccessEvent -> Next.next(
        model.copy(
            image_1_url = event.response.url,
            image_1_id = event.response.id,
            uploading_image_1 = false
        ),
        setOf(HideProcessingEffect)
    )

    is Image2UploadSuccessEvent -> Next.next(
        model.copy(
            image_2_url = event.response.url,
            image_2_id = event.response.id,
            uploading_image_2 = false
        ),
        setOf(HideProcessingEffect)
    )

    is Image3UploadSuccessEvent -> Next.next(
        model.copy(
            image_3_url = event.response.url,
            image_3_id = event.response.id,
            uploading_image_3 = false
        ),
        setOf(HideProcessingEffect)
    )

    is Image4UploadSuccessEvent -> Next.next(
        model.copy(
            image_4_url = event.response.url,
            image_4_id = event.response.id,
            uploading_image_4 = false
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
            image_1_id = null,
            image_1_url = null
        ),
        setOf(HideProcessingEffect)
    )

    is DeleteImage2Success -> Next.next(
        model.copy(
            processing = false,
            image_2_id = null,
            image_2_url = null
        ),
        setOf(HideProcessingEffect)
    )

    is DeleteImage3Success -> Next.next(
        model.copy(
            processing = false,
            image_3_id = null,
            image_3_url = null
        ),
        setOf(HideProcessingEffect)
    )

    is DeleteImage4Success -> Next.next(
        model.copy(
            processing = false,
            image_4_id = null,
            image_4_url = null
        ),
        setOf(HideProcessingEffect)
    )

    is ErrorEvent -> Next.next(
        model.copy(
            processing = false,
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
        // Copies the fetched activity into the form. Image ids go to image_N_id and the source
        // strings to image_N_url, so a slot whose id and source are null in the response stays
        // empty.
        val items = event.data
        val title = items.title
        val description = items.description
        val img1 = items.img_1
        val img2 = items.img_2
        val img3 = items.img_3
        val img4 = items.img_4
        // A null source here leaves image_1_url null, the same state that DeleteImage1Success
        // produces.
        val image1Src: String? = items.image1_src
        val image2Src: String? = items.image2_src
        val image3Src: String? = items.image3_src
        val image4Src: String? = items.image4_src
        // items.type is passed through unchanged as type, and the sub-category comes from
        // admin_type_value_id.
        val type = items.type
        // Also clears error and loading and sets data_updated to false; only ResetDataUpdated sets
        // it back to true. Fields not named here, such as the category lists, processing and
        // success, keep their current values, and HideProcessingEffect ends any processing
        // indicator that is showing.
        Next.next(
            model.copy(
                loading = false,
                error = null,
                image_1_id = img1,
                image_2_id = img2,
                image_3_id = img3,
                image_4_id = img4,
                image_1_url = image1Src,
                image_2_url = image2Src,
                image_3_url = image3Src,
                image_4_url = image4Src,
                title = title,
                description = description,
                type = type,
                admin_type_value_id = items.admin_type_value_id,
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
