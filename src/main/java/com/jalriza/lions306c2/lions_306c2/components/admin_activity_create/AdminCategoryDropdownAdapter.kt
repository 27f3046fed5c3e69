/*
 * Shows AdminCategory items in a dropdown, one row per item with its title set in the
 * dropdown_simple layout. Both the selected view and the dropdown rows look the item up by
 * position through ArrayAdapter.getItem. Only the dropdown path reuses a recycled row.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_create

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.jalriza.lions306c2.lions_306c2.R
import com.jalriza.lions306c2.lions_306c2.model.dto.AdminCategory

class AdminCategoryDropdownAdapter(
    context: Context,
    view: Int,
    options: List<AdminCategory>) : ArrayAdapter<AdminCategory>(context, view, options) {

    val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = getItem(position)
        // Inflates a new row on every call and ignores convertView; with a null root the layout's
        // own layout params are not applied.
        val view = layoutInflater.inflate(R.layout.dropdown_simple, null, true)
        val title = view.findViewById<TextView>(R.id.title)
        title.text = item!!.title
        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = getItem(position)
        // A recycled row already holds the title view, so only its text needs resetting.
        if (convertView != null) {
            val title = convertView.findViewById<TextView>(R.id.title)
            title.text = item!!.title
            return convertView
        } else {
            // Passing parent with attachToRoot false applies its layout params without adding the
            // row; the list adds it.
            val view = layoutInflater.inflate(R.layout.dropdown_simple, parent, false)
            val title = view.findViewById<TextView>(R.id.title)
            title.text = item!!.title
            return view
        }
    }
}
