/*
 * Binds service activities to list rows and passes each tapped row's item to a listener. The
 * adapter owns its item list; updateList empties it, copies in the new items and redraws every
 * row. Rows with a missing image, profile image or date get a placeholder drawable or empty text.
 */
package com.jalriza.lions306c2.lions_306c2.components.cpe_service_activity_list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalriza.lions306c2.lions_306c2.R
import com.jalriza.lions306c2.lions_306c2.model.dto.ServiceActivity
import com.jalriza.lions306c2.lions_306c2.util.formatTimeAgo
import com.jalriza.lions306c2.lions_306c2.util.getProgressDrawable
import com.jalriza.lions306c2.lions_306c2.util.loadImage
import com.jalriza.lions306c2.lions_306c2.util.loadImageBackgroud
import com.jalriza.lions306c2.lions_306c2.util.simpleDate

/**
 * The list is changed in place by updateList, so the caller should not keep using it.
 */
class CpeServiceActivityListAdapter(
    val list: ArrayList<ServiceActivity>,
    val itemClickListener: ItemClickListener
) :
    RecyclerView.Adapter<CpeServiceActivityListAdapter.ServiceItemViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because the RecyclerView adds the row itself; the parent only
        // supplies layout params.
        val view = inflater.inflate(
            R.layout.zone_service_activity_list_item, parent, false)
        return ServiceItemViewHolder(
            view
        )
    }

    override fun onBindViewHolder(holder: ServiceItemViewHolder, position: Int) {
        val item = list[position]
        // The else branch matters because holders are reused: without it a row would keep the
        // previous item's image.
        if (item.image_src != null)
            holder.image.loadImage(
                item.image_src!!,
                getProgressDrawable(holder.image.context)
            )
        else {
            holder.image.setImageResource(R.drawable.no_img)
        }
        holder.title.text = item.title
        holder.value.text = item.final_value

        // Loaded without a progress drawable; the fallback resets recycled rows just as the main
        // image does.
        if (item.created_by_image_src != null) {
            holder.created_by_image.loadImageBackgroud(item.created_by_image_src!!)
        } else {
            holder.created_by_image.setImageResource(R.drawable.no_profile_pic)
        }
        holder.created_by_name.text = "Lion ${item.created_by_name}"
        holder.category.text = item.category_name
        // Shows the relative time followed by the raw value; the empty text clears any value left
        // from a reused row.
        if (item.created != null)
            holder.created_time.text =
                "${formatTimeAgo(item.created)} - ${item.created}"
        else
            holder.created_time.text = ""

        if (item.project_date != null)
            // The empty-text branch below clears a date left from a reused row.
            holder.date.text = simpleDate(item.project_date)
        else
            holder.date.text = ""
        holder.club.text = item.club_name


        // Set on each bind, so a reused row reports the item it now shows, not an earlier one.
        holder.itemView.setOnClickListener {
            itemClickListener.onItemClick(item)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Child views are looked up once when the holder is made, so binding does no lookups.
     */
    class ServiceItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val created_by_image: ImageView = view.findViewById(R.id.created_by_image)
        val image: ImageView = view.findViewById(R.id.image)
        val created_by_name: TextView = view.findViewById(R.id.created_by_name)
        val created_time: TextView = view.findViewById(R.id.created_time)
        val title: TextView = view.findViewById(R.id.title)
        val category: TextView = view.findViewById(R.id.category)
        val value: TextView = view.findViewById(R.id.value)
        val club: TextView = view.findViewById(R.id.club)
        val date: TextView = view.findViewById(R.id.date)
    }

    interface ItemClickListener {
        fun onItemClick(item: ServiceActivity)
    }

    /**
     * If it is given the adapter's own list, clear empties that list first and the adapter ends
     * with no items; notifyDataSetChanged redraws every row without item animations.
     */
    fun updateList(list: List<ServiceActivity>) {
        this.list.clear()
        this.list.addAll(list)
        notifyDataSetChanged()
    }
}
