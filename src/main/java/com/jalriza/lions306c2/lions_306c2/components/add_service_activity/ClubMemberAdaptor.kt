/*
 * Binds ClubMember entries for a dropdown, showing each one's username in the title TextView of
 * the dropdown_simple layout.
 */
package com.jalriza.lions306c2.lions_306c2.components.add_service_activity

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import com.jalriza.lions306c2.lions_306c2.R
import com.jalriza.lions306c2.lions_306c2.model.dto.ClubMember

class ClubMemberAdaptor(context: Context, resource: Int, options: List<ClubMember>) : ArrayAdapter<ClubMember>(
    context,
    resource,
    options
) {
    val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item: ClubMember? = getItem(position)

        // Builds a fresh row on every call; convertView is not reused for the collapsed view.
        val view: View = layoutInflater.inflate(R.layout.dropdown_simple, null, true)
        val titleView: TextView = view.findViewById(R.id.title)
        // The !! requires a non-null ClubMember at this position, or it throws.
        titleView.text = item!!.username
        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item: ClubMember? = getItem(position)
        // A recycled row only needs its title rebound; otherwise inflate against parent with
        // attachToRoot false, so layout params come from parent without adding the view.
        return if (convertView != null) {

            val titleView: TextView = convertView.findViewById(R.id.title)
            titleView.text = item!!.username
            return convertView
        } else {
            val view: View = layoutInflater.inflate(R.layout.dropdown_simple, parent, false)
            val titleView: TextView = view.findViewById(R.id.title)
            titleView.text = item!!.username
            view

        }
    }

}
