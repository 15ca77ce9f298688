/*
 * Chooses the app's entry screen by enabling one splash activity in the package manager and
 * disabling the others. setSplash writes these component states. getSplashActivity reads them back
 * and returns the first enabled class in its fixed order, or SplashAct if none is enabled.
 * getAppIcon works separately: it maps the string stored under "app_icon_key" to an icon resource
 * and does not look at component state.
 */
package com.hello.sandbox.util

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager

import com.hello.miheapp.R
import com.hello.sandbox.ui.appIcon.FakeSplashAct
import com.hello.sandbox.ui.appIcon.FakeSplashAct2
import com.hello.sandbox.ui.appIcon.FakeSplashAct3
import com.hello.sandbox.ui.appIcon.FakeSplashAct4
import com.hello.sandbox.ui.password.FakeSplashWithDefaultIconAct
import com.hello.sandbox.ui.splash.SplashAct

import top.drararen.blackboxa.app.App

/**
 * 启动页帮助类
 */
object SplashHelper {
    /**
     * The keys are the identifiers setSplash accepts, and they must match exactly. The last key is
     * uppercase, unlike the others, and the map is built on first use.
     */
    private val splashActs by lazy {
        mapOf(
            "app_icon_default" to SplashAct::class.java,
            "app_icon_fake" to FakeSplashAct::class.java,
            "app_icon_fake2" to FakeSplashAct2::class.java,
            "app_icon_fake3" to FakeSplashAct3::class.java,
            "app_icon_fake4" to FakeSplashAct4::class.java,
            "APP_ICON_DEFAULT_WITH_FAKE_SPLASH" to FakeSplashWithDefaultIconAct::class.java,
        )
    }

    /**
     * 设置组件是否显示
     * @param act 新的启动页
     * @param enabled 是否显示
     */
    private fun setComponentEnabled(
        context: Context,
        act: Class<out Activity>,
        enabled: Boolean,
    ) {
        // DONT_KILL_APP keeps the running process alive while the component state changes.
        context.packageManager.setComponentEnabledSetting(
            ComponentName(context, act),
            if (enabled) {
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED
            } else {
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED
            },
            PackageManager.DONT_KILL_APP
        )
    }

    /**
     * 获取启动页app图标
     */
    fun getAppIcon():Int {
        // An unset key reads as "app_icon_default". For example, "app_icon_fake3" gives
        // R.drawable.icon_fake3, while "APP_ICON_DEFAULT_WITH_FAKE_SPLASH" matches no branch and
        // falls to the launcher icon.
        return when (SharedPrefUtils.getStringDataWithDefaultValue(
            App.getContext(),
            "app_icon_key",
            "app_icon_default"
        )) {
            "app_icon_fake" -> R.drawable.icon_fake
            "app_icon_fake2" -> R.drawable.icon_fake2
            "app_icon_fake3" -> R.drawable.icon_fake3
            "app_icon_fake4" -> R.drawable.icon_fake4
            "app_icon_default","" -> R.mipmap.ic_launcher
            else -> R.mipmap.ic_launcher
        }

    }

    /**
     * 获取启动页
     */
    fun getSplashActivity(context: Context): Class<out Activity> {
        // List order decides ties: if SplashAct and FakeSplashAct2 are both enabled, SplashAct is
        // returned. Only an explicit COMPONENT_ENABLED_STATE_ENABLED matches, so components still
        // in their default state are skipped, and SplashAct is the fallback.
        return listOf(
            SplashAct::class.java,
            FakeSplashAct::class.java,
            FakeSplashWithDefaultIconAct::class.java,
            FakeSplashAct2::class.java,
            FakeSplashAct3::class.java,
            FakeSplashAct4::class.java,
        )
            .find {
                // The default state, meaning whatever the manifest declares, does not count as
                // enabled here.
                context.packageManager.getComponentEnabledSetting(
                    ComponentName(
                        context,
                        it
                    )
                ) == PackageManager.COMPONENT_ENABLED_STATE_ENABLED
            } ?: SplashAct::class.java
    }

    /**
     * 设置启动页
     * @param splash 启动页标识
     */
    fun setSplash(context: Context, splash: String) {
        // 根据传入的splash从splashActs中取出对应的Activity，如果没有则默认取SplashAct
        val splashAct = splashActs.getOrDefault(splash, SplashAct::class.java)

        // 设置新的splash为启动界面，并更新组件
        setComponentEnabled(context, splashAct, true)

        // 遍历所有的splashActs，除了新建的splash，其他splash都需要禁用
        splashActs.forEach {
            // Class objects are compared by identity. An unknown identifier maps to SplashAct, so
            // this pass then disables every fake entry. Enabling the target first means no moment
            // passes with every listed entry disabled.
            if (it.value != splashAct) setComponentEnabled(
                context,
                it.value, false
            )
        }
    }
}
