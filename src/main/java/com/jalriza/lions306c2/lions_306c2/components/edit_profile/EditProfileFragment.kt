/*
 * Runs the screen where a user edits their own profile. It renders each EditProfileModel that the
 * view model emits into the form, and it sends user actions back as events. Those actions are
 * saving validated fields, uploading a picked photo and clearing one-shot flags such as error and
 * success. The birthday lives in one shared Calendar: the model's text seeds it, the date picker
 * changes it, and the birthday label is formatted from it. Call order matters: onCreate creates
 * the view model and asks it to load, onViewCreated subscribes and wires the inputs, and
 * onDestroyView drops the subscription.
 */
package com.jalriza.lions306c2.lions_306c2.components.edit_profile

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.icu.text.SimpleDateFormat
import android.icu.util.Calendar
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.ArrayAdapter
import android.widget.DatePicker
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatSpinner
import androidx.fragment.app.Fragment
import com.jalriza.lions306c2.lions_306c2.R
import com.jalriza.lions306c2.lions_306c2.custom_views.ErrorText
import com.jalriza.lions306c2.lions_306c2.model.requests.UpdateProfileRequest
import com.jalriza.lions306c2.lions_306c2.util.BaseViewModel
import com.jalriza.lions306c2.lions_306c2.util.FilePath
import com.jalriza.lions306c2.lions_306c2.util.Validator
import com.jalriza.lions306c2.lions_306c2.util.bitmapToBase64
import com.jalriza.lions306c2.lions_306c2.util.getProgressDrawable
import com.jalriza.lions306c2.lions_306c2.util.getViewModel
import com.jalriza.lions306c2.lions_306c2.util.loadImage
import com.facebook.shimmer.ShimmerFrameLayout
import de.hdodenhof.circleimageview.CircleImageView
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import me.echodev.resizer.Resizer
import java.io.File
import java.util.Locale

class EditProfileFragment: Fragment(R.layout.fragment_edit_profile){




    /**
     * Assigned in onCreate, so it exists before onViewCreated subscribes to its model stream.
     */
    lateinit var vm:BaseViewModel<EditProfileModel,EditProfileEvent>
    /**
     * Set in onViewCreated and disposed in onDestroyView, so the view must have been created
     * before it is destroyed.
     */
    lateinit var disposable: Disposable
    lateinit var genderAdapter: ArrayAdapter<CharSequence>
    /**
     * Request code for the image picker; onActivityResult only handles results that carry it.
     */
    val IMAGE_PICK_CODE=125
    var processing=false
    var errorShown=true
    /**
     * Starts true, so a success message already present in the first emission is not toasted.
     * After any emission without success it becomes false, and the next success is shown once.
     */
    var successShown=true
    private var id: Int? = null
    /**
     * Holds the selected birthday. The model's date seeds it, the picker changes it, and
     * updateDateView reads it.
     */
    var calandar=Calendar.getInstance()
    /**
     * Set to true only for the emission right after the model reports a save, and back to false on
     * the next emission.
     */
    var data_saved=false
    var data_updated=false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bound to this fragment's lifecycle and enabled from the start, so while the screen is
        // active every back press asks for confirmation instead of leaving.
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {

                override fun handleOnBackPressed() {

                        // Cancel only dismisses the dialog; the callback stays enabled, so the
                        // next back press asks again.
                        AlertDialog.Builder(context)

                            .setMessage("Discard changes?")
                            .setPositiveButton("Ok", object : DialogInterface.OnClickListener {

                                override fun onClick(di: DialogInterface?, i: Int) {

                                    // disable this callback so the next back press leaves the screen
                                    isEnabled = false
                                    // Sends the back press through the dispatcher again. With this
                                    // callback off, the default handling runs and the screen is
                                    // left.
                                    activity?.onBackPressed()
                                }
                            })
                            .setNegativeButton("Cancel", null)
                            .create()
                            .show()


                }
            })

        // Init is dispatched before ShowLoading, so the load starts and the placeholder state is
        // requested before any view exists.
        vm=getViewModel(EditProfileViewModel::class)
        vm.dispactEvent(Init)
       vm.dispactEvent(ShowLoading)

    }

    override fun onDestroyView() {
        // Stops further emissions from reaching the consumer, whose requireView() calls would
        // throw once the view is gone.
        disposable.dispose()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()

    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)



        // Spinner positions follow the order of R.array.gender. getRequestData sends the chosen
        // position as the gender value.
        genderAdapter = ArrayAdapter.createFromResource(
            requireContext(),
            R.array.gender,
            android.R.layout.simple_spinner_dropdown_item
        )

        requireView().findViewById<AppCompatSpinner>(R.id.gender).adapter = genderAdapter


        // Every emission redraws the screen from the whole model, so each visual state comes only
        // from the latest model.
        disposable=vm.model.subscribe(
            object :Consumer<EditProfileModel>{
                override fun accept(model: EditProfileModel) {
                    processing=model.processing
                    // Form fields are overwritten from the model only while data_updated is false,
                    // and each overwrite dispatches ResetDataUpdated. Once initInputs has attached
                    // its watchers, these setText calls also re-run the username, email and mobile
                    // validation.
                    if(!model.data_updated){
                        requireView().findViewById<AppCompatEditText>(R.id.username).setText(model.username)

                        // Only "0" and "1" change the spinner; any other value leaves the current
                        // selection as it is.
                        if(model.gender!=null)setGender(model.gender)
                        requireView().findViewById<TextView>(R.id.birthday).setText(model.birthday)
                        if(model.birthday!=null){
                            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                            // Uses the same yyyy-MM-dd pattern as updateDateView. Text in another
                            // form makes parse throw inside this consumer.
                            calandar.time=sdf.parse(model.birthday)
                        }
                        requireView().findViewById<AppCompatEditText>(R.id.address).setText(model.address)
                        requireView().findViewById<AppCompatEditText>(R.id.email).setText(model.email)
                        requireView().findViewById<AppCompatEditText>(R.id.mobile_number).setText(model.mobile_number)
                        requireView().findViewById<AppCompatEditText>(R.id.home_number).setText(model.home_number)
                        requireView().findViewById<AppCompatEditText>(R.id.office_number).setText(model.office_number)
                        requireView().findViewById<AppCompatEditText>(R.id.occupation).setText(model.occupation)
                        requireView().findViewById<AppCompatEditText>(R.id.designation).setText(model.designation)
                        requireView().findViewById<AppCompatEditText>(R.id.employer).setText(model.employer)
                        requireView().findViewById<AppCompatEditText>(R.id.occupation_description).setText(model.occupation_description)
                        vm.dispactEvent(ResetDataUpdated)
                    }



                    // Reloaded on every emission that carries an image source, including emissions
                    // that change only other fields.
                    model.image_src?.let { requireView().findViewById<CircleImageView>(R.id.profile_pic).loadImage(it,getProgressDrawable(requireContext())) }






                    // An error is toasted on every emission that has one, then cleared with
                    // ResetError so it is not repeated.
                    if(model.error!=null){
                        Toast.makeText(context,model.error,Toast.LENGTH_LONG).show()

                        errorShown=true
                        vm.dispactEvent(ResetError)
                    }else{
                        errorShown=false
                    }
                    // Example: an emission with success null sets successShown to false. The next
                    // emission with a message toasts it, sets the flag, and dispatches
                    // ResetSuccess.
                    if(model.success!=null){
                        if(!successShown){
                            Toast.makeText(context,model.success,Toast.LENGTH_SHORT).show()
                            successShown=true

                        }
                        vm.dispactEvent(ResetSuccess)
                    }else{
                        successShown=false
                    }
                    if(model.data_saved&&!data_saved){
                        data_saved=true
                        vm.dispactEvent(ResetDataSaved)
                    }else{
                        data_saved=false
                    }

                    // While loading, the shimmer placeholder replaces the scrollable form.
                    // Otherwise the shimmer stops and the form comes back.
                    if(model.loading){
                        requireView().findViewById<ShimmerFrameLayout>(R.id.content_placeholder).startShimmer()
                        requireView().findViewById<ShimmerFrameLayout>(R.id.content_placeholder).visibility =View.VISIBLE
                        requireView().findViewById<ScrollView>(R.id.content).visibility =View.GONE
                    }else{
                        requireView().findViewById<ShimmerFrameLayout>(R.id.content_placeholder).stopShimmer()
                        requireView().findViewById<ShimmerFrameLayout>(R.id.content_placeholder).visibility =View.GONE
                        requireView().findViewById<ScrollView>(R.id.content).visibility =View.VISIBLE
                    }

                }
            }
        )
        // Runs after the view exists and after the subscription, because every listener looks up
        // its widget through requireView().
        initInputs()
    }
    /**
     * Maps the model's string code to a spinner position: "0" selects 0 and "1" selects 1.
     */
    fun setGender(gender: String) {
        if(gender=="0"){
            requireView().findViewById<AppCompatSpinner>(R.id.gender).setSelection(0)
        }
        if(gender=="1"){
            requireView().findViewById<AppCompatSpinner>(R.id.gender).setSelection(1)
        }
    }
    /**
     * Only a successful pick that returns a URI sends UploadImage. A cancelled or empty result
     * does nothing, and other request codes go to the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if(requestCode==IMAGE_PICK_CODE){
            if(resultCode== Activity.RESULT_OK){

                // The image is resized and encoded here, before the event is dispatched, on the
                // thread that delivers this result.
                if(data!=null&&data.data!=null)vm.dispactEvent(UploadImage(getImageString(data.data!!)))
            }
        }else super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Each required field is checked both when it loses focus and after every edit, so its error
     * appears or clears as the user types.
     */
    fun initInputs(){
        requireView().findViewById<AppCompatEditText>(R.id.username).setOnFocusChangeListener(object:
            View.OnFocusChangeListener{
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if(!hasFocus){
                    validateUsername()
                }

            }

        })


        requireView().findViewById<AppCompatEditText>(R.id.username).addTextChangedListener(object:
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                validateUsername()
            }

        })



        requireView().findViewById<AppCompatEditText>(R.id.email).setOnFocusChangeListener(object:
            View.OnFocusChangeListener{
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if(!hasFocus){
                    validateEmail()
                }

            }

        })


        requireView().findViewById<AppCompatEditText>(R.id.email).addTextChangedListener(object:
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                validateEmail()
            }

        })



        requireView().findViewById<AppCompatEditText>(R.id.mobile_number).setOnFocusChangeListener(object:
            View.OnFocusChangeListener{
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if(!hasFocus){
                    validateMobileNumber()
                }

            }

        })


        requireView().findViewById<AppCompatEditText>(R.id.mobile_number).addTextChangedListener(object:
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                validateMobileNumber()
            }

        })



        // DatePicker months start at 0, as Calendar.MONTH does, so they are stored unchanged;
        // picking 5 March gives month 2.
        val dateSetListener = object : DatePickerDialog.OnDateSetListener {
            override fun onDateSet(view: DatePicker?, year: Int, month: Int,
                                   dayOfMonth: Int) {
                calandar.set(Calendar.YEAR, year)
                calandar.set(Calendar.MONTH, month)
                calandar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                updateDateView()
            }
        }

        requireView().findViewById<TextView>(R.id.birthday).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                DatePickerDialog(context!!,dateSetListener,
                    // open the picker at the currently selected date
                    calandar.get(Calendar.YEAR),
                    calandar.get(Calendar.MONTH),
                    calandar.get(Calendar.DAY_OF_MONTH)).show()
            }

        })




        requireView().findViewById<CircleImageView>(R.id.pic_upload).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {

                // The result comes back to onActivityResult under IMAGE_PICK_CODE.
                val pickImageIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                pickImageIntent.type = "image/*"
                startActivityForResult(pickImageIntent,IMAGE_PICK_CODE)
            }

        })

        requireView().findViewById<AppCompatButton>(R.id.save).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // validate shows errors for all three required fields before deciding, so a failed
                // save marks every bad field at once.
                if(validate()){
                    // Builds the request a second time just for the log; both copies read the same
                    // views.
                    Log.d("t1", "onClick: ${getRequestData().toString()}")
                   vm.dispactEvent(UpdateProfile(getRequestData()))
                }


            }

        })


    }

    /**
     * Writes the label in the same pattern the model's birthday is parsed with, so the text
     * round-trips to the server unchanged.
     */
    fun updateDateView() {

        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        requireView().findViewById<TextView>(R.id.birthday).setText(sdf.format(calandar.time))
    }
    /**
     * Arguments are positional and must follow UpdateProfileRequest's parameter order. Gender goes
     * as the spinner index, and birthday as the label text, which may be empty if no date was set.
     */
    fun getRequestData():UpdateProfileRequest{
        return  UpdateProfileRequest(
            requireView().findViewById<AppCompatEditText>(R.id.username).text.toString(),
            requireView().findViewById<AppCompatSpinner>(R.id.gender).selectedItemPosition,
            requireView().findViewById<AppCompatEditText>(R.id.email).text.toString(),
            requireView().findViewById<AppCompatEditText>(R.id.mobile_number).text.toString(),
            requireView().findViewById<TextView>(R.id.birthday).text.toString(),
            requireView().findViewById<AppCompatEditText>(R.id.address).text.toString(),
            requireView().findViewById<AppCompatEditText>(R.id.home_number).text.toString(),
            requireView().findViewById<AppCompatEditText>(R.id.office_number).text.toString(),
            requireView().findViewById<AppCompatEditText>(R.id.occupation).text.toString(),
            requireView().findViewById<AppCompatEditText>(R.id.designation).text.toString(),
            requireView().findViewById<AppCompatEditText>(R.id.employer).text.toString(),
            requireView().findViewById<AppCompatEditText>(R.id.occupation_description).text.toString(),
        )
    }

    /**
     * Resolves the URI to a file path with FilePath. It then resizes the image with a target
     * length of 760 and quality 60, and returns the bitmap as a Base64 string.
     */
    fun getImageString(uri:Uri):String{
        return bitmapToBase64(Resizer(context).setTargetLength(760).setQuality(60)
            .setSourceImage(
                File(
                    FilePath.getPath(
                        requireContext(),
                        uri
                    )
                )
            ).resizedBitmap) }


    /**
     * Only empty text fails. A name of just spaces, such as "  ", has length 2 and passes.
     */
    fun getUsernameError():String?{
        if(requireView().findViewById<AppCompatEditText>(R.id.username).text==null||requireView().findViewById<AppCompatEditText>(R.id.username).text!!.length==0) return "Name is required"
        return null

    }
    /**
     * The empty check runs first, so a blank field shows "Email is required" rather than "Invalid
     * email address".
     */
    fun getEmailError():String?{
        if(requireView().findViewById<AppCompatEditText>(R.id.email).text==null||requireView().findViewById<AppCompatEditText>(R.id.email).text!!.length==0) return "Email is required"
        if(!Validator.validateEmail(requireView().findViewById<AppCompatEditText>(R.id.email).text.toString())) return "Invalid email address"
        return null

    }



    /**
     * Same two-step order as email: blank gives the required message, then
     * Validator.validPhoneNumber decides format.
     */
    fun getMobileNumberError():String?{
        if(requireView().findViewById<AppCompatEditText>(R.id.mobile_number).text==null||requireView().findViewById<AppCompatEditText>(R.id.mobile_number).text!!.length==0) return "Mobile number is required"
        if(!Validator.validPhoneNumber(requireView().findViewById<AppCompatEditText>(R.id.mobile_number).text.toString())) return "Invalid mobile number"
        return null

    }

    /**
     * The validate* calls only update the error labels, and the result is computed again from the
     * getters, so each check runs twice.
     */
    fun validate():Boolean{
        validateUsername()
        validateEmail()
        validateMobileNumber()


        return getUsernameError()==null&&getEmailError()==null&&getMobileNumberError()==null
    }

    /**
     * Passing null to setError clears an error shown earlier, so fixing the field removes its
     * message.
     */
    fun validateUsername(){
        getUsernameError()?.let {
            requireView().findViewById<ErrorText>(R.id.e_username).setError(it)
        }?:run{
            requireView().findViewById<ErrorText>(R.id.e_username).setError(null)
        }
    }


    /**
     * Shows the first failing email rule, or clears the label when both checks pass.
     */
    fun validateEmail(){
        getEmailError()?.let {
            requireView().findViewById<ErrorText>(R.id.e_email).setError(it)
        }?:run{
            requireView().findViewById<ErrorText>(R.id.e_email).setError(null)
        }
    }



    /**
     * Shows the first failing mobile rule, or clears the label when both checks pass.
     */
    fun validateMobileNumber(){
        getMobileNumberError()?.let {
            requireView().findViewById<ErrorText>(R.id.e_mobile_number).setError(it)
        }?:run{
            requireView().findViewById<ErrorText>(R.id.e_mobile_number).setError(null)
        }
    }
}
