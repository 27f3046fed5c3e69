/*
 * Shows a list of ServiceSubCategory items in a dropdown by writing each item's title into the
 * title TextView of R.layout.dropdown_simple. ArrayAdapter holds the list and returns items by
 * position. Both overrides look up the item at the given position and fill the same layout, so the
 * collapsed view and the open dropdown rows look the same.
 */
package com.jalriza.lions306c2.lions_306c2.components.add_service_activity

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import com.jalriza.lions306c2.lions_306c2.R
import com.jalriza.lions306c2.lions_306c2.model.dto.ServiceSubCategory

class ServiceSubCategoryAdapter(context: Context, textViewResourceId: Int,
                                options: List<ServiceSubCategory>) :
    ArrayAdapter<ServiceSubCategory>(context, textViewResourceId, options) {
    val layoutInflater = LayoutInflater.from(context)

    /**
     * Inflates a new row on every call and sets its title. If the item at this position is null,
     * the call throws a NullPointerException.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = getItem(position)

        val root = layoutInflater.inflate(R.layout.dropdown_simple, null, true)
        val title = root.findViewById<TextView>(R.id.title)
        title.text = item!!.title
        return root
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = getItem(position)

        // A recycled dropdown row already has its title view, so only the text is replaced instead
        // of inflating the layout again.
        if (null != convertView) {
            val title = convertView.findViewById<TextView>(R.id.title)
            title.text = item!!.title
            return convertView
        } else {
            val root = layoutInflater.inflate(R.layout.dropdown_simple, parent, false)
            val title = root.findViewById<TextView>(R.id.title)
            title.text = item!!.title
            return root
        }

    }
}
