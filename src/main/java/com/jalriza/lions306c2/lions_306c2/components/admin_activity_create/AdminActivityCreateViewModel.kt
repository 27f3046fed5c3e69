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

/**
 * Mobius view model for the create-admin-activity screen. It starts from an empty
 * AdminActivityCreateModel, applies adminActivityCreateFragmentUpdate to each event and runs
 * effects through the handler built below.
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





    companion object {
        // Maps each effect to its handler; repository calls run on io and report back on the main thread.
        private fun createEffectHandler(
                applicationState: ApplicationState,
                fileRepository: FileRepository,
                adminCategoryRepository: AdminCategoryRepository,
                adminSubCategoryRepository: AdminSubCategoryRepository,
                administrationActivityRepository: AdministrationActivityRepository
        ): ObservableTransformer<AdminActivityCreateEffect, AdminActivityCreateEvent> {
            // Effects are routed by their runtime class. Each effect subclass the update function
            // can emit needs its own entry in this builder.
            return RxMobius.subtypeEffectHandler<AdminActivityCreateEffect, AdminActivityCreateEvent>()
                    .addConsumer(InitEffect::class.java, Consumer {
                        // Hides the bottom navigation while this screen is open.
                        applicationState.displayBottomNav(false)
                        applicationState.setToolbarText("New Admin Activity")
                        adminCategoryRepository.getAdminCategories()

                    })
                    .addConsumer(ShowProcessingEffect::class.java, Consumer {
                        applicationState.showProcessing()

                    })
                    .addConsumer(HideProcessingEffect::class.java, Consumer {
                        applicationState.hideProcessing()

                    })
                    .addTransformer(UploadImage1Effect::class.java, ObservableTransformer { upstream ->
                        upstream.switchMap {
                            fileRepository.uploadAdminActivityImage(it.image)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .toObservable()
                                    .map {
                                        // A null body throws inside map, so onErrorReturn turns it
                                        // into Image1UploadFailedEvent rather than a success with
                                        // no file.
                                        Image1UploadSuccessEvent(it.body()!!) as AdminActivityCreateEvent

                                    }.onErrorReturn {
                                        // A Throwable with no message gives the text "null", since
                                        // Kotlin's toString on a null reference returns "null".
                                        Image1UploadFailedEvent(it.message.toString())
                                    }
                        }
                    })
                    .addTransformer(UploadImage2Effect::class.java, ObservableTransformer { upstream ->
                        upstream.switchMap {
                            // Same pattern as slot 1: the newest upload wins and a null body is
                            // reported as a failure.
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
                            // Same pattern as slot 1: the newest upload wins and a null body is
                            // reported as a failure.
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
                            // Same pattern as slot 1: the newest upload wins and a null body is
                            // reported as a failure.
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
                            // deleteFile takes a list of ids, so the single id is wrapped in a
                            // one-item list.
                            fileRepository.deleteFile(listOf(it.id))
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .toObservable()
                                    .map {
                                        // Any response the delete call emits counts as success
                                        // whatever its status. Only an error signal becomes
                                        // ErrorEvent.
                                        DeleteImage1Success as AdminActivityCreateEvent

                                    }.onErrorReturn {
                                        ErrorEvent(it.message.toString())
                                    }
                        }
                    })
                    .addTransformer(DeleteImage2Effect::class.java, ObservableTransformer { upstream ->
                        upstream.switchMap {
                            // As with slot 1, any emitted response is reported as
                            // DeleteImage2Success.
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
                            // As with slot 1, any emitted response is reported as
                            // DeleteImage3Success.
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
                            // As with slot 1, any emitted response is reported as
                            // DeleteImage4Success.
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
                            // The list is fetched on io and delivered to the update function on
                            // the main thread. A newer request replaces one still pending.
                            adminCategoryRepository.getAdminCategories()
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .toObservable()
                                    .map {
                                        AdminCategoriesReveivedEvent(it)
                                    }
                        }
                    })
                    .addTransformer(GetAdminSubCategoriesEffect::class.java, ObservableTransformer { upstream ->
                        upstream.switchMap {
                            // The list is fetched on io and delivered on the main thread. A newer
                            // request replaces one still pending.
                            adminSubCategoryRepository.getAdminSubCategories()
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .toObservable()
                                    .map {
                                        AdminSubCategoriesReceivedEvent(it)
                                    }
                        }
                    })
                    .addTransformer(StoreAdminActivityEffect::class.java, ObservableTransformer { upstream ->
                        upstream.switchMap {
                            // switchMap drops the first store's result if a second
                            // StoreAdminActivityEffect arrives before it finishes, so only the
                            // later save is reported back.
                            administrationActivityRepository.store(it.data)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .toObservable().map { result ->

                                        if (result.code() == 201) {
                                            SaveSuccessEvent("Successfully saved")
                                        } else {
                                            SaveFailedEvent("Failed to save")
                                        }
                                    }.onErrorReturn {
                                        // A transport or parsing error reports the throwable's
                                        // message, or "null" if it has none.
                                        SaveFailedEvent(it.message.toString())
                                    }
                        }
                    })
                    .build()
        }
    }
}
