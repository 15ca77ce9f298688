package com.hello.sandbox.suggest

import android.view.View
import com.hello.sandbox.ui.home.SuggestAppInfo

/** A tap on a suggested app in the suggestion row or the app picker's header. */
interface OnSuggestItemClickListener {
    fun onSuggestItemClick(view: View, item: SuggestAppInfo, position: Int)
}
