package com.hello.sandbox.ui.search

import android.widget.TextView
import top.drararen.blackboxa.bean.InstalledAppBean

/** A tap on a row of the app picker; [handle] is the row's action label. */
interface OnSearchItemClickListener {
    fun onSearchItemClick(handle: TextView, item: InstalledAppBean)
}
