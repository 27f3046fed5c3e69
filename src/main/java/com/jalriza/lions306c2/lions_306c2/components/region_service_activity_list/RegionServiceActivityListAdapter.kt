/*
 * Binds a mutable list of ServiceActivity entries to RecyclerView rows inflated from
 * zone_service_activity_list_item. Each row's view references are looked up once in
 * ServiceItemViewHolder and reused by onBindViewHolder, which fills every field on each bind and
 * forwards row taps to the ItemClickListener. updateList replaces the list contents in place and
 * redraws all rows.
 */
package com.jalriza.lions306c2.lions_306c2.components.region_service_activity_list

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
 * The constructor's list is held by reference, so updateList clears and refills the same ArrayList
 * object that the caller passed in.
 */
class RegionServiceActivityListAdapter(val list: ArrayList<ServiceActivity>, val itemClickListener: ItemClickListener) :
RecyclerView.Adapter<RegionServiceActivityListAdapter.ServiceItemViewHolder>() {


    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ServiceItemViewHolder, position: Int) {

        val item = list[position]

        // A null image_src falls back to no_img, so a recycled holder never keeps the previous
        // row's image.
        item.image_src?.let {
            holder.image.loadImage(it, getProgressDrawable(holder.image.context))
        } ?: holder.image.setImageResource(R.drawable.no_img)

        holder.title.text = item.title

        holder.value.text = item.final_value

        item.created_by_image_src?.let {
            holder.created_by_image.loadImageBackgroud(it)
        } ?: holder.created_by_image.setImageResource(R.drawable.no_profile_pic)


        holder.created_by_name.text = "Lion ${item.created_by_name}"

        holder.category.text = item.category_name

        // Null dates write an empty string so that text from a previously bound row does not
        // remain on screen.
        item.created?.let {
            holder.created_time.text = "${formatTimeAgo(it)} - $it"
        } ?: run { holder.created_time.text = "" }

        item.project_date?.let {
            holder.date.text = simpleDate(it)
        } ?: run { holder.date.text = "" }

        holder.club.text = item.club_name

        // The listener captures the item from this bind, so a tap reports the entry that was shown
        // when the row was last bound.
        holder.itemView.setOnClickListener {
            itemClickListener.onItemClick(item)
        }
    }

    interface ItemClickListener{
        fun onItemClick(item: ServiceActivity)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.zone_service_activity_list_item, parent, false)
        return ServiceItemViewHolder(
            view
        )
    }

    /**
     * findViewById runs once per holder here rather than on every bind.
     */
    class ServiceItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val created_by_image = view.findViewById<ImageView>(R.id.created_by_image)
        val image = view.findViewById<ImageView>(R.id.image)
        val created_by_name = view.findViewById<TextView>(R.id.created_by_name)
        val created_time = view.findViewById<TextView>(R.id.created_time)
        val title = view.findViewById<TextView>(R.id.title)
        val category = view.findViewById<TextView>(R.id.category)
        val value = view.findViewById<TextView>(R.id.value)
        val club = view.findViewById<TextView>(R.id.club)
        val date = view.findViewById<TextView>(R.id.date)

    }

    /**
     * notifyDataSetChanged redraws every row because no per-item change is computed.
     */
    fun updateList(list: List<ServiceActivity>){
        this.list.clear()
        this.list.addAll(list)
        notifyDataSetChanged()
    }


}
