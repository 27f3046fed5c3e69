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

/**
 * Mobius view model for editing an admin activity. All state changes go through
 * adminActivityEditFragmentUpdate, and every side effect is routed by its subtype to the handler
 * registered below, starting from an empty AdminActivityEditModel.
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
            applicationState.displayBottomNav(false)
            applicationState.setToolbarText("Edit Admin Activity")
            adminCategoryRepository.getAdminCategories()
        })
        .addConsumer(ShowProcessingEffect::class.java, { applicationState.showProcessing() })
        .addConsumer(HideProcessingEffect::class.java, { applicationState.hideProcessing() })
        .addTransformer(UploadImage1Effect::class.java) { upstream ->
            upstream.switchMap {
                // switchMap drops an unfinished upload for this slot when a newer
                // UploadImage1Effect arrives, so only the latest image's result reaches the
                // update. A null response body makes the map throw, and onErrorReturn turns that
                // into a failed event too.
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
                // Each slot has its own transformer, so uploads for different slots run in
                // parallel and only cancel within the same slot.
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
                // Any delete failure becomes the generic ErrorEvent, so the update cannot tell
                // which image slot it came from.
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
                // Network work runs on the io scheduler, and the resulting event is observed on
                // the main thread before it enters the loop.
                adminCategoryRepository.getAdminCategories()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .toObservable()
                    .map { response -> AdminCategoriesReveivedEvent(response) }
            }
        }
        .addTransformer(GetAdminSubCategoriesEffect::class.java){upstream ->
            upstream.switchMap {
                adminSubCategoryRepository.getAdminSubCategories()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .toObservable()
                    .map {response -> AdminSubCategoriesReceivedEvent(response) }
            }
        }
        .addTransformer(UpdateAdminActivityEffect::class.java, { upstream ->
            upstream.switchMap {
                // Only an exact 200 counts as saved. Any other status, including other 2xx codes,
                // yields SaveFailedEvent.
                administrationActivityRepository.update(it.id, it.data)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .toObservable()
                    .map { res ->
                        if (res.code() == 200) {
                            // The cast widens the lambda's result type so both branches and
                            // onErrorReturn share AdminActivityEditEvent.
                            SaveSuccessEvent("Successfully saved") as AdminActivityEditEvent
                        } else {
                            SaveFailedEvent("Failed to save")
                        }
                    }
                    .onErrorReturn { err -> SaveFailedEvent(err.message.toString()) }
            }
        })
        .addTransformer(GetDataEffect::class.java){ upstream ->
            upstream.switchMap {
                // Only 401 is treated specially. Every other status, including server errors, goes
                // to OnSuccess, and a missing body there throws and ends as OnError.
                administrationActivityRepository.getInfo(it.id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .toObservable()
                    .map { response ->
                        when (response.code()) {
                            401 -> Unauthenticated as AdminActivityEditEvent
                            else -> OnSuccess(response.body()!!, null)
                        }
                    }
                    .onErrorReturn { OnError("Error getting data") }
            }
        }
        .build()
){
    // TAG sits in the companion because it is read in the superclass constructor call, before any
    // instance exists.
    companion object {
        val TAG = "editAdminActivityFragmentViewModel"
    }
}
