/*
 * Binds a list of administration activities to RecyclerView rows. Each row is built from one
 * inflated layout and shows the author, title, category, timestamps and an approval status badge.
 * The backing list is a val that is only changed by updateList, which refills it in place and
 * redraws every row. A row click hands that row's item to the ItemClickListener given at
 * construction.
 */
package com.jalriza.lions306c2.lions_306c2.components.club_admin_activity_list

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

class ClubAdminActivityListAdapter(
    val list:ArrayList<AdministrationActivity>,
    val itemClickListener: ItemClickListener
): RecyclerView.Adapter<ClubAdminActivityListAdapter.ItemViewHolder>(){

    /**
     * Callback the host gets with the tapped row's item; the fragment implements it to open
     * details.
     */
    interface ItemClickListener{
        fun onItemClick(item: AdministrationActivity)
    }

    /**
     * Looks up each row view once when the holder is created, so binding does not search the
     * layout again.
     */
    class ItemViewHolder(view: View):RecyclerView.ViewHolder(view) {
        val created_by_image: ImageView = view.findViewById(R.id.created_by_image)
        val created_by_name: TextView = view.findViewById(R.id.created_by_name)
        val created_time: TextView = view.findViewById(R.id.created_at)
        val title: TextView = view.findViewById(R.id.title)
        val category: TextView = view.findViewById(R.id.category)
        val status: TextView = view.findViewById(R.id.status)
        val date: TextView = view.findViewById(R.id.date)


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.club_admin_activity_list_item,parent,false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = list[position]
        holder.title.text = item.title
        // The null branch sets a placeholder drawable, so a recycled row never keeps the previous
        // author's picture.
        if(item.created_by_image_src!=null){
            holder.created_by_image.loadImageBackgroud(item.created_by_image_src)
        }else{
            holder.created_by_image.setImageResource(R.drawable.no_profile_pic)
        }
        holder.created_by_name.text = "Lion ${item.created_by_name}"
        holder.category.text = item.category_name
        if(item.created!=null)  {
            // Shows the relative time and then the raw created value; null clears the text so a
            // recycled row does not show stale data.
            holder.created_time.text = "${formatTimeAgo(item.created)} - ${item.created}"
        } else {
            holder.created_time.text = ""
        }
        if(item.date!=null){
            holder.date.text = simpleDate(item.date)
        } else {
            holder.date.text = ""
        }
        // Only an explicit 0 marks a pending approval step; null counts as passed
        when {
            // Branches are checked in order and the first pending step wins, e.g.
            // club_secretary_approval 1 and rc_zc_approval 0 shows the zone badge whatever
            // rc_approval and cpe_approval hold.
            item.club_secretary_approval==0 -> {
                holder.status.text = "Pending club secretary approval"
                holder.status.setBackgroundResource(R.drawable.status_club)

            }
            item.rc_zc_approval==0 -> {
                holder.status.text = "Pending zone chairperson approval"
                holder.status.setBackgroundResource(R.drawable.status_zone)

            }
            item.rc_approval==0 -> {
                holder.status.text = "Pending region chairperson approval"
                holder.status.setBackgroundResource(R.drawable.status_region)

            }
            item.cpe_approval==0 -> {
                holder.status.text = "Pending cpe approval"
                holder.status.setBackgroundResource(R.drawable.status_cpe)

            }
            else -> {
                holder.status.text = "Approved"
                holder.status.setBackgroundResource(R.drawable.status_approved)
            }
        }
        // The listener is set again on every bind so the captured item matches the row's current
        // position.
        holder.itemView.setOnClickListener {
            itemClickListener.onItemClick(item)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Clears and refills the existing list because list is a val held by this adapter;
     * notifyDataSetChanged then rebinds all rows without any diffing.
     */
    fun updateList(list:List<AdministrationActivity>){
        this.list.clear()
        this.list.addAll(list)
        notifyDataSetChanged()
    }

}
