/*
 * A form screen for creating an admin activity with a title, a category and sub category, a
 * project date, four image slots and a description. On each start it subscribes to the view
 * model's model stream and redraws the screen from every emission: image loaders, image values,
 * one-off toasts, a form reset after a save, and the category lists. Picked gallery images come
 * back through onActivityResult, are resized and base64-encoded, and go to the view model as
 * upload events; save validates and then sends a store event. The spinner adapters are built in
 * onViewCreated, which the fragment lifecycle runs before onStart, so the subscriber can always
 * reach categoryAdapter.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_create

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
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
import android.widget.AdapterView
import android.widget.DatePicker
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment

import com.jalriza.lions306c2.lions_306c2.R
import com.jalriza.lions306c2.lions_306c2.custom_views.ImageUploadSelectImageListener
import com.jalriza.lions306c2.lions_306c2.custom_views.ImageUploaderDeleteImageListener
import com.jalriza.lions306c2.lions_306c2.model.dto.AdminCategory
import com.jalriza.lions306c2.lions_306c2.model.dto.AdminSubCategory
import com.jalriza.lions306c2.lions_306c2.model.requests.AdminActivityStoreRequest
import com.jalriza.lions306c2.lions_306c2.util.BaseViewModel
import com.jalriza.lions306c2.lions_306c2.util.FilePath
import com.jalriza.lions306c2.lions_306c2.util.bitmapToBase64
import com.jalriza.lions306c2.lions_306c2.util.getViewModel

import io.reactivex.disposables.Disposable

import java.io.File
import java.util.Locale

import kotlinx.android.synthetic.main.fragment_admin_activity_create.view.*

import me.echodev.resizer.Resizer

class AdminActivityCreateFragment : Fragment(R.layout.fragment_admin_activity_create) {

    /**
     * Replaced by a new subscription on every onStart and disposed in onStop, so at most one
     * subscription to the model is live at a time.
     */
    lateinit var disposable: Disposable
    lateinit var vm: BaseViewModel<AdminActivityCreateModel, AdminActivityCreateEvent>
    /**
     * These request codes tell onActivityResult which of the four image slots a gallery result
     * belongs to.
     */
    val IMAGE_1_PICK_CODE = 111
    val IMAGE_2_PICK_CODE = 112
    val IMAGE_3_PICK_CODE = 113
    val IMAGE_4_PICK_CODE = 114
    var errorShown = true
    /**
     * Starting as true means a success message already present in the first emission is reset but
     * not toasted; a toast needs a null success first, which sets this to false.
     */
    var successShown = true
    /**
     * This local copy makes one saved state trigger only one resetForm; it goes back to false on
     * the next emission after ResetDataSaved is dispatched.
     */
    var data_saved = false
    var processing = false
    /**
     * Holds the chosen project date and seeds the date picker, so reopening the picker starts from
     * the last choice, or from the current date if none was chosen.
     */
    var calandar = Calendar.getInstance()
    /**
     * Filled once, from the first emission that has a non-empty category list.
     */
    var categories: List<AdminCategory> = mutableListOf()
    lateinit var categoryAdapter: AdminCategoryDropdownAdapter

    /**
     * Backs subCategoryAdapter, so it is changed in place by updateSubCategories and never
     * reassigned.
     */
    var subCategories: MutableList<AdminSubCategory> = mutableListOf()
    /**
     * The full sub category list from the model; updateSubCategories filters it per category.
     */
    var allSubCategories: List<AdminSubCategory> = mutableListOf()
    lateinit var subCategoryAdapter: AdminSubCategoryDropdownAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is tied to this fragment's lifecycle and asks for confirmation before
        // leaving the form.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                AlertDialog.Builder(context)
                    .setMessage("Discard changes?")
                    .setPositiveButton("Ok") { di, i ->
                        isEnabled = false
                        activity?.onBackPressed()
                    }.setNegativeButton("Cancel", null).create()
                    .show()
            }
        })

    }

    /**
     * Disposing before the superclass stop means no later emission touches the view once the
     * fragment is stopped.
     */
    override fun onStop() {
        disposable.dispose()
        super.onStop()
    }

    override fun onStart() {
        super.onStart()
        vm = getViewModel(AdminActivityCreateViewModel::class)
        // Init is sent on every start, including the return from the gallery picker.
        vm.dispactEvent(Init)
        disposable = vm.model.subscribe {
            this.processing = it.processing
            // Each of the four slots shows its loader only while the model marks that slot as
            // uploading.
            if (it.uploading_image_1)
                requireView().image_1.showLoader()
            else
                requireView().image_1.hideLoader()

            if (it.uploading_image_2)
                requireView().image_2.showLoader()
            else
                requireView().image_2.hideLoader()

            if (it.uploading_image_3)
                requireView().image_3.showLoader()
            else
                requireView().image_3.hideLoader()

            if (it.uploading_image_4)
                requireView().image_4.showLoader()
            else
                requireView().image_4.hideLoader()

            // A slot shows an image only when both its id and its url are set; otherwise it is
            // cleared.
            if (it.image_1_id != null && it.image_1_url != null)
                requireView().image_1.setValue(it.image_1_id, it.image_1_url)
            else
                requireView().image_1.reset()
            if (it.image_2_id != null && it.image_2_url != null)
                requireView().image_2.setValue(it.image_2_id, it.image_2_url)
            else
                requireView().image_2.reset()
            if (it.image_3_id != null && it.image_3_url != null)
                requireView().image_3.setValue(it.image_3_id, it.image_3_url)
            else
                requireView().image_3.reset()
            if (it.image_4_id != null && it.image_4_url != null)
                requireView().image_4.setValue(it.image_4_id, it.image_4_url)
            else
                requireView().image_4.reset()

            // Dispatching ResetError clears the error in the model, so the next emission carries
            // none and the same toast is not shown again.
            if (it.error != null) {
                Toast.makeText(context, it.error, Toast.LENGTH_SHORT).show()
                errorShown = true
                vm.dispactEvent(ResetError)
            } else {
                errorShown = false
            }
            // For example, a success message arriving after an emission with no success is toasted
            // once and successShown becomes true, then ResetSuccess clears it from the model.
            if (it.success != null) {
                if (!successShown) {
                    Toast.makeText(context, it.success, Toast.LENGTH_SHORT).show()
                    successShown = true
                }
                vm.dispactEvent(ResetSuccess)
            } else {
                successShown = false
            }

            // Say the model reports data_saved true while the local flag is false: the form is
            // reset, the flag is set to true and ResetDataSaved is sent; the next emission with
            // false sets the flag back to false.
            if (it.data_saved && !data_saved) {
                resetForm()
                data_saved = true
                vm.dispactEvent(ResetDataSaved)
            } else {
                data_saved = false
            }

            // Categories are only taken while the local list is still empty, so later emissions
            // never add them to the adapter twice.
            if (categories.isEmpty()) {
                categories = it.admin_categories
                if (categories.isNotEmpty()) {
                    categoryAdapter.addAll(categories)
                    categoryAdapter.notifyDataSetChanged()
                }
            }

            if (allSubCategories.isEmpty()) {
                allSubCategories = it.admin_sub_categories
            }
        }

        // Each slot opens the gallery picker with its own request code.
        requireView().image_1.setImageSelectListener(object : ImageUploadSelectImageListener {
            override fun onSelect() {
                val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                intent.type = "image/*"
                startActivityForResult(intent, IMAGE_1_PICK_CODE)
            }
        })

        requireView().image_2.setImageSelectListener(object : ImageUploadSelectImageListener {
            override fun onSelect() {
                val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                intent.type = "image/*"
                startActivityForResult(intent, IMAGE_2_PICK_CODE)
            }
        })

        requireView().image_3.setImageSelectListener(object : ImageUploadSelectImageListener {
            override fun onSelect() {
                val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                intent.type = "image/*"
                startActivityForResult(intent, IMAGE_3_PICK_CODE)
            }
        })

        requireView().image_4.setImageSelectListener(object : ImageUploadSelectImageListener {
            override fun onSelect() {
                val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                intent.type = "image/*"
                startActivityForResult(intent, IMAGE_4_PICK_CODE)
            }
        })

        // The delete event sends the slot's current value, which must be non-null when delete is
        // pressed or the `!!` throws.
        requireView().image_1.setImageDeleteListener(object : ImageUploaderDeleteImageListener {
            override fun onDelete() {
                vm.dispactEvent(DeleteImage1Event(requireView().image_1.value!!))
            }
        })

        requireView().image_2.setImageDeleteListener(object : ImageUploaderDeleteImageListener {
            override fun onDelete() {
                vm.dispactEvent(DeleteImage2Event(requireView().image_2.value!!))
            }
        })

        requireView().image_3.setImageDeleteListener(object : ImageUploaderDeleteImageListener {
            override fun onDelete() {
                vm.dispactEvent(DeleteImage3Event(requireView().image_3.value!!))
            }
        })

        requireView().image_4.setImageDeleteListener(object : ImageUploaderDeleteImageListener {
            override fun onDelete() {
                vm.dispactEvent(DeleteImage4Event(requireView().image_4.value!!))
            }
        })

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The initial empty categories list is handed to the adapter; later categories are added
        // through addAll in the subscriber.
        categoryAdapter = AdminCategoryDropdownAdapter(context!!, R.layout.dropdown_simple, categories)
        requireView().type.adapter = categoryAdapter

        subCategoryAdapter = AdminSubCategoryDropdownAdapter(context!!, R.layout.dropdown_simple, subCategories)
        requireView().admin_type_value_id.adapter = subCategoryAdapter


        initInputs()
    }

    /**
     * Results are routed by request code; a cancelled pick or a result with no uri sends no event,
     * and unknown codes go to the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == IMAGE_1_PICK_CODE) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val contentURI = data.data
                if (contentURI != null) {
                    // Resizing and encoding run right here in the result callback, before the
                    // upload event is sent.
                    vm.dispactEvent(UploadImage1(getImageString(contentURI)))
                }
            }
        } else if (requestCode == IMAGE_2_PICK_CODE) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val contentURI = data.data
                if (contentURI != null) {
                    vm.dispactEvent(UploadImage2(getImageString(contentURI)))
                }
            }
        } else if (requestCode == IMAGE_3_PICK_CODE) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val contentURI = data.data
                if (contentURI != null) {
                    vm.dispactEvent(UploadImage3(getImageString(contentURI)))
                }
            }
        } else if (requestCode == IMAGE_4_PICK_CODE) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val contentURI = data.data
                if (contentURI != null) {
                    vm.dispactEvent(UploadImage4(getImageString(contentURI)))
                }
            }
        } else
            super.onActivityResult(requestCode, resultCode, data)
    }

    fun initInputs() {

        // The title is checked both when it loses focus and after every edit, so its error clears
        // as soon as text is entered.
        requireView().title.setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (!hasFocus) {
                    validateTitle()
                }
            }
        })

        requireView().title.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                validateTitle()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        // Choosing a category refilters the sub category spinner to that category's entries.
        requireView().type.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                categoryAdapter.getItem(position)?.let {
                    updateSubCategories(it)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {

            }
        }


        // The picker's month is zero-based, the same as Calendar.MONTH, so the values are stored
        // as they come.
        val dateSetListener = object : DatePickerDialog.OnDateSetListener {
            override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
                calandar.set(Calendar.YEAR, year)
                calandar.set(Calendar.MONTH, month)
                calandar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                updateDateView()
            }

        }

        requireView().project_date_btn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                DatePickerDialog(
                    context!!,
                    dateSetListener,
                    calandar.get(Calendar.YEAR),
                    calandar.get(Calendar.MONTH),
                    calandar.get(Calendar.DAY_OF_MONTH)
                ).show()
            }
        })


        // Nothing is sent unless validate passes, and that also guarantees both spinners have
        // items for getRequestData.
        requireView().save.setOnClickListener {
            if (validate()) {
                Log.d("t1", "onClick: ${getRequestData()}")
                vm.dispactEvent(StoreAdminActivity(getRequestData()))
            }
        }
    }

    /**
     * Writes the chosen date as four-digit year, two-digit month and two-digit day, then re-runs
     * date validation so the date error clears.
     */
    fun updateDateView() {
        val myFormat = "yyyy-MM-dd"
        // Locale.US keeps the digits and separators the same on any device language.
        val sdf = SimpleDateFormat(myFormat, Locale.US)
        requireView().project_date_btn.text = sdf.format(calandar.time)

        validateProjectDate()
    }

    /**
     * The `!!` on both spinner items relies on validate having confirmed each spinner has at least
     * one entry; the date is read back from the button text that updateDateView set.
     */
    fun getRequestData(): AdminActivityStoreRequest {
        return AdminActivityStoreRequest(
            title = requireView().title.text.toString(),
            type = categoryAdapter.getItem(requireView().type.selectedItemPosition)!!.id,
            admin_type_value_id = subCategoryAdapter.getItem(requireView().admin_type_value_id.selectedItemPosition)!!.id,
            date = requireView().project_date_btn.text.toString(),
            img_1 = requireView().image_1.value,
            img_2 = requireView().image_2.value,
            img_3 = requireView().image_3.value,
            img_4 = requireView().image_4.value,
            description = requireView().description.text.toString()
        )
    }

    fun resetForm() {
        requireView().title.setText(null)
        requireView().image_1.reset()
        requireView().image_2.reset()
        requireView().image_3.reset()
        requireView().image_4.reset()

        // The first category is selected again and the sub categories refiltered only when
        // categories are loaded.
        if (categoryAdapter.count > 0) {
            requireView().type.setSelection(0)

            categoryAdapter.getItem(requireView().type.selectedItemPosition)?.let {
                updateSubCategories(it)
                if (subCategoryAdapter.count > 0) {
                    requireView().admin_type_value_id.setSelection(0)
                }
            }

        }
        // Clearing the date text makes getProjectDateError fail until a new date is picked, even
        // though calandar keeps the old date.
        requireView().project_date_btn.text = null
        requireView().description.setText(null)

        requireView().e_title.setText(null)
        requireView().e_date.setText(null)
    }

    /**
     * The picked uri is resolved to a file path, scaled to a target length of 760 at quality 60,
     * and returned as a base64 string.
     */
    fun getImageString(uri: Uri): String {
        var path = FilePath.getPath(context!!, uri)
        var file = File(path)
        var imageFile = Resizer(context)
            .setTargetLength(760)
            .setQuality(60)
            .setSourceImage(file)
            .resizedBitmap

        return bitmapToBase64(imageFile)
    }

    /**
     * Filters in place and notifies, because subCategoryAdapter holds this same list. Sub
     * categories whose admin_type is null never match.
     */
    fun updateSubCategories(category: AdminCategory) {
        subCategories.clear()
        subCategories.addAll(allSubCategories.filter {
            it.admin_type != null && it.admin_type == category.id
        })
        subCategoryAdapter.notifyDataSetChanged()
    }

    fun getTitleError(): String? {
        if (requireView().title.text.isNullOrEmpty())
            return "Title is required"
        return null
    }

    fun getCategoryError(): String? {
        // A count of zero means no categories have loaded yet.
        if (requireView().type.count == 0)
            return "Category is required"
        return null
    }

    fun getSubCategoryError(): String? {
        // A count of zero means the selected category has no sub categories.
        if (requireView().admin_type_value_id.count == 0)
            return "Sub category is required"
        return null
    }

    fun getProjectDateError(): String? {
        if (requireView().project_date_btn.text.isNullOrEmpty())
            return "Project date is required"
        return null
    }

    /**
     * Both validators run first so that each field shows its error. The result is true only when
     * title and project date are both filled and a category and sub category are available.
     */
    fun validate(): Boolean {
        validateTitle()
        validateProjectDate()
        return getTitleError() == null
                && getProjectDateError() == null
                && getCategoryError() == null
                && getSubCategoryError() == null
    }

    /**
     * setError returns Unit, so the let branch is non-null whenever there is an error, and the
     * lambda after the elvis runs only when there is none, clearing the field error.
     */
    fun validateTitle() {
        getTitleError()?.let {
            requireView().e_title.setError(it)
        } ?: {
            requireView().e_title.setError(null)
        }()
    }

    /**
     * Uses the same pattern as validateTitle: it sets the date error when the date text is empty
     * and clears it otherwise.
     */
    fun validateProjectDate() {
        getProjectDateError()?.let {
            requireView().e_date.setError(it)
        } ?: {
            requireView().e_date.setError(null)
        }()
    }
}
