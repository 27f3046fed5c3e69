/*
 * Binds ServiceActivity records to RecyclerView rows. Each row shows an image with a fallback, the
 * title, the value, the creator, the category and the dates, plus a status label taken from the
 * first approval level still pending. The rows live in a mutable ArrayList, and updateList
 * replaces all of them and redraws. A row click hands the item bound to that row to the
 * ItemClickListener.
 */
package com.jalriza.lions306c2.lions_306c2.components.club_service_activity_list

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
 * Rows are read directly from list, so changes should go through updateList; otherwise the
 * RecyclerView is never told to redraw.
 */
class ClubServiceActivityListAdapter(val list:ArrayList<ServiceActivity>,val itemClickListener: ItemClickListener):
    RecyclerView.Adapter<ClubServiceActivityListAdapter.ServiceItemViewHolder>() {

    /**
     * Each row view is looked up once, when the holder is created, so binding only sets values;
     * every id must exist in club_service_activity_list_item.
     */
    class ServiceItemViewHolder(view: View): RecyclerView.ViewHolder(view){
        val created_by_image=view.findViewById<ImageView>(R.id.club_sa_list_item_created_by_image)
        val image=view.findViewById<ImageView>(R.id.club_sa_list_item_image)
        val created_by_name=view.findViewById<TextView>(R.id.club_sa_list_item_created_by_name)
        val created_time=view.findViewById<TextView>(R.id.club_sa_list_item_created_time)
        val title=view.findViewById<TextView>(R.id.club_sa_list_item_title)
        val category=view.findViewById<TextView>(R.id.club_sa_list_item_category)
        val value=view.findViewById<TextView>(R.id.club_sa_list_item_value)
        val status=view.findViewById<TextView>(R.id.club_sa_list_item_status)
        val date=view.findViewById<TextView>(R.id.date)
    }

    interface ItemClickListener{
        fun onItemClick(item: ServiceActivity)
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself while still applying the
     * parent's layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):ServiceItemViewHolder{
        val v=LayoutInflater.from(parent.context).inflate(R.layout.club_service_activity_list_item,parent,false)
        return ServiceItemViewHolder(v)
    }

    override fun onBindViewHolder(holder: ServiceItemViewHolder, position: Int) {
        // Holders are recycled, so every field is set on every bind and each else branch resets
        // its view; otherwise a row would keep the previous item's image or text.
        val item =list[position]

        if(item.image_src!=null)holder.image.loadImage(item.image_src,getProgressDrawable(holder.image.context))
        else holder.image.setImageResource(R.drawable.no_img)

        holder.title.text=item.title
        holder.value.text=item.final_value

        if(item.created_by_image_src!=null)holder.created_by_image.loadImageBackgroud(item.created_by_image_src)
        else holder.created_by_image.setImageResource(R.drawable.no_profile_pic)

        holder.created_by_name.text="Lion ${item.created_by_name}"

        holder.category.text=item.category_name

        if(item.created!=null)
            // Shows the relative time from formatTimeAgo, then " - ", then the raw created value.
            holder.created_time.text="${formatTimeAgo(item.created)} - ${item.created}"
        else holder.created_time.text=""

        if (item.project_date!=null)holder.date.text= simpleDate(item.project_date)
        else holder.date.text=""

        // Only an explicit 0 marks a level as pending; the first pending level wins
        if (item.club_secretary_approval==0) {
            holder.status.text ="Pending club secretary approval"
            holder.status.setBackgroundResource(R.drawable.status_club)
        }
        else if(item.rc_zc_approval==0) {
            holder.status.text = "Pending zone chairperson approval"
            holder.status.setBackgroundResource(R.drawable.status_zone)
        }
        else if(item.rc_approval==0) {
            holder.status.text = "Pending region chairperson approval"
            holder.status.setBackgroundResource(R.drawable.status_region)
        }
        else if(item.cpe_approval==0) {
            holder.status.text = "Pending cpe approval"
            holder.status.setBackgroundResource(R.drawable.status_cpe)
        }
        else{
            // Reached when none of the four levels equals 0, whatever other values they hold.
            holder.status.text="Approved"
            holder.status.setBackgroundResource(R.drawable.status_approved)
        }

        // A new listener is set on each bind and captures this row's item, so a recycled view
        // reports the item it currently shows.
        holder.itemView.setOnClickListener {
            itemClickListener.onItemClick(item)
        }

    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Copies the given rows into the adapter's own list and redraws every row, because no
     * finer-grained change is computed.
     */
    fun updateList(list:List<ServiceActivity>) {
        this.list.clear()
        this.list.addAll(list)
        notifyDataSetChanged()
    }

}
