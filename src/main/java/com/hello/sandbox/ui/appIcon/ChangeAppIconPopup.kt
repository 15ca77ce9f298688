package com.hello.sandbox.ui.appIcon

import android.content.Context
import android.view.View
import com.hello.miheapp.R
import com.hello.sandbox.common.util.ViewUtil
import com.hello.sandbox.util.SharedPrefUtils
import com.hello.sandbox.util.SplashHelper
import com.lxj.xpopup.core.CenterPopupView

/**
 * Lets the user pick the launcher icon: the chosen key is stored under app_icon_key and its
 * splash alias becomes the launcher entry.
 */
class ChangeAppIconPopup(context: Context) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.popup_change_app_icon

    override fun onCreate() {
        super.onCreate()
        mapOf(
            R.id.icon_default to "app_icon_default",
            R.id.icon_fake to "app_icon_fake",
            R.id.icon_fake2 to "app_icon_fake2",
            R.id.icon_fake3 to "app_icon_fake3",
            R.id.icon_fake4 to "app_icon_fake4",
        ).forEach { (id, key) ->
            ViewUtil.singleClickListener(findViewById<View>(id)) {
                SharedPrefUtils.saveData(context, "app_icon_key", key)
                SplashHelper.setSplash(context, key)
                dismiss()
            }
        }
        ViewUtil.singleClickListener(findViewById<View>(R.id.btn_cancel)) { dismiss() }
    }
}
