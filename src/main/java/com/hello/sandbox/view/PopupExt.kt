package com.hello.sandbox.view

import android.app.Activity
import com.lxj.xpopup.core.BasePopupView

/** Shows the popup over [activity], unless that screen is already closing. */
fun BasePopupView.showPopup(activity: Activity): BasePopupView =
    if (activity.isFinishing || activity.isDestroyed) this else show()
