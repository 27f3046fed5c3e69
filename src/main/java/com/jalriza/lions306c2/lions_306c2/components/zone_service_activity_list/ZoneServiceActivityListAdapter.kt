/*
 * Binds ServiceActivity items to rows of zone_service_activity_list_item, filling in images, texts
 * and dates, and passes row taps to an ItemClickListener. The adapter keeps the ArrayList it was
 * given as its only data; updateList replaces that list's contents and redraws every row.
 */
package com.jalriza.lions306c2.lions_306c2.components.zone_service_activity_list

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

class ZoneServiceActivityListAdapter(val list: ArrayList<ServiceActivity>,val itemClickListener: ItemClickListener) :
    RecyclerView.Adapter<ZoneServiceActivityListAdapter.ServiceItemViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceItemViewHolder {
        val inflater =
            LayoutInflater.from(parent.context)

        val view: View = inflater.inflate(
            R.layout.zone_service_activity_list_item,
            parent,
            false
        )
        return ServiceItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ServiceItemViewHolder, position: Int) {
        val item: ServiceActivity = list[position]
        // Null image sources fall back to bundled drawables, so a recycled row never keeps another
        // item's picture.
        item.image_src?.let {
            holder.image.loadImage(
                it,
                getProgressDrawable(holder.image.context)
            )
        } ?: holder.image.setImageResource(R.drawable.no_img)
        holder.title.text = item.title
        holder.value.text = item.final_value
        item.created_by_image_src?.let {
            holder.created_by_image.loadImageBackgroud(it)
        } ?: holder.created_by_image.setImageResource(R.drawable.no_profile_pic)
        holder.created_by_name.text = "Lion ${item.created_by_name}"
        holder.category.text = item.category_name
        item.created?.let{
            // Shows the relative time followed by the raw created value; null clears the text, so
            // recycled rows don't show stale dates.
            holder.created_time.text = "${formatTimeAgo(it)} - $it"
        } ?: holder.created_time.setText("")
        item.project_date?.let{
            holder.date.text = simpleDate(it)
        } ?: holder.date.setText("")
        holder.club.text = item.club_name

        // The listener is set again on every bind, so a recycled row reports the item it currently
        // shows.
        holder.itemView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                itemClickListener.onItemClick(item)
            }
        })
    }

    override fun getItemCount(): Int = list.size

    /**
     * Replaces the whole contents; notifyDataSetChanged rebinds all rows without computing a diff.
     */
    fun updateList(list: List<ServiceActivity>) {
        this.list.clear()
        this.list.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Looks up each child view once per inflated row, not on every bind.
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

    interface ItemClickListener{
        fun onItemClick(item: ServiceActivity)
    }
}
