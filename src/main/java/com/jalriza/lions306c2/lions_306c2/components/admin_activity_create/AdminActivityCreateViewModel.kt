/*
 * Drives the create-admin-activity form as a Mobius loop: the view sends events,
 * adminActivityCreateFragmentUpdate turns each event and the current model into a new model and a
 * set of effects, and the effect handler built in the companion carries out those effects against
 * the repositories and ApplicationState. Each transformer in the handler ends in a result event,
 * so network outcomes come back into the update function rather than escaping as stream errors.
 * The form has four independent image slots, each with its own upload, failure, success and delete
 * paths and its own uploading flag, id and url fields. Shared fields such as processing, error,
 * success and data_saved stay set until a later event clears them, including the ResetError,
 * ResetSuccess and ResetDataSaved events.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_create

import com.jalriza.lions306c2.lions_306c2.model.repositories.AdminCategoryRepository
import com.jalriza.lions306c2.lions_306c2.model.repositories.AdminSubCategoryRepository
import com.jalriza.lions306c2.lions_306c2.model.repositories.AdministrationActivityRepository
import com.jalriza.lions306c2.lions_306c2.model.repositories.FileRepository
import com.jalriza.lions306c2.lions_306c2.state.ApplicationState
import com.jalriza.lions306c2.lions_306c2.util.MobiusVM
import com.jalriza.lions306c2.lions_306c2.util.Navigator
import com.spotify.mobius.Update
import com.spotify.mobius.rx2.RxMobius
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import com.spotify.mobius.Next
import com.spotify.mobius.Next.dispatch
import com.spotify.mobius.Next.next

/**
 * Hands MobiusVM a name string, an Update that only forwards to adminActivityCreateFragmentUpdate,
 * an empty AdminActivityCreateModel() as the starting model, and the effect handler. The injected
 * dependencies are plain constructor parameters, not properties, so only the lambdas inside the
 * effect handler keep references to them.
 */
class AdminActivityCreateViewModel  @Inject constructor(
        applicationState: ApplicationState,
        navigator: Navigator,
        fileRepository: FileRepository,
        adminCategoryRepository: AdminCategoryRepository,
        adminSubCategoryRepository: AdminSubCategoryRepository,
        administrationActivityRepository: AdministrationActivityRepository
): MobiusVM<AdminActivityCreateModel,AdminActivityCreateEvent,AdminActivityCreateEffect>(
        "CreateAdminActivityFragmentViewModel",
        Update { model: AdminActivityCreateModel,
                 event:AdminActivityCreateEvent ->
            adminActivityCreateFragmentUpdate(model, event)
        },
        AdminActivityCreateModel(),
createEffectHandler(applicationState, fileRepository,
        adminCategoryRepository, adminSubCategoryRepository,administrationActivityRepository)
) {





    // createEffectHandler lives in the companion because it is called among the superclass
    // constructor arguments, where no instance of this class exists yet.
    companion object {
        // Maps each effect to its handler; repository calls run on io and report back on the main thread.
        private fun createEffectHandler(
                applicationState: ApplicationState,
                fileRepository: FileRepository,
                adminCategoryRepository: AdminCategoryRepository,
                adminSubCategoryRepository: AdminSubCategoryRepository,
                administrationActivityRepository: AdministrationActivityRepository
        ): ObservableTransformer<AdminActivityCreateEffect, AdminActivityCreateEvent> {
            return RxMobius.subtypeEffectHandler<AdminActivityCreateEffect, AdminActivityCreateEvent>()
                    .addConsumer(InitEffect::class.java, Consumer {
                        // Registered as a consumer, so it feeds no event back into the loop; it
                        // hides the bottom navigation and sets the toolbar title.
                        applicationState.displayBottomNav(false)
                        applicationState.setToolbarText("New Admin Activity")
                        adminCategoryRepository.getAdminCategories()

                    })
                    .addConsumer(ShowProcessingEffect::class.java, Consumer {
                        // Both processing effects only toggle the shared indicator in
                        // ApplicationState; the model's processing flag is set separately by the
                        // update function.
                        applicationState.showProcessing()

                    })
                    .addConsumer(HideProcessingEffect::class.java, Consumer {
                        applicationState.hideProcessing()

                    })
                    .addTransformer(UploadImage1Effect::class.java, ObservableTransformer { upstream ->
                        upstream.switchMap {
                            // switchMap drops a still-running upload for this slot when a newer
                            // UploadImage1Effect arrives, so only the latest image's result
                            // reaches the loop; each slot has its own transformer, so uploads in
                            // different slots never cancel each other. The call runs on the io
                            // scheduler and its event is delivered on the main thread.
                            fileRepository.uploadAdminActivityImage(it.image)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .toObservable()
                                    .map {
                                        // body()!! throws on a null body; because map sits before
                                        // onErrorReturn, that exception also ends up as
                                        // Image1UploadFailedEvent instead of terminating the
                                        // effect stream.
                                        Image1UploadSuccessEvent(it.body()!!) as AdminActivityCreateEvent

                                    }.onErrorReturn {
                                        // message is nullable and toString() on null gives the
                                        // text "null", so an exception without a message yields
                                        // Image1UploadFailedEvent("null"). onErrorReturn sits on
                                        // the inner stream, so the outer stream stays alive for
                                        // later uploads.
                                        Image1UploadFailedEvent(it.message.toString())
                                    }
                        }
                    })
                    .addTransformer(UploadImage2Effect::class.java, ObservableTransformer { upstream ->
                        upstream.switchMap {
                            // Same path as slot 1, emitting the slot 2 events; slots 3 and 4 below
                            // repeat it with their own events.
                            fileRepository.uploadAdminActivityImage(it.image)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .toObservable()
                                    .map {
                                        Image2UploadSuccessEvent(it.body()!!) as AdminActivityCreateEvent

                                    }.onErrorReturn {
                                        Image2UploadFailedEvent(it.message.toString())
                                    }
                        }
                    })
                    .addTransformer(UploadImage3Effect::class.java, ObservableTransformer { upstream ->
                        upstream.switchMap {
                            fileRepository.uploadAdminActivityImage(it.image)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .toObservable()
                                    .map {
                                        Image3UploadSuccessEvent(it.body()!!) as AdminActivityCreateEvent

                                    }.onErrorReturn {
                                        Image3UploadFailedEvent(it.message.toString())
                                    }
                        }
                    })
                    .addTransformer(UploadImage4Effect::class.java, ObservableTransformer { upstream ->
                        upstream.switchMap {
                            fileRepository.uploadAdminActivityImage(it.image)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .toObservable()
                                    .map {
                                        Image4UploadSuccessEvent(it.body()!!) as AdminActivityCreateEvent

                                    }.onErrorReturn {
                                        Image4UploadFailedEvent(it.message.toString())
                                    }
                        }
                    })
                    .addTransformer(DeleteImage1Effect::class.java, ObservableTransformer { upstream ->
                        upstream.switchMap {
                            // The delete call takes a list, so the single id is wrapped in a
                            // one-element list; the response content is never read, and any
                            // successful completion maps to DeleteImage1Success.
                            fileRepository.deleteFile(listOf(it.id))
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .toObservable()
                                    .map {
                                        DeleteImage1Success as AdminActivityCreateEvent

                                    }.onErrorReturn {
                                        // Delete failures become the shared ErrorEvent rather than
                                        // a slot-specific event, so the model does not record
                                        // which slot failed, and that slot keeps its id and url.
                                        ErrorEvent(it.message.toString())
                                    }
                        }
                    })
                    .addTransformer(DeleteImage2Effect::class.java, ObservableTransformer { upstream ->
                        upstream.switchMap {
                            // Same as slot 1 with slot 2's success event; slots 3 and 4 below
                            // follow the same pattern.
                            fileRepository.deleteFile(listOf(it.id))
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .toObservable()
                                    .map {
                                        DeleteImage2Success as AdminActivityCreateEvent

                                    }.onErrorReturn {
                                        ErrorEvent(it.message.toString())
                                    }
                        }
                    })
                    .addTransformer(DeleteImage3Effect::class.java, ObservableTransformer { upstream ->
                        upstream.switchMap {
                            fileRepository.deleteFile(listOf(it.id))
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .toObservable()
                                    .map {
                                        DeleteImage3Success as AdminActivityCreateEvent
                                    }.onErrorReturn {
                                        ErrorEvent(it.message.toString())
                                    }
                        }
                    })
                    .addTransformer(DeleteImage4Effect::class.java, ObservableTransformer { upstream ->
                        upstream.switchMap {
                            fileRepository.deleteFile(listOf(it.id))
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .toObservable()
                                    .map {
                                        DeleteImage4Success as AdminActivityCreateEvent
                                    }.onErrorReturn {
                                        ErrorEvent(it.message.toString())
                                    }
                        }
                    })
                    .addTransformer(GetAdminCategoriesEffect::class.java, ObservableTransformer { upstream ->
                        upstream.switchMap {
                            // Fetches the category list; switchMap keeps only the latest request's
                            // result if GetAdminCategoriesEffect arrives again before the previous
                            // one finishes.
                            adminCategoryRepository.getAdminCategories()
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .toObservable()
                                    .map {
                                        AdminCategoriesReveivedEvent(it) as AdminActivityCreateEvent
                                    }.onErrorReturn {
                                        ErrorEvent(it.message.toString())
                                    }
                        }
                    })
                    .addTransformer(GetAdminSubCategoriesEffect::class.java, ObservableTransformer { upstream ->
                        upstream.switchMap {
                            // The sub-category request takes no value from the effect, so every
                            // GetAdminSubCategoriesEffect issues the same call.
                            adminSubCategoryRepository.getAdminSubCategories()
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .toObservable()
                                    .map {
                                        AdminSubCategoriesReceivedEvent(it) as AdminActivityCreateEvent
                                    }.onErrorReturn {
                                        ErrorEvent(it.message.toString())
                                    }
                        }
                    })
                    .addTransformer(StoreAdminActivityEffect::class.java, ObservableTransformer { upstream ->
                        upstream.switchMap {
                            // it.data goes to the repository unchanged, and the reply is judged
                            // only by its status code.
                            administrationActivityRepository.store(it.data)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .toObservable().map { result ->

                                        if (result.code() == 201) {
                                            // Only status 201 counts as saved; any other code,
                                            // such as 200 or 422, maps to SaveFailedEvent with the
                                            // fixed text below, so the server's reply body never
                                            // reaches the model.
                                            SaveSuccessEvent("Successfully saved")
                                        } else {
                                            SaveFailedEvent("Failed to save")
                                        }
                                    }.onErrorReturn {
                                        // Transport or parsing errors give SaveFailedEvent with
                                        // the exception message, which reads "null" when the
                                        // exception has none, as in the upload handlers.
                                        SaveFailedEvent(it.message.toString())
                                    }
                        }
                    })
                    .build()
        }
    }
}

/**
 * Pure update function: it returns a new model, effects or both for each event and performs no I/O
 * itself. The when is used as an expression with no else branch, so it compiles only while it
 * covers every AdminActivityCreateEvent subtype; adding an event type requires a branch here.
 */
fun adminActivityCreateFragmentUpdate(
    model: AdminActivityCreateModel,
    event: AdminActivityCreateEvent
): Next<AdminActivityCreateModel, AdminActivityCreateEffect> {
    return when (event) {
        is Init -> {
            // Init leaves the model unchanged and dispatches three effects: InitEffect sets up the
            // toolbar and bottom navigation, and the two Get effects load the lists that later
            // arrive as AdminCategoriesReveivedEvent and AdminSubCategoriesReceivedEvent.
            dispatch(
                setOf(
                    InitEffect,
                    GetAdminCategoriesEffect,
                    GetAdminSubCategoriesEffect
                )
            )
        }
        is ShowProcessing -> {
            // Show and hide requests pass straight through to effects without touching the model's
            // processing flag.
            dispatch(setOf(ShowProcessingEffect))
        }
        is HideProcessing -> {
            dispatch(setOf(HideProcessingEffect))
        }

        is ResetError -> {
            // error stays in every later model until ResetError arrives, since no other branch
            // except ErrorEvent and SaveFailedEvent writes it.
            next(model.copy(error = null))
        }

        is ResetSuccess -> {
            // success is written only by SaveSuccessEvent and cleared only here.
            next(model.copy(success = null))
        }

        is UploadImage1 -> {
            //first set the upload image status to true and display processing animation
            next(
                model.copy(uploading_image_1 = true, image_1_upload_error = null),
                setOf(ShowProcessingEffect, UploadImage1Effect(event.image))
            )
        }

        is UploadImage2 -> {
            // As in slot 1, the upload tracks progress with the slot's own uploading flag and
            // leaves processing untouched; clearing the old error means a retry starts without the
            // earlier failure text.
            next(
                model.copy(uploading_image_2 = true, image_2_upload_error = null),
                setOf(ShowProcessingEffect, UploadImage2Effect(event.image))
            )
        }

        is UploadImage3 -> {
            next(
                model.copy(uploading_image_3 = true, image_3_upload_error = null),
                setOf(ShowProcessingEffect, UploadImage3Effect(event.image))
            )
        }
        is UploadImage4 -> {
            next(
                model.copy(uploading_image_4 = true, image_4_upload_error = null),
                setOf(ShowProcessingEffect, UploadImage4Effect(event.image))
            )
        }
        is Image1UploadFailedEvent -> {
            // Only this slot's error and upload flag change; the other three slots keep their state.
            next(
                model.copy(image_1_upload_error = event.message, uploading_image_1 = false),
                setOf(HideProcessingEffect)
            )
        }
        is Image2UploadFailedEvent -> {
            // HideProcessingEffect is sent without checking the other slots' uploading flags;
            // those flags still show which slots are mid-upload.
            next(
                model.copy(image_2_upload_error = event.message, uploading_image_2 = false),
                setOf(HideProcessingEffect)
            )
        }
        is Image3UploadFailedEvent -> {
            next(
                model.copy(image_3_upload_error = event.message, uploading_image_3 = false),
                setOf(HideProcessingEffect)
            )
        }
        is Image4UploadFailedEvent -> {
            next(
                model.copy(image_4_upload_error = event.message, uploading_image_4 = false),
                setOf(HideProcessingEffect)
            )
        }
        is Image1UploadSuccessEvent -> {
            // Stores the id and url from the upload response and lowers the uploading flag;
            // image_1_upload_error was already cleared when the upload began. Uploading again into
            // a filled slot simply overwrites both fields, and no delete effect is emitted for the
            // earlier id.
            next(
                model.copy(
                    image_1_id = event.response.id,
                    image_1_url = event.response.url,
                    uploading_image_1 = false
                ),
                setOf(HideProcessingEffect)
            )
        }
        is Image2UploadSuccessEvent -> {
            next(
                model.copy(
                    image_2_id = event.response.id,
                    image_2_url = event.response.url,
                    uploading_image_2 = false
                ),
                setOf(HideProcessingEffect)
            )
        }
        is Image3UploadSuccessEvent -> {
            next(
                model.copy(
                    image_3_id = event.response.id,
                    image_3_url = event.response.url,
                    uploading_image_3 = false
                ),
                setOf(HideProcessingEffect)
            )
        }
        is Image4UploadSuccessEvent -> {
            next(
                model.copy(
                    image_4_id = event.response.id,
                    image_4_url = event.response.url,
                    uploading_image_4 = false
                ),
                setOf(HideProcessingEffect)
            )
        }
        is DeleteImage1Event -> {
            // Deleting raises processing but keeps image_1_id and image_1_url until
            // DeleteImage1Success, so a failed delete leaves the image in the slot.
            next(
                model.copy(processing = true),
                setOf(ShowProcessingEffect, DeleteImage1Effect(event.id))
            )
        }
        is DeleteImage2Event -> {
            // Same as slot 1: the slot keeps its id and url until DeleteImage2Success.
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
            // ErrorEvent sets error, clears processing and hides the animation but leaves the
            // upload flags as they are.
            next(
                model.copy(error = event.message, processing = false),
                setOf(HideProcessingEffect)
            )
        }
        is DeleteImage1Success -> {
            // On success the slot's id and url are emptied and processing is cleared; the slot's
            // uploading flag and upload error stay as they were.
            next(
                model.copy(
                    processing = false, image_1_id = null, image_1_url = null
                ),
                setOf(HideProcessingEffect)
            )
        }
        is DeleteImage2Success -> {
            next(
                model.copy(
                    processing = false, image_2_id = null, image_2_url = null
                ),
                setOf(HideProcessingEffect)
            )
        }
        is DeleteImage3Success -> {
            next(
                model.copy(
                    processing = false, image_3_id = null, image_3_url = null
                ),
                setOf(HideProcessingEffect)
            )
        }
        is DeleteImage4Success -> {
            next(
                model.copy(
                    processing = false, image_4_id = null, image_4_url = null
                ),
                setOf(HideProcessingEffect)
            )
        }
        is AdminCategoriesReveivedEvent -> {
            // The received list replaces the stored one as a whole, and no effect is emitted, so
            // the processing indicator is not touched.
            next(
                model.copy(
                    admin_categories = event.data
                )
            )
        }
        is AdminSubCategoriesReceivedEvent -> {
            // Same replacement rule for sub-categories, with no link to the selected category kept
            // here.
            next(
                model.copy(
                    admin_sub_categories = event.data
                )
            )
        }
        is StoreAdminActivity -> {
            // Saving uses the shared processing flag; SaveSuccessEvent or SaveFailedEvent from the
            // store handler clears it again.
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
                    image_1_id = null, image_2_id = null, image_3_id = null, image_4_id = null,
                    image_1_url = null, image_2_url = null, image_3_url = null, image_4_url = null,
                    data_saved = true
                ),
                setOf(HideProcessingEffect)
            )
        }
        is SaveFailedEvent -> {
            // A failed save keeps all image ids and urls, so the same form can be submitted again;
            // error holds either "Failed to save" or the exception message.
            next(
                model.copy(processing = false, error = event.message),
                setOf(HideProcessingEffect)
            )
        }
        is ResetDataSaved ->{
            // data_saved is raised only by SaveSuccessEvent and stays true until this event lowers
            // it.
            next(
                model.copy(data_saved = false)
            )
        }
    }
}
