/*
 * Binds announcements to rows that show an image, a title and a body, reading from a list the
 * adapter owns. The fragment passes each emitted model's list to updateList, which replaces the
 * whole contents and redraws every row.
 */
package com.jalriza.lions306c2.lions_306c2.components.announcements

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

import com.jalriza.lions306c2.lions_306c2.R
import com.jalriza.lions306c2.lions_306c2.model.dto.Announcement
import com.jalriza.lions306c2.lions_306c2.util.getProgressDrawable
import com.jalriza.lions306c2.lions_306c2.util.loadImage

/**
 * The constructor list becomes the adapter's own storage, and updateList clears and refills it in
 * place.
 */
class AnnouncementListFragmentAdapter(val list: ArrayList<Announcement>) :
    RecyclerView.Adapter<AnnouncementListFragmentAdapter.AnnouncementItemViewHolder>() {
    /**
     * Row views are looked up once when the holder is created, so binding does not search the view
     * tree again.
     */
    class AnnouncementItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.announcement_img)
        val title: TextView = view.findViewById(R.id.announcement_title)
        val description: TextView = view.findViewById(R.id.announcement_body)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnnouncementItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.announcement_list_item, parent, false)
        return AnnouncementItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: AnnouncementItemViewHolder, position: Int) {
        val announcement = list[position]

        // An image is loaded only when image_src is set; otherwise the row is cleared, so a recycled
        // row shows no other announcement's picture. Title and body are always bound.
        if (announcement.image_src != null) {
            holder.image.loadImage(announcement.image_src!!, getProgressDrawable(holder.image.context))
        } else {
            Glide.with(holder.image).clear(holder.image)
            holder.image.setImageDrawable(null)
        }
        holder.title.text = announcement.title
        holder.description.text = announcement.body
    }

    /**
     * The row count always follows the owned list, so it is correct only after updateList has run
     * notifyDataSetChanged.
     */
    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Elements are copied into the owned list, so later changes to the argument do not show until
     * the next call; there is no diffing, and every row rebinds.
     */
    fun updateList(list: List<Announcement>) {
        this.list.clear()
        this.list.addAll(list)
        this.notifyDataSetChanged()
    }
}
