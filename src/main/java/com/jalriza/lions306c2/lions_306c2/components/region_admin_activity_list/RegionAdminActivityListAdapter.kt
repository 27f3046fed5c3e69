/*
 * Binds AdministrationActivity items to rows of the zone_admin_activity_list_item layout for a
 * RecyclerView. The adapter owns its backing ArrayList, and updateList replaces that list
 * wholesale, which triggers a full rebind. Each bound row formats the creator, category, club and
 * dates. A null field falls back to a placeholder image or empty text, and taps are forwarded to
 * the ItemClickListener.
 */
package com.jalriza.lions306c2.lions_306c2.components.region_admin_activity_list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalriza.lions306c2.lions_306c2.R
import com.jalriza.lions306c2.lions_306c2.model.dto.AdministrationActivity
import com.jalriza.lions306c2.lions_306c2.util.formatTimeAgo
import com.jalriza.lions306c2.lions_306c2.util.loadImageBackgroud
import com.jalriza.lions306c2.lions_306c2.util.simpleDate

/**
 * The list passed in is cleared and refilled by updateList, so any outside reference to it sees
 * those changes.
 */
class RegionAdminActivityListAdapter(
    val list: ArrayList<AdministrationActivity>,
    val itemClickListener: ItemClickListener
) : RecyclerView.Adapter<RegionAdminActivityListAdapter.ItemViewHolder>() {
    /**
     * Receives the full item for the tapped row; the fragment implements it.
     */
    interface ItemClickListener {
        fun onItemClick(item: AdministrationActivity)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(
            R.layout.zone_admin_activity_list_item, parent, false
        )
        return ItemViewHolder(
            itemView
        )
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = list[position]

        holder.title.text = item.title
        // A null image source falls back to the bundled no_profile_pic drawable.
        if (item.created_by_image_src != null) {
            holder.created_by_image.loadImageBackgroud(item.created_by_image_src)
        } else {
            holder.created_by_image.setImageResource(R.drawable.no_profile_pic)
        }
        holder.created_by_name.text = "Lion ".plus(item.created_by_name)
        holder.category.text = item.category_name
        holder.club.text = item.club_name
        // Shows the relative time, a dash, then the raw created string; a null clears the text so
        // a recycled row shows nothing stale, and the date field below does the same.
        if (item.created != null) {
            holder.created_time.text = formatTimeAgo(item.created).plus(" - ").plus(item.created)
        } else {
            holder.created_time.text = ""
        }
        if (item.date != null) {
            holder.date.text = simpleDate(item.date)
        } else {
            holder.date.text = ""
        }
        // The listener captures this row's item, so it is set again on every bind.
        holder.itemView.setOnClickListener {
            itemClickListener.onItemClick(item)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun updateList(list: List<AdministrationActivity>) {
        this.list.clear()
        this.list.addAll(list)
        // notifyDataSetChanged rebinds every row, as no per-item difference is computed.
        this.notifyDataSetChanged()
    }

    /**
     * Looks up each child view once per inflated row, so binding only assigns values.
     */
    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val created_by_image: ImageView = view.findViewById(R.id.created_by_image)
        val created_by_name: TextView = view.findViewById(R.id.created_by_name)
        val created_time: TextView = view.findViewById(R.id.created_at)
        val title: TextView = view.findViewById(R.id.title)
        val category: TextView = view.findViewById(R.id.category)
        val club: TextView = view.findViewById(R.id.club)
        val date: TextView = view.findViewById(R.id.date)
    }
}
