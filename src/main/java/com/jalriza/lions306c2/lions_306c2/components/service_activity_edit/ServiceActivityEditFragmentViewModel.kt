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
import com.spotify.mobius.Update
import com.spotify.mobius.rx2.RxMobius
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * Wires the edit screen's update function to its effect handlers. Each network effect is turned
 * into exactly one event per request, so the update function only ever sees events and never
 * exceptions, except for the three list fetches below.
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
        Update(::addServiceActivityFragmentUpdate),
        ServiceActivityEditFragmentModel(),
        RxMobius.subtypeEffectHandler<ServiceActivityEditFragmentEffect, ServiceActivityEditFragmentEvent>()
                .addTransformer(GetDataEffect::class.java) { effect ->
                    effect.switchMap {
                        // switchMap drops the result of a fetch still in flight when a newer
                        // GetDataEffect arrives, so only the latest id's data reaches the model.
                        serviceActivityRepository.edit(it.id)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .toObservable()
                                .map {
                                    // 401 is checked before the body is read. Any other
                                    // unsuccessful response has a null body, so the !! below
                                    // throws and onErrorReturn turns it into OnError.
                                    if (it.code() == 401) {
                                        Unauthenticated
                                    } else {
                                        OnSuccess(it.body()!!, null)
                                    }
                                }
                                .onErrorReturn { OnError("Error getting data") }
                    }
                }
                .addConsumer(InitEffect::class.java) {
                    applicationState.displayBottomNav(false)
                    applicationState.setToolbarText("Edit Service Activity")
                    // Only consumers run here, so nothing from this call is emitted as an event.
                    // Categories reach the model only through GetServiceCategoriesEffect.
                    serviceCategoryRepository.getServiceCategories()
                }
                .addConsumer(ShowProcessingEffect::class.java) {
                    applicationState.showProcessing()
                }
                .addConsumer(HideProcessingEffect::class.java) {
                    applicationState.hideProcessing()
                }
                .addTransformer(UploadServiceActivityImageEffect::class.java) { effect ->
                    effect.switchMap {
                        // Because of switchMap, starting a second upload before the first finishes
                        // discards the first upload's result. No success or failure event is
                        // emitted for it.
                        fileRepository.uploadServiceActivityImage(it.image)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .toObservable()
                                .map { FileUploadSuccessEvent(it.body()!!) }
                                .onErrorReturn { FileUploadFailedEvent(it.message.toString()) }
                    }
                }
                .addTransformer(UploadImage1Effect::class.java) { effect ->
                    effect.switchMap {
                        // Each image slot has its own effect and event types, so uploads to
                        // different slots run independently and do not cancel each other.
                        fileRepository.uploadServiceActivityImage(it.image)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .toObservable()
                                .map { Image1UploadSuccessEvent(it.body()!!) }
                                .onErrorReturn { Image1UploadFailedEvent(it.message.toString()) }
                    }
                }
                .addTransformer(UploadImage2Effect::class.java) { effect ->
                    effect.switchMap {
                        fileRepository.uploadServiceActivityImage(it.image)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .toObservable()
                                .map { Image2UploadSuccessEvent(it.body()!!) }
                                .onErrorReturn { Image2UploadFailedEvent(it.message.toString()) }
                    }
                }
                .addTransformer(UploadImage3Effect::class.java) { effect ->
                    effect.switchMap {
                        fileRepository.uploadServiceActivityImage(it.image)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .toObservable()
                                .map { Image3UploadSuccessEvent(it.body()!!) }
                                .onErrorReturn { Image3UploadFailedEvent(it.message.toString()) }
                    }
                }
                .addTransformer(DeleteProjectImageEffect::class.java) { effect ->
                    effect.switchMap {
                        // deleteFile takes a list, so the single id is wrapped. All delete
                        // handlers report failure as the same ErrorEvent, so the update function
                        // cannot tell which slot failed.
                        fileRepository.deleteFile(listOf(it.id))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .toObservable()
                                .map { DeleteProjectImageSuccess }
                                .onErrorReturn { ErrorEvent(it.message.toString()) }
                    }
                }
                .addTransformer(DeleteImage1Effect::class.java) { effect ->
                    effect.switchMap {
                        fileRepository.deleteFile(listOf(it.id))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .toObservable()
                                .map { DeleteImage1Success }
                                .onErrorReturn { ErrorEvent(it.message.toString()) }
                    }
                }
                .addTransformer(DeleteImage2Effect::class.java) { effect ->
                    effect.switchMap {
                        fileRepository.deleteFile(listOf(it.id))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .toObservable()
                                .map { DeleteImage2Success }
                                .onErrorReturn { ErrorEvent(it.message.toString()) }
                    }
                }
                .addTransformer(DeleteImage3Effect::class.java) { effect ->
                    effect.switchMap {
                        fileRepository.deleteFile(listOf(it.id))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .toObservable()
                                .map { DeleteImage3Success }
                                .onErrorReturn { ErrorEvent(it.message.toString()) }
                    }
                }
                .addTransformer(GetServiceCategoriesEffect::class.java) { effect ->
                    effect.switchMap {
                        // There is no onErrorReturn here or in the sub-category and member
                        // fetches. A failure is never turned into an event and propagates out of
                        // the effect handler instead.
                        serviceCategoryRepository.getServiceCategories()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .toObservable()
                                .map {
                                    ServiceCategoriesReveivedEvent(it)
                                }
                    }
                }
                .addTransformer(GetServiceSubCategoriesEffect::class.java) { effect ->
                    effect.switchMap {
                        serviceSubCategoryRepository.getServiceSubCategories()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .toObservable()
                                .map {
                                    ServiceSubCategoriesReceivedEvent(it)
                                }
                    }
                }
                .addTransformer(GetClubMembersEffect::class.java) { effect ->
                    effect.switchMap {
                        clubMemberRepository.getMembers()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .toObservable()
                                .map {
                                    ClubMembersReceivedEvent(it)
                                }
                    }
                }
                .addTransformer(UpdateServiceActivityEffect::class.java) { effect ->
                    effect.switchMap {
                        // switchMap means a second save issued before the first completes replaces
                        // it. Only the latest save's outcome is reported.
                        serviceActivityRepository.update(it.id, it.data)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .toObservable()
                                .map {
                                    // Only status 200 counts as success. Any other status,
                                    // including other 2xx codes, is reported as SaveFailedEvent.
                                    if (it.code() == 200) {
                                        SaveSuccessEvent("Successfully saved")
                                    } else {
                                        // For unsuccessful responses the body is null, so this
                                        // usually logs ": null".
                                        Log.d("t1", ": " + it.body())
                                        SaveFailedEvent("Failed to save")
                                    }
                                }
                                .onErrorReturn { SaveFailedEvent(it.message.toString()) }
                    }
                }
                .build()
    )
