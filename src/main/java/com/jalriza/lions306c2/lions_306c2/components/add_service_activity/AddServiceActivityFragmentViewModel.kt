package com.jalriza.lions306c2.lions_306c2.components.add_service_activity

import com.jalriza.lions306c2.lions_306c2.model.repositories.ClubMemberRepository
import com.jalriza.lions306c2.lions_306c2.model.repositories.FileRepository
import com.jalriza.lions306c2.lions_306c2.model.repositories.ServiceActivityRepository
import com.jalriza.lions306c2.lions_306c2.model.repositories.ServiceCategoryRepository
import com.jalriza.lions306c2.lions_306c2.model.repositories.ServiceSubCategoryRepository
import com.jalriza.lions306c2.lions_306c2.state.ApplicationState
import com.jalriza.lions306c2.lions_306c2.util.MobiusVM
import com.jalriza.lions306c2.lions_306c2.util.Navigator
import com.spotify.mobius.Update
import com.spotify.mobius.rx2.RxMobius
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * Wires the add-service-activity screen into Mobius: the update function decides state and
 * effects, and the handlers below carry out effects and turn each result into an event. Every
 * handler that calls a repository subscribes on the IO scheduler and delivers its event on the
 * main thread.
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
             * Hides the bottom navigation while this form is shown and sets the toolbar title.
             */
            applicationState.displayBottomNav(false)
            applicationState.setToolbarText("New Service Activity")
            serviceCategoryRepository.getServiceCategories()
        })
        .addConsumer(ShowProcessingEffect::class.java, {
            // Processing is shown and hidden only through these effects, so the update function
            // must pair each ShowProcessingEffect with a HideProcessingEffect.
            applicationState.showProcessing()
        })
        .addConsumer(HideProcessingEffect::class.java, {
            applicationState.hideProcessing()
        })
        .addTransformer(UploadServiceActivityImageEffect::class.java, {fileUploadStream ->
            fileUploadStream.switchMap {
                // switchMap drops an upload still in flight when a newer
                // UploadServiceActivityImageEffect arrives, so only the latest image's result
                // reaches the update function. Each image slot has its own transformer, so uploads
                // to different slots do not cancel each other.
                fileRepository.uploadServiceActivityImage(it.image)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .toObservable()
                    .map {
                            // A null body throws here, and onErrorReturn below turns that into
                            // FileUploadFailedEvent. The cast widens the stream to the common
                            // event type so that onErrorReturn can emit a failure event into it.
                            response -> FileUploadSuccessEvent(response.body()!!) as AddServiceActivityFragmentEvent
                    }
                    .onErrorReturn {
                            // A throwable with no message yields the text "null" rather than an
                            // empty string.
                            e -> FileUploadFailedEvent(e.message.toString())
                    }
            }
        })
        .addTransformer(UploadImage1Effect::class.java, {fileUploadStream ->
            fileUploadStream.switchMap {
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
                // The repository deletes by a list of ids, so the single id is wrapped. The
                // response itself is not inspected: any emission is reported as
                // DeleteProjectImageSuccess.
                fileRepository.deleteFile(listOf(it.id))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .toObservable()
                    .map {
                            response -> DeleteProjectImageSuccess as AddServiceActivityFragmentEvent
                    }
                    .onErrorReturn {
                            // All four delete handlers report failure through the same ErrorEvent,
                            // so the event does not say which image's delete failed.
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
                serviceCategoryRepository.getServiceCategories()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .toObservable()
                    .map {
                            response -> ServiceCategoriesReveivedEvent(response)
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
                        ServiceSubCategoriesReceivedEvent(response)
                    }
            }
        })
        .addTransformer(GetClubMembersEffect::class.java, {clubMemberStream ->
            clubMemberStream.switchMap {
                clubMemberRepository.getMembers()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .toObservable()
                    .map {
                            response -> ClubMembersReceivedEvent(response)
                    }
            }
        })
        .addTransformer(StoreServiceActivityEffect::class.java, {serviceActivityStream ->
            serviceActivityStream.switchMap {
                // A repeated StoreServiceActivityEffect unsubscribes from the earlier save, so
                // that save's result is never reported.
                serviceActivityRepository.createServiceActivity(it.data)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .toObservable()
                    .map {
                        // Only HTTP 201 counts as saved; any other status, 200 included, is
                        // reported as "Failed to save". A thrown error instead carries its own
                        // message.
                        response ->
                        if(response.code() == 201) {
                            SaveSuccessEvent("Successfully saved") as AddServiceActivityFragmentEvent
                        } else {
                            SaveFailedEvent("Failed to save") as AddServiceActivityFragmentEvent
                        }
                    }
                    .onErrorReturn {
                            e -> SaveFailedEvent(e.message.toString())
                    }
            }
        })
        .build()
)
