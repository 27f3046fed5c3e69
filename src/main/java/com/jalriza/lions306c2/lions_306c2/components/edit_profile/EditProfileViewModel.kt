/*
 * Runs the edit-profile screen as a Mobius loop. Each event goes to editProfileFragmentUpdate,
 * which returns a new EditProfileModel and a set of effects. The effect handler built in the
 * constructor runs those effects, either as direct calls on ApplicationState or as repository
 * calls whose replies come back as new events. Each repository call runs on the io scheduler and
 * delivers on the main thread through switchMap, so a newer effect of the same type drops the
 * pending reply of an older one. Saving a picture takes two round trips: an upload, then a
 * profile-picture update that uses the id the upload returned.
 */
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
import com.jalriza.lions306c2.lions_306c2.model.requests.UpdateProfilePictureRequest
import com.spotify.mobius.Next

/**
 * Hands MobiusVM the loop name, the update function, an empty starting model and the effect
 * handler; the injected collaborators are used only inside the handler's lambdas.
 */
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
                /**
                 * Init dispatches this together with GetDataEffect, so the screen is set up while
                 * the profile fetch starts.
                 */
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
            .addConsumer(UnauthenticatedEffect::class.java)
            {
                applicationState.unauthenticated()
            }

            .addTransformer(UpdateProfileEffect::class.java){
                up ->
                up.switchMap{
                    // The reply is mapped to an event inside the switchMap, so a second save
                    // issued before the first returns leaves only the second reply to reach the
                    // loop.
                    clubMemberRepository
                        .updateProfile(it.data)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .toObservable()
                        .map {
                            // Only status 200 counts as saved; any other code, including another
                            // 2xx such as 201, becomes SaveFailedEvent.
                            if(it.code() == 200){
                                // Runs on the main thread before SaveSuccessEvent reaches the
                                // update function, which then sets success, data_saved and hides
                                // the spinner.
                                applicationState.checkLogin()
                                SaveSuccessEvent("Successfully saved") as EditProfileEvent
                            }else{
                                // A non-200 reply gives this fixed text, while a thrown error
                                // reaches onErrorReturn and passes its message, which reads "null"
                                // when the exception has none.
                                SaveFailedEvent("Failed to save") as EditProfileEvent
                            }
                        }
                        .onErrorReturn { SaveFailedEvent(it.message.toString()) }
                }
            }

            .addTransformer(GetDataEffect::class.java){
                    up ->
                up.switchMap{
                    clubMemberRepository
                        .me()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .toObservable()
                        .map { response: Response<Member> ->
                            Log.d("t1","body: "+response.body().toString())
                            // Only 401 is told apart; every other code, error codes included,
                            // falls through to the success branch.
                            when (response.code()) {
                                401 -> {
                                    // The update turns this into a "Session expired" error plus
                                    // UnauthenticatedEffect, which calls
                                    // applicationState.unauthenticated().
                                    Unauthenticated as EditProfileEvent
                                }
                                else -> {
                                    // A null body makes the force-unwrap throw inside map, and the
                                    // onErrorReturn below turns that into OnError with a fixed
                                    // message.
                                    OnSuccess(response.body()!!, null) as EditProfileEvent
                                }
                            }
                        }.onErrorReturn { OnError("Error getting data")  }
                }
            }

            .addTransformer(UploadImageEffect::class.java){
                    up ->
                up.switchMap{
                    fileRepository
                        .uploadProfileImage(it.image)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .toObservable()
                        .map {
                            // A null body throws here, which becomes UploadImageFailed carrying
                            // the exception message.
                            UploadImageSuccess(it.body()!!) as EditProfileEvent
                        }
                        .onErrorReturn { UploadImageFailed(it.message.toString()) }
                }
            }

            .addTransformer(UpdateProfileImageEffect::class.java){
                    up ->
                up.switchMap{
                    // Second step of the picture flow, sent by the update function with the id
                    // from UploadImageSuccess.
                    clubMemberRepository
                        .updateProfilePicture(it.data)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .toObservable()
                        .map {
                            // Only a successful status code counts as success. Any other reply,
                            // or a thrown error, gives UpdateProfilePictureFailed.
                            if (it.isSuccessful) {
                                // Called only on a successful reply, before the success event is
                                // emitted.
                                applicationState.checkLogin()
                                UpdateProfilePictureSuccess as EditProfileEvent
                            } else {
                                UpdateProfilePictureFailed as EditProfileEvent
                            }
                        }
                        .onErrorReturn { UpdateProfilePictureFailed }
                }
            }

            .build()


    )

/**
 * Pure mapping from the current model and an event to the next model and effects; it calls nothing
 * itself, and all side work happens in the effect handler.
 */
fun editProfileFragmentUpdate(
    model: EditProfileModel,
    event: EditProfileEvent
): Next<EditProfileModel, EditProfileEffect> {
    // Worked picture flow: UploadImage dispatches ShowProcessingEffect and the upload.
    // UploadImageSuccess stores the returned id as picture and its url as image_src, then asks for
    // UpdateProfileImageEffect with that id. Either result of that update sets processing false
    // and hides the spinner, while UploadImageFailed sets error, hides the spinner and leaves
    // processing unchanged. OnSuccess copies every profile field from the fetched Member and sets
    // data_updated false, while ResetDataUpdated sets it true.
    return when (event) {
        is Init -> Next.dispatch(setOf(InitEffect, GetDataEffect))
        is ShowProcessing -> Next.dispatch(setOf(ShowProcessingEffect))
        is HideProcessing -> Next.dispatch(setOf(HideProcessingEffect))
        is ResetError -> Next.next(model.copy(error = null))
        is ResetSuccess -> Next.next(model.copy(success = null))
        is UpdateProfile -> Next.next(
            model.copy(processing = true), setOf(
                ShowProcessingEffect,
                UpdateProfileEffect(event.data)
            )
        )
        is SaveSuccessEvent -> Next.next(
            model.copy(processing = false, success = event.message, data_saved = true), setOf(
                HideProcessingEffect
            )
        )
        is SaveFailedEvent -> Next.next(
            model.copy(processing = false, error = event.message), setOf(
                HideProcessingEffect
            )
        )
        is ResetDataSaved -> Next.next(model.copy(data_saved = false))
        is ShowLoading -> Next.next(model.copy(loading = true))
        is OnError -> Next.next(
            model.copy(loading = false, error = event.msg), setOf(
                HideProcessingEffect
            )
        )
        is OnSuccess -> Next.next(
            model.copy(
                loading = false,
                error = null,
                data_updated = false,
                username = event.data.username,
                gender = event.data.gender,
                mobile_number = event.data.mobile_number,
                birthday = event.data.birthday,
                address = event.data.address,
                home_number = event.data.home_number,
                office_number = event.data.office_number,
                occupation = event.data.occupation,
                designation = event.data.designation,
                occupation_description = event.data.occupation_description,
                employer = event.data.employer,
                email = event.data.email,
                picture = event.data.picture,
                image_src = event.data.image_src
            ), setOf(HideProcessingEffect)
        )
        is Unauthenticated -> Next.next(
            model.copy(error = "Session expired"), setOf(
                UnauthenticatedEffect
            )
        )
        is ResetDataUpdated -> Next.next(model.copy(data_updated = true))
        is UploadImage -> Next.dispatch(
            setOf(
                ShowProcessingEffect,
                UploadImageEffect(image = event.image)
            )
        )
        is UploadImageSuccess -> Next.next(
            model.copy(picture = event.response.id, image_src = event.response.url), setOf(
                UpdateProfileImageEffect(UpdateProfilePictureRequest(event.response.id))
            )
        )
        is UploadImageFailed -> Next.next(
            model.copy(error = event.msg), setOf(HideProcessingEffect)
        )
        is UpdateProfilePictureSuccess -> Next.next(
            model.copy(processing = false), setOf(
                HideProcessingEffect
            )
        )
        is UpdateProfilePictureFailed -> Next.next(
            model.copy(processing = false), setOf(
                HideProcessingEffect
            )
        )
    }
}
