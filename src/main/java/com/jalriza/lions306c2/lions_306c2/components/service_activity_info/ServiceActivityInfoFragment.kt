/*
 * Shows one service activity's details and lets the user approve, reject, delete or edit it
 * through a step-by-step approval chain. onViewCreated subscribes to the view model's model
 * stream, and each emitted state redraws the whole screen: loading placeholder or content, a
 * one-time toast, which action panels show, four approval labels, detail texts, images and the
 * rejection reason. The item id comes from the fragment arguments and is sent as GetData. Each
 * button then dispatches an event carrying that same id, after a confirm dialog or RejectDialog.
 * Button handlers return nothing; their results reach the screen only through the subscription.
 */
package com.jalriza.lions306c2.lions_306c2.components.service_activity_info

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.jalriza.lions306c2.lions_306c2.R
import com.jalriza.lions306c2.lions_306c2.components.RejectDialog
import com.jalriza.lions306c2.lions_306c2.components.RejectEvent
import com.jalriza.lions306c2.lions_306c2.util.BaseViewModel
import com.jalriza.lions306c2.lions_306c2.util.getDialog
import com.jalriza.lions306c2.lions_306c2.util.getViewModel
import com.denzcoskun.imageslider.ImageSlider
import com.denzcoskun.imageslider.constants.ScaleTypes
import com.denzcoskun.imageslider.models.SlideModel
import com.facebook.shimmer.ShimmerFrameLayout

import io.reactivex.disposables.Disposable

/**
 * The layout id passed to the Fragment constructor is inflated by Fragment itself, so the views
 * looked up below exist from onViewCreated onward.
 */
class ServiceActivityInfoFragment : Fragment(R.layout.fragment_service_activity_info) {
    /**
     * Stops the same message from showing twice: it turns true when a toast is shown and goes back
     * to false only when a state arrives with a null message.
     */
    private var msgShowen:Boolean = false
    /**
     * Null until onViewCreated reads the arguments; every button handler casts it with `as Int`,
     * so the handlers depend on the arguments having supplied it.
     */
    private var id:Int? = null
    /**
     * Assigned in onViewCreated; onStart uses it, and that works because the fragment lifecycle
     * runs onViewCreated before onStart.
     */
    lateinit var viewModel: BaseViewModel<ServiceActivityInfoModel,ServiceActivityInfoEvent>
    /**
     * Holds the model subscription so it can be disposed when the view goes away.
     */
    lateinit var disposable: Disposable
    override fun onStart() {
        super.onStart()
        // Runs on every start, so Init is sent again each time the fragment comes back to the
        // foreground, not only on first display.
        viewModel.dispactEvent(Init)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts the placeholder animation before the first state arrives, so the screen is not
        // blank while waiting.
        requireView().findViewById<ShimmerFrameLayout>(R.id.content_placeholder).startShimmer()
        viewModel = getViewModel(ServiceActivityInfoViewModel::class)
        // The lambda runs once per emitted state and calls requireView, which throws if no view
        // exists, so the subscription must not outlive the view.
        disposable = viewModel.model.subscribe {
            it -> run{
                        // While loading, both the content and the action panel are hidden, so no
                        // approve or reject button can be pressed on stale data.
                        if(it.loaging){
                            requireView().findViewById<ShimmerFrameLayout>(R.id.content_placeholder).startShimmer()
                            requireView().findViewById<ShimmerFrameLayout>(R.id.content_placeholder).visibility = View.VISIBLE
                            requireView().findViewById<ScrollView>(R.id.content).visibility = View.GONE
                            requireView().findViewById<LinearLayout>(R.id.actionPanel).visibility = View.GONE
                        }
                        else {
                            requireView().findViewById<ShimmerFrameLayout>(R.id.content_placeholder).stopShimmer()
                            requireView().findViewById<ShimmerFrameLayout>(R.id.content_placeholder).visibility = View.GONE
                            requireView().findViewById<ScrollView>(R.id.content).visibility = View.VISIBLE
                            requireView().findViewById<LinearLayout>(R.id.actionPanel).visibility = View.VISIBLE
                        }
                        // Example: a state with message "Saved" shows the toast, sets msgShowen,
                        // and sends ResetMessage; a later state with a null message clears the
                        // flag so the next message can show.
                        if(it.message!=null){
                           if(!msgShowen) {
                               Toast.makeText(context, "${it.message}", Toast.LENGTH_SHORT).show()
                               msgShowen=true
                               viewModel.dispactEvent(ResetMessage)
                           }
                        }
                        else{
                            msgShowen=false
                        }
                        // userPanel (edit/delete) shows only before club approval, for holders of
                        // permission 174 or the creator; e.g. user_id 7 equal to created_uid 7
                        // with no permissions shows it while club_secretary_approval is 0.
                        if(it.club_secretary_approval == 0 && ((it.permissions?.contains(174) == true)||(it.user_id == it.created_uid))) requireView().findViewById<LinearLayout>(R.id.userPanel).visibility  = View.VISIBLE; else requireView().findViewById<LinearLayout>(R.id.userPanel).visibility  = View.GONE
                        // clubPanel needs the same pending club approval but, unlike userPanel,
                        // only permission 174; being the creator is not enough.
                        if(it.club_secretary_approval == 0 && (it.permissions?.contains(174) == true))  requireView().findViewById<LinearLayout>(R.id.clubPanel).visibility  = View.VISIBLE; else requireView().findViewById<LinearLayout>(R.id.clubPanel).visibility  = View.GONE
                        // Any value other than 1, including 0, gives the "Pending" label in the
                        // second color.
                        if(it.club_secretary_approval == 1)  {
                            requireView().findViewById<TextView>(R.id.club_approval).text = "Approved"
                            requireView().findViewById<TextView>(R.id.club_approval).setTextColor(Color.parseColor("#32780c"))
                        }  else {
                            requireView().findViewById<TextView>(R.id.club_approval).text = "Pending"
                            requireView().findViewById<TextView>(R.id.club_approval).setTextColor(Color.parseColor("#a32f15"))
                        }
                        // The zone step opens only after the club step: club approved, zone not
                        // yet, user in the activity's zone, and permission 175.
                        if((it.zone_id == it.user_zone_id ) && it.club_secretary_approval == 1 && it.rc_zc_approval == 0 && ( it.permissions?.contains(175) == true))  requireView().findViewById<LinearLayout>(R.id.zonePanel).visibility  = View.VISIBLE; else requireView().findViewById<LinearLayout>(R.id.zonePanel).visibility  = View.GONE
                        if(it.rc_zc_approval == 1)  {
                            requireView().findViewById<TextView>(R.id.zone_approval).text = "Approved"
                            requireView().findViewById<TextView>(R.id.zone_approval).setTextColor(Color.parseColor("#32780c"))
                        }  else {
                            requireView().findViewById<TextView>(R.id.zone_approval).text = "Pending"
                            requireView().findViewById<TextView>(R.id.zone_approval).setTextColor(Color.parseColor("#a32f15"))
                        }
                        // The region step repeats the pattern one level up: zone approved, region
                        // pending, matching region ids, and permission 176.
                        if(it.region_id == it.user_region_id && it.rc_zc_approval == 1 && it.rc_approval == 0 &&( it.permissions?.contains(176) == true))  requireView().findViewById<LinearLayout>(R.id.regionPanel).visibility  = View.VISIBLE; else requireView().findViewById<LinearLayout>(R.id.regionPanel).visibility  = View.GONE
                        if(it.rc_approval == 1)  {
                            requireView().findViewById<TextView>(R.id.region_approval).text = "Approved"
                            requireView().findViewById<TextView>(R.id.region_approval).setTextColor(Color.parseColor("#32780c"))
                        }  else {
                            requireView().findViewById<TextView>(R.id.region_approval).text = "Pending"
                            requireView().findViewById<TextView>(R.id.region_approval).setTextColor(Color.parseColor("#a32f15"))
                        }
                        // The last step compares no area ids; it needs only region approval, a
                        // pending cpe_approval and permission 177.
                        if(it.rc_approval == 1 && it.cpe_approval == 0 && ( it.permissions?.contains(177) == true))  requireView().findViewById<LinearLayout>(R.id.cpePanel).visibility  = View.VISIBLE; else requireView().findViewById<LinearLayout>(R.id.cpePanel).visibility  = View.GONE
                        // The district_approval label reflects cpe_approval, not a separate
                        // district field.
                        if(it.cpe_approval == 1)  {
                            requireView().findViewById<TextView>(R.id.district_approval).text = "Approved"
                            requireView().findViewById<TextView>(R.id.district_approval).setTextColor(Color.parseColor("#32780c"))
                        }  else {
                            requireView().findViewById<TextView>(R.id.district_approval).text = "Pending"
                            requireView().findViewById<TextView>(R.id.district_approval).setTextColor(Color.parseColor("#a32f15"))
                        }
                        requireView().findViewById<TextView>(R.id.project_view_title).setText(it.title)
                        requireView().findViewById<TextView>(R.id.project_view_description).setText(it.description)
                        // Builds "category / subcategory"; e.g. "A" and "B" give "A / B", only a
                        // subcategory gives " / B", and neither gives an empty string.
                        var type = ""
                         if(it.category_name != null)type+="${it.category_name}"
                         if(it.sub_category_name != null)type+=" / ${it.sub_category_name}"
                        requireView().findViewById<TextView>(R.id.project_view_type).setText(type)
                        requireView().findViewById<TextView>(R.id.project_view_chairman).setText(it.chairman_name)
                        requireView().findViewById<TextView>(R.id.project_view_club).setText(it.club_name)
                        requireView().findViewById<TextView>(R.id.project_view_value).setText(it.final_value)
                        requireView().findViewById<TextView>(R.id.project_view_qty).setText(it.qty)
                        requireView().findViewById<TextView>(R.id.project_view_date).setText(it.project_date)
                        requireView().findViewById<TextView>(R.id.project_view_venue).setText(it.venue)
                        requireView().findViewById<TextView>(R.id.project_view_time).setText(it.project_hours)
                        requireView().findViewById<TextView>(R.id.project_view_beneficiaries).setText(it.beneficiaries)
                        // Rebuilt for every state, so the slider always shows exactly the current
                        // image list.
                        val imageList = ArrayList<SlideModel>() // Create image list

                        // Each path becomes one slide; an empty images list leaves the slider with
                        // no slides.
                        for(path in it.images){
                            imageList.add(SlideModel(path))
                        }

                        // CENTER_CROP fills each slide and crops whatever overflows instead of
                        // letting the image be squeezed.
                        requireView().findViewById<ImageSlider>(R.id.service_activity_image_slider).setImageList(imageList, ScaleTypes.CENTER_CROP)

                        // Shown only for a non-empty reason; otherwise the view is hidden and its
                        // text cleared so an earlier state's reason does not remain.
                        if(it.reject_msg!= null && it.reject_msg.length>0){
                            requireView().findViewById<TextView>(R.id.rejectMessage).visibility = View.VISIBLE
                            requireView().findViewById<TextView>(R.id.rejectMessage).text = "Reason for rejection: ${it.reject_msg}"
                        }else{
                            requireView().findViewById<TextView>(R.id.rejectMessage).visibility = View.GONE
                            requireView().findViewById<TextView>(R.id.rejectMessage).text = ""
                        }
                    }
        }


        // handle data fromarguments
        val args =  arguments
        // Without arguments id stays null and no GetData is sent.
        if(args != null){
            // Reads itemId from the bundle through the generated navigation-args class.
            val safeArgs = ServiceActivityInfoFragmentArgs.fromBundle(args)
            id = safeArgs.itemId
            if(id!=null){
                // On first display this is sent before the Init from onStart, because
                // onViewCreated runs first.
                viewModel.dispactEvent(GetData(id as Int))
            }
        }
        // Each approve button shows a confirm dialog; only the positive callback dispatches the
        // level's approve event, and the Cancel callback is empty.
        requireView().findViewById<Button>(R.id.clubApprove).setOnClickListener(object: View.OnClickListener {
            override fun onClick(p0: View?) {
                // The event is built when the user confirms, so it uses the id value at that
                // moment.
                var dialog = getDialog(context as Context,"Approve","Cancel","Approve this activity?",DialogInterface.OnClickListener{dialog, which -> viewModel.dispactEvent(ApproveClubLevel(id as Int))},DialogInterface.OnClickListener { _, _ -> })
                dialog.show()
            }

        })
        // Same confirm flow as the club button, but it sends ApproveZoneLevel.
        requireView().findViewById<Button>(R.id.zoneApprove).setOnClickListener(object: View.OnClickListener {
            override fun onClick(p0: View?) {
                var dialog = getDialog(context as Context,"Approve","Cancel","Approve this activity?",DialogInterface.OnClickListener{dialog, which -> viewModel.dispactEvent(ApproveZoneLevel(id as Int))},DialogInterface.OnClickListener { _, _ -> })
                dialog.show()
            }

        })
        // Same confirm flow again, sending ApproveRegionLevel.
        requireView().findViewById<Button>(R.id.regionApprove).setOnClickListener(object: View.OnClickListener {
            override fun onClick(p0: View?) {
                var dialog = getDialog(context as Context,"Approve","Cancel","Approve this activity?",DialogInterface.OnClickListener{dialog, which -> viewModel.dispactEvent(ApproveRegionLevel(id as Int))},DialogInterface.OnClickListener { _, _ -> })
                dialog.show()
            }

        })
        // Same confirm flow again, sending ApproveCpeLevel.
        requireView().findViewById<Button>(R.id.cpeApprove).setOnClickListener(object: View.OnClickListener {
            override fun onClick(p0: View?) {
                var dialog = getDialog(context as Context,"Approve","Cancel","Approve this activity?",DialogInterface.OnClickListener{dialog, which -> viewModel.dispactEvent(ApproveCpeLevel(id as Int))},DialogInterface.OnClickListener { _, _ -> })
                dialog.show()
            }

        })
        // Delete uses the same confirm dialog, with "Delete" as the positive button, and sends
        // DeleteItem.
        requireView().findViewById<Button>(R.id.userDelete).setOnClickListener(object: View.OnClickListener {
            override fun onClick(p0: View?) {
                var dialog = getDialog(context as Context,"Delete","Cancel","Delete this activity?",DialogInterface.OnClickListener{dialog, which -> viewModel.dispactEvent(DeleteItem(id as Int))},DialogInterface.OnClickListener { _, _ -> })
                dialog.show()
            }

        })
        // reject button handling
        requireView().findViewById<Button>(R.id.zoneReject).setOnClickListener(object: View.OnClickListener {
            override fun onClick(p0: View?) {
                // RejectDialog collects the reason and passes the typed text to onReject, which
                // sends it with the id as RejectZone.
                var dialog = RejectDialog(object:
                    RejectEvent {
                    override fun onReject(msg: String) {
                        viewModel.dispactEvent(RejectZone(id as Int, msg))
                    }

                }, "Please type the reason for the rejection")

                // Shown through the hosting activity's fragment manager under its own tag;
                // `activity!!` requires the fragment to be attached when clicked.
                dialog.show(activity!!.supportFragmentManager, "zone dialog")
            }

        })
        // Same as the zone reject flow, sending RejectRegion.
        requireView().findViewById<Button>(R.id.regionReject).setOnClickListener(object: View.OnClickListener {
            override fun onClick(p0: View?) {
                var dialog = RejectDialog(object: RejectEvent{
                    override fun onReject(msg: String) {
                        viewModel.dispactEvent(RejectRegion(id as Int,msg))
                    }

                },"Please type the reason for the rejection")

                dialog.show(activity!!.supportFragmentManager, "region dialog")
            }

        })
        // Same as the zone reject flow, sending RejectCpe.
        requireView().findViewById<Button>(R.id.cpeReject).setOnClickListener(object: View.OnClickListener {
            override fun onClick(p0: View?) {
                var dialog = RejectDialog(object: RejectEvent {
                    override fun onReject(msg: String) {
                        viewModel.dispactEvent(RejectCpe(id as Int,msg))
                    }

                },"Please type the reason for the rejection")

                dialog.show(activity!!.supportFragmentManager, "cpe dialog")
            }

        })

        // edit button
        requireView().findViewById<Button>(R.id.userEdit).setOnClickListener(object: View.OnClickListener {
            override fun onClick(p0: View?) {
                // Editing is only dispatched as an event here; the fragment does no navigation of
                // its own.
                viewModel.dispactEvent(NavigateEdit(id as Int))
            }

        })
    }
    override fun onDestroyView(){
        super.onDestroyView()
        // Disposed with the view so that no later emission reaches requireView after the view is
        // gone.
        disposable.dispose()
    }
    override fun onDestroy(){
        super.onDestroy()
        // Disposes again when the fragment itself is destroyed.
        disposable.dispose()
    }
}
