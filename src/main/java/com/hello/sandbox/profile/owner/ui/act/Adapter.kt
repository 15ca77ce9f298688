/*
 * Fills a RecyclerView with applications, one row per pair. Each row shows the app's icon, label
 * and package name, plus a toggle button whose text follows the pair's Boolean. A click hands the
 * pair and its position to itemClickListen, which decides what the toggle does.
 */
package com.hello.sandbox.profile.owner.ui.act

import android.content.pm.ApplicationInfo
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hello.miheapp.R

open class Adapter(private val applications: List<Pair<ApplicationInfo, Boolean>>,
              private val itemClickListen: ItemClickListen) :
    RecyclerView.Adapter<ItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.activity_system_app_list_item, null)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.binding.ivAppIcon.setImageDrawable(
            applications[position].first
                .loadIcon(holder.itemView.context.packageManager)
        )
        holder.binding.tvAppName.text = applications[position].first
            .loadLabel(holder.itemView.context.packageManager)
        holder.binding.tvPackageName.text = applications[position].first.packageName

        // position is captured when the row is bound, so the listener reports the index held at
        // that bind.
        holder.binding.btnToggle.setOnClickListener {
            itemClickListen.onClick(applications[position], position)
        }

        // true labels the button 隐藏 (hide), and false labels it 显示 (show).
        if (applications[position].second) {
            holder.binding.btnToggle.text = "隐藏"
        } else {
            holder.binding.btnToggle.text = "显示"
        }
    }

    override fun getItemCount(): Int {
        return applications.size
    }
}
