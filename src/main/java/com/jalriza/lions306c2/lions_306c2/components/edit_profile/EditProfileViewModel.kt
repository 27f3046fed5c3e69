package com.jalriza.lions306c2.lions_306c2.components.edit_profile

import android.util.Log
import com.jalriza.lions306c2.lions_306c2.model.dto.Member
import com.jalriza.lions306c2.lions_306c2.model.repositories.ClubMemberRepository
import com.jalriza.lions306c2.lions_306c2.model.repositories.FileRepository
import com.jalriza.lions306c2.lions_306c2.state.ApplicationState
import com.jalriza.lions306c2.lions_306c2.util.MobiusVM
import com.jalriza.lions306c2.lions_306c2.util.Navigator
import com.spotify.mobius.Update
import com.spotify.mobius.rx2.RxMobius
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import retrofit2.Response

class EditProfileViewModel @Inject constructor(
    applicationState: ApplicationState,
    navigator: Navigator,
    fileRepository: FileRepository,
    clubMemberRepository: ClubMemberRepository
) :
    MobiusVM<EditProfileModel, EditProfileEvent, EditProfileEffect>
        (
        "editProfileFragmentViewModel",
        Update(::editProfileFragmentUpdate),
        EditProfileModel(),
        RxMobius
            .subtypeEffectHandler<EditProfileEffect, EditProfileEvent>()
            .addConsumer(InitEffect::class.java) {
                applicationState.displayBottomNav(false)
                applicationState.setToolbarText("Edit Profile")
            }
            .addConsumer(ShowProcessingEffect::class.java)
            {
                applicationState.showProcessing()
            }
            .addConsumer(HideProcessingEffect::class.java)
            {
                applicationState.hideProcessing()
            }

            .addTransformer(UpdateProfileEffect::class.java){
                // switchMap drops any request still in flight when a new effect arrives, so only
                // the latest call's result becomes an event. The other transformers work the same
                // way.
                up ->
                up.switchMap{
                    val data  =   clubMemberRepository
                        .updateProfile(it.data)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .toObservable()
                        .map {
                            // A Response also carries non-2xx replies without raising an error, so
                            // this code check decides the outcome. Only exactly 200 counts as
                            // saved.
                            if(it.code() == 200){
                                // Because of observeOn, this call runs on the main thread.
                                applicationState.checkLogin()
                                // The casts widen the stream to EditProfileEvent, so onErrorReturn
                                // can emit a different event subtype.
                                SaveSuccessEvent("Successfully saved") as EditProfileEvent
                            }else{
                                SaveFailedEvent("Failed to save") as EditProfileEvent
                            }
                        }
                        .onErrorReturn { SaveFailedEvent(it.message.toString()) }
                    data
                }
            }

            .addTransformer(GetDataEffect::class.java){
                    up ->
                up.switchMap{
                    val data  =   clubMemberRepository
                        .me()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .toObservable()
                        .map { response: Response<Member> ->
                            Log.d("t1","body: "+response.body().toString())
                            // Only 401 gets its own event. Any other code, including server
                            // errors, goes to OnSuccess. There a null body makes !! throw, and
                            // onErrorReturn turns that into OnError.
                            when (response.code()) {
                                401 -> {
                                    Unauthenticated as EditProfileEvent
                                }
                                else -> {
                                    OnSuccess(response.body()!!, null) as EditProfileEvent
                                }
                            }
                        }.onErrorReturn { OnError("Error getting data")  }
                    data
                }
            }

            .addTransformer(UploadImageEffect::class.java){
                    up ->
                up.switchMap{
                    val data  =   fileRepository
                        .uploadProfileImage(it.image)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .toObservable()
                        .map {
                            // A null body makes !! throw, which ends up as UploadImageFailed
                            // carrying the exception message.
                            UploadImageSuccess(it.body()!!) as EditProfileEvent
                        }
                        .onErrorReturn { UploadImageFailed(it.message.toString()) }
                    data
                }
            }

            .addTransformer(UpdateProfileImageEffect::class.java){
                    up ->
                up.switchMap{
                    val data  =   clubMemberRepository
                        .updateProfilePicture(it.data)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .toObservable()
                        .map {
                            // The status code is not checked here, so any reply counts as success.
                            // Only a thrown error gives UpdateProfilePictureFailed.
                            applicationState.checkLogin()
                            UpdateProfilePictureSuccess as EditProfileEvent
                        }
                        .onErrorReturn { UpdateProfilePictureFailed }
                    data
                }
            }

            .build()


    )
