package com.hello.sandbox.ui.guide

import android.app.Activity
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.view.Gravity
import android.view.View
import android.widget.Button
import androidx.constraintlayout.core.state.h_2
import com.app.hubert.guide.model.a_2
import com.hello.miheapp.R
import com.hello.sandbox.common.util.MetricsUtil
import com.hello.sandbox.common.util.ViewUtil
import com.hello.sandbox.util.ChannelHelper
import com.hello.sandbox.view.HomeGuideView
import com.immomo.autotracker.android.sdk.MATInstrumented
import o0.c
import y6.ClickTracker

object FunctionGuideHelper {
    fun showGuideAddAppDlg(
        activity: Activity,
        view: View,
        runnable: Runnable,
        listener: p0.a_2
    ) {
        // Every page of this guide highlights the same rectangle.
        val rectF = getRectF(view)
        // The Oppo channel shows different description text.
        val str = if (ChannelHelper.isOppo()) {
            activity.getString(R.string.function_guide_add_app_description_oppo)
        } else {
            activity.getString(R.string.function_guide_add_app_description)
        }
        val confirm = activity.getString(R.string.function_guide_confirm)
        val highlightOption = getHighlightOption(str)
        val guidePage = getGuidePage(rectF, highlightOption, confirm)
        val builder = o0.a_2(activity)
        builder.b = "guide1"
        builder.c = false
        builder.d = 1
        builder.a(guidePage)
        builder.e = listener
        // The click listener needs the object returned by builder.b(), so it is attached after
        // building. It goes on the option already placed in the page.
        builder.b().also {
            highlightOption.a = View.OnClickListener { clicked -> onGuideAddAppClick(it, runnable, clicked) }
        }
    }

    /**
     * Both pages use the same rect and confirm text. They are added with the hide page first and
     * the clean page second.
     */
    fun showGuideHideOrCleanAppDlg(
        activity: Activity,
        view: View,
        listener: p0.a_2
    ) {
        val rectF = getRectF(view)
        val confirm = activity.getString(R.string.function_guide_confirm)
        val hideText = activity.getString(R.string.function_guide_hide_app_description)
        val guidePage =
            getGuidePage(rectF, getHighlightOption(hideText), confirm)
        val cleanText = activity.getString(R.string.function_guide_clean_app_description)
        val guidePage1 =
            getGuidePage(rectF, getHighlightOption(cleanText), confirm)
        val builder = o0.a_2(activity)
        builder.b = "guide2"
        builder.c = false
        builder.d = 1
        builder.a(guidePage)
        builder.a(guidePage1)
        builder.e = listener
        builder.b()
    }

    @MATInstrumented
    private fun onGuideAddAppClick(controller: c, click: Runnable, view: View) {
        ClickTracker.trackViewClick(view)
        controller.a()
        click.run()
    }

    private fun getGuidePage(
        rectF: RectF,
        option:q0.a_2,
        confirm: String
    ): a_2 = a_2().also {
        it.a(rectF, option)
        it.b = true
        it.c = R.layout.guide_page_layout
        it.d = intArrayOf(R.id.btn_next)
        it.e = androidx.core.view.inputmethod.a_2(confirm)
    }

    private fun getHighlightOption(text: String): q0.a_2 = q0.a_2().also {
        it.c = h_2.f
        it.b = HomeGuideView(text, Gravity.BOTTOM)
    }

    /**
     * The view's global bounds are shrunk by 10dp on each side, moved up by the status bar height
     * and down 8dp. For example, at 3x density with a 72px bar, (0,200,400,300) becomes
     * (30,152,370,252).
     */
    private fun getRectF(target: View): RectF {
        val rectTarget = Rect()
        target.getGlobalVisibleRect(rectTarget)
        return RectF(
            rectTarget.left.toFloat() + MetricsUtil.dp(10f),
            rectTarget.top.toFloat() - ViewUtil.statusBarHeight() + MetricsUtil.dp(8f),
            rectTarget.right.toFloat() - MetricsUtil.dp(10f),
            rectTarget.bottom.toFloat() - ViewUtil.statusBarHeight() + MetricsUtil.dp(8f)
        )
    }

    /**
     * Sets the label of btn_next inside guide page v. controller is not used.
     */
    fun setGuideNextButtonText(buttonText: String, v: View, controller: c) {
        val button = v.findViewById<Button>(R.id.btn_next)
        button.text = buttonText
    }

    /**
     * Draws a 3px dashed outline (10 on, 10 off) with 30px corners. A new Paint is made on each
     * call.
     */
    fun drawHighlightRoundRect(canvas: Canvas, rectF: RectF) {
        val paint = Paint()
        paint.color = Color.parseColor("#3EC0AA")
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 3f
        paint.pathEffect = DashPathEffect(floatArrayOf(10f, 10f), 0f)
        canvas.drawRoundRect(rectF, 30f, 30f, paint)
    }
}
