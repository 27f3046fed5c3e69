/*
 * Drives the screen for creating a service activity as a Mobius loop. Events go into
 * addServiceActivityFragmentUpdate, which returns a new immutable model plus effects. The effect
 * handler built in the view model runs each effect and feeds its result back as another event.
 * Startup loads service categories, sub-categories and club members. The user can then upload or
 * delete a project image and three numbered images, each tracked in its own model fields, and
 * finally store the activity. Each transformer runs its repository call on the io scheduler,
 * delivers the result event on the main thread, and turns a failed call into an event instead of
 * an exception.
 */
package com.jalriza.lions306c2.lions_306c2.components.add_service_activity

import com.jalriza.lions306c2.lions_306c2.model.repositories.ClubMemberRepository
import com.jalriza.lions306c2.lions_306c2.model.repositories.FileRepository
import com.jalriza.lions306c2.lions_306c2.model.repositories.ServiceActivityRepository
import com.jalriza.lions306c2.lions_306c2.model.repositories.ServiceCategoryRepository
import com.jalriza.lions306c2.lions_306c2.model.repositories.ServiceSubCategoryRepository
import com.jalriza.lions306c2.lions_306c2.state.ApplicationState
import com.jalriza.lions306c2.lions_306c2.util.MobiusVM
import com.jalriza.lions306c2.lions_306c2.util.Navigator
import com.spotify.mobius.Next
import com.spotify.mobius.Update
import com.spotify.mobius.rx2.RxMobius
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * Passes four things to MobiusVM: a name string, the update function, an empty
 * AddServiceActivityFragmentModel as the starting state, and an effect handler that routes each
 * effect by its class. Consumers handle effects that only touch ApplicationState and emit no
 * event. Transformers map a stream of one effect type to a stream of events. A new effect type
 * returned by the update function also needs its own addConsumer or addTransformer entry here.
 */
class AddServiceActivityFragmentViewModel @Inject constructor(
    applicationState: ApplicationState,
    navigator: Navigator,
    fileRepository: FileRepository,
    serviceCategoryRepository: ServiceCategoryRepository,
    serviceSubCategoryRepository: ServiceSubCategoryRepository,
    clubMemberRepository: ClubMemberRepository,
    serviceActivityRepository: ServiceActivityRepository
) : MobiusVM<AddServiceActivityFragmentModel, AddServiceActivityFragmentEvent, AddServiceActivityFragmentEffect>(
    "AddServiceActivityFragmentViewModel",
    Update(::addServiceActivityFragmentUpdate),
    AddServiceActivityFragmentModel(),
    RxMobius
        .subtypeEffectHandler<AddServiceActivityFragmentEffect, AddServiceActivityFragmentEvent>()
        .addConsumer(InitEffect::class.java, {
            /**
             * Hides the bottom navigation while this form is on screen; nothing in this file turns
             * it back on.
             */
            applicationState.displayBottomNav(false)
            applicationState.setToolbarText("New Service Activity")
            serviceCategoryRepository.getServiceCategories()
        })
        .addConsumer(ShowProcessingEffect::class.java, {
            // ShowProcessingEffect and HideProcessingEffect are this loop's only link to the
            // shared processing indicator in ApplicationState. The update function pairs each show
            // with a hide on the matching success or failure event.
            applicationState.showProcessing()
        })
        .addConsumer(HideProcessingEffect::class.java, {
            applicationState.hideProcessing()
        })
        .addTransformer(UploadServiceActivityImageEffect::class.java, {fileUploadStream ->
            fileUploadStream.switchMap {
                // switchMap drops the result of an earlier project-image upload still in flight
                // when a new UploadServiceActivityImageEffect arrives, so only the latest chosen
                // image reaches the model. toObservable lets switchMap flatten the single call
                // into the event stream.
                fileRepository.uploadServiceActivityImage(it.image)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .toObservable()
                    .map {
                            // The response body carries the uploaded file's id and url, which the
                            // update function copies into project_img_id and project_img_url. If
                            // the body is null, the !! throws inside map, and RxJava routes that
                            // exception to onErrorReturn, so it becomes a FileUploadFailedEvent
                            // rather than a crash.
                            response -> FileUploadSuccessEvent(response.body()!!) as AddServiceActivityFragmentEvent
                    }
                    .onErrorReturn {
                            // e.message can be null; toString() then yields the text "null", which
                            // is what gets stored as the upload error.
                            e -> FileUploadFailedEvent(e.message.toString())
                    }
            }
        })
        .addTransformer(UploadImage1Effect::class.java, {fileUploadStream ->
            fileUploadStream.switchMap {
                // Same pipeline as the project image, but each numbered slot has its own effect
                // and result events. Image 1, 2 and 3 results land in separate model fields, and
                // since switchMap works per transformer, an upload in one slot never cancels
                // another slot's upload.
                fileRepository.uploadServiceActivityImage(it.image)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .toObservable()
                    .map {
                            response -> Image1UploadSuccessEvent(response.body()!!) as AddServiceActivityFragmentEvent
                    }
                    .onErrorReturn {
                            e -> Image1UploadFailedEvent(e.message.toString())
                    }
            }
        })
        .addTransformer(UploadImage2Effect::class.java, {fileUploadStream ->
            fileUploadStream.switchMap {
                fileRepository.uploadServiceActivityImage(it.image)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .toObservable()
                    .map {
                            response -> Image2UploadSuccessEvent(response.body()!!) as AddServiceActivityFragmentEvent
                    }
                    .onErrorReturn {
                            e -> Image2UploadFailedEvent(e.message.toString())
                    }
            }
        })
        .addTransformer(UploadImage3Effect::class.java, {fileUploadStream ->
            fileUploadStream.switchMap {
                fileRepository.uploadServiceActivityImage(it.image)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .toObservable()
                    .map {
                            response -> Image3UploadSuccessEvent(response.body()!!) as AddServiceActivityFragmentEvent
                    }
                    .onErrorReturn {
                            e -> Image3UploadFailedEvent(e.message.toString())
                    }
            }
        })
        .addTransformer(DeleteProjectImageEffect::class.java, {fileDeleteStream ->
            fileDeleteStream.switchMap {
                // deleteFile takes a list of ids; each delete effect wraps only the single id of
                // the slot being cleared. Any successful emission maps to the slot's success
                // event, which nulls that slot's id and url; the response content is not read.
                fileRepository.deleteFile(listOf(it.id))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .toObservable()
                    .map {
                            response -> DeleteProjectImageSuccess as AddServiceActivityFragmentEvent
                    }
                    .onErrorReturn {
                            // Delete failures share the generic ErrorEvent, so the slot's id and
                            // url stay in the model and the message goes to the common error field
                            // rather than a per-slot one.
                            e -> ErrorEvent(e.message.toString())
                    }
            }
        })
        .addTransformer(DeleteImage1Effect::class.java, {fileDeleteStream ->
            fileDeleteStream.switchMap {
                fileRepository.deleteFile(listOf(it.id))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .toObservable()
                    .map {
                            response -> DeleteImage1Success as AddServiceActivityFragmentEvent
                    }
                    .onErrorReturn {
                            e -> ErrorEvent(e.message.toString())
                    }
            }
        })
        .addTransformer(DeleteImage2Effect::class.java, {fileDeleteStream ->
            fileDeleteStream.switchMap {
                fileRepository.deleteFile(listOf(it.id))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .toObservable()
                    .map {
                            response -> DeleteImage2Success as AddServiceActivityFragmentEvent
                    }
                    .onErrorReturn {
                            e -> ErrorEvent(e.message.toString())
                    }
            }
        })
        .addTransformer(DeleteImage3Effect::class.java, {fileDeleteStream ->
            fileDeleteStream.switchMap {
                fileRepository.deleteFile(listOf(it.id))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .toObservable()
                    .map {
                            response -> DeleteImage3Success as AddServiceActivityFragmentEvent
                    }
                    .onErrorReturn {
                            e -> ErrorEvent(e.message.toString())
                    }
            }
        })
        .addTransformer(GetServiceCategoriesEffect::class.java, {serviceCategoryStream ->
            serviceCategoryStream.switchMap {
                // Each fetch has its own transformer, so the three startup fetches run side by
                // side; switchMap only replaces an earlier fetch of the same kind.
                serviceCategoryRepository.getServiceCategories()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .toObservable()
                    .map {
                            // The whole list from the repository travels in one event; the update
                            // function replaces service_categories with it rather than merging.
                            response -> ServiceCategoriesReveivedEvent(response) as AddServiceActivityFragmentEvent
                    }
                    .onErrorReturn {
                            e -> ErrorEvent(e.message.toString())
                    }
            }
        })
        .addTransformer(GetServiceSubCategoriesEffect::class.java, {serviceSubCategoryStream ->
            serviceSubCategoryStream.switchMap {
                serviceSubCategoryRepository.getServiceSubCategories()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .toObservable()
                    .map { response ->
                        ServiceSubCategoriesReceivedEvent(response) as AddServiceActivityFragmentEvent
                    }
                    .onErrorReturn {
                            e -> ErrorEvent(e.message.toString())
                    }
            }
        })
        .addTransformer(GetClubMembersEffect::class.java, {clubMemberStream ->
            clubMemberStream.switchMap {
                // GetClubMembersEffect is dispatched only by the Init branch, so the member list
                // is loaded once per Init.
                clubMemberRepository.getMembers()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .toObservable()
                    .map {
                            response -> ClubMembersReceivedEvent(response) as AddServiceActivityFragmentEvent
                    }
                    .onErrorReturn {
                            e -> ErrorEvent(e.message.toString())
                    }
            }
        })
        .addTransformer(StoreServiceActivityEffect::class.java, {serviceActivityStream ->
            serviceActivityStream.switchMap {
                // it.data is passed through unchanged from the StoreServiceActivity event, so the
                // caller builds the request; the image ids held in the model are not added here.
                serviceActivityRepository.createServiceActivity(it.data)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .toObservable()
                    .map {
                        response ->
                        if(response.code() == 201) {
                            SaveSuccessEvent("Successfully saved") as AddServiceActivityFragmentEvent
                        } else {
                            SaveFailedEvent("Failed to save") as AddServiceActivityFragmentEvent
                        }
                    }
                    .onErrorReturn {
                            // Errors raised by the call itself arrive here instead, and their
                            // message, or "null", becomes the save error.
                            e -> SaveFailedEvent(e.message.toString())
                    }
            }
        })
        .build()
)

/**
 * Pure transition function: it reads only the current model and event and returns the next model
 * with effects for the handler above, doing no I/O. An upload event sets that slot's uploading
 * flag and clears its previous error. The failed event clears the flag and stores the message but
 * keeps any earlier id and url, while the success event stores the new id and url. Delete and
 * store events set processing, and their success, failure or ErrorEvent clears it.
 */
fun addServiceActivityFragmentUpdate(
    model: AddServiceActivityFragmentModel,
    event: AddServiceActivityFragmentEvent
): Next<AddServiceActivityFragmentModel, AddServiceActivityFragmentEffect> {
    // The when is the return value, so Kotlin requires it to cover every event type; a new event
    // without a branch here will not compile. Fetch result events only replace their list and
    // dispatch nothing, and the fetches never dispatch ShowProcessingEffect. SaveFailedEvent
    // leaves the image ids and urls in place, unlike SaveSuccessEvent.
    return when (event) {
        // Next.dispatch keeps the model as it is and emits four effects at once. Their results
        // come back as separate events in whatever order the calls finish, so no branch may assume
        // categories arrive before members.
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
        // ResetError and ResetSuccess are the only branches that null these messages. Until one
        // arrives, an error or success text stays in every later model, even across unrelated
        // transitions.
        ResetError -> Next.next(model.copy(error = null))
        ResetSuccess -> Next.next(model.copy(success = null))
        is UploadServiceActivityImage -> Next.next(
            model.copy(
                uploading_project_img = true,
                image_upload_error = null
            ),
            setOf(
                ShowProcessingEffect, UploadServiceActivityImageEffect(
                    event.image
                )
            )
        )
        is UploadImage1 -> Next.next(
            model.copy(
                uploading_image_1 = true,
                image_1_upload_error = null
            ),
            setOf(
                ShowProcessingEffect, UploadImage1Effect(
                    event.image
                )
            )
        )
        is UploadImage2 -> Next.next(
            model.copy(
                uploading_image_2 = true,
                image_2_upload_error = null
            ),
            setOf(
                ShowProcessingEffect, UploadImage2Effect(
                    event.image
                )
            )
        )
        is UploadImage3 -> Next.next(
            model.copy(
                uploading_image_3 = true,
                image_3_upload_error = null
            ),
            setOf(
                ShowProcessingEffect, UploadImage3Effect(
                    event.image
                )
            )
        )
        is FileUploadFailedEvent -> Next.next(
            model.copy(
                uploading_project_img = false,
                image_upload_error = event.message
            ), setOf(
                HideProcessingEffect
            )
        )
        is Image1UploadFailedEvent -> Next.next(
            model.copy(
                uploading_image_1 = false,
                image_1_upload_error = event.message
            ), setOf(
                HideProcessingEffect
            )
        )
        is Image2UploadFailedEvent -> Next.next(
            model.copy(
                uploading_image_2 = false,
                image_2_upload_error = event.message
            ), setOf(
                HideProcessingEffect
            )
        )
        is Image3UploadFailedEvent -> Next.next(
            model.copy(
                uploading_image_3 = false,
                image_3_upload_error = event.message
            ), setOf(
                HideProcessingEffect
            )
        )
        is FileUploadSuccessEvent -> Next.next(
            model.copy(
                project_img_id = event.response.id,
                project_img_url = event.response.url,
                uploading_project_img = false
            ), setOf(HideProcessingEffect)
        )
        is Image1UploadSuccessEvent -> Next.next(
            model.copy(
                image_1_id = event.response.id,
                image_1_url = event.response.url,
                uploading_image_1 = false
            ), setOf(HideProcessingEffect)
        )
        is Image2UploadSuccessEvent -> Next.next(
            model.copy(
                image_2_id = event.response.id,
                image_2_url = event.response.url,
                uploading_image_2 = false
            ), setOf(HideProcessingEffect)
        )
        is Image3UploadSuccessEvent -> Next.next(
            model.copy(
                image_3_id = event.response.id,
                image_3_url = event.response.url,
                uploading_image_3 = false
            ), setOf(HideProcessingEffect)
        )
        is DeleteProjectImageEvent -> Next.next(
            model.copy(processing = true), setOf(
                ShowProcessingEffect,
                DeleteProjectImageEffect(event.id)
            )
        )
        is DeleteImage1Event -> Next.next(
            model.copy(processing = true), setOf(
                ShowProcessingEffect,
                DeleteImage1Effect(event.id)
            )
        )
        is DeleteImage2Event -> Next.next(
            model.copy(processing = true), setOf(
                ShowProcessingEffect,
                DeleteImage2Effect(event.id)
            )
        )
        is DeleteImage3Event -> Next.next(
            model.copy(processing = true), setOf(
                ShowProcessingEffect,
                DeleteImage3Effect(event.id)
            )
        )
        is ErrorEvent -> Next.next(
            model.copy(
                processing = false,
                error = event.message
            ), setOf(
                HideProcessingEffect
            )
        )
        is DeleteProjectImageSuccess -> Next.next(
            model.copy(
                processing = false,
                project_img_id = null,
                project_img_url = null
            ), setOf(HideProcessingEffect)
        )
        is DeleteImage1Success -> Next.next(
            model.copy(processing = false, image_1_id = null, image_1_url = null),
            setOf(HideProcessingEffect)
        )
        is DeleteImage2Success -> Next.next(
            model.copy(processing = false, image_2_id = null, image_2_url = null),
            setOf(HideProcessingEffect)
        )
        is DeleteImage3Success -> Next.next(
            model.copy(processing = false, image_3_id = null, image_3_url = null),
            setOf(HideProcessingEffect)
        )
        is ServiceCategoriesReveivedEvent -> Next.next(model.copy(service_categories = event.data))
        is ServiceSubCategoriesReceivedEvent -> Next.next(model.copy(service_sub_categories = event.data))
        is ClubMembersReceivedEvent -> Next.next(model.copy(club_members = event.data))
        is StoreServiceActivity -> Next.next(
            model.copy(processing = true), setOf(
                ShowProcessingEffect,
                StoreServiceActivityEffect(event.data)
            )
        )
        is SaveSuccessEvent -> Next.next(
            model.copy(
                processing = false,
                success = event.message,
                project_img_id = null,
                image_1_id = null,
                image_2_id = null,
                image_3_id = null,
                project_img_url = null,
                image_1_url = null,
                image_2_url = null,
                image_3_url = null,
                data_saved = true
            ), setOf(
                HideProcessingEffect
            )
        )
        is SaveFailedEvent -> Next.next(
            model.copy(
                processing = false,
                error = event.message
            ), setOf(
                HideProcessingEffect
            )
        )
        // SaveSuccessEvent is the only branch that sets data_saved to true, and it also nulls all
        // four image ids and urls so the form starts empty. This turns the flag back off, so it
        // acts as a one-time signal.
        ResetDataSaved -> Next.next(model.copy(data_saved = false))
    }
}
