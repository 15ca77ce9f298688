/*
 * Opens a VIEW intent from the given activity. It uses QQ_HOME when SandBoxCore reports the
 * checked package as not installed, and QQ_JOIN_GROUP otherwise.
 */
package com.hello.sandbox.util

import android.app.Activity
import android.content.Intent
import android.net.Uri

import com.hello.sandbox.Constant
import com.hello.sandbox.SandBoxCore

/**
 * qq 跳转帮助类
 */
object QQJumpHelper {
    fun jumpQQGroup(act: Activity) {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        if (SandBoxCore.get()
                .isPackageNotInstalled("com.tencent.mobileqq")
        ) {
            intent.data = Uri.parse(Constant.QQ_HOME)
        } else {
            intent.data = Uri.parse(Constant.QQ_JOIN_GROUP)
        }
        // If no installed activity can handle the URI, startActivity throws
        // ActivityNotFoundException.
        act.startActivity(intent)
    }
}
