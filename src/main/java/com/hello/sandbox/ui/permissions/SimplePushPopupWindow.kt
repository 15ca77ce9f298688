/*
 * A popup bubble with a title and a description, placed at the top centre of an activity window.
 * On show it slides down and fades in; on close it slides up and fades out before the window
 * really goes away. The constructor inflates the layout and checks its required child views. It
 * then wraps them in a PushBubbleFrame that dismisses on an upward swipe, and builds one show
 * animator and one hide animator on that frame. Every dismiss only starts the hide animation, and
 * the PopupWindow itself is closed from that animation's end listener.
 */
package com.hello.sandbox.ui.permissions

import action.Action
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.viewbinding.ViewBindings
import com.hello.miheapp.R
import com.hello.sandbox.common.util.MetricsUtil
import top.drararen.blackboxa.databinding.CommonPermissionPushBubbleBinding
import com.hello.sandbox.view.AnimEndListener
import com.hello.sandbox.view.VFrame
import com.hello.sandbox.view.VIcon
import com.hello.sandbox.view.VText

class SimplePushPopupWindow (val act: Activity, permissionTitle:String, permissionDesc:String):PopupWindow() {
    companion object{

        private const val DEFAULT_ANIMATION_DURATION = 300L

        /**
         * Moves the view up by 92dp while fading it from opaque to clear over 300 ms, speeding up
         * as it leaves.
         */
        private fun hideAnim(view: View): Animator {
            val hideAlpha = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
            val hideTraY =
                ObjectAnimator.ofFloat(view, "translationY", 0F, -MetricsUtil.dp(92F).toFloat())

            hideAlpha.interpolator = AccelerateInterpolator()
            hideTraY.interpolator = AccelerateInterpolator()

            val animatorSet = AnimatorSet()
            animatorSet.playTogether(hideAlpha, hideTraY)
            animatorSet.duration = DEFAULT_ANIMATION_DURATION
            return animatorSet
        }
        /**
         * This mirrors hideAnim: it starts 92dp above rest and transparent, and ends at
         * translationY 0 and alpha 1.
         */
        private fun showAnim(view: View): Animator {
            val showAlpha = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
            val showTraY =
                ObjectAnimator.ofFloat(view, "translationY", -MetricsUtil.dp(92F).toFloat(), 0F)

            showAlpha.interpolator = AccelerateInterpolator()
            showTraY.interpolator = AccelerateInterpolator()

            val animatorSet = AnimatorSet()
            animatorSet.playTogether(showAlpha, showTraY)
            animatorSet.duration = DEFAULT_ANIMATION_DURATION
            return animatorSet
        }
    }

    private lateinit var binding: CommonPermissionPushBubbleBinding

    /**
     * Both are built once in init and reused by every show and dismiss, which is why their
     * isRunning checks work as re-entry guards.
     */
    private val showAnim: Animator
    private val hideAnim: Animator

    /**
     * The frame turns an upward drag into an exit: once the finger has moved up more than 5dp, it
     * takes the gesture from its children, then runs onExitAction when the finger lifts.
     */
    class PushBubbleFrame(context: Context?) : VFrame(context) {
        companion object {
            private val TRIGGER_DISTANCE = MetricsUtil.dp(5F)
        }

        var onExitAction: Action? = null
        var slideToHide = false
        private var mDownY = 0F
        /**
         * mDownY is recorded here because a child may consume the down event. Intercepting only on
         * a move keeps plain taps on the children working.
         */
        override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
            if (!slideToHide) {
                return super.onInterceptTouchEvent(ev)
            }

            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    mDownY = ev.rawY
                }
                MotionEvent.ACTION_MOVE -> {
                    // rawY grows downward, so dis is positive when the finger goes up; for
                    // example, down at 400px and a move to 380px gives 20px, which beats 5dp
                    // (15px) at density 3.
                    val dis = mDownY - ev.rawY
                    if (dis > TRIGGER_DISTANCE) {
                        return true
                    }
                }
            }

            return super.onInterceptTouchEvent(ev)
        }

        override fun onTouchEvent(event: MotionEvent): Boolean {
            if (!slideToHide) {
                return super.onTouchEvent(event)
            }
            // Without an exit action, even a long upward swipe falls back to default handling.
            if (onExitAction == null) {
                return super.onTouchEvent(event)
            }

            when (event.action) {
                // This relies on mDownY from the intercept step; a cancelled upward drag past the
                // threshold dismisses too.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    val dis = mDownY - event.rawY
                    if (dis > TRIGGER_DISTANCE) {
                        onExitAction!!.call()
                        return true
                    } else {
                        return super.onTouchEvent(event)
                    }
                }
            }

            return super.onTouchEvent(event)
        }

    }

    init {
        val frameLayoutParams = FrameLayout.LayoutParams(
            -2,
            -2
        )
        val inflater: LayoutInflater = LayoutInflater.from(act)


        // The view is inflated without a parent, so its size comes from frameLayoutParams (wrap
        // content both ways) when it is added to the frame.
        val view: View = inflater.inflate(R.layout.common_permission_push_bubble, /* root= */null)
        // Each required child is looked up by id, and a missing one throws a NullPointerException
        // naming the resource. The root must also be a LinearLayout, or the cast fails.
        run {
            var id:Int
            id = R.id.desc
            val desc = ViewBindings.findChildViewById<VText>(view, id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(id)))
            id = com.hello.sandbox.R.id.icon
            val icon = ViewBindings.findChildViewById<VIcon>(view, id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(id)))
            id = com.hello.sandbox.R.id.title
            val title = ViewBindings.findChildViewById<VText>(view, id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(id)))
            this.binding = CommonPermissionPushBubbleBinding(
                view as LinearLayout,
                desc, title
            )
        }

        binding.title.setText(permissionTitle)
        binding.desc.setText(permissionDesc)

        val bbframe = PushBubbleFrame(act)
        bbframe.setClickable(true)
        bbframe.setPadding(MetricsUtil.DP_8, MetricsUtil.DP_12, MetricsUtil.DP_8, MetricsUtil.DP_12)
        bbframe.setBackgroundResource(R.drawable.common_view_push_bubble_bg)
        bbframe.setMinimumWidth(MetricsUtil.dp(92f))
        bbframe.setMinimumHeight(MetricsUtil.dp(76f))
        // The animators target the frame, not the inflated view, so the background moves and fades
        // along with the text.
        showAnim = Companion.showAnim(bbframe)
        hideAnim = Companion.hideAnim(bbframe)

        bbframe.addView(view, frameLayoutParams)
        bbframe.slideToHide = true
        // A swipe goes through the same animated dismiss as any outside call.
        bbframe.onExitAction = Action {
            dismiss()
        }
        // The popup sizes to the bubble, which is at least 92dp by 76dp.
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        contentView = bbframe
    }

    /**
     * The window closes only when hideAnim ends.
     */
    override fun dismiss() = dismiss(hideAnim)

    fun show() {
        // A show that is already animating is not restarted.
        if (showAnim.isRunning) {
            return
        }
        val window = act.window
        // Without a decor view attached to a window token, the popup cannot be anchored, so show
        // quietly does nothing.
        if (window.decorView == null) {
            return
        }
        if (window.decorView.windowToken == null) {
            return
        }
        // A hide still running is stopped without its dismiss, so it cannot close this show.
        hideAnim.removeAllListeners()
        hideAnim.cancel()
        showAnim.start()
        // The popup is anchored top centre with no offset; the show animation has already been
        // started, just before the window appears.
        showAtLocation(window.decorView, Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, 0)
    }
    private fun dismiss(animator: Animator) {
        // A second dismiss during the hide is ignored, so the window is closed only once per hide.
        if (animator.isRunning) {
            return
        }
        // One end listener at a time: the animator is reused by every dismiss.
        animator.removeAllListeners()
        animator.addListener(
            AnimEndListener {
                dismissSafely()
            }
        )
        animator.start()
    }

    /**
     * PopupWindow dismissal can throw IllegalArgumentException when its view is no longer attached
     * to the window manager, for example after the activity is gone; swallowing it lets a late
     * hide finish without a crash.
     */
    private fun dismissSafely() {
        try {
            super.dismiss()
        } catch (ignored: IllegalArgumentException) {
        }
    }
}
