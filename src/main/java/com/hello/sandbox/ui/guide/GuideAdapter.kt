/*
 * RecyclerView adapter that shows one page per HideGuideInfo in mList. Each page inflates
 * guide_pager_item and binds the icon, title and description into it. The item count follows
 * mList.size, and changes to mList alone do not notify the adapter.
 */
package com.hello.sandbox.ui.guide

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hello.miheapp.R

class GuideAdapter(
    var mList: ArrayList<HideGuideInfo>,
) :
    RecyclerView.Adapter<GuideAdapter.PagerViewHolder>() {

    class PagerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Looks up the image and title views by com.hello.sandbox.R ids and the description by
         * com.hello.miheapp.R.
         */
        fun bind(info: HideGuideInfo, pos: Int) {
            itemView.findViewById<ImageView>(com.hello.sandbox.R.id.image).setImageDrawable(info.icon)
            itemView.findViewById<TextView>(com.hello.sandbox.R.id.title).text = info.title
            itemView.findViewById<TextView>(R.id.description).text = info.description
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PagerViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        return PagerViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.guide_pager_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: PagerViewHolder, position: Int) {
        val item = mList[position]
        holder.bind(item, position)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

}
