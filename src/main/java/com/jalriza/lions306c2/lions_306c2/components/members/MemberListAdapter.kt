/*
 * Binds a mutable list of members to RecyclerView rows showing picture, name and club, and passes
 * row taps to a listener supplied by the caller. Rows are inflated from member_list_item and
 * recycled, so binding resets each field before filling it. updateList replaces the contents in
 * place and redraws every row.
 */
package com.jalriza.lions306c2.lions_306c2.components.members

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalriza.lions306c2.lions_306c2.R
import com.jalriza.lions306c2.lions_306c2.model.dto.Member
import com.jalriza.lions306c2.lions_306c2.util.getProgressDrawable
import com.jalriza.lions306c2.lions_306c2.util.loadImage

class MemberListAdapter(val list: ArrayList<Member>, val itemClickListener: ItemClickListener)
    : RecyclerView.Adapter<MemberListAdapter.MemberItemViewHolder>() {

    class MemberItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.image)
        val club: TextView = view.findViewById(R.id.club)
        val name: TextView = view.findViewById(R.id.name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.member_list_item, parent, false)
        return MemberItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: MemberItemViewHolder, position: Int) {
        val item = list[position]

        // The placeholder is set first so a recycled row does not keep the previous member's
        // picture when image_src is null.
        holder.image.setImageResource(R.drawable.no_profile_pic)
        item.image_src?.let { holder.image.loadImage(it, getProgressDrawable(holder.image.context)) }

        holder.name.text = item.username
        if (item.club_name != null) {
            holder.club.text = "L.C. of ${item.club_name}"
        } else {
            // Clearing the text stops a recycled row from showing another member's club.
            holder.club.text = null
        }

        holder.itemView.setOnClickListener {
            itemClickListener.onItemClick(item)
        }
    }

    override fun getItemCount(): Int = list.size

    interface ItemClickListener {
        fun onItemClick(item: Member)
    }

    /**
     * Copies into the adapter's own list instead of swapping the reference, then refreshes all
     * rows because no diff is computed.
     */
    fun updateList(list: List<Member>) {
        this.list.clear()
        this.list.addAll(list)
        notifyDataSetChanged()
    }
}
