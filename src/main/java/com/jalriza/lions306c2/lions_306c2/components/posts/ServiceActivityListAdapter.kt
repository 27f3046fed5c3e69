/*
 * Shows a list of service activities in a RecyclerView and reports row taps to a listener. The
 * adapter keeps the ArrayList it was given and changes it in place, so updateList swaps its
 * contents and redraws every row. onCreateViewHolder inflates one row layout, and the holder looks
 * up that row's views once. onBindViewHolder then fills those views from the item at the row's
 * position, hides the optional club name and date when they are null, and connects taps to the
 * listener.
 */
package com.jalriza.lions306c2.lions_306c2.components.posts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalriza.lions306c2.lions_306c2.R
import com.jalriza.lions306c2.lions_306c2.model.dto.ServiceActivity
import com.jalriza.lions306c2.lions_306c2.util.getProgressDrawable
import com.jalriza.lions306c2.lions_306c2.util.loadImage
import com.jalriza.lions306c2.lions_306c2.util.loadImageBackgroud

import de.hdodenhof.circleimageview.CircleImageView

class ServiceActivityListAdapter(
    val list: ArrayList<ServiceActivity>, val itemClickListener: ServiceActivityItemListener
    ) : RecyclerView.Adapter<ServiceActivityListAdapter.ServiceActivityViewHolder>() {
        /**
         * Clears and refills the existing list instead of replacing the reference, so the list
         * passed to the constructor also changes. notifyDataSetChanged redraws every row because
         * no per-item diff is computed.
         */
        fun updateList(list: List<ServiceActivity>) {
            this.list.clear()
            this.list.addAll(list)
            notifyDataSetChanged()
        }

    /**
     * Each view is looked up once when the holder is created, so binding a recycled row does not
     * call findViewById again.
     */
    class ServiceActivityViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.service_activity_image)
        val title: TextView = view.findViewById(R.id.service_activity_title)
        val chairmanImage: CircleImageView = view.findViewById(R.id.service_activity_chairman_image)
        val beneficiaries: TextView = view.findViewById(R.id.service_activity_beneficiaries)
        val date: TextView = view.findViewById(R.id.service_activity_date)
        val clubName: TextView = view.findViewById(R.id.service_activity_club_name)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): ServiceActivityViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Passing parent with attachToRoot false applies the row layout's params while leaving
        // RecyclerView to attach the view itself.
        val view = inflater.inflate(R.layout.service_activity_list_item, parent, false)
        return ServiceActivityViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ServiceActivityViewHolder, position: Int) {
        holder.title.text = list[position].title
        holder.image.loadImage(list[position].image_src, getProgressDrawable(holder.image.context))

        // A flag value of 1 shows "Unlimited" in place of the count; any other value, such as 0,
        // shows the beneficiaries number as text.
        if (list[position].unlimited_beneficiaries == 1) {
            holder.beneficiaries.text = "Unlimited"
        } else {
            holder.beneficiaries.text = list[position].beneficiaries.toString()
        }

        // Both branches set an image, so a recycled row never keeps the previous item's chairman
        // picture.
        if (list[position].chairman_src != null) {
            holder.chairmanImage.loadImageBackgroud(list[position].chairman_src)
        } else {
            holder.chairmanImage.setImageResource(R.drawable.no_profile_pic)
        }

        // Recycled holders may have had these views hidden by an earlier item
        if (list[position].club_name != null) {
            holder.clubName.visibility = View.VISIBLE
            holder.clubName.text = "L.C. of ${list[position].club_name}"
        } else {
            holder.clubName.visibility = View.GONE
        }

        if (list[position].project_date != null) {
            holder.date.visibility = View.VISIBLE
            holder.date.text = list[position].project_date
        } else {
            holder.date.visibility = View.GONE
        }

        // The click listener is set again on every bind, so a recycled row reports the item it now
        // shows, using the position captured at bind time.
        holder.itemView.setOnClickListener {
            itemClickListener.OnServiceActivityClick(list[position])
        }
    }
}
