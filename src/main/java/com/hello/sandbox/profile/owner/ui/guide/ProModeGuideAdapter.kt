/*
 * Binds each ProModeGuideInfo to an inflated guide_pro_mode_item row, putting the icon into the
 * image view and the text into the description view.
 */
package com.hello.sandbox.profile.owner.ui.guide

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hello.miheapp.R
import java.util.ArrayList

/**
 * mList is public and mutable, so a caller who changes or replaces it must notify the adapter.
 */
class ProModeGuideAdapter(var mList: ArrayList<ProModeGuideInfo>) :
    RecyclerView.Adapter<ProModeGuideAdapter.PagerViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PagerViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.guide_pro_mode_item, parent, false)
        return PagerViewHolder(view)
    }

    override fun onBindViewHolder(holder: PagerViewHolder, position: Int) {
        holder.bind(mList[position], position)
    }

    override fun getItemCount(): Int = mList.size


    class PagerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(info: ProModeGuideInfo, position: Int) {
            // Both views are looked up on every bind. The image id comes from com.hello.sandbox.R
            // and the text id from com.hello.miheapp.R, and both must exist in the item layout.
            itemView.findViewById<ImageView>(com.hello.sandbox.R.id.image).setImageDrawable(info.icon)
            itemView.findViewById<TextView>(R.id.description).text = info.description
        }
    }

}
