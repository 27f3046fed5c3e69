/*
 * Shows AdminSubCategory items in a spinner-style ArrayAdapter, putting each item's title into the
 * dropdown_simple layout for both the selected view and the open list. getView builds a fresh view
 * on every call, while getDropDownView reuses convertView when one is passed in.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_create

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import com.jalriza.lions306c2.lions_306c2.R
import com.jalriza.lions306c2.lions_306c2.model.dto.AdminSubCategory

class AdminSubCategoryDropdownAdapter(context: Context, resource: Int, options: List<AdminSubCategory>) : ArrayAdapter<AdminSubCategory>(context, resource, options) {
    val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = getItem(position)
        // Passing a null parent and ignoring convertView means each call inflates a new view, so
        // no recycled views are used here.
        val view = layoutInflater.inflate(R.layout.dropdown_simple, null, true)
        view.findViewById<TextView>(R.id.title).setText(item!!.title)
        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = getItem(position)
        // A recycled convertView already holds the title TextView, so the else path only resets
        // its text.
        if (convertView == null) {
            val view: View = layoutInflater.inflate(R.layout.dropdown_simple, parent, false)
            view.findViewById<TextView>(R.id.title).setText(item!!.title)
            return view
        }
        convertView.findViewById<TextView>(R.id.title).setText(item!!.title)
        return convertView
    }
}
