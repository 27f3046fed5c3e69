/*
 * Edits one service activity record with Mobius: events go into serviceActivityEditFragmentUpdate,
 * which returns a new copy of the immutable model plus effects, and the effect handler built in
 * the view model runs those effects against the repositories and ApplicationState, then feeds the
 * results back as events. Init starts the flow by storing the id and requesting the record, the
 * three lookup lists and the toolbar setup in one step. The project image and images 1 to 3 are
 * four separate slots, each with its own upload and delete effect, so work on one slot does not
 * cancel another. The overlay lives in ApplicationState and is toggled here through
 * ShowProcessingEffect and HideProcessingEffect, while the model keeps its own loading, processing
 * and per-slot uploading flags.
 */
package com.jalriza.lions306c2.lions_306c2.components.service_activity_edit

import android.util.Log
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
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * Wires the edit screen's update function to its effect handlers. Each network effect is turned
 * into exactly one event per request, so the update function only ever sees events and never
 * exceptions.
 */
class ServiceActivityEditFragmentViewModel @Inject constructor(
        applicationState: ApplicationState,
        navigator: Navigator,
        fileRepository: FileRepository,
        serviceCategoryRepository: ServiceCategoryRepository,
        serviceSubCategoryRepository: ServiceSubCategoryRepository,
        clubMemberRepository: ClubMemberRepository,
        serviceActivityRepository: ServiceActivityRepository
) : MobiusVM<ServiceActivityEditFragmentModel, ServiceActivityEditFragmentEvent, ServiceActivityEditFragmentEffect>
    (
        "EditServiceActivityFragmentViewModel",
        Update(::serviceActivityEditFragmentUpdate),
        ServiceActivityEditFragmentModel(),
        RxMobius.subtypeEffectHandler<ServiceActivityEditFragmentEffect, ServiceActivityEditFragmentEvent>()
                .addTransformer(GetDataEffect::class.java) { effect ->
                    effect.switchMap {
                        // edit(it.id) fetches the record for the id carried by GetDataEffect,
                        // which the Init branch takes from its own event. The request runs on the
                        // io scheduler and its result is delivered on the Android main thread, so
                        // the update loop receives the event there. Because of switchMap, a newer
                        // GetDataEffect unsubscribes from a pending fetch, so only the latest
                        // fetch yields an event.
                        serviceActivityRepository.edit(it.id)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .toObservable()
                                .map {
                                    // A 401 status becomes Unauthenticated, which the update
                                    // function turns into the "Session expired" error plus
                                    // UnauthenticatedEffect. Every other status code, 200 or not,
                                    // goes to the else branch.
                                    if (it.code() == 401) {
                                        Unauthenticated
                                    } else {
                                        // If body() is null, the !! throws inside map, and the
                                        // onErrorReturn below turns that into OnError("Error
                                        // getting data"), the same as a network failure. In that
                                        // case loading ends as false and the model shows that
                                        // message.
                                        OnSuccess(it.body()!!, null)
                                    }
                                }
                                .onErrorReturn { OnError("Error getting data") }
                    }
                }
                .addConsumer(InitEffect::class.java) {
                    // InitEffect only changes shared application state: it hides the bottom
                    // navigation and sets the toolbar title. The data fetches are started by the
                    // separate effects that the Init branch emits alongside it.
                    applicationState.displayBottomNav(false)
                    applicationState.setToolbarText("Edit Service Activity")
                    serviceCategoryRepository.getServiceCategories()
                }
                .addConsumer(UnauthenticatedEffect::class.java) {
                    // Reached from the Unauthenticated event, which the GetDataEffect handler
                    // emits for a 401. The same update step also sets the model's error to
                    // "Session expired".
                    applicationState.unauthenticated()
                }
                .addConsumer(ShowProcessingEffect::class.java) {
                    // Overlay display is delegated to ApplicationState. ShowProcessingEffect is
                    // emitted together with every upload, delete and save request, and also by the
                    // ShowProcessing event, which leaves the model unchanged.
                    applicationState.showProcessing()
                }
                .addConsumer(HideProcessingEffect::class.java) {
                    // HideProcessingEffect comes from every upload, delete, save and load result,
                    // including ErrorEvent and OnError. Unauthenticated does not emit it; that
                    // branch emits only UnauthenticatedEffect.
                    applicationState.hideProcessing()
                }
                .addTransformer(UploadServiceActivityImageEffect::class.java) { effect ->
                    effect.switchMap {
                        // Uploads the project image. The response body becomes
                        // FileUploadSuccessEvent, whose url and id fill project_img_url and
                        // project_img_id. A failure, including a null body caught after the !!,
                        // becomes FileUploadFailedEvent with the exception's message. A throwable
                        // with a null message yields the text "null", because calling toString on
                        // a null String? returns that word.
                        fileRepository.uploadServiceActivityImage(it.image)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .toObservable()
                                .map<ServiceActivityEditFragmentEvent> { FileUploadSuccessEvent(it.body()!!) }
                                .onErrorReturn { FileUploadFailedEvent(it.message.toString()) }
                    }
                }
                .addTransformer(UploadImage1Effect::class.java) { effect ->
                    effect.switchMap {
                        // Same request as the project image upload, but its result events target
                        // slot 1. Each slot has its own transformer and switchMap, so an image 1
                        // upload runs alongside uploads to other slots. A second image 1 upload
                        // started before the first completes drops the first one's result.
                        fileRepository.uploadServiceActivityImage(it.image)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .toObservable()
                                .map<ServiceActivityEditFragmentEvent> { Image1UploadSuccessEvent(it.body()!!) }
                                .onErrorReturn { Image1UploadFailedEvent(it.message.toString()) }
                    }
                }
                .addTransformer(UploadImage2Effect::class.java) { effect ->
                    effect.switchMap {
                        // Slot 2 upload. It is cancelled only by another UploadImage2Effect, never
                        // by uploads to the other slots.
                        fileRepository.uploadServiceActivityImage(it.image)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .toObservable()
                                .map<ServiceActivityEditFragmentEvent> { Image2UploadSuccessEvent(it.body()!!) }
                                .onErrorReturn { Image2UploadFailedEvent(it.message.toString()) }
                    }
                }
                .addTransformer(UploadImage3Effect::class.java) { effect ->
                    effect.switchMap {
                        // Slot 3 upload. A success fills image_3_url and image_3_id, and a failure
                        // fills image_3_upload_error and clears uploading_image_3.
                        fileRepository.uploadServiceActivityImage(it.image)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .toObservable()
                                .map<ServiceActivityEditFragmentEvent> { Image3UploadSuccessEvent(it.body()!!) }
                                .onErrorReturn { Image3UploadFailedEvent(it.message.toString()) }
                    }
                }
                .addTransformer(DeleteProjectImageEffect::class.java) { effect ->
                    effect.switchMap {
                        // Deletes by sending a one-element list holding the slot's file id. The
                        // success event carries no data, so its update branch clears
                        // project_img_id and project_img_url. A failure becomes the generic
                        // ErrorEvent, which sets model.error and leaves the id and url unchanged.
                        fileRepository.deleteFile(listOf(it.id))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .toObservable()
                                .map<ServiceActivityEditFragmentEvent> { DeleteProjectImageSuccess }
                                .onErrorReturn { ErrorEvent(it.message.toString()) }
                    }
                }
                .addTransformer(DeleteImage1Effect::class.java) { effect ->
                    effect.switchMap {
                        // On success, image_1_id and image_1_url are set to null. A failure shares
                        // ErrorEvent with every other delete, so the resulting error does not say
                        // which slot failed.
                        fileRepository.deleteFile(listOf(it.id))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .toObservable()
                                .map<ServiceActivityEditFragmentEvent> { DeleteImage1Success }
                                .onErrorReturn { ErrorEvent(it.message.toString()) }
                    }
                }
                .addTransformer(DeleteImage2Effect::class.java) { effect ->
                    effect.switchMap {
                        // Slot 2 delete. It follows the same flow as slot 1 and clears image_2_id
                        // and image_2_url on success.
                        fileRepository.deleteFile(listOf(it.id))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .toObservable()
                                .map<ServiceActivityEditFragmentEvent> { DeleteImage2Success }
                                .onErrorReturn { ErrorEvent(it.message.toString()) }
                    }
                }
                .addTransformer(DeleteImage3Effect::class.java) { effect ->
                    effect.switchMap {
                        // Slot 3 delete. It clears image_3_id and image_3_url on success and sets
                        // processing back to false either way.
                        fileRepository.deleteFile(listOf(it.id))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .toObservable()
                                .map<ServiceActivityEditFragmentEvent> { DeleteImage3Success }
                                .onErrorReturn { ErrorEvent(it.message.toString()) }
                    }
                }
                .addTransformer(GetServiceCategoriesEffect::class.java) { effect ->
                    effect.switchMap {
                        // A failure here or in the sub-category and member fetches is turned
                        // into an ErrorEvent instead of propagating out of the effect handler.
                        serviceCategoryRepository.getServiceCategories()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .toObservable()
                                .map<ServiceActivityEditFragmentEvent> {
                                    // The list is stored whole in service_categories, so a later
                                    // fetch replaces it rather than merging with it.
                                    ServiceCategoriesReveivedEvent(it)
                                }
                                .onErrorReturn { ErrorEvent(it.message.toString()) }
                    }
                }
                .addTransformer(GetServiceSubCategoriesEffect::class.java) { effect ->
                    effect.switchMap {
                        // getServiceSubCategories takes no argument, so the whole sub-category
                        // list is loaded whatever category the form currently holds.
                        serviceSubCategoryRepository.getServiceSubCategories()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .toObservable()
                                .map<ServiceActivityEditFragmentEvent> {
                                    // The received list replaces service_sub_categories. Like the
                                    // other lookup events, this one emits no effect, so it neither
                                    // shows nor hides the overlay.
                                    ServiceSubCategoriesReceivedEvent(it)
                                }
                                .onErrorReturn { ErrorEvent(it.message.toString()) }
                    }
                }
                .addTransformer(GetClubMembersEffect::class.java) { effect ->
                    effect.switchMap {
                        // getMembers takes no arguments here, and the result is used as-is for
                        // club_members.
                        clubMemberRepository.getMembers()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .toObservable()
                                .map<ServiceActivityEditFragmentEvent> {
                                    // The received members replace club_members in the model. A
                                    // failure of this fetch reaches the update function as
                                    // ErrorEvent, which also sets processing to false.
                                    ClubMembersReceivedEvent(it)
                                }
                                .onErrorReturn { ErrorEvent(it.message.toString()) }
                    }
                }
                .addTransformer(UpdateServiceActivityEffect::class.java) { effect ->
                    effect.switchMap {
                        // Sends the id and form data carried by UpdateServiceActivity. Before this
                        // runs, the update branch has already set processing to true and emitted
                        // ShowProcessingEffect.
                        serviceActivityRepository.update(it.id, it.data)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .toObservable()
                                .map {
                                    // Only exactly 200 counts as saved. A 201, a 204 or a 401 all
                                    // land in the else branch as SaveFailedEvent, so an expired
                                    // session during a save does not emit Unauthenticated.
                                    if (it.code() == 200) {
                                        // SaveSuccessEvent sets success and data_saved to true.
                                        // ResetSuccess and ResetDataSaved clear them again.
                                        SaveSuccessEvent("Successfully saved")
                                    } else {
                                        // The response body goes only to the debug log under tag
                                        // t1. The user sees the fixed "Failed to save" text
                                        // instead.
                                        Log.d("t1", ": " + it.body())
                                        // A thrown error, unlike a non-200 response, reaches
                                        // onErrorReturn below and shows the exception's own
                                        // message rather than this fixed text.
                                        SaveFailedEvent("Failed to save")
                                    }
                                }
                                .onErrorReturn { SaveFailedEvent(it.message.toString()) }
                    }
                }
                .build()
    )

/**
 * Mobius update function of the edit screen: it only returns the next model and the effects to
 * run, and performs no I/O itself. Because the when is an expression with no else, every event
 * type needs its own branch here. Image slots follow one pattern: the request sets a busy flag and
 * emits ShowProcessingEffect with the work effect, and the result event emits HideProcessingEffect.
 */
fun serviceActivityEditFragmentUpdate(
    model: ServiceActivityEditFragmentModel,
    event: ServiceActivityEditFragmentEvent
): Next<ServiceActivityEditFragmentModel, ServiceActivityEditFragmentEffect> = when (event) {

    is Init -> Next.next(
        model.copy(
            id = event.id
        ),
        // A set gives no ordering, so the lookup lists and the record may arrive in any order, and
        // each is stored by its own event.
        setOf(
            InitEffect,
            GetServiceCategoriesEffect,
            GetServiceSubCategoriesEffect,
            GetClubMembersEffect,
            GetDataEffect(event.id)
        )
    )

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

    is UploadServiceActivityImage -> Next.next(
        model.copy(
            uploading_project_img = true,
            image_upload_error = null
        ),
        setOf(
            ShowProcessingEffect,
            UploadServiceActivityImageEffect(event.image)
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

    is FileUploadFailedEvent -> Next.next(
        model.copy(
            uploading_project_img = false,
            image_upload_error = event.message
        ),
        setOf(HideProcessingEffect)
    )

    is Image1UploadFailedEvent -> Next.next(
        model.copy(
            uploading_image_1 = false,
            image_1_upload_error = event.message
        ),
        setOf(HideProcessingEffect)
    )

    is Image2UploadFailedEvent -> Next.next(
        model.copy(
            uploading_image_2 = false,
            image_2_upload_error = event.message
        ),
        setOf(HideProcessingEffect)
    )

    is Image3UploadFailedEvent -> Next.next(
        model.copy(
            uploading_image_3 = false,
            image_3_upload_error = event.message
        ),
        setOf(HideProcessingEffect)
    )

    is FileUploadSuccessEvent -> Next.next(
        model.copy(
            project_img_url = event.response.url,
            project_img_id = event.response.id,
            uploading_project_img = false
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

    is DeleteProjectImageEvent -> Next.next(
        model.copy(
            processing = true
        ),
        setOf(
            ShowProcessingEffect,
            DeleteProjectImageEffect(event.id)
        )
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

    is DeleteProjectImageSuccess -> Next.next(
        model.copy(
            processing = false,
            project_img_id = null,
            project_img_url = null
        ),
        setOf(HideProcessingEffect)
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

    is ErrorEvent -> Next.next(
        model.copy(
            processing = false,
            error = event.message
        ),
        setOf(HideProcessingEffect)
    )

    is ServiceCategoriesReveivedEvent -> Next.next(
        model.copy(
            service_categories = event.data
        )
    )

    is ServiceSubCategoriesReceivedEvent -> Next.next(
        model.copy(
            service_sub_categories = event.data
        )
    )

    is ClubMembersReceivedEvent -> Next.next(
        model.copy(
            club_members = event.data
        )
    )

    is UpdateServiceActivity -> Next.next(
        model.copy(
            processing = true
        ),
        setOf(
            ShowProcessingEffect,
            UpdateServiceActivityEffect(event.id, event.data)
        )
    )

    // The record stays on the screen after a save, so the images are kept.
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
        // Loading the record overwrites the form and all four images with the server's values.
        // The project image is project_image with image_src, the picture the activity screens
        // show.
        val items = event.data
        // Fields not assigned here keep their previous values: the lookup lists, success,
        // data_saved, processing and the uploading flags. For example, if an image 2 upload
        // completes before the record arrives, image_2_id and image_2_url are replaced by the
        // server's values once OnSuccess is handled.
        Next.next(
            model.copy(
                loading = false,
                error = null,
                title = items.title,
                description = items.description,
                final_value = items.final_value,
                qty = items.qty,
                project_date = items.project_date,
                venue = items.venue,
                project_hours = items.project_hours,
                beneficiaries = items.beneficiaries,
                funds_donated = items.funds_donated,
                rc_participated = items.rc_participated,
                project_type = items.project_type,
                project_type_value_id = items.project_type_value_id,
                chairman_id = items.chairman_id,
                project_img_id = items.project_image,
                project_img_url = items.image_src,
                image_1_id = items.image_1_id,
                image_1_url = items.image_1_url,
                image_2_id = items.image_2_id,
                image_2_url = items.image_2_url,
                image_3_id = items.image_3_id,
                image_3_url = items.image_3_url
            ),
            setOf(HideProcessingEffect)
        )
    }

    is Unauthenticated -> Next.next(
        model.copy(
            loading = false,
            error = "Session expired"
        ),
        setOf(UnauthenticatedEffect)
    )
}
