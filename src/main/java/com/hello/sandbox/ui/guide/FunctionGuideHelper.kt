/*
 * Builds and shows one-time highlight guides over views with the NewbieGuide library. Each show
 * method measures the target view into a rectangle and wraps a description in HighlightOptions,
 * which draws a dashed rounded outline and places a HomeGuideView below the highlight. The options
 * go into a GuidePage whose layout button gets its text once inflated, and the page is shown under
 * a fixed label with a show count of 1. The add-app guide attaches a TypedClickListener built from
 * the controller that show() returns. onGuideAddAppClick takes that controller and a Runnable,
 * tracks the click, removes the guide, then runs the action.
 */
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
import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.listener.OnHighlightDrewListener
import com.app.hubert.guide.model.GuidePage
import com.app.hubert.guide.model.HighlightOptions
import com.hello.miheapp.R
import com.hello.sandbox.common.util.MetricsUtil
import com.hello.sandbox.common.util.ViewUtil
import com.hello.sandbox.util.ChannelHelper
import com.hello.sandbox.view.HomeGuideView
import com.immomo.autotracker.android.sdk.MATInstrumented
import com.app.hubert.guide.core.GuideController
import com.app.hubert.guide.listener.GuideChangedListener
import ui.click.TypedClickListener
import com.immomo.autotracker.android.sdk.ClickTracker

object FunctionGuideHelper {
    /**
     * Shows the single-page "guide1" guide over view; runnable is passed to the highlight's click
     * listener.
     */
    fun showGuideAddAppDlg(
        activity: Activity,
        view: View,
        runnable: Runnable,
        listener: GuideChangedListener
    ) {
        val rectF = getRectF(view)
        val str = if (ChannelHelper.isOppo()) {
            activity.getString(R.string.function_guide_add_app_description_oppo)
        } else {
            activity.getString(R.string.function_guide_add_app_description)
        }
        val confirm = activity.getString(R.string.function_guide_confirm)
        val highlightOption = getHighlightOption(str)
        val guidePage = getGuidePage(rectF, highlightOption, confirm)
        val builder = NewbieGuide.with(activity)
        // The library counts showings under this label; with alwaysShow off and a count of 1, it
        // stops showing after the first.
        builder.setLabel("guide1")
        builder.alwaysShow(false)
        builder.setShowCounts(1)
        builder.addGuidePage(guidePage)
        builder.setOnGuideChangedListener(listener)
        // The click listener needs the object returned by builder.show(), so it is attached after
        // building. It goes on the option already placed in the page.
        builder.show().also {
            highlightOption.onClickListener = TypedClickListener(it, runnable, 1)
        }
    }

    /**
     * Shows "guide2" as two pages, hide text then clean text, both highlighting the same rectangle
     * of view.
     */
    fun showGuideHideOrCleanAppDlg(
        activity: Activity,
        view: View,
        listener: GuideChangedListener
    ) {
        val rectF = getRectF(view)
        val confirm = activity.getString(R.string.function_guide_confirm)
        val hideText = activity.getString(R.string.function_guide_hide_app_description)
        val guidePage =
            getGuidePage(rectF, getHighlightOption(hideText), confirm)
        val cleanText = activity.getString(R.string.function_guide_clean_app_description)
        val guidePage1 =
            getGuidePage(rectF, getHighlightOption(cleanText), confirm)
        val builder = NewbieGuide.with(activity)
        builder.setLabel("guide2")
        builder.alwaysShow(false)
        builder.setShowCounts(1)
        builder.addGuidePage(guidePage)
        builder.addGuidePage(guidePage1)
        builder.setOnGuideChangedListener(listener)
        builder.show()
    }

    /**
     * Tracks the click first, then removes the guide, so the caller's action runs after the guide
     * is dismissed.
     */
    @MATInstrumented
    @JvmStatic
    fun onGuideAddAppClick(controller: GuideController, click: Runnable, view: View) {
        ClickTracker.trackViewClick(view)
        controller.remove()
        click.run()
    }

    private fun getGuidePage(
        rectF: RectF,
        option: HighlightOptions,
        confirm: String
    ): GuidePage = GuidePage.newInstance().also {
        it.addHighLightWithOptions(rectF, option)
        // Tapping anywhere dismisses the page; R.id.btn_next is registered as the layout's button.
        it.setEverywhereCancelable(true)
        it.setLayoutRes(R.layout.guide_page_layout, R.id.btn_next)
        // The button exists only once the layout is inflated, so its text is set from this
        // callback.
        it.setOnLayoutInflatedListener { v, controller -> setGuideNextButtonText(confirm, v, controller) }
    }

    /**
     * Each call makes new options, so every page has its own drawer and its own HomeGuideView
     * anchored at Gravity.BOTTOM.
     */
    private fun getHighlightOption(text: String): HighlightOptions = HighlightOptions().also {
        it.onHighlightDrewListener = OnHighlightDrewListener { canvas, rectF -> drawHighlightRoundRect(canvas, rectF) }
        it.relativeGuide = HomeGuideView(text, Gravity.BOTTOM)
    }

    /**
     * Converts the view's on-screen bounds to coordinates below the status bar, insets them
     * horizontally and shifts them down; e.g. bounds (0,200,300,300), status bar 24, dp(10f)=30
     * and dp(8f)=24 give (30,200,270,300).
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
     * Sets the label of btn_next inside the inflated page layout v.
     */
    fun setGuideNextButtonText(buttonText: String, v: View, controller: GuideController) {
        val button = v.findViewById<Button>(R.id.btn_next)
        button.text = buttonText
    }

    /**
     * Draws the highlight outline: a 3-pixel dashed stroke (10 on, 10 off) in #3EC0AA with corner
     * radius 30.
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
