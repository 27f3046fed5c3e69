/*
 * Shows the details of one service activity. It gets its view model and subscribes to the model
 * stream, which switches between a shimmer placeholder and the filled content. It then dispatches
 * GetData with the activity id from its arguments. onViewCreated runs before onStart, so the
 * lateinit viewModel is already set when onStart dispatches Init. The subscription is held in
 * disposable and released when the view is destroyed.
 */
package com.jalriza.lions306c2.lions_306c2.components.service_activity_view

import android.os.Bundle
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.jalriza.lions306c2.lions_306c2.R
import com.jalriza.lions306c2.lions_306c2.util.BaseViewModel
import com.jalriza.lions306c2.lions_306c2.util.getViewModel
import com.denzcoskun.imageslider.ImageSlider
import com.denzcoskun.imageslider.constants.ScaleTypes
import com.denzcoskun.imageslider.models.SlideModel
import com.facebook.shimmer.ShimmerFrameLayout
import io.reactivex.disposables.Disposable

class ServiceActivityViewFragment: Fragment(R.layout.fragment_service_activity_view) {

    /**
     * Stays null when the fragment has no arguments, and then no GetData event is sent.
     */
    private var activityId: Int? = null

    override fun onStart() {
        super.onStart()
        viewModel.dispactEvent(Init)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts the placeholder animation before any model arrives, so the screen shows loading
        // until the first emission.
        requireView().findViewById<ShimmerFrameLayout>(R.id.content_placeholder).startShimmer()
        viewModel = getViewModel(ServiceActivityViewFragmentViewModel::class)

        // Every emission redraws the whole screen, so each view is set from the current model
        // rather than from what changed.
        disposable = viewModel.model.subscribe {
            // While loading, only the placeholder is visible; otherwise the content scroll view
            // replaces it.
            if(it.loaging) {
                requireView().findViewById<ShimmerFrameLayout>(R.id.content_placeholder).startShimmer()
                requireView().findViewById<ShimmerFrameLayout>(R.id.content_placeholder).visibility = View.VISIBLE
                requireView().findViewById<ScrollView>(R.id.content).visibility = View.GONE
            } else {
                requireView().findViewById<ShimmerFrameLayout>(R.id.content_placeholder).stopShimmer()
                requireView().findViewById<ShimmerFrameLayout>(R.id.content_placeholder).visibility = View.GONE
                requireView().findViewById<ScrollView>(R.id.content).visibility = View.VISIBLE
            }
            requireView().findViewById<TextView>(R.id.project_view_title).text = it.title
            requireView().findViewById<TextView>(R.id.project_view_description).text = it.description
            // Builds the type line: category "Health" and subcategory "Eyes" give "Health / Eyes",
            // only a subcategory gives " / Eyes", and neither gives an empty text.
            var type = ""
            if(it.category_name != null) {
                type += "${it.category_name}"
            }

            if(it.sub_category_name != null) {
                type += " / ${it.sub_category_name}"
            }
            requireView().findViewById<TextView>(R.id.project_view_type).text = type
            requireView().findViewById<TextView>(R.id.project_view_chairman).text = it.chairman_name
            requireView().findViewById<TextView>(R.id.project_view_club).text = it.club_name
            requireView().findViewById<TextView>(R.id.project_view_date).text = it.project_date
            requireView().findViewById<TextView>(R.id.project_view_venue).text = it.venue
            requireView().findViewById<TextView>(R.id.project_view_beneficiaries).text = it.beneficiaries

            // Each entry of images becomes one slide, and the slider's list is replaced on every
            // emission.
            val list: MutableList<SlideModel> = mutableListOf()
            it.images.forEach { image ->
                list.add(SlideModel(image))
            }

            requireView().findViewById<ImageSlider>(R.id.service_activity_image_slider).setImageList(list, ScaleTypes.CENTER_CROP)
        }
        arguments?.let {
            val args = ServiceActivityViewFragmentArgs.fromBundle(it)
            activityId = args.activityId
            activityId?.let { it1 -> viewModel.dispactEvent(GetData(it1)) }
        }
    }

    override fun onDestroyView() {
        // Disposing here stops later emissions from calling requireView, which throws once the
        // view is gone.
        disposable.dispose()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }

    lateinit var viewModel: BaseViewModel<ServiceActivityViewModel, ServiceActivityViewEvent>
    lateinit var disposable: Disposable
}
