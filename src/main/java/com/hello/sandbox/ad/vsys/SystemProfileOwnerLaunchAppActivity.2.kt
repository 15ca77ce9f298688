package com.hello.sandbox.ad.vsys

import android.content.Context
import android.content.Intent

/**
 * The extra keys are literal strings, so any reader must use the same spelling.
 */
fun launchProfileOwnerApp(context: Context, thirdAppPackageName: String, thirdAppName: String, thirdAppSourceDir: String) {
    context.startActivity(Intent(context, SystemProfileOwnerLaunchAppActivity::class.java).also {
        it.putExtra("key_app_name", thirdAppName)
        it.putExtra("key_app_package", thirdAppPackageName)
        it.putExtra("key_app_source_dir", thirdAppSourceDir)
    })
}
