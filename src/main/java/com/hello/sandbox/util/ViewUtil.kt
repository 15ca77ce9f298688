/*
 * Extension that passes this view and the listener on to ViewUtil.singleClickListener.
 */
package com.hello.sandbox.util

import android.view.View

import com.hello.sandbox.common.util.ViewUtil

fun View.singleClickListener(onClickListener: View.OnClickListener) {
    ViewUtil.singleClickListener(this,onClickListener)
}
