/*
 * Runs a form for recording a service activity: text fields, three dropdowns, a date and four
 * image uploaders whose contents are checked and sent as a StoreServiceActivity event. Data flows
 * in one direction only: the view model's model stream. onStart subscribes to it and pushes each
 * emission into the views, and onStop disposes the subscription. That stream provides the dropdown
 * lists, upload progress, uploaded image ids and urls, and the error, success and saved flags.
 * Data flows out as events: picked images are resized and Base64-encoded in getImageString and
 * sent as upload events, and delete taps send the uploader's current value. Each field has a
 * getter that returns a message or null, a validator that writes that message into its ErrorText,
 * and validate() runs them all before a save.
 */
package com.jalriza.lions306c2.lions_306c2.components.add_service_activity

import android.app.Activity.RESULT_OK
import android.app.DatePickerDialog
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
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
import android.widget.DatePicker
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatSpinner
import androidx.fragment.app.Fragment

import com.jalriza.lions306c2.lions_306c2.R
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

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.io.File
import java.util.Locale

import me.echodev.resizer.Resizer

/**
 * Keeps form state across lifecycle calls: the dropdown lists taken from the model, the chosen
 * date, and flags that stop a success toast or a form reset from repeating on back-to-back
 * emissions.
 */
class AddServiceActivityFragment : Fragment(R.layout.fragment_add_service_activity) {
    lateinit var categoryAdapter: ServiceCategoryDropdownAdapter
    lateinit var clubMemberAdaptor: ClubMemberAdaptor
    /**
     * Subscription to vm.model; it is made in onStart and disposed in onStop, so a new one
     * replaces it on every start.
     */
    lateinit var disposable: Disposable
    lateinit var subCategoryAdapter: ServiceSubCategoryAdapter
    /**
     * Typed by the model it emits and the events it accepts; it is assigned in onStart, so it
     * cannot be used before the fragment first starts.
     */
    lateinit var vm: BaseViewModel<AddServiceActivityFragmentModel, AddServiceActivityFragmentEvent>
    /**
     * Request codes for startActivityForResult; onActivityResult compares them to route a picked
     * image to one of the four uploaders, and it passes any other code to the superclass.
     */
    val MAIN_IMAGE_PICK_CODE = 101
    val IMAGE_1_PICK_CODE = 102
    val IMAGE_2_PICK_CODE = 103
    val IMAGE_3_PICK_CODE = 104
    var errorShown = true
    /**
     * Set once a success toast is shown and cleared by the next emission without a success
     * message, so a message that lasts over several emissions is toasted once. Because it starts
     * true, a success message in the first emission after construction is not toasted.
     */
    var successShown = true
    /**
     * Local copy of the model's data_saved flag; the subscriber uses it so that one save does not
     * clear the form on two consecutive emissions.
     */
    var data_saved = false
    var processing = false
    /**
     * Holds the chosen project date and starts at the current time. resetForm does not clear it,
     * so the picker reopens on the last chosen day.
     */
    var calandar = Calendar.getInstance()
    var members: MutableList<ClubMember> = mutableListOf()
    /**
     * Filled from the first emission whose list is not empty. While it stays empty, every emission
     * tries again; club members are loaded the same way.
     */
    var categories: List<ServiceCategory> = mutableListOf()
    /**
     * List handed to subCategoryAdapter; updateSubCategories refills it in place rather than
     * replacing it.
     */
    var subCategories: MutableList<ServiceSubCategory> = mutableListOf()
    /**
     * Every sub category from the model, kept unfiltered so that each category change can filter
     * it again.
     */
    var allSubCategories: List<ServiceSubCategory> = mutableListOf()
    var clubMembers: List<ClubMember> = mutableListOf()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Ask for confirmation before leaving the form
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                AlertDialog.Builder(context)
                    .setMessage("Discard changes?")
                    .setPositiveButton("Ok", object : DialogInterface.OnClickListener {
                        override fun onClick(di: DialogInterface, i: Int) {
                            // Turns this callback off before dispatching back again, so the second
                            // press goes to the next handler and leaves the screen instead of
                            // reopening this dialog.
                            isEnabled = false
                            activity?.onBackPressed()
                        }
                    })
                    .setNegativeButton("Cancel", null)
                    .create()
                    .show()

            }
        })
    }

    override fun onStart() {
        super.onStart()
        // The view model is fetched and Init is dispatched on every start, so coming back from the
        // image picker dispatches Init again.
        vm = getViewModel(AddServiceActivityFragmentViewModel::class)
        vm.dispactEvent(Init)
        // Each emission carries the whole model. Loaders and uploaders are set or reset on every
        // emission, so they follow the latest state, not only changes.
        disposable = vm.model.subscribe(Consumer {
            processing = it.processing
            // Each uploader's loader follows its own flag, so the four uploads show progress
            // independently.
            if (it.uploading_project_img) {
                requireView().findViewById<ImageUploader>(R.id.project_image).showLoader()
            } else {
                requireView().findViewById<ImageUploader>(R.id.project_image).hideLoader()
            }
            if (it.uploading_image_1) {
                requireView().findViewById<ImageUploader>(R.id.image_1).showLoader()
            } else {
                requireView().findViewById<ImageUploader>(R.id.image_1).hideLoader()
            }
            if (it.uploading_image_2) {
                requireView().findViewById<ImageUploader>(R.id.image_2).showLoader()
            } else {
                requireView().findViewById<ImageUploader>(R.id.image_2).hideLoader()
            }
            if (it.uploading_image_3) {
                requireView().findViewById<ImageUploader>(R.id.image_3).showLoader()
            } else {
                requireView().findViewById<ImageUploader>(R.id.image_3).hideLoader()
            }

            // An uploader shows an image only when both its id and its url are present; if either
            // is missing, it is reset. Only the project image is revalidated here, so its required
            // error clears as soon as an upload arrives.
            if (it.project_img_url != null && it.project_img_id != null) {
                requireView().findViewById<ImageUploader>(R.id.project_image).setValue(it.project_img_id, it.project_img_url)
                validateProjectImage()
            } else {
                requireView().findViewById<ImageUploader>(R.id.project_image).reset()
            }
            if (it.image_1_id != null && it.image_1_url != null) {
                requireView().findViewById<ImageUploader>(R.id.image_1).setValue(it.image_1_id, it.image_1_url)
            } else {
                requireView().findViewById<ImageUploader>(R.id.image_1).reset()
            }
            if (it.image_2_id != null && it.image_2_url != null) {
                requireView().findViewById<ImageUploader>(R.id.image_2).setValue(it.image_2_id, it.image_2_url)
            } else {
                requireView().findViewById<ImageUploader>(R.id.image_2).reset()
            }
            if (it.image_3_id != null && it.image_3_url != null) {
                requireView().findViewById<ImageUploader>(R.id.image_3).setValue(it.image_3_id, it.image_3_url)
            } else {
                requireView().findViewById<ImageUploader>(R.id.image_3).reset()
            }

            // Each emission carrying an error toasts it and dispatches ResetError right away.
            if (it.error != null) {
                Toast.makeText(context, it.error, Toast.LENGTH_SHORT).show()
                errorShown = true
                vm.dispactEvent(ResetError)
            } else {
                errorShown = false
            }


            // ResetSuccess is dispatched for every emission that has a message, whether or not a
            // toast was shown.
            if (it.success != null) {
                if (!successShown) {
                    Toast.makeText(context, it.success, Toast.LENGTH_SHORT).show()
                    successShown = true
                }
                vm.dispactEvent(ResetSuccess)
            } else {
                successShown = false
            }

            // When the model reports a save, the form is cleared and ResetDataSaved is dispatched.
            // If the very next emission still has data_saved true, it takes the else branch: no
            // second reset, and the local flag goes back to false.
            if (it.data_saved && !data_saved) {
                resetForm()
                data_saved = true
                vm.dispactEvent(ResetDataSaved)
            } else {
                data_saved = false
            }

            // Categories are added to the adapter only while the local list is empty. Later
            // emissions, including those after a fresh subscription in a later onStart, do not add
            // duplicates.
            if (categories.isEmpty()) {
                categories = it.service_categories
                if (!categories.isEmpty()) {
                    categoryAdapter.addAll(categories)
                    categoryAdapter.notifyDataSetChanged()
                }
            }


            // Sub categories are only stored here; updateSubCategories filters them when a
            // category is selected.
            if (allSubCategories.isEmpty()) {
                allSubCategories = it.service_sub_categories
            }

            // Club members fill the chairman dropdown once, in the same way as the categories.
            if (clubMembers.isEmpty()) {
                clubMembers = it.club_members
                if (!clubMembers.isEmpty()) {
                    clubMemberAdaptor.addAll(clubMembers)
                    clubMemberAdaptor.notifyDataSetChanged()
                }
            }
        })

        // All four uploaders open the gallery picker in the same way; only the request code
        // differs, and onActivityResult uses it to route the result.
        requireView().findViewById<ImageUploader>(R.id.project_image).setImageSelectListener(object : ImageUploadSelectImageListener {
            override fun onSelect() {
                val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                intent.setType("image/*")
                startActivityForResult(
                    intent,
                    MAIN_IMAGE_PICK_CODE
                );
            }
        })

        requireView().findViewById<ImageUploader>(R.id.image_1).setImageSelectListener(object : ImageUploadSelectImageListener {
            override fun onSelect() {
                val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                intent.setType("image/*")
                startActivityForResult(
                    intent,
                    IMAGE_1_PICK_CODE
                );
            }
        })

        requireView().findViewById<ImageUploader>(R.id.image_2).setImageSelectListener(object : ImageUploadSelectImageListener {
            override fun onSelect() {
                val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                intent.setType("image/*")
                startActivityForResult(
                    intent,
                    IMAGE_2_PICK_CODE
                );
            }
        })

        requireView().findViewById<ImageUploader>(R.id.image_3).setImageSelectListener(object : ImageUploadSelectImageListener {
            override fun onSelect() {
                val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                intent.setType("image/*")
                startActivityForResult(
                    intent,
                    IMAGE_3_PICK_CODE
                );
            }
        })


        // Each delete listener sends the uploader's current value through !!, so a value must be
        // present when it is called. The uploader is cleared later by the subscriber, once the
        // model drops that image's id or url.
        requireView().findViewById<ImageUploader>(R.id.project_image).setImageDeleteListener(object : ImageUploaderDeleteImageListener {
            override fun onDelete() {
                vm.dispactEvent(DeleteProjectImageEvent(requireView().findViewById<ImageUploader>(R.id.project_image).value!!))
            }
        })

        requireView().findViewById<ImageUploader>(R.id.image_1).setImageDeleteListener(object : ImageUploaderDeleteImageListener {
            override fun onDelete() {
                vm.dispactEvent(DeleteImage1Event(requireView().findViewById<ImageUploader>(R.id.image_1).value!!))
            }
        })

        requireView().findViewById<ImageUploader>(R.id.image_2).setImageDeleteListener(object : ImageUploaderDeleteImageListener {
            override fun onDelete() {
                vm.dispactEvent(DeleteImage2Event(requireView().findViewById<ImageUploader>(R.id.image_2).value!!))
            }
        })

        requireView().findViewById<ImageUploader>(R.id.image_3).setImageDeleteListener(object : ImageUploaderDeleteImageListener {
            override fun onDelete() {
                vm.dispactEvent(DeleteImage3Event(requireView().findViewById<ImageUploader>(R.id.image_3).value!!))
            }
        })
    }

    // onStart subscribes again each time (e.g. back from the image picker), so the old
    // subscription ends here.
    override fun onStop() {
        super.onStop()
        disposable.dispose()
    }

    /**
     * Creates the adapters and attaches them to the spinners, then wires the inputs. This runs
     * before onStart, whose subscriber uses these lateinit adapters.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is built over whatever categories holds now. On a recreated view that list
        // may already be filled, and the subscriber then skips addAll.
        categoryAdapter = ServiceCategoryDropdownAdapter(context!!, R.layout.dropdown_simple, categories)
        requireView().findViewById<AppCompatSpinner>(R.id.project_type).adapter = categoryAdapter

        subCategoryAdapter = ServiceSubCategoryAdapter(context!!, R.layout.dropdown_simple, subCategories)
        requireView().findViewById<AppCompatSpinner>(R.id.project_type_value_id).adapter = subCategoryAdapter

        clubMemberAdaptor = ClubMemberAdaptor(context!!, R.layout.dropdown_simple, clubMembers)
        requireView().findViewById<AppCompatSpinner>(R.id.chairman_id).adapter = clubMemberAdaptor

        initInputs()

    }

    /**
     * A successful pick with a data uri is converted and sent as one upload event matching its
     * request code; a cancelled pick or one without a uri sends nothing. The file is read and
     * resized here, on the main thread, before the event is dispatched.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == MAIN_IMAGE_PICK_CODE) {
            if (resultCode == RESULT_OK && data != null && data?.data != null) {
                data?.let {
                    it.data?.let {
                        vm.dispactEvent(UploadServiceActivityImage(getImageString(it)))
                    }
                }
            }
        } else if (requestCode == IMAGE_1_PICK_CODE) {
            if (resultCode == RESULT_OK && data != null && data?.data != null) {
                data?.let {
                    it.data?.let {
                        vm.dispactEvent(UploadImage1(getImageString(it)))
                    }
                }
            }
        } else if (requestCode == IMAGE_2_PICK_CODE) {
            if (resultCode == RESULT_OK && data != null && data?.data != null) {
                data?.let {
                    it.data?.let {
                        vm.dispactEvent(UploadImage2(getImageString(it)))
                    }
                }
            }
        } else if (requestCode == IMAGE_3_PICK_CODE) {
            if (resultCode == RESULT_OK && data != null && data?.data != null) {
                data?.let {
                    it.data?.let {
                        vm.dispactEvent(UploadImage3(getImageString(it)))
                    }
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }

    }

    /**
     * Each checked field is validated both on losing focus and after every text change, so errors
     * update while typing and also when leaving a field that was never edited. The description
     * field has no listener and no check.
     */
    fun initInputs() {
        requireView().findViewById<AppCompatEditText>(R.id.title).onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (!hasFocus) {
                    validateTitle()
                }
            }
        }
        requireView().findViewById<AppCompatEditText>(R.id.title).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                validateTitle()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        requireView().findViewById<AppCompatEditText>(R.id.venue).onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (!hasFocus) {
                    validateVenue()
                }
            }
        }
        requireView().findViewById<AppCompatEditText>(R.id.venue).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                validateVenue()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        requireView().findViewById<AppCompatEditText>(R.id.beneficiaries).onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (!hasFocus) {
                    validateBeneficiaries()
                }
            }
        }
        requireView().findViewById<AppCompatEditText>(R.id.beneficiaries).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                validateBeneficiaries()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        requireView().findViewById<AppCompatEditText>(R.id.project_hours).onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (!hasFocus) {
                    validateLionHours()
                }
            }
        }
        requireView().findViewById<AppCompatEditText>(R.id.project_hours).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                validateLionHours()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        requireView().findViewById<AppCompatEditText>(R.id.funds_donated).onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (!hasFocus) {
                    validateValue()
                }
            }
        }
        requireView().findViewById<AppCompatEditText>(R.id.funds_donated).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                validateValue()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        requireView().findViewById<AppCompatEditText>(R.id.qty).onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (!hasFocus) {
                    validateQty()
                }
            }
        }
        requireView().findViewById<AppCompatEditText>(R.id.qty).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                validateQty()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        // Picking a category rebuilds the sub category dropdown from that category; if getItem
        // returns null, nothing changes.
        requireView().findViewById<AppCompatSpinner>(R.id.project_type).setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, l: Long) {
                categoryAdapter.getItem(position)?.let {
                    updateSubCategories(it)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        })

        // DatePicker and Calendar both count months from 0 for January, so the three values are
        // stored as given and then formatted by updateDateView.
        var dateSetListener = object : DatePickerDialog.OnDateSetListener {
            override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
                calandar.set(Calendar.YEAR, year)
                calandar.set(Calendar.MONTH, month)
                calandar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                updateDateView()
            }

        }

        // The dialog opens on the date held in calandar, which is the current day until one is
        // chosen.
        requireView().findViewById<TextView>(R.id.project_date_btn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                DatePickerDialog(
                    context!!, dateSetListener,
                    calandar.get(Calendar.YEAR),
                    calandar.get(Calendar.MONTH),
                    calandar.get(
                        Calendar.DAY_OF_MONTH
                    )
                ).show()
            }
        })

        // Sends only after validate() passes. getRequestData depends on this because it parses
        // numbers with toInt and takes spinner items with !!.
        requireView().findViewById<AppCompatButton>(R.id.save).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (validate()) {
                    Log.d("t1", "onClick: ${getRequestData()}")
                    vm.dispactEvent(
                        StoreServiceActivity(
                            getRequestData()
                        )
                    );
                }
            }
        })
    }

    /**
     * The formatted text is both what the user sees and the project_date that is sent. For
     * example, month index 2 and day 5 give -03-05 at the end, and Locale.US keeps the digits
     * ASCII in any device language.
     */
    fun updateDateView() {
        var format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        requireView().findViewById<TextView>(R.id.project_date_btn).text = format.format(calandar.time)
        validateProjectDate()
    }

    /**
     * Reads every value straight from the views at call time; nothing is cached between calls.
     */
    fun getRequestData(): ServiceActivityStoreRequest {
        return ServiceActivityStoreRequest(
            title = requireView().findViewById<AppCompatEditText>(R.id.title).text.toString(),
            chairman_id = clubMemberAdaptor.getItem(requireView().findViewById<AppCompatSpinner>(R.id.chairman_id).selectedItemPosition)?.id!!,
            project_image = requireView().findViewById<ImageUploader>(R.id.project_image).value!!,
            project_type = categoryAdapter.getItem(requireView().findViewById<AppCompatSpinner>(R.id.project_type).selectedItemPosition)?.id!!,
            project_type_value_id = subCategoryAdapter.getItem(requireView().findViewById<AppCompatSpinner>(R.id.project_type_value_id).selectedItemPosition)?.id!!,
            project_date = requireView().findViewById<TextView>(R.id.project_date_btn).text.toString(),
            beneficiaries = requireView().findViewById<AppCompatEditText>(R.id.beneficiaries).text.toString().toInt(),
            funds_donated = requireView().findViewById<AppCompatEditText>(R.id.funds_donated).text.toString(),
            rc_participated = if (requireView().findViewById<AppCompatCheckBox>(R.id.rc_participated).isChecked) 1 else 0,
            qty = requireView().findViewById<AppCompatEditText>(R.id.qty).text.toString().toInt(),
            images = mutableListOf<Int>().also {
                if (requireView().findViewById<ImageUploader>(R.id.image_1).value != null) {
                    it.add(requireView().findViewById<ImageUploader>(R.id.image_1).value!!)
                }
                if (requireView().findViewById<ImageUploader>(R.id.image_2).value != null) {
                    it.add(requireView().findViewById<ImageUploader>(R.id.image_2).value!!)
                }
                if (requireView().findViewById<ImageUploader>(R.id.image_3).value != null) {
                    it.add(requireView().findViewById<ImageUploader>(R.id.image_3).value!!)
                }
            },
            venue = requireView().findViewById<AppCompatEditText>(R.id.venue).text.toString(),
            project_hours = requireView().findViewById<AppCompatEditText>(R.id.project_hours).text.toString().toInt(),
            description = requireView().findViewById<AppCompatEditText>(R.id.description).text.toString()
        )
    }

    /**
     * Called by the subscriber after a save. It clears every input, resets the uploaders and
     * returns the dropdowns to their first entry.
     */
    fun resetForm() {
        requireView().findViewById<AppCompatEditText>(R.id.title).setText(null)
        if (clubMemberAdaptor.getCount() > 0) {
            requireView().findViewById<AppCompatSpinner>(R.id.chairman_id).setSelection(0)
        }
        requireView().findViewById<ImageUploader>(R.id.project_image).reset()
        requireView().findViewById<ImageUploader>(R.id.image_1).reset()
        requireView().findViewById<ImageUploader>(R.id.image_2).reset()
        requireView().findViewById<ImageUploader>(R.id.image_3).reset()
        // After selecting position 0, updateSubCategories is called directly, so the sub category
        // list matches the first category without waiting for the spinner's listener.
        if (categoryAdapter.getCount() > 0) {
            requireView().findViewById<AppCompatSpinner>(R.id.project_type).setSelection(0)
            categoryAdapter.getItem(requireView().findViewById<AppCompatSpinner>(R.id.project_type).selectedItemPosition)?.let {
                updateSubCategories(it)
                if (subCategoryAdapter.getCount() > 0) {
                    requireView().findViewById<AppCompatSpinner>(R.id.project_type_value_id).setSelection(0)
                }
            }
        }
        // Clearing the date text makes the date required again, but calandar keeps its value.
        requireView().findViewById<TextView>(R.id.project_date_btn).text = null
        requireView().findViewById<AppCompatEditText>(R.id.beneficiaries).setText(null)
        requireView().findViewById<AppCompatEditText>(R.id.funds_donated).setText(null)
        requireView().findViewById<AppCompatCheckBox>(R.id.rc_participated).isChecked = false
        requireView().findViewById<AppCompatEditText>(R.id.qty).setText(null)
        requireView().findViewById<AppCompatEditText>(R.id.venue).setText(null)
        requireView().findViewById<AppCompatEditText>(R.id.project_hours).setText(null)
        requireView().findViewById<AppCompatEditText>(R.id.description).setText(null)

        // These are cleared last because the setText(null) calls above fire the text watchers,
        // which have just written required messages into these views.
        requireView().findViewById<ErrorText>(R.id.e_title).text = null
        requireView().findViewById<ErrorText>(R.id.e_project_image).text = null
        requireView().findViewById<ErrorText>(R.id.e_project_date).text = null
        requireView().findViewById<ErrorText>(R.id.e_venue).text = null
        requireView().findViewById<ErrorText>(R.id.e_beneficiaries).text = null
        requireView().findViewById<ErrorText>(R.id.e_project_hours).text = null
        requireView().findViewById<ErrorText>(R.id.e_funds_donated).text = null
        requireView().findViewById<ErrorText>(R.id.e_qty).text = null
    }

    /**
     * Resolves the uri to a path with FilePath and asks Resizer for a bitmap with target length
     * 760 and quality 60. It returns that bitmap as the Base64 string that the upload events
     * carry.
     */
    fun getImageString(uri: Uri): String {
        val filePath: String? = FilePath.getPath(context!!, uri)
        val imageFile = File(filePath)
        val resizer = Resizer(context)
            .setTargetLength(760)
            .setQuality(60)
            .setSourceImage(imageFile)
        val resizedBitmap: Bitmap = resizer.resizedBitmap
        return bitmapToBase64(resizedBitmap)
    }


    /**
     * Keeps the sub categories whose project_type equals the category id; for example, category id
     * 3 keeps only entries with project_type 3. An empty result leaves the dropdown empty, and
     * getSubCategoryError then fails.
     */
    fun updateSubCategories(category: ServiceCategory) {
        subCategories.clear()
        subCategories.addAll(allSubCategories.filter { it.project_type == category.id })
        subCategoryAdapter.notifyDataSetChanged()
    }

    /**
     * Each getter reads the current view content and returns the message to show, or null when the
     * field passes; the validators and validate() both call these getters.
     */
    fun getTitleError(): String? {
        if (requireView().findViewById<AppCompatEditText>(R.id.title).text.isNullOrEmpty()) {
            return "Title is required"
        }
        return null
    }

    fun getProjectImageError(): String? {
        if (requireView().findViewById<ImageUploader>(R.id.project_image).value == null) {
            return "Project image is required"
        }
        return null
    }

    fun getCategoryError(): String? {
        // The three dropdown checks only count entries and ignore the selection, so they fail only
        // while a list has no entries, for example before the model has sent one.
        if (requireView().findViewById<AppCompatSpinner>(R.id.project_type).getCount() == 0) {
            return "Category is required"
        }
        return null
    }

    fun getSubCategoryError(): String? {
        if (requireView().findViewById<AppCompatSpinner>(R.id.project_type_value_id).getCount() == 0) {
            return "Sub category is required"
        }
        return null
    }

    fun getChairmanError(): String? {
        if (requireView().findViewById<AppCompatSpinner>(R.id.chairman_id).getCount() == 0) {
            return "Project chairman is required"
        }
        return null
    }

    fun getProjectDateError(): String? {
        if (requireView().findViewById<TextView>(R.id.project_date_btn).text.isNullOrEmpty()) {
            return "Project date is required"
        }
        return null
    }

    fun getVenueError(): String? {
        if (requireView().findViewById<AppCompatEditText>(R.id.venue).text.isNullOrEmpty()) {
            return "Venue is required"
        }
        return null
    }

    /**
     * Digits only: 12 passes, while 12.5, -3 and 12a all return Invalid number.
     */
    fun getBeneficiariesError(): String? {
        if (requireView().findViewById<AppCompatEditText>(R.id.beneficiaries).text.isNullOrEmpty()) {
            return "Number of beneficiaries is required"
        }
        if (!TextUtils.isDigitsOnly(requireView().findViewById<AppCompatEditText>(R.id.beneficiaries).text)) {
            return "Invalid number"
        }
        return null
    }

    fun getProjectHoursError(): String? {
        if (requireView().findViewById<AppCompatEditText>(R.id.project_hours).text.isNullOrEmpty()) {
            return "Lion hours is required"
        }
        if (!TextUtils.isDigitsOnly(requireView().findViewById<AppCompatEditText>(R.id.project_hours).text)) {
            return "Invalid number"
        }
        return null
    }

    /**
     * This amount is checked with Validator.isDouble instead of isDigitsOnly and is sent as text
     * rather than parsed.
     */
    fun getValueError(): String? {
        if (requireView().findViewById<AppCompatEditText>(R.id.funds_donated).text.isNullOrEmpty()) {
            return "Value is required"
        }
        if (!Validator.isDouble(requireView().findViewById<AppCompatEditText>(R.id.funds_donated).text.toString())) {
            return "Invalid number"
        }
        return null
    }

    fun getQtyError(): String? {
        if (requireView().findViewById<AppCompatEditText>(R.id.qty).text.isNullOrEmpty()) {
            return "Quantity is required"
        }
        if (!TextUtils.isDigitsOnly(requireView().findViewById<AppCompatEditText>(R.id.qty).text)) {
            return "Invalid number"
        }
        return null
    }

    /**
     * Runs every field validator first so all error texts appear at once, not only the first
     * failing one. The result then asks each getter again.
     */
    fun validate(): Boolean {
        validateTitle()
        validateProjectImage()
        validateProjectDate()
        validateVenue()
        validateBeneficiaries()
        validateLionHours()
        validateValue()
        validateQty()
        // The category, sub category and chairman getters have no error text, so the first of
        // their messages is shown as a toast.
        val dropdownError = getCategoryError() ?: getSubCategoryError() ?: getChairmanError()
        if (dropdownError != null) {
            Toast.makeText(context, dropdownError, Toast.LENGTH_SHORT).show()
        }
        // dropdownError is reused here rather than computed again, so the toast and the result
        // always agree.
        return getTitleError() == null && getProjectImageError() == null && getProjectDateError() == null && getVenueError() == null
                && getBeneficiariesError() == null && getProjectHoursError() == null && getValueError() == null && getQtyError() == null
                && dropdownError == null
    }

    /**
     * Each validator writes its getter's message into the matching ErrorText, or null to clear it.
     * They run on focus loss, on text changes and from validate(); the image and date validators
     * also run from the subscriber and updateDateView.
     */
    fun validateTitle() {
        if (getTitleError() != null) {
            requireView().findViewById<ErrorText>(R.id.e_title).setError(getTitleError())
        } else {
            requireView().findViewById<ErrorText>(R.id.e_title).setError(null)
        }
    }

    fun validateVenue() {
        if (getVenueError() != null) {
            requireView().findViewById<ErrorText>(R.id.e_venue).setError(getVenueError())
        } else {
            requireView().findViewById<ErrorText>(R.id.e_venue).setError(null)
        }
    }

    fun validateBeneficiaries() {
        if (getBeneficiariesError() != null) {
            requireView().findViewById<ErrorText>(R.id.e_beneficiaries).setError(getBeneficiariesError())
        } else {
            requireView().findViewById<ErrorText>(R.id.e_beneficiaries).setError(null)
        }
    }

    fun validateLionHours() {
        if (getProjectHoursError() != null) {
            requireView().findViewById<ErrorText>(R.id.e_project_hours).setError(getProjectHoursError())
        } else {
            requireView().findViewById<ErrorText>(R.id.e_project_hours).setError(null)
        }
    }

    fun validateValue() {
        if (getValueError() != null) {
            requireView().findViewById<ErrorText>(R.id.e_funds_donated).setError(getValueError())
        } else {
            requireView().findViewById<ErrorText>(R.id.e_funds_donated).setError(null)
        }
    }

    fun validateQty() {
        if (getQtyError() != null) {
            requireView().findViewById<ErrorText>(R.id.e_qty).setError(getQtyError())
        } else {
            requireView().findViewById<ErrorText>(R.id.e_qty).setError(null)
        }
    }

    fun validateProjectImage() {
        if (getProjectImageError() != null) {
            requireView().findViewById<ErrorText>(R.id.e_project_image).setError(getProjectImageError())
        } else {
            requireView().findViewById<ErrorText>(R.id.e_project_image).setError(null)
        }
    }

    fun validateProjectDate() {
        if (getProjectDateError() != null) {
            requireView().findViewById<ErrorText>(R.id.e_project_date).setError(getProjectDateError())
        } else {
            requireView().findViewById<ErrorText>(R.id.e_project_date).setError(null)
        }
    }
}
