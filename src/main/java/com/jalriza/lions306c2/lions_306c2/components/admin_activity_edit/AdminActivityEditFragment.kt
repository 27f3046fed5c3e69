/*
 * Edits one existing admin activity through a form with a title, a description, a category and sub
 * category dropdown, a project date and four image slots. onCreate reads the item id from the
 * arguments and dispatches the loading events. onViewCreated subscribes to the view model's model
 * stream, then builds the dropdown adapters and input listeners. Every emitted model redraws the
 * loaders, the images, the loading placeholder and the messages, and can also refill the form.
 * User actions go back as events: picked images are resized and Base64-encoded before upload, and
 * save sends an update request built from the widgets.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_edit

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
import android.widget.AdapterView
import android.widget.DatePicker
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment

import com.jalriza.lions306c2.lions_306c2.R
import com.jalriza.lions306c2.lions_306c2.components.admin_activity_create.AdminCategoryDropdownAdapter
import com.jalriza.lions306c2.lions_306c2.components.admin_activity_create.AdminSubCategoryDropdownAdapter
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
import io.reactivex.functions.Consumer

import java.io.File
import java.util.Locale

import kotlinx.android.synthetic.main.fragment_admin_activity_edit.view.*

import me.echodev.resizer.Resizer

/**
 * The fragment keeps lookup lists and a few flags across model emissions, because each emission
 * carries the whole model rather than a change.
 */
class AdminActivityEditFragment : Fragment(R.layout.fragment_admin_activity_edit) {
    lateinit var vm: BaseViewModel<AdminActivityEditModel, AdminActivityEditEvent>
    lateinit var disposable: Disposable
    lateinit var categoryAdapter: AdminCategoryDropdownAdapter
    lateinit var subCategoryAdapter: AdminSubCategoryDropdownAdapter
    /**
     * Local copy of the model's saved state, compared with each new model in the subscriber.
     */
    var data_saved: Boolean = false
    var data_updated: Boolean = false
    /**
     * Mirrors the model's processing flag on every emission.
     */
    var processing = false
    /**
     * The four request codes let onActivityResult tell which image slot a gallery pick belongs to.
     */
    val IMAGE_1_PICK_CODE = 115
    val IMAGE_2_PICK_CODE = 116
    val IMAGE_3_PICK_CODE = 117
    val IMAGE_4_PICK_CODE = 118
    var errorShown = true
    /**
     * A success toast appears only while this is false. Because it starts true, a success is
     * toasted only after a model without a success has been seen.
     */
    var successShown = true
    /**
     * Holds the chosen project date. It is set from the loaded date, updated by the picker and
     * used to seed the picker dialog.
     */
    var calandar = Calendar.getInstance()
    /**
     * Comes from the navigation arguments; without arguments nothing is loaded.
     */
    private var itemId: Int? = null
    /**
     * Taken once from the first model whose category list is not empty. Later models never replace
     * it.
     */
    var categories: List<AdminCategory> = ArrayList()
    /**
     * This same list instance backs subCategoryAdapter, so it is refilled in place rather than
     * reassigned.
     */
    var subCategories: MutableList<AdminSubCategory> = ArrayList()
    /**
     * The full, unfiltered sub category list from the first model that has one.
     * updateSubCategories filters it per category.
     */
    var allSubCategories: List<AdminSubCategory> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is tied to this fragment's lifecycle. On Ok it disables itself before
        // calling onBackPressed, so the dispatcher skips it and performs the normal back
        // navigation instead of showing the dialog again.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                AlertDialog.Builder(context)
                    .setMessage("Discard changes?")
                    .setPositiveButton("Ok", DialogInterface.OnClickListener { _, _ ->
                        isEnabled = false
                        activity?.onBackPressed()
                    })
                    .setNegativeButton("Cancel", null)
                    .create()
                    .show()
            }

        })
        vm = getViewModel(AdminActivityEditViewModel::class)

        arguments?.let {
            val args = AdminActivityEditFragmentArgs.fromBundle(it)
            itemId = args.itemId
            // ShowLoading comes before Init so the model's loading flag turns on the shimmer
            // placeholder while the item is fetched.
            itemId?.let { itemId ->
                vm.dispactEvent(ShowLoading)
                vm.dispactEvent(Init(itemId))
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // Each slot opens the gallery picker with its own request code; the result comes back
        // through onActivityResult.
        requireView().image_1.setImageSelectListener(object : ImageUploadSelectImageListener {
            override fun onSelect() {
                val i = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                i.type = "image/*"
                startActivityForResult(i, IMAGE_1_PICK_CODE)
            }
        })

        requireView().image_2.setImageSelectListener(object : ImageUploadSelectImageListener {
            override fun onSelect() {
                val i = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                i.type = "image/*"
                startActivityForResult(i, IMAGE_2_PICK_CODE)
            }
        })

        requireView().image_3.setImageSelectListener(object : ImageUploadSelectImageListener {
            override fun onSelect() {
                val i = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                i.type = "image/*"
                startActivityForResult(i, IMAGE_3_PICK_CODE)
            }
        })

        requireView().image_4.setImageSelectListener(object : ImageUploadSelectImageListener {
            override fun onSelect() {
                val i = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                i.type = "image/*"
                startActivityForResult(i, IMAGE_4_PICK_CODE)
            }
        })

        // Delete sends the slot's current value, which must be non-null when the delete listener
        // fires.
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
        // Each model redraws the whole screen, so the order of the blocks below matters: the
        // lookup lists are filled before the form is, because the form fill needs them.
        disposable = vm.model.subscribe(Consumer {
            processing = it.processing
            if (it.uploading_image_1) {
                requireView().image_1.showLoader()
            } else {
                requireView().image_1.hideLoader()
            }

            if (it.uploading_image_2) {
                requireView().image_2.showLoader()
            } else {
                requireView().image_2.hideLoader()
            }

            if (it.uploading_image_3) {
                requireView().image_3.showLoader()
            } else {
                requireView().image_3.hideLoader()
            }

            if (it.uploading_image_4) {
                requireView().image_4.showLoader()
            } else {
                requireView().image_4.hideLoader()
            }


            // A slot shows an image only when both its id and its url are present. Otherwise it is
            // reset to empty.
            if(it.image_1_id != null && it.image_1_url != null) {
                requireView().image_1.setValue(it.image_1_id, it.image_1_url)
            } else {
                requireView().image_1.reset()
            }

            if(it.image_2_id != null && it.image_2_url != null) {
                requireView().image_2.setValue(it.image_2_id, it.image_2_url)
            } else {
                requireView().image_2.reset()
            }

            if(it.image_3_id != null && it.image_3_url != null) {
                requireView().image_3.setValue(it.image_3_id, it.image_3_url)
            } else {
                requireView().image_3.reset()
            }

            if(it.image_4_id != null && it.image_4_url != null) {
                requireView().image_4.setValue(it.image_4_id, it.image_4_url)
            } else {
                requireView().image_4.reset()
            }

            // The adapter was built around the initial empty list, so the categories are added to
            // it here. The adapter then holds them in the same order as categories, which
            // setCategory's index lookup depends on.
            if (categories.isEmpty()) {
                this.categories = it.admin_categories
                if (categories.isNotEmpty()) {
                    categoryAdapter.addAll(categories)
                    categoryAdapter.notifyDataSetChanged();
                }
            }

            if (allSubCategories.isEmpty()) {
                this.allSubCategories = it.admin_sub_categories
            }

            // Whenever an emitted model has data_updated false, the form fields are overwritten
            // from the model, replacing anything typed. The category and sub category are chosen
            // from the lists above, so this waits until both have arrived.
            if(!it.data_updated && categories.isNotEmpty() && allSubCategories.isNotEmpty()) {
                requireView().title.setText(it.title)
                requireView().description.setText(it.description)
                // The category is set before the sub category because the sub categories shown
                // depend on the selected category.
                it.type?.let { it1 -> setCategory(it1) }
                it.admin_type_value_id?.let { it1 -> setSubCategory(it1) }
                requireView().project_date_btn.text = it.date
                it.date?.let {
                    // The loaded date must use the same yyyy-MM-dd pattern that updateDateView
                    // writes, so the picker opens on the loaded day.
                    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                    calandar.time = dateFormat.parse(it)
                }
                vm.dispactEvent(ResetDataUpdated)
            }

            // Error and success
            if (it.error != null) {
                Toast.makeText(context, it.error, Toast.LENGTH_SHORT).show()
                errorShown = true
                vm.dispactEvent(ResetError)
            } else {
                errorShown = false
            }

            if (it.success != null) {
                // Example: two models in a row carry the same success. The first shows a toast and
                // sets successShown; the second shows nothing. Only a model with no success clears
                // the flag again.
                if (!successShown) {
                    Toast.makeText(context, it.success, Toast.LENGTH_SHORT).show()
                    successShown = true
                }
                vm.dispactEvent(ResetSuccess)
            } else {
                successShown = false
            }

            // The local flag turns true only when a saved model arrives while it is false, and
            // ResetDataSaved is dispatched only then. Any other model sets the flag back to false.
            if (it.data_saved && !data_saved) {
                data_saved = true
                vm.dispactEvent(ResetDataSaved)
            } else {
                data_saved = false
            }

            // Loading swaps the shimmer placeholder in for the form content, and back again when
            // loading ends.
            if (it.loading) {
                requireView().content_placeholder.startShimmer()
                requireView().content_placeholder.visibility = View.VISIBLE
                requireView().content.visibility = View.GONE
            } else {
                requireView().content_placeholder.stopShimmer()
                requireView().content_placeholder.visibility = View.GONE
                requireView().content.visibility = View.VISIBLE
            }
        })

        // Both adapters are created only after subscribing. categoryAdapter wraps the initial
        // empty categories list, and subCategoryAdapter wraps subCategories, which is mutated in
        // place.
        categoryAdapter = AdminCategoryDropdownAdapter(requireContext(), R.layout.dropdown_simple, categories)
        requireView().type.adapter = categoryAdapter
        subCategoryAdapter = AdminSubCategoryDropdownAdapter(requireContext(), R.layout.dropdown_simple, subCategories)
        requireView().admin_type_value_id.adapter = subCategoryAdapter

        initInputs()
    }

    override fun onDestroyView() {
        // Ends the subscription made in onViewCreated so no emission redraws a view that no longer
        // exists.
        disposable.dispose()
        super.onDestroyView()
    }

    /**
     * Linear scan that selects the position whose category id matches. If no id matches, the
     * current selection is left unchanged.
     */
    fun setCategory(categoryId: Int) {
        for ((i, category) in categories.withIndex()) {
            if (categoryId == category.id) {
                requireView().type.setSelection(i)
            }
        }
    }

    /**
     * The sub category list is refilled here from the currently selected category instead of
     * waiting for the category listener, so the index search below runs over the right filtered
     * list.
     */
    fun setSubCategory(subCategoryId: Int) {
        categoryAdapter.getItem(requireView().type.selectedItemPosition)?.let {
            updateSubCategories(it)
            for ((i, category) in subCategories.withIndex()) {
                if (subCategoryId == category.id) {
                    requireView().admin_type_value_id.setSelection(i)
                }
            }
        }

    }

    /**
     * A cancelled pick, or a result without data, is ignored. Request codes other than the four
     * image codes go to the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == IMAGE_1_PICK_CODE) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                data.data?.let {
                    vm.dispactEvent(UploadImage1(getImageString(it)))
                }
            }
        } else if (requestCode == IMAGE_2_PICK_CODE) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                data.data?.let {
                    vm.dispactEvent(UploadImage2(getImageString(it)))
                }
            }
        } else if (requestCode == IMAGE_3_PICK_CODE) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                data.data?.let {
                    vm.dispactEvent(UploadImage3(getImageString(it)))
                }
            }
        } else if (requestCode == IMAGE_4_PICK_CODE) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                data.data?.let {
                    vm.dispactEvent(UploadImage4(getImageString(it)))
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Wires the validation, dropdown, date picker and save listeners once the view exists.
     */
    fun initInputs() {
        // The title is checked when it loses focus and after every edit, so its error label
        // appears or clears at once.
        requireView().title.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (!hasFocus) {
                    validateTitle()
                }
            }

        requireView().title.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                validateTitle()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        // Picking a category refills the sub category dropdown with only the entries whose
        // admin_type matches that category's id.
        requireView().type.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                categoryAdapter.getItem(position)?.let {
                    updateSubCategories(it)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

        }

        val dateSetListener: DatePickerDialog.OnDateSetListener =
            object : DatePickerDialog.OnDateSetListener {
                // The month is zero-based in both the picker and Calendar, so it is stored
                // unchanged.
                override fun onDateSet(view: DatePicker?, year: Int, month: Int, day: Int) {
                    calandar.set(Calendar.YEAR, year)
                    calandar.set(Calendar.MONTH, month)
                    calandar.set(Calendar.DAY_OF_MONTH, day)
                    updateDateView()
                }
            }


        // The dialog opens on the calendar's current date: the loaded date if one was set,
        // otherwise the date when the fragment was created.
        requireView().project_date_btn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                DatePickerDialog(
                    requireContext(), dateSetListener, calandar.get(Calendar.YEAR),
                    calandar.get(Calendar.MONTH), calandar.get(Calendar.DAY_OF_MONTH)
                ).show()
            }
        })

        // Saving goes ahead only when validate passes. The request is built from the widgets'
        // current contents.
        requireView().save.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (validate()) {
                    Log.d("t1", "onClick: " + getRequestData().toString())
                    vm.dispactEvent(UpdateAdminActivity(itemId!!, getRequestData()))
                }
            }
        })
    }

    /**
     * Writes the picked date into the button text, which getRequestData sends as the date. It then
     * rechecks the date error.
     */
    fun updateDateView() {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        requireView().project_date_btn.text = dateFormat.format(calandar.time)
        validateProjectDate()
    }

    /**
     * The arguments are positional. Both dropdown lookups use the selected position and assume
     * their lists are not empty, which validate checks. An empty image slot contributes its value
     * as it stands.
     */
    fun getRequestData(): AdminActivityStoreRequest {
        return AdminActivityStoreRequest(
            requireView().title.text.toString(),
            categoryAdapter.getItem(requireView().type.selectedItemPosition)!!.id,
            subCategoryAdapter.getItem(requireView().admin_type_value_id.selectedItemPosition)!!.id,
            requireView().project_date_btn.text.toString(),
            requireView().description.text.toString(),
            requireView().image_1.value,
            requireView().image_2.value,
            requireView().image_3.value,
            requireView().image_4.value,
        )
    }


    /**
     * Resolves the content uri to a file path, resizes the image with target length 760 and
     * quality 60, and returns the bitmap as a Base64 string for the upload events.
     */
    fun getImageString(uri: Uri): String {
        val filePath = FilePath.getPath(requireContext(), uri)
        val file = File(filePath)
        val resizer = Resizer(requireContext())
            .setTargetLength(760)
            .setQuality(60)
            .setSourceImage(file).resizedBitmap
        return bitmapToBase64(resizer)
    }

    /**
     * The list is filled in place and the adapter notified, since the adapter holds this same
     * list. For example, a category with id 3 keeps only the sub categories whose admin_type is 3.
     */
    fun updateSubCategories(category: AdminCategory) {
        subCategories.clear()
        subCategories.addAll(allSubCategories.filter { it.admin_type == category.id })
        subCategoryAdapter.notifyDataSetChanged()
    }

    /**
     * Each error getter returns the message to show, or null when the input passes.
     */
    fun getTitleError(): String? {
        return if (requireView().title.text.isNullOrEmpty()) {
            "Title is required"
        } else {
            null
        }
    }

    /**
     * A non-empty spinner always has a selection, so only an empty category list counts as
     * missing.
     */
    fun getCategoryError(): String? {
        return if (requireView().type.count == 0) {
            "Category is required"
        } else {
            null
        }
    }

    fun getSubCategoryError(): String? {
        return if (requireView().admin_type_value_id.count == 0) {
            "Sub category is required"
        } else {
            null
        }
    }

    fun getProjectDateError(): String? {
        return if (requireView().project_date_btn.text.isNullOrEmpty()) {
            "Project date is required"
        } else {
            null
        }
    }

    /**
     * Both validators run first so both error labels are refreshed. Title, project date and
     * non-empty category and sub category lists then decide whether saving goes ahead.
     */
    fun validate(): Boolean {
        validateTitle()
        validateProjectDate()
        // Both validators run first so both error labels are refreshed; title, project date and
        // non-empty category and sub category lists decide whether saving goes ahead.
        return getTitleError() == null && getProjectDateError() == null &&
            getCategoryError() == null && getSubCategoryError() == null
    }

    /**
     * Shows the title error on the e_title wrapper, or clears it when the title is filled in.
     */
    fun validateTitle() {
        getTitleError()?.let {
            requireView().e_title.setError(it)
        }?: run {
            requireView().e_title.setError(null)
        }
    }

    /**
     * Same pattern as validateTitle, using e_date for the project date.
     */
    fun validateProjectDate() {
        getProjectDateError()?.let {
            requireView().e_date.setError(it)
        }?: run {
            requireView().e_date.setError(null)
        }
    }
}
