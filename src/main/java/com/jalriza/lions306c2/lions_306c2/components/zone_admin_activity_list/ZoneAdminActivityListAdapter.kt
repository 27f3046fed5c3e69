/*
 * Shows administration activities as rows of a RecyclerView, filling each row's image, creator,
 * category, club and time texts and passing row taps to a listener supplied by the caller. The
 * adapter keeps the list it was given and refills that list through updateList, which redraws
 * every row. ItemViewHolder looks up the row's views once per inflated layout, so binding only
 * assigns values.
 */
package com.jalriza.lions306c2.lions_306c2.components.zone_admin_activity_list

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

class ZoneAdminActivityListAdapter(
    val list: ArrayList<AdministrationActivity>,
    val itemClickListener:ItemClickListener
    ) : RecyclerView.Adapter<ZoneAdminActivityListAdapter.ItemViewHolder>()
{

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return  ItemViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.zone_admin_activity_list_item,parent,false)
        )
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = list[position]
        holder.title.text = item.title
        // A null image source falls back to the bundled no-profile drawable, which also replaces
        // any image left on a reused holder.
        if(item.created_by_image_src !=null){
            item.created_by_image_src?.let { holder.created_by_image.loadImageBackgroud(it) }
        }else{
            holder.created_by_image.setImageResource(R.drawable.no_profile_pic)
        }
        holder.created_by_name.text ="Lion ${item.created_by_name}"
        holder.category.text =item.category_name
        holder.club.text =item.club_name

        // The text is the relative time, then " - ", then the raw created value; a null clears the
        // text so a reused row shows no old time.
        if(item.created !=null){
            holder.created_time.text= formatTimeAgo(item.created) +" - "+item.created
        }else{
            holder.created_time.text= ""
        }
        if(item.date !=null){
            holder.date.text= simpleDate(item.date)
        }else{
            holder.date.text= ""
        }
        // The listener receives the item captured at bind time, not one looked up by position at
        // click time.
        holder.itemView.setOnClickListener {
            itemClickListener.onItemClick(item)
        }

    }

    override fun getItemCount(): Int = list.size


    /**
     * Clears and refills the list the constructor received, so any caller holding that list sees
     * the new contents too.
     */
    fun updateList(list:List<AdministrationActivity>){
        this.list.clear()
        this.list.addAll(list)
        notifyDataSetChanged()
    }

    class ItemViewHolder(view:View) : RecyclerView.ViewHolder(view){
        val created_by_image =view.findViewById<ImageView>(R.id.created_by_image)
        val created_by_name =view.findViewById<TextView>(R.id.created_by_name)
        val created_time =view.findViewById<TextView>(R.id.created_at)
        val title =view.findViewById<TextView>(R.id.title)
        val category =view.findViewById<TextView>(R.id.category)
        val club =view.findViewById<TextView>(R.id.club)
        val date =view.findViewById<TextView>(R.id.date)

    }
    interface ItemClickListener{
        fun onItemClick(item:AdministrationActivity)
    }
}
