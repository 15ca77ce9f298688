package com.hello.sandbox.ui.base

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.hello.sandbox.util.LocalAppConfig

/**
 * The app's screens: an AppCompat activity with a loading indicator over its content. While the
 * screenshot setting is off, its window is kept out of screenshots.
 */
open class BaseAct : AppCompatActivity() {
    private var loadingView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!LocalAppConfig.canScreenShot(this)) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    /** This screen's view model of [clazz], made with its no-arg constructor. */
    fun <T : ViewModel> createViewModel(clazz: Class<T>): T = ViewModelProvider(this).get(clazz)

    /** This screen's view model of [clazz], made by [factory] the first time. */
    fun <T : ViewModel> createViewModel(clazz: Class<T>, factory: () -> T): T =
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <V : ViewModel> create(modelClass: Class<V>): V = factory() as V
        }).get(clazz)

    fun showLoading() = showLoading(null)

    /** Covers the content with a spinner (and [text], when given) that also blocks touches. */
    fun showLoading(text: String?) {
        hideLoading()
        val box = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            isClickable = true
            setBackgroundColor(0x66000000)
            addView(ProgressBar(this@BaseAct))
            if (!text.isNullOrEmpty()) addView(TextView(this@BaseAct).apply {
                this.text = text
                setTextColor(0xFFFFFFFF.toInt())
            })
        }
        findViewById<ViewGroup>(android.R.id.content).addView(
            box, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        loadingView = box
    }

    fun hideLoading() {
        loadingView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        loadingView = null
    }

    companion object {
        /** The toolbar's back button: runs the screen's own back action, or goes back. */
        @JvmStatic
        fun onNavigationClick(onBack: (() -> Unit)?, act: BaseAct, view: View) {
            if (onBack != null) onBack() else act.onBackPressed()
        }
    }
}
