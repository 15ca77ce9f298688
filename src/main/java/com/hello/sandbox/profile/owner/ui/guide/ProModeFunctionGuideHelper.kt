/*
 * Shows a one-time overlay that highlights a given view and explains it. showHideAppGuideDlg
 * measures the view's screen area and builds two description and icon pairs from resources. It
 * wraps those in highlight options that draw a dashed outline and attach a guide view above the
 * highlight. It then puts them on one page and hands that page to NewbieGuide under a fixed label.
 */
package com.hello.sandbox.profile.owner.ui.guide

import android.app.Activity
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.view.Gravity
import android.view.View
import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.model.GuidePage
import com.app.hubert.guide.model.HighlightOptions
import com.hello.miheapp.R
import com.hello.sandbox.common.util.MetricsUtil
import com.hello.sandbox.common.util.ViewUtil
import com.hello.sandbox.view.ProModeHomeGuideView
import java.util.ArrayList

object ProModeFunctionGuideHelper {


    /**
     * With everywhere-cancelable on, a tap anywhere on the overlay closes the page.
     */
    private fun getGuidePage(rectF: RectF, highlightOption: HighlightOptions): GuidePage {

        return GuidePage.newInstance().apply {
            addHighLightWithOptions(rectF, highlightOption)
            setEverywhereCancelable(true)
            setLayoutRes(
                R.layout.guide_pro_mode_page_layout
            )
        }
    }

    /**
     * The highlight is drawn in the listener on the supplied canvas, and ProModeHomeGuideView
     * receives the list placed on top of the area.
     */
    private fun getHighlightOption(list: ArrayList<ProModeGuideInfo>): HighlightOptions {
        return HighlightOptions.Builder()
            .setOnHighlightDrewListener { canvas, rectF ->
                // dashed rounded outline around the highlighted area
                val paint = Paint()
                paint.color = Color.parseColor("#3EC0AA")
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = 3.0f
                // Draws dashes 10 px long with 10 px gaps, starting at no offset. The corners use
                // a 30 px radius.
                paint.pathEffect = DashPathEffect(floatArrayOf(10f, 10f), 0f)
                canvas.drawRoundRect(rectF, 30f, 30f, paint)
            }
            .setRelativeGuide(ProModeHomeGuideView(list, Gravity.TOP))
            .build()
    }


    /**
     * Takes the view's on-screen bounds, insets them 10dp on each side, and moves them up by the
     * status bar height and down by 8dp. For example, at density 3 with bounds (0,200,1080,400)
     * and a 60 px status bar, the result is (30,164,1050,364). If the view has no visible part,
     * the rect stays all zeros and the result is built from zeros.
     */
    private fun getRectF(view: View): RectF {
        val rect = Rect()
        view.getGlobalVisibleRect(rect)
        return RectF(rect.left + MetricsUtil.dp(10f).toFloat(),
            rect.top - ViewUtil.statusBarHeight().toFloat() + MetricsUtil.dp(8f),
            rect.right - MetricsUtil.dp(10f).toFloat(),
            rect.bottom - ViewUtil.statusBarHeight().toFloat() + MetricsUtil.dp(8f))
    }

    fun showHideAppGuideDlg(activity: Activity, view: View) {
        val rectF = getRectF(view)
        val list = arrayListOf<ProModeGuideInfo>()
        list.add(
            ProModeGuideInfo(activity.resources.getString(com.hello.miheapp.R.string.pro_mode_home_guide_description_1),
                activity.resources.getDrawable(R.drawable.pro_mode_home_guide_1)))
        list.add(
            ProModeGuideInfo(activity.resources.getString(com.hello.miheapp.R.string.pro_mode_home_guide_description_2),
                activity.resources.getDrawable(R.drawable.pro_mode_home_guide_2)))
        val page = getGuidePage(rectF = rectF, highlightOption = getHighlightOption(list))
        NewbieGuide.with(activity).apply {
            // NewbieGuide counts shows under this label, and with alwaysShow off and a count of 1,
            // later calls with the same label show nothing.
            setLabel("showHideAppGuideDlg")
            alwaysShow(false)
            setShowCounts(1)
            addGuidePage(page)
            show()
        }
    }
}
