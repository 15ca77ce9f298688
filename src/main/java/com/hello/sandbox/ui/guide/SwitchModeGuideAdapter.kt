/*
 * Feeds a RecyclerView-based pager from a list of SwitchModeGuideInfo, with one page per entry.
 * Each page is inflated from popup_switch_pro_mode_guide_pager_item. The holder fills the page's
 * image and description from the entry at that position.
 */
package com.hello.sandbox.ui.guide

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.hello.miheapp.R

class SwitchModeGuideAdapter(private var mList: ArrayList<SwitchModeGuideInfo>) : RecyclerView.Adapter<SwitchModeGuideAdapter.PagerViewHolder>() {

    class PagerViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        fun bind(info: SwitchModeGuideInfo, position: Int) {
            itemView.findViewById<ImageView>(com.hello.sandbox.R.id.image).setImageDrawable(info.image)
            itemView.findViewById<TextView>(R.id.description).setText(info.description)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PagerViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.popup_switch_pro_mode_guide_pager_item, parent, false)
        return PagerViewHolder(view)
    }

    override fun onBindViewHolder(holder: PagerViewHolder, position: Int) {
        val robot: SwitchModeGuideInfo = mList[position]
        holder.bind(robot, position)
    }

    override fun getItemCount(): Int {
        // The page count follows mList, so changes to that list need a notify call to appear.
        return mList.size
    }
}
