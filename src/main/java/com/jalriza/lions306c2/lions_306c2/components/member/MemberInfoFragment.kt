/*
 * Shows one member's profile. On view creation, the fragment gets the member view model and
 * subscribes to its model stream, and if the navigation arguments carry an item id it dispatches
 * GetData; each start then dispatches Init. Every model emission switches between a shimmering
 * placeholder and the content by the loaging flag, and when a member is present it fills the
 * image, text fields, joined ranks and gender label. The subscription is disposed when the view or
 * the fragment is destroyed.
 */
package com.jalriza.lions306c2.lions_306c2.components.member

import android.os.Bundle
import android.view.View
import android.widget.ScrollView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.jalriza.lions306c2.lions_306c2.R
import com.jalriza.lions306c2.lions_306c2.util.BaseViewModel
import com.jalriza.lions306c2.lions_306c2.util.getProgressDrawable
import com.jalriza.lions306c2.lions_306c2.util.getViewModel
import com.jalriza.lions306c2.lions_306c2.util.loadImage
import com.facebook.shimmer.ShimmerFrameLayout

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.disposables.Disposable

class MemberInfoFragment : Fragment(R.layout.fragment_member_info) {

    /**
     * Assigned in onViewCreated, which runs before onStart reads it.
     */
    lateinit var viewModel: BaseViewModel<MemberModel, MemberEvent>
    lateinit var disposable: Disposable
    /**
     * Id from the navigation arguments; it stays null when the fragment has no arguments.
     */
    private var itemId : Int?= null

    override fun onStart() {
        super.onStart()
        viewModel.dispactEvent(Init)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The shimmer starts at once, before the first model emission sets the loading state.
        requireView().findViewById<ShimmerFrameLayout>(R.id.content_placeholder).startShimmer()
        viewModel = getViewModel(MemberViewModel::class)
        // Each emission rewrites the whole view; the subscription ends in onDestroyView.
        disposable =  viewModel.model.subscribe { model ->

            if (model.loaging){
                requireView().findViewById<ShimmerFrameLayout>(R.id.content_placeholder).startShimmer()
                requireView().findViewById<ShimmerFrameLayout>(R.id.content_placeholder).visibility = View.VISIBLE
                requireView().findViewById<ScrollView>(R.id.content).visibility = View.GONE
            }else{
                requireView().findViewById<ShimmerFrameLayout>(R.id.content_placeholder).stopShimmer()
                requireView().findViewById<ShimmerFrameLayout>(R.id.content_placeholder).visibility = View.GONE
                requireView().findViewById<ScrollView>(R.id.content).visibility = View.VISIBLE

            }


            // With no member yet, only the loading toggle above applies, and the fields keep their
            // previous text.
            model.member?.let { member ->

                if (member.image_src != null){
                    requireView().findViewById<CircleImageView>(R.id.image).loadImage(member.image_src!!,getProgressDrawable(context!!))

                }
                requireView().findViewById<TextView>(R.id.name).text = member.username
                // Ranks are joined with a comma and space and no trailing separator, so ["A", "B"]
                // gives "A, B"; an empty list hides the view, and null ranks leave it unchanged.
                member.ranks?.let { ranks ->
                    var ranksString = ""
                    for ((index,value) in ranks.withIndex()) {
                        ranksString += value
                        if (index != ranks.size -1){
                            ranksString +=", "
                        }
                    }
                    if (ranks.size > 0){
                        requireView().findViewById<TextView>(R.id.ranks).visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.ranks).text =ranksString

                    }else{
                        requireView().findViewById<TextView>(R.id.ranks).visibility = View.GONE

                    }
                }

                requireView().findViewById<TextView>(R.id.club).text = member.club_name
                // Gender "1" shows Male and "0" shows Female; any other value leaves the previous
                // text.
                if (member.gender == "1"){
                    requireView().findViewById<TextView>(R.id.gender).text = "Male"
                }
                if (member.gender == "0"){
                    requireView().findViewById<TextView>(R.id.gender).text = "Female"
                }
                requireView().findViewById<TextView>(R.id.birthday).text = member.birthday
                requireView().findViewById<TextView>(R.id.joined).text = member.joined
                requireView().findViewById<TextView>(R.id.mobile).text = member.mobile_number
                requireView().findViewById<TextView>(R.id.homeNumber).text = member.home_number
                requireView().findViewById<TextView>(R.id.officeNumber).text = member.office_number
                requireView().findViewById<TextView>(R.id.email).text = member.email
                requireView().findViewById<TextView>(R.id.address).text = member.address
                requireView().findViewById<TextView>(R.id.occupation).text = member.occupation
                requireView().findViewById<TextView>(R.id.designation).text = member.designation
                requireView().findViewById<TextView>(R.id.employer).text = member.employer
                requireView().findViewById<TextView>(R.id.occupationDescription).text = member.occupation_description

            }
        }



        // GetData is sent here, so it reaches the view model before the Init sent from onStart.
        arguments?.let {

            val args: MemberInfoFragmentArgs = MemberInfoFragmentArgs.fromBundle(it)
            itemId = args.itemId
            itemId?.let { id ->
                viewModel.dispactEvent(GetData(id))

            }
        }

    }

    /**
     * Ends view updates when the view goes away, so the subscriber never calls requireView after
     * the view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        disposable.dispose()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }
}
