/*
 * Shows one service activity to admins and drives its staged approval through the club, zone,
 * region and district levels. In onCreate the fragment obtains a view model. Once the view exists,
 * it subscribes to the model stream and redraws the whole screen from each emitted state: the
 * loading shimmer, a one-time toast, which action panels show, the per-level status labels, the
 * details, the image slider, the rejection reason and the points. Button taps open confirm or
 * reject dialogs whose callbacks dispatch events carrying the item id from the navigation
 * arguments. The points field is checked on every edit and on focus loss, and a district approval
 * only proceeds while that check passes.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_view

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.jalriza.lions306c2.lions_306c2.R
import com.jalriza.lions306c2.lions_306c2.components.RejectDialog
import com.jalriza.lions306c2.lions_306c2.components.RejectEvent
import com.jalriza.lions306c2.lions_306c2.util.BaseViewModel
import com.jalriza.lions306c2.lions_306c2.util.Validator
import com.jalriza.lions306c2.lions_306c2.util.getDialog
import com.jalriza.lions306c2.lions_306c2.util.getViewModel
import com.denzcoskun.imageslider.constants.ScaleTypes
import com.denzcoskun.imageslider.models.SlideModel

import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.fragment_admin_activity_view.view.*

class AdminActivityViewFragment : Fragment(R.layout.fragment_admin_activity_view) {

    // Assigned in onCreate. The fragment only reads its model stream and sends it events through
    // dispactEvent.
    lateinit var viewModel: BaseViewModel<AdminActivityViewModel, AdminActivityViewEvent>
    // Holds the model subscription made in onViewCreated. Because it is lateinit, it exists only
    // after the view has been created.
    lateinit var disposable: Disposable
    // Item id read from the navigation arguments in onViewCreated. Every event that names the item
    // is built from this value.
    private var id: Int? = null
    // Set once a message has been toasted and cleared when a state arrives with no message. This
    // way the same message toasts only once, even if several states still carry it before
    // ResetMessage takes effect.
    private var msgShowen = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel(AdminActivityViewViewModel::class)

    }

    override fun onStart() {
        super.onStart()
        // Sent on every start. onViewCreated has already run by then, so the subscription is in
        // place and the states Init produces reach the screen.
        viewModel.dispactEvent(Init)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starts the shimmer before any state arrives, so the placeholder animates while nothing
        // has been loaded yet.
        requireView().content_placeholder.startShimmer()

        // Each emitted state repaints every part of the screen, so the view always mirrors the
        // latest full state rather than applying changes.
        disposable = viewModel.model.subscribe {
            // While loading, the placeholder replaces both the content and the action panel. When
            // loading ends, the visibility flips back the other way.
            if (it.loading) {
                requireView().content_placeholder.startShimmer()
                requireView().content_placeholder.visibility = View.VISIBLE
                requireView().content.visibility = View.GONE
                requireView().actionPanel.visibility = View.GONE
            } else {
                requireView().content_placeholder.stopShimmer()
                requireView().content_placeholder.visibility = View.GONE
                requireView().content.visibility = View.VISIBLE
                requireView().actionPanel.visibility = View.VISIBLE
            }
            if(it.message != null){
                if (!msgShowen) {
                    Toast.makeText(requireContext(), it.message, Toast.LENGTH_SHORT).show()
                    msgShowen = true

                    // Asks the view model to clear the message. The next state with a null message
                    // resets msgShowen, so a later message can be toasted again.
                    viewModel.dispactEvent(ResetMessage)

                }
            }else msgShowen = false

            // Each action panel is shown only while its approval level is pending and the user holds the matching permission
            if (it.club_secretary_approval == 0 && (it.permissions.contains(
                    178
                ) || it.user_id == it.created_uid)
            ) {
                requireView().userPanel.visibility = View.VISIBLE
            } else requireView().userPanel.visibility = View.GONE


            // Unlike the user panel, the club panel needs permission 178 itself; being the creator
            // is not enough. A creator without 178 sees userPanel but not clubPanel.
            if (it.club_secretary_approval == 0 && (it.permissions.contains(
                    178
                ))
            ) {
                requireView().clubPanel.visibility = View.VISIBLE
            } else requireView().clubPanel.visibility = View.GONE

            // Any club status other than 1, including null, is labelled Pending. The zone, region
            // and district labels below follow the same rule.
            if (it!!.club_secretary_approval == null || it!!.club_secretary_approval != 1) {
                requireView().club_approval.text = "Pending"
                requireView().club_approval.setTextColor(Color.parseColor("#a32f15"))
            } else {
                requireView().club_approval.text = "Approved"
                requireView().club_approval.setTextColor(Color.parseColor("#32780c"))
            }

            // Zone actions need four things: the club level approved (1), the zone level still 0,
            // the activity's zone equal to the user's zone, and permission 179.
            if ((it.zone_id == it.user_zone_id) && it.club_secretary_approval == 1 && it.rc_zc_approval == 0 && it.permissions.contains(
                    179
                )
            ) {
                requireView().zonePanel.visibility = View.VISIBLE
            } else requireView().zonePanel.visibility = View.GONE

            if (it!!.rc_zc_approval == null || it!!.rc_zc_approval != 1) {
                requireView().zone_approval.text = "Pending"
                requireView().zone_approval.setTextColor(Color.parseColor("#a32f15"))
            } else {
                requireView().zone_approval.text = "Approved"
                requireView().zone_approval.setTextColor(Color.parseColor("#32780c"))
            }

            // The same chain one step later: matching region, zone approved, region still 0 and
            // permission 180.
            if ((it.region_id == it.user_region_id) && it.rc_zc_approval == 1 && it.rc_approval == 0 && it.permissions.contains(
                    180
                )
            ) {
                requireView().regionPanel.visibility = View.VISIBLE
            } else requireView().regionPanel.visibility = View.GONE

            if (it!!.rc_approval == null || it!!.rc_approval != 1) {
                requireView().region_approval.text = "Pending"
                requireView().region_approval.setTextColor(Color.parseColor("#a32f15"))
            } else {
                requireView().region_approval.text = "Approved"
                requireView().region_approval.setTextColor(Color.parseColor("#32780c"))
            }

            // The district panel checks no zone or region match. It needs only region approval 1,
            // district status 0 and permission 181.
            if ((it.rc_approval != null && it.rc_approval == 1) && (it.cpe_approval == 0 && it.permissions.contains(
                    181
                ))
            ) {
                requireView().cpePanel.visibility = View.VISIBLE
            } else requireView().cpePanel.visibility = View.GONE

            if (it!!.cpe_approval == null || it!!.cpe_approval != 1) {
                requireView().district_approval.text = "Pending"
                requireView().district_approval.setTextColor(Color.parseColor("#a32f15"))
            } else {
                requireView().district_approval.text = "Approved"
                requireView().district_approval.setTextColor(Color.parseColor("#32780c"))
            }


            requireView().project_view_title.text = it.title
            requireView().project_view_description.text = it.description

            // With category A and sub-category B the text is "A / B". With only a sub-category it
            // starts with " / ", and with neither it stays empty.
            var typeText = ""

            if (it.category_name != null) typeText += it.category_name

            if (it.sub_category_name != null) typeText += " / " + it.sub_category_name


            requireView().project_view_type.text = typeText
            requireView().project_view_club.text = it.club_name
            requireView().project_view_date.text = it.date

            // Every image string becomes one slide. The slider list is replaced on each state,
            // with an empty list when there are no images.
            val imageList = ArrayList<SlideModel>()

            for (i in it.images) {
                imageList.add(SlideModel(i))
            }


            requireView().service_activity_image_slider.setImageList(
                imageList,
                ScaleTypes.CENTER_CROP
            )


            // A null or empty reason hides the label and clears its text, so a reason from an
            // earlier state does not linger.
            if (it.reject_msg.isNullOrEmpty() || (it.reject_msg!!.length <= 0)) {

                requireView().rejectMessage.visibility = View.GONE
                requireView().rejectMessage.text = ""
            } else {
                requireView().rejectMessage.visibility = View.VISIBLE
                requireView().rejectMessage.text = "Reason for rejection: " + it.reject_msg
            }

            requireView().points.text = it.points
            requireView().points_allowed.text = it.points_allowed

            // The editable points are seeded from points_allowed only on the first state that
            // reaches here. SetDataLoaded flips the flag so later states do not overwrite what the
            // admin types.
            if(!it.data_loaded) {
                requireView().et_points.setText(it.points_allowed)
                viewModel.dispactEvent(SetDataLoaded)
            }

        }

        // Arguments are read after subscribing, so the states that GetData produces are observed.
        arguments?.let {
            val args = AdminActivityViewFragmentArgs.fromBundle(it)
            id = args.itemId
            id?.let {
                viewModel.dispactEvent(GetData(it))
            }
        }

        // Club, zone and region approvals share the same confirm dialog; only the dispatched event
        // differs. The cancel button only closes the dialog.
        requireView().clubApprove.setOnClickListener {
            getDialog(requireContext(),
                "Approve",
                "Cancel",
                "Approve this activity?",
                DialogInterface.OnClickListener { dialogInterface, i ->
                    viewModel.dispactEvent(ApproveClubLevel(id!!))
                },
                DialogInterface.OnClickListener { dialogInterface, i ->

                }).show()
        }

        requireView().zoneApprove.setOnClickListener {
            getDialog(requireContext(),
                "Approve",
                "Cancel",
                "Approve this activity?",
                DialogInterface.OnClickListener { dialogInterface, i ->
                    viewModel.dispactEvent(ApproveZoneLevel(id!!))
                },
                DialogInterface.OnClickListener { dialogInterface, i ->

                }).show()
        }

        requireView().regionApprove.setOnClickListener {
            getDialog(requireContext(),
                "Approve",
                "Cancel",
                "Approve this activity?",
                DialogInterface.OnClickListener { dialogInterface, i ->
                    viewModel.dispactEvent(ApproveRegionLevel(id!!))
                },
                DialogInterface.OnClickListener { dialogInterface, i ->

                }).show()
        }

        // District approval first re-checks the points field and does nothing while it holds a
        // non-number, whose error validatePoints has already shown on edit. The typed text is sent
        // as is, so an empty field sends an empty string.
        requireView().cpeApprove.setOnClickListener {

            if (getPointsError() == null) {
                getDialog(requireContext(),
                    "Approve",
                    "Cancel",
                    "Approve this activity?",
                    DialogInterface.OnClickListener { dialogInterface, i ->
                        viewModel.dispactEvent(
                            ApproveCpeLevel(
                                id!!,
                                requireView().et_points.text.toString()
                            )
                        )
                    },
                    DialogInterface.OnClickListener { dialogInterface, i ->

                    }).show()
            }
        }

        // Delete follows the same confirm-dialog pattern and sends DeleteItem for the current id.
        requireView().userDelete.setOnClickListener {
            getDialog(requireContext(),
                "Delete",
                "Cancel",
                "Delete this activity?",
                DialogInterface.OnClickListener { dialogInterface, i ->
                    viewModel.dispactEvent(DeleteItem(id!!))
                },
                DialogInterface.OnClickListener { dialogInterface, i ->

                }).show()
        }

        // Rejection opens a RejectDialog whose onReject callback receives the typed reason and
        // sends it with the id. Each level shows its dialog under its own fragment manager tag.
        requireView().zoneReject.setOnClickListener {
            RejectDialog(object : RejectEvent {
                override fun onReject(msg: String) {
                    viewModel.dispactEvent(RejectZone(id!!, msg))
                }
            }, "Please type the reason for the rejection").show(
                requireActivity().supportFragmentManager,
                "zone dialog"
            )
        }

        requireView().regionReject.setOnClickListener {
            RejectDialog(object : RejectEvent {
                override fun onReject(msg: String) {
                    viewModel.dispactEvent(RejectRegion(id!!, msg))
                }
            }, "Please type the reason for the rejection").show(
                requireActivity().supportFragmentManager,
                "region dialog"
            )
        }

        requireView().cpeReject.setOnClickListener {
            RejectDialog(object : RejectEvent {
                override fun onReject(msg: String) {
                    viewModel.dispactEvent(RejectCpe(id!!, msg))
                }
            }, "Please type the reason for the rejection").show(
                requireActivity().supportFragmentManager,
                "cpe dialog"
            )
        }

        // Editing is routed through the view model as an event instead of navigating from the
        // fragment.
        requireView().userEdit.setOnClickListener {
            viewModel.dispactEvent(NavigateEdit(id!!))
        }

        // Validation runs when the field loses focus, and also on every text change through the
        // watcher below.
        requireView().et_points.setOnFocusChangeListener { view, b ->
            if (!b) {
                validatePoints()
            }
        }

        requireView().et_points.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                validatePoints()
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The subscription lives only as long as the view; onViewCreated subscribes again.
        disposable.dispose()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }

    // Shows the current error on the e_points input layout, or clears it when getPointsError
    // returns null.
    fun validatePoints() {
        val error = getPointsError()

        if (error != null) {

            requireView().e_points.error = error
        } else {

            requireView().e_points.error = null
        }
    }

    // Empty input counts as valid and returns null. Any other text must pass Validator.isDouble,
    // or "Invalid number" is returned.
    fun getPointsError(): String? {

        if (requireView().et_points.text.isNullOrEmpty()) {

            return null
        } else if (!Validator.isDouble(requireView().et_points.text.toString())) {

            return "Invalid number"
        } else return null
    }
}
