/*
 * Edits an existing service activity: the item id from the navigation arguments triggers Init on a
 * view model, and each emitted state is written onto text fields, three spinners, a checkbox, a
 * date button and four image slots. Input flows back as events: picked images are resized, Base64
 * encoded and sent for upload, deletes send the slot's id, and Save validates before sending
 * UpdateServiceActivity with a request read from the widgets. onViewCreated must attach listeners,
 * then subscribe, then dispatch the load events, and the subscription is disposed with the view
 * because the subscriber reaches widgets through requireView.
 */
package com.jalriza.lions306c2.lions_306c2.components.service_activity_edit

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
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatSpinner
import androidx.fragment.app.Fragment

import com.jalriza.lions306c2.lions_306c2.R
import com.jalriza.lions306c2.lions_306c2.components.add_service_activity.ClubMemberAdaptor
import com.jalriza.lions306c2.lions_306c2.components.add_service_activity.ServiceCategoryDropdownAdapter
import com.jalriza.lions306c2.lions_306c2.components.add_service_activity.ServiceSubCategoryAdapter
import com.jalriza.lions306c2.lions_306c2.custom_views.ErrorText
import com.jalriza.lions306c2.lions_306c2.custom_views.ImageUploadSelectImageListener
import com.jalriza.lions306c2.lions_306c2.custom_views.ImageUploader
import com.jalriza.lions306c2.lions_306c2.custom_views.ImageUploaderDeleteImageListener
import com.jalriza.lions306c2.lions_306c2.model.dto.ClubMember
import com.jalriza.lions306c2.lions_306c2.model.dto.ServiceCategory
import com.jalriza.lions306c2.lions_306c2.model.dto.ServiceSubCategory
import com.jalriza.lions306c2.lions_306c2.model.requests.ServiceActivityStoreRequest
import com.jalriza.lions306c2.lions_306c2.util.BaseViewModel
import com.jalriza.lions306c2.lions_306c2.util.FilePath
import com.jalriza.lions306c2.lions_306c2.util.Validator
import com.jalriza.lions306c2.lions_306c2.util.bitmapToBase64
import com.jalriza.lions306c2.lions_306c2.util.getViewModel
import com.facebook.shimmer.ShimmerFrameLayout

import io.reactivex.disposables.Disposable

import java.io.File
import java.util.Locale

import me.echodev.resizer.Resizer

/**
 * The layout is inflated from the constructor argument, so its views exist by onViewCreated;
 * widgets are not cached but looked up by id through requireView on every use, which only works
 * while the view exists.
 */
class ServiceActivityEditFragment: Fragment(R.layout.fragment_service_activity_edit) {

    /**
     * Id of the record being edited, taken from the safe args; UpdateServiceActivity is sent with
     * it, so Save requires it to have been set.
     */
    private var id_2: Int? = null

    /**
     * Subscription to the view model's state stream; created in onViewCreated and disposed in
     * onDestroyView.
     */
    lateinit var disposable: Disposable

    /**
     * Events go in through dispactEvent and states come out of model; both sides are typed by this
     * screen's model and event classes.
     */
    lateinit var vm: BaseViewModel<ServiceActivityEditFragmentModel, ServiceActivityEditFragmentEvent>

    lateinit var categoryAdapter: ServiceCategoryDropdownAdapter

    lateinit var subCategoryAdapter: ServiceSubCategoryAdapter

    lateinit var clubMemberAdaptor: ClubMemberAdaptor

    /**
     * Request codes for the four image pick intents; onActivityResult matches on them to know
     * which slot a picked image belongs to, so they must stay distinct.
     */
    val MAIN_IMAGE_PICK_CODE = 101
    val IMAGE_1_PICK_CODE = 102
    val IMAGE_2_PICK_CODE = 103
    val IMAGE_3_PICK_CODE = 104

    var processing: Boolean = false
    var data_saved: Boolean = false
    var errorShown: Boolean = true
    /**
     * successShown keeps one success message from being toasted more than once: it is set after a
     * toast and cleared only by a state with no success.
     */
    var successShown: Boolean = true

    /**
     * Date behind the picker; set from the loaded project_date or from the picker itself, and read
     * when the picker opens.
     */
    var calandar: Calendar = Calendar.getInstance()

    var members: List<ClubMember> = ArrayList()

    /**
     * Lookup lists taken from the first state that has them; each is replaced only while still
     * empty, so later states do not reload the spinners.
     */
    var categories: List<ServiceCategory> = ArrayList()
    /**
     * Only cleared and refilled, never reassigned, because this same list was handed to
     * subCategoryAdapter; holds the sub categories of the selected category.
     */
    var subCategories: MutableList<ServiceSubCategory> = ArrayList()
    /**
     * Every sub category from the state; the source that updateSubCategories filters into
     * subCategories.
     */
    var allSubCategories: List<ServiceSubCategory> = ArrayList()
    var clubMembers: List<ClubMember> = ArrayList()
    // What the form was last written from (see the subscriber in onViewCreated)
    var shownForm: List<Any?>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered with this fragment as lifecycle owner, so it is active only while the
        // fragment is started and is removed when the fragment is destroyed. Each back press asks
        // for confirmation instead of leaving at once.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val builder: AlertDialog.Builder = AlertDialog.Builder(context)
                builder.setMessage("Discard changes?")
                    .setPositiveButton("Ok", DialogInterface.OnClickListener { _, _ ->
                        isEnabled = false
                        activity?.onBackPressed()
                    })
                    .setNegativeButton("Cancel", null)
                val alert: AlertDialog = builder.create()
                alert.show()
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // context!! holds here since the fragment is attached once its view is created. Each
        // spinner gets its adapter before initInputs adds the item-selected listener and before
        // any state selects positions.
        categoryAdapter = ServiceCategoryDropdownAdapter(context!!, R.layout.dropdown_simple, categories)
        requireView().findViewById<AppCompatSpinner>(R.id.project_type).adapter = categoryAdapter

        subCategoryAdapter = ServiceSubCategoryAdapter(context!!, R.layout.dropdown_simple, subCategories)
        requireView().findViewById<AppCompatSpinner>(R.id.project_type_value_id).adapter = subCategoryAdapter

        clubMemberAdaptor =  ClubMemberAdaptor(context!!, R.layout.dropdown_simple, clubMembers)
        requireView().findViewById<AppCompatSpinner>(R.id.chairman_id).adapter = clubMemberAdaptor

        // Listeners are attached before the subscription starts. The setText calls in the
        // subscriber then fire the TextWatchers, so field errors are recomputed whenever the form
        // is written from the state.
        initInputs()

        // A new view is written from the state once.
        shownForm = null
        vm = getViewModel(ServiceActivityEditFragmentViewModel::class).apply {
            disposable = model.subscribe { newState ->
                processing = newState.processing
                // Categories and club members fill their adapters once; a state that brings empty
                // lists leaves the field empty, so a later state can still fill it.
                if(categories.isEmpty()){
                    categories = newState.service_categories

                    if (categories.isNotEmpty()){
                        categoryAdapter.addAll(categories)
                        categoryAdapter.notifyDataSetChanged()
                    }

                }

                // Sub categories go to no adapter here; they are filtered into subCategories when
                // a category is chosen.
                if(allSubCategories.isEmpty()) allSubCategories = newState.service_sub_categories

                if(clubMembers.isEmpty()){
                    clubMembers = newState.club_members

                    if(clubMembers.isNotEmpty()){
                        clubMemberAdaptor.addAll(clubMembers)
                        clubMemberAdaptor.notifyDataSetChanged()
                    }
                }

                // The form is written only when the loaded record or the lookup lists change, so the
                // other states (uploads, deletes, messages) keep what the user has typed.
                val form = listOf(newState.title, newState.venue, newState.beneficiaries, newState.project_hours,
                    newState.funds_donated, newState.qty, newState.description, newState.rc_participated,
                    newState.project_type, newState.project_type_value_id, newState.chairman_id,
                    newState.project_date, categories, allSubCategories, clubMembers)
                // Kotlin list equality compares element by element, so an upload state that
                // changes only uploading_image_1 yields an equal list and skips the rewrite, while
                // a state with a different title rewrites every field, including the spinners.
                if (form != shownForm) {
                    shownForm = form
                    requireView().findViewById<AppCompatEditText>(R.id.title).setText(newState.title)
                    requireView().findViewById<AppCompatEditText>(R.id.venue).setText(newState.venue)
                    requireView().findViewById<AppCompatEditText>(R.id.beneficiaries).setText(newState.beneficiaries)
                    requireView().findViewById<AppCompatEditText>(R.id.project_hours).setText(newState.project_hours)
                    requireView().findViewById<AppCompatEditText>(R.id.funds_donated).setText(newState.funds_donated)
                    requireView().findViewById<AppCompatEditText>(R.id.qty).setText(newState.qty)
                    requireView().findViewById<AppCompatEditText>(R.id.description).setText(newState.description)

                    // Checked only for exactly 1; null or any other number leaves it unchecked.
                    requireView().findViewById<AppCompatCheckBox>(R.id.rc_participated).isChecked = newState.rc_participated != null && newState.rc_participated == 1

                    // The category is selected before the sub category, because setSubCategory
                    // reads the category spinner's current selection to decide which sub
                    // categories to list.
                    if(newState.project_type != null) setCategory(newState.project_type!!)
                    if(newState.project_type_value_id != null) setSubCategory(newState.project_type_value_id!!)
                    if(newState.chairman_id != null) setChairman(newState.chairman_id!!)
                    // The button's text is the form's date value: getProjectDateError and
                    // getRequestData read it back. A null date empties it.
                    requireView().findViewById<TextView>(R.id.project_date_btn).text = newState.project_date
                    // Parsing with the same yyyy-MM-dd pattern that updateDateView writes makes
                    // the picker open on the loaded date.
                    if(newState.project_date != null) {
                        val format = SimpleDateFormat("yyyy-MM-dd", Locale.US);
                        calandar.time = format.parse(newState.project_date)
                    }
                }

                // Each upload slot shows its loader only while its own uploading flag is true;
                // these lines run on every state, unlike the form block above.
                if(newState.uploading_project_img) requireView().findViewById<ImageUploader>(R.id.project_image).showLoader() else requireView().findViewById<ImageUploader>(R.id.project_image).hideLoader()
                if(newState.uploading_image_1) requireView().findViewById<ImageUploader>(R.id.image_1).showLoader() else requireView().findViewById<ImageUploader>(R.id.image_1).hideLoader()
                if(newState.uploading_image_2) requireView().findViewById<ImageUploader>(R.id.image_2).showLoader() else requireView().findViewById<ImageUploader>(R.id.image_2).hideLoader()
                if(newState.uploading_image_3) requireView().findViewById<ImageUploader>(R.id.image_3).showLoader() else requireView().findViewById<ImageUploader>(R.id.image_3).hideLoader()

                // A slot shows an image only when both its id and url are set; any other state
                // resets the slot.
                if(newState.project_img_url != null && newState.project_img_id != null) requireView().findViewById<ImageUploader>(R.id.project_image).setValue(newState.project_img_id, newState.project_img_url) else requireView().findViewById<ImageUploader>(R.id.project_image).reset()
                if(newState.image_1_id != null && newState.image_1_url != null) requireView().findViewById<ImageUploader>(R.id.image_1).setValue(newState.image_1_id, newState.image_1_url) else requireView().findViewById<ImageUploader>(R.id.image_1).reset()
                if(newState.image_2_id != null && newState.image_2_url != null) requireView().findViewById<ImageUploader>(R.id.image_2).setValue(newState.image_2_id, newState.image_2_url) else requireView().findViewById<ImageUploader>(R.id.image_2).reset()
                if(newState.image_3_id != null && newState.image_3_url != null) requireView().findViewById<ImageUploader>(R.id.image_3).setValue(newState.image_3_id, newState.image_3_url) else requireView().findViewById<ImageUploader>(R.id.image_3).reset()



                // Each error is toasted and then ResetError is dispatched, so the next state is
                // expected to carry no error and the same message is not toasted again.
                if(newState.error != null) {
                    Toast.makeText(context, newState.error, Toast.LENGTH_SHORT).show()
                    errorShown = true
                    dispactEvent(ResetError)
                }else{
                    errorShown = false
                }

                // ResetSuccess is dispatched whenever a success is present, whether or not it was
                // toasted this time.
                if(newState.success != null) {
                    if(!successShown){
                        Toast.makeText(context, newState.success, Toast.LENGTH_SHORT).show()
                        successShown = true
                    }
                    dispactEvent(ResetSuccess)
                }else{
                    successShown = false
                }

                if(newState.data_saved && !data_saved) {
                    data_saved = true
                    dispactEvent(ResetDataSaved)
                }else{
                    data_saved = false
                }

                // While loading, the shimmer placeholder replaces the scroll view; otherwise the
                // shimmer is stopped and hidden and the content shown.
                if(newState.loading){
                    requireView().findViewById<ShimmerFrameLayout>(R.id.content_placeholder).startShimmer()
                    requireView().findViewById<ShimmerFrameLayout>(R.id.content_placeholder).visibility = View.VISIBLE
                    requireView().findViewById<ScrollView>(R.id.content).visibility = View.GONE
                }else{
                    requireView().findViewById<ShimmerFrameLayout>(R.id.content_placeholder).stopShimmer()
                    requireView().findViewById<ShimmerFrameLayout>(R.id.content_placeholder).visibility = View.GONE
                    requireView().findViewById<ScrollView>(R.id.content).visibility = View.VISIBLE
                }

            }
        }

        // Arguments are read through the generated safe args class; with no arguments nothing is
        // loaded and id_2 stays null.
        arguments?.let {
            val safeArgs = ServiceActivityEditFragmentArgs.fromBundle(it)
            id_2 = safeArgs.itemId

            id_2?.let { id ->
                vm.dispactEvent(ShowLoading)
                vm.dispactEvent(Init(id))
            }
        }

        // Each slot's pick intent asks for any image from external storage and carries that slot's
        // request code, which onActivityResult uses to route the result back.
        requireView().findViewById<ImageUploader>(R.id.project_image).setImageSelectListener(object : ImageUploadSelectImageListener{
            override fun onSelect() {

                val pickIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                pickIntent.type = "image/*"
                startActivityForResult(pickIntent, MAIN_IMAGE_PICK_CODE);
            }

        })
        requireView().findViewById<ImageUploader>(R.id.image_1).setImageSelectListener(object : ImageUploadSelectImageListener{
            override fun onSelect() {
                val pickIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                pickIntent.type = "image/*"
                startActivityForResult(pickIntent, IMAGE_1_PICK_CODE)
            }

        })
        requireView().findViewById<ImageUploader>(R.id.image_2).setImageSelectListener(object : ImageUploadSelectImageListener{
            override fun onSelect() {
                val pickIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                pickIntent.type = "image/*"
                startActivityForResult(pickIntent, IMAGE_2_PICK_CODE)
            }

        })
        requireView().findViewById<ImageUploader>(R.id.image_3).setImageSelectListener(object : ImageUploadSelectImageListener{
            override fun onSelect() {

                val pickIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                pickIntent.type = "image/*"
                startActivityForResult(pickIntent, IMAGE_3_PICK_CODE)
            }

        })


        // Deletes send the slot's current id; value!! requires the slot to hold an image when its
        // delete is triggered.
        requireView().findViewById<ImageUploader>(R.id.project_image).setImageDeleteListener(object : ImageUploaderDeleteImageListener{
            override fun onDelete() {
                val val_ = requireView().findViewById<ImageUploader>(R.id.project_image).value!!
                vm.dispactEvent(DeleteProjectImageEvent(val_))
            }

        })
        requireView().findViewById<ImageUploader>(R.id.image_1).setImageDeleteListener(object : ImageUploaderDeleteImageListener{
            override fun onDelete() {
                val val_ = requireView().findViewById<ImageUploader>(R.id.image_1).value!!
                vm.dispactEvent(DeleteImage1Event(val_))
            }

        })
        requireView().findViewById<ImageUploader>(R.id.image_2).setImageDeleteListener(object : ImageUploaderDeleteImageListener{
            override fun onDelete() {
                val val_ = requireView().findViewById<ImageUploader>(R.id.image_2).value!!
                vm.dispactEvent(DeleteImage2Event(val_))
            }

        })
        requireView().findViewById<ImageUploader>(R.id.image_3).setImageDeleteListener(object : ImageUploaderDeleteImageListener{
            override fun onDelete() {
                val val_ = requireView().findViewById<ImageUploader>(R.id.image_3).value!!
                vm.dispactEvent(DeleteImage3Event(val_))
            }

        })
    }



    /**
     * Disposed before super so no state reaches the subscriber once the view is gone, where
     * requireView would throw. The check covers a view destroyed before the subscription was
     * assigned.
     */
    override fun onDestroyView() {
        if (::disposable.isInitialized) disposable.dispose()
        super.onDestroyView()
    }

    /**
     * Only a RESULT_OK result with a non-null data uri is uploaded; a cancelled pick does nothing.
     * The uri is turned into a Base64 string synchronously before the matching upload event is
     * dispatched.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if(requestCode == MAIN_IMAGE_PICK_CODE) {
            if(resultCode == Activity.RESULT_OK && data != null) {
                val uri = data.data
                if(uri != null) vm.dispactEvent(UploadServiceActivityImage(getImageString(uri)))
            }
        }else if(requestCode == IMAGE_1_PICK_CODE) {
            if(resultCode == Activity.RESULT_OK && data != null) {
                val uri = data.data
                if(uri != null) vm.dispactEvent(UploadImage1(getImageString(uri)))
            }
        }else if(requestCode == IMAGE_2_PICK_CODE) {
            if(resultCode == Activity.RESULT_OK && data != null) {
                val uri = data.data
                if(uri != null) vm.dispactEvent(UploadImage2(getImageString(uri)))
            }
        }else if(requestCode == IMAGE_3_PICK_CODE) {
            if(resultCode == Activity.RESULT_OK && data != null) {
                val uri = data.data
                if(uri != null) vm.dispactEvent(UploadImage3(getImageString(uri)))
            }
        }else{
            // Request codes other than the four pick codes fall through to the base class.
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Each text field is validated both after every edit and when it loses focus, so an error also
     * shows for a field focused and left untouched; the subscriber's setText calls trigger the
     * same text watchers.
     */
    fun initInputs(){

        requireView().findViewById<AppCompatEditText>(R.id.title).setOnFocusChangeListener(object :
            View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if(!hasFocus) validateTitle()
            }
        })

        requireView().findViewById<AppCompatEditText>(R.id.title).addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                validateTitle()
            }
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

        })

        requireView().findViewById<AppCompatEditText>(R.id.venue).setOnFocusChangeListener(object :
            View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if(!hasFocus) validateVenue()
            }
        })
        requireView().findViewById<AppCompatEditText>(R.id.venue).addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                validateVenue()
            }
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

        })


        requireView().findViewById<AppCompatEditText>(R.id.beneficiaries).setOnFocusChangeListener(object :
            View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if(!hasFocus) validateBeneficiaries()
            }
        })
        requireView().findViewById<AppCompatEditText>(R.id.beneficiaries).addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                validateBeneficiaries()
            }
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

        })


        requireView().findViewById<AppCompatEditText>(R.id.project_hours).setOnFocusChangeListener(object :
            View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if(!hasFocus) validateLionHours()
            }
        })
        requireView().findViewById<AppCompatEditText>(R.id.project_hours).addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                validateLionHours()
            }
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

        })


        requireView().findViewById<AppCompatEditText>(R.id.funds_donated).setOnFocusChangeListener(object :
            View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if(!hasFocus) validateValue()
            }
        })
        requireView().findViewById<AppCompatEditText>(R.id.funds_donated).addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                validateValue()
            }
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

        })


        requireView().findViewById<AppCompatEditText>(R.id.qty).setOnFocusChangeListener(object :
            View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if(!hasFocus) validateQty()
            }
        })

        requireView().findViewById<AppCompatEditText>(R.id.qty).addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                validateQty()
            }
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

        })


        // Choosing a category refills the sub category spinner with that category's entries
        // through updateSubCategories.
        requireView().findViewById<AppCompatSpinner>(R.id.project_type).setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, position: Int, p3: Long) {
                val category = categoryAdapter.getItem(position)
                if(category != null) updateSubCategories(category)
            }
            override fun onNothingSelected(p0: AdapterView<*>?) {
            }

        })


        // DatePickerDialog months are zero based like Calendar.MONTH, so the values go in
        // unchanged; the button text and the date error are then refreshed.
        val dateSetListener = DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
            calandar.set(Calendar.YEAR, year)
            calandar.set(Calendar.MONTH, monthOfYear)
            calandar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            updateDateView()
        }

        requireView().findViewById<TextView>(R.id.project_date_btn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // The dialog opens at the date now held in calandar, which is the loaded date or
                // the last one picked.
                DatePickerDialog(context!!,
                    dateSetListener,
                    calandar.get(Calendar.YEAR),
                    calandar.get(Calendar.MONTH),
                    calandar.get(Calendar.DAY_OF_MONTH)).show()
            }
        })

        // Nothing is sent unless every check in validate passes; getRequestData relies on that,
        // since it parses numbers and unwraps spinner items and the project image.
        requireView().findViewById<AppCompatButton>(R.id.save).setOnClickListener(object: View.OnClickListener{
            override fun onClick(p0: View?) {
                if(validate()){
                    Log.d("t1", "onClick: " + getRequestData().toString())
                    vm.dispactEvent(UpdateServiceActivity(id_2!!, getRequestData()))
                }
            }

        })
    }


    /**
     * Writes calandar as yyyy-MM-dd, the pattern the subscriber parses, then sets or clears the
     * date error.
     */
    fun updateDateView() {
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.US);
        requireView().findViewById<TextView>(R.id.project_date_btn).text = format.format(calandar.time)
        validateProjectDate()
    }

    /**
     * Reads every widget into the update request; call only after validate returned true.
     * Beneficiaries, qty and project hours are parsed to Int after their digit-only checks, while
     * funds_donated is sent as the typed text.
     */
    fun getRequestData(): ServiceActivityStoreRequest{


        val title = requireView().findViewById<AppCompatEditText>(R.id.title).text.toString()
        // Spinner items map back to ids through their adapters at the selected position;
        // validate's count checks make these non-null assertions hold for non-empty spinners.
        val chairmain = clubMemberAdaptor.getItem(requireView().findViewById<AppCompatSpinner>(R.id.chairman_id).selectedItemPosition)!!.id
        val image = requireView().findViewById<ImageUploader>(R.id.project_image).value
        val category = categoryAdapter.getItem(requireView().findViewById<AppCompatSpinner>(R.id.project_type).selectedItemPosition)!!.id
        val subCategory  = subCategoryAdapter.getItem(requireView().findViewById<AppCompatSpinner>(R.id.project_type_value_id).selectedItemPosition)!!.id
        val date = requireView().findViewById<TextView>(R.id.project_date_btn).text.toString()
        val beneficiaries = requireView().findViewById<AppCompatEditText>(R.id.beneficiaries).text.toString().toInt()
        val value = requireView().findViewById<AppCompatEditText>(R.id.funds_donated).text.toString()
        // The checkbox is sent as 1 or 0, matching how the subscriber reads rc_participated.
        val rcPar = if (requireView().findViewById<AppCompatCheckBox>(R.id.rc_participated).isChecked) 1 else 0
        val qty = requireView().findViewById<AppCompatEditText>(R.id.qty).text.toString().toInt()
        // Only filled slots are collected, in slot order: with images in slots 1 and 3 the list is
        // [id1, id3], two entries, so a position in it does not name a slot.
        val otherImages = mutableListOf<Int>()
        if(requireView().findViewById<ImageUploader>(R.id.image_1).value != null){
            otherImages.add(requireView().findViewById<ImageUploader>(R.id.image_1).value!!)
        }
        if(requireView().findViewById<ImageUploader>(R.id.image_2).value != null){
            otherImages.add(requireView().findViewById<ImageUploader>(R.id.image_2).value!!)
        }
        if(requireView().findViewById<ImageUploader>(R.id.image_3).value != null){
            otherImages.add(requireView().findViewById<ImageUploader>(R.id.image_3).value!!)
        }
        val venue = requireView().findViewById<AppCompatEditText>(R.id.venue).text.toString()
        val lionHours = requireView().findViewById<AppCompatEditText>(R.id.project_hours).text.toString().toInt()
        val desc = requireView().findViewById<AppCompatEditText>(R.id.description).text.toString()

        return ServiceActivityStoreRequest(
            title = title,
            chairman_id = chairmain,
            project_image = image!!,
            project_type = category,
            project_type_value_id = subCategory,
            project_date = date,
            beneficiaries = beneficiaries,
            funds_donated = value,
            rc_participated = rcPar,
            qty = qty,
            images = otherImages,
            venue = venue,
            project_hours = lionHours,
            description = desc
        )

    }

    /**
     * Resolves the picked uri to a file path through FilePath, resizes the image with target
     * length 760 and quality 60, and returns the bitmap Base64 encoded for the upload events.
     */
    fun getImageString(uri: Uri): String {

        val file = File(FilePath.getPath(context!!, uri))
        val resultBitmap =
            Resizer(context)
                .setTargetLength(760)
                .setQuality(60)
                .setSourceImage(file)
                .resizedBitmap

        return bitmapToBase64(resultBitmap)
    }

    /**
     * Selects the club member whose id matches; with no match the spinner keeps its selection, and
     * with duplicate ids the last match wins because the loop does not stop.
     */
    fun setChairman(chairmanId : Int) {
        clubMembers.forEachIndexed { index, clubMember ->
            if(chairmanId == clubMember.id){
                requireView().findViewById<AppCompatSpinner>(R.id.chairman_id).setSelection(index)
            }
        }
    }


    /**
     * Selects the category whose id matches; no match leaves the spinner as it is, and duplicates
     * resolve to the last match.
     */
    fun setCategory(categoryId : Int)
    {

        categories.forEachIndexed{index, category ->

            if(categoryId == category.id){
                requireView().findViewById<AppCompatSpinner>(R.id.project_type).setSelection(index)
            }
        }


    }

    /**
     * Refills the sub category list for the currently selected category before searching it, since
     * the index passed to setSelection is a position in that filtered list, not in
     * allSubCategories. Nothing happens when no category is selected.
     */
    fun setSubCategory(subCategoryId: Int)
    {
        val cat = requireView().findViewById<AppCompatSpinner>(R.id.project_type).selectedItem as ServiceCategory?

        if (cat != null) {
            updateSubCategories(cat)

            subCategories.forEachIndexed{index, subCategory ->
                if(subCategoryId == subCategory.id){
                    requireView().findViewById<AppCompatSpinner>(R.id.project_type_value_id).setSelection(index)
                }
            }
        }
    }


    // Refills the list backing the sub category adapter in place
    fun updateSubCategories(category: ServiceCategory){
        // Example: with sub categories whose project_type is 1, 2, 1 and category id 1 selected,
        // the list becomes the first and third, two entries.
        subCategories.clear()

        subCategories.addAll(allSubCategories.filter { subCategory -> subCategory.project_type == category.id })
        subCategoryAdapter.notifyDataSetChanged()
    }


    // Validation
    fun getTitleError(): String?{

        // Each getter returns the message of its first failing check or null and only reads its
        // widget, so they can run in any order. Empty text fails here, while whitespace-only text
        // passes.
        if(requireView().findViewById<AppCompatEditText>(R.id.title).text.isNullOrEmpty()) return "Title is required"

        return null
    }

    fun getProjectImageError(): String?{

        if(requireView().findViewById<ImageUploader>(R.id.project_image).value == null) return "Project image is required"

        return null
    }

    fun getCategoryError(): String?{

        // count is the number of items in the spinner's adapter, so this fails only when no
        // categories were loaded; which item is chosen is not checked.
        if(requireView().findViewById<AppCompatSpinner>(R.id.project_type).count == 0) return "Category is required"

        return null
    }

    fun getSubCategoryError(): String?{

        // Zero when the selected category has no sub categories in allSubCategories, or when none
        // has been filtered in yet.
        if(requireView().findViewById<AppCompatSpinner>(R.id.project_type_value_id).count == 0) return "Sub category is required"

        return null
    }

    fun getChairmanError(): String?{

        if(requireView().findViewById<AppCompatSpinner>(R.id.chairman_id).count == 0) return "Project chairman is required"

        return null
    }


    fun getProjectDateError(): String?{

        // The date button's text is the stored date, so an empty label means no date has been
        // loaded or picked.
        if(requireView().findViewById<TextView>(R.id.project_date_btn).text.isNullOrEmpty()) return "Project date is required"

        return null
    }

    fun getVenueError(): String?{

        if(requireView().findViewById<AppCompatEditText>(R.id.venue).text.isNullOrEmpty()) return "Venue is required"

        return null
    }

    fun getBeneficiariesError(): String?{

        // Emptiness is checked first because TextUtils.isDigitsOnly returns true for an empty
        // string. Example: "12" passes, while "12.5" or "-3" gives Invalid number.
        if(requireView().findViewById<AppCompatEditText>(R.id.beneficiaries).text.isNullOrEmpty()) return "Number of beneficiaries is required"

        if(!TextUtils.isDigitsOnly(requireView().findViewById<AppCompatEditText>(R.id.beneficiaries).text!!)) return "Invalid number"

        return null
    }

    fun getProjectHoursError(): String?{

        if(requireView().findViewById<AppCompatEditText>(R.id.project_hours).text.isNullOrEmpty()) return "Lion hours is required"

        if(!TextUtils.isDigitsOnly(requireView().findViewById<AppCompatEditText>(R.id.project_hours).text!!)) return "Invalid number"

        return null
    }

    fun getValueError(): String?{

        if(requireView().findViewById<AppCompatEditText>(R.id.funds_donated).text.isNullOrEmpty()) return "Value is required"

        // Unlike the integer fields, any text that Validator.isDouble accepts passes here, and the
        // value stays a string in the request.
        if(!Validator.isDouble(requireView().findViewById<AppCompatEditText>(R.id.funds_donated).text.toString())) return "Invalid number"

        return null
    }


    fun getQtyError(): String?{

        if(requireView().findViewById<AppCompatEditText>(R.id.qty).text.isNullOrEmpty()) return "Quantity is required"

        if(!TextUtils.isDigitsOnly(requireView().findViewById<AppCompatEditText>(R.id.qty).text!!)) return "Invalid number"

        return null
    }


    /**
     * First puts the message under eight of the fields, then returns true only if all eleven
     * checks pass; category, sub category and chairman errors block saving but show no error text,
     * and description is never checked.
     */
    fun validate(): Boolean{

        validateTitle()
        validateProjectImage()
        validateProjectDate()
        validateVenue()
        validateBeneficiaries()
        validateLionHours()
        validateValue()
        validateQty()


        return (
                getTitleError() == null &&
                        getProjectImageError() == null &&
                        getCategoryError() == null &&
                        getSubCategoryError() == null &&
                        getChairmanError() == null &&
                        getProjectDateError() == null &&
                        getVenueError() == null &&
                        getBeneficiariesError() == null &&
                        getProjectHoursError() == null &&
                        getValueError() == null &&
                        getQtyError() == null
                )

    }


    /**
     * Each validateX writes its getter's message into that field's ErrorText, or null to clear it;
     * they run from the text watchers, the focus listeners, validate and updateDateView.
     */
    fun validateTitle(){
        val er = getTitleError()
        if(er != null) requireView().findViewById<ErrorText>(R.id.e_title).setError(er) else requireView().findViewById<ErrorText>(R.id.e_title).setError(null)
    }
    fun validateVenue(){
        val er = getVenueError()
        if(er != null) requireView().findViewById<ErrorText>(R.id.e_venue).setError(er) else requireView().findViewById<ErrorText>(R.id.e_venue).setError(null)
    }
    fun validateBeneficiaries(){
        val er = getBeneficiariesError()
        if(er != null) requireView().findViewById<ErrorText>(R.id.e_beneficiaries).setError(er) else requireView().findViewById<ErrorText>(R.id.e_beneficiaries).setError(null)
    }
    fun validateLionHours(){
        val er = getProjectHoursError()
        if(er != null) requireView().findViewById<ErrorText>(R.id.e_project_hours).setError(er) else requireView().findViewById<ErrorText>(R.id.e_project_hours).setError(null)
    }
    fun validateValue(){
        val er = getValueError()
        if(er != null) requireView().findViewById<ErrorText>(R.id.e_funds_donated).setError(er) else requireView().findViewById<ErrorText>(R.id.e_funds_donated).setError(null)
    }
    fun validateQty(){
        val er = getQtyError()
        if(er != null) requireView().findViewById<ErrorText>(R.id.e_qty).setError(er) else requireView().findViewById<ErrorText>(R.id.e_qty).setError(null)
    }

    /**
     * Called only from validate, so a missing project image is reported when Save is pressed, not
     * when the image is removed.
     */
    fun validateProjectImage(){
        val er = getProjectImageError()
        if(er != null) requireView().findViewById<ErrorText>(R.id.e_project_image).setError(er) else requireView().findViewById<ErrorText>(R.id.e_project_image).setError(null)
    }

    /**
     * Also called from updateDateView, so picking a date clears an error shown by an earlier save
     * attempt.
     */
    fun validateProjectDate(){
        val er = getProjectDateError()
        if(er != null) requireView().findViewById<ErrorText>(R.id.e_project_date).setError(er) else requireView().findViewById<ErrorText>(R.id.e_project_date).setError(null)
    }



}
