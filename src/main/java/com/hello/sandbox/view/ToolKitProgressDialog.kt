/*
 * A centered popup shows a message above a progress bar, along with a percent label and a
 * "current/max" label. The view binding is built lazily from the popup's content view. It looks up
 * each required child by id and throws if one is absent. onCreate fills in the message, the
 * maximum and zeroed labels. Each setProgress call then updates the bar and rewrites both labels
 * from the value the bar actually holds. show() notifies the listener before the popup is
 * displayed.
 */
package com.hello.sandbox.view

import android.content.Context
import android.content.DialogInterface
import android.icu.text.NumberFormat
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.hello.miheapp.R
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import top.drararen.blackboxa.databinding.XmdLayoutStubProgressBinding

class ToolKitProgressDialog(
    context: Context,
    private val content: String,
    private val maxProgress: Int,
    val listener: DialogInterface.OnShowListener
) : CenterPopupView(context) {

    /**
     * Checks the children in a fixed order; the first missing one stops the search, and its id is
     * named in the exception.
     */
    private val viewBinding: XmdLayoutStubProgressBinding by lazy {
        val view = contentView
        // id of the view currently being looked up, reported when it is missing
        var id = R.id.md_content
        val mdContent = ViewBindings.findChildViewById<TextView>(view, R.id.md_content)
        if (mdContent != null) {
            id = R.id.md_label
            val mdLabel = ViewBindings.findChildViewById<TextView>(view, R.id.md_label)
            if (mdLabel != null) {
                id = R.id.md_minMax
                val mdMinMax = ViewBindings.findChildViewById<TextView>(view, R.id.md_minMax)
                if (mdMinMax != null) {
                    id = android.R.id.progress
                    val progress = ViewBindings.findChildViewById<ProgressBar>(view, android.R.id.progress)
                    if (progress != null) {
                        return@lazy XmdLayoutStubProgressBinding(
                            view as LinearLayout,
                            mdContent,
                            mdLabel,
                            mdMinMax,
                            progress
                        )
                    }
                }
            }
        }
        // Turns the numeric id into its resource name so the error names the missing view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Uses the device locale, so the symbol and digit style of the label follow the user's
     * settings.
     */
    private val progressPercentFormat: NumberFormat = NumberFormat.getPercentInstance()

    override fun onCreate() {
        super.onCreate()
        viewBinding.mdContent.text = content
        viewBinding.progress.max = maxProgress
        viewBinding.mdLabel.text = "0%"
        viewBinding.mdMinMax.text = "0/${maxProgress}"
    }

    fun setProgress(progress: Int) {
        viewBinding.progress.progress = progress
        // The label is read back from the bar, which clamps to 0..max, so setProgress(300) with
        // max 200 shows 100%; 50 of 200 gives 0.25, which formats as 25% in English locales.
        viewBinding.mdLabel.text =
            progressPercentFormat.format(viewBinding.progress.progress.toFloat() / maxProgress)
        viewBinding.mdMinMax.text = "${viewBinding.progress.progress}/$maxProgress"
    }

    override fun show(): BasePopupView {
        // Passes null because there is no DialogInterface here, and it runs before the popup is
        // shown.
        listener.onShow(null)
        return super.show()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.xmd_layout_stub_progress
    }

}
