/*
 * Wraps a lambda as an Animator listener. onEnd also runs after a cancel, because cancelling ends
 * the animation.
 */
package com.hello.sandbox.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/** Runs [onEnd] when the animation ends. */
class AnimEndListener(private val onEnd: () -> Unit) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) = onEnd()
}
