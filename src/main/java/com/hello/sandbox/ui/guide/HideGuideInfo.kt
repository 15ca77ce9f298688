/*
 * Immutable page data for GuideAdapter: title, icon drawable and description text.
 */
package com.hello.sandbox.ui.guide

import android.graphics.drawable.Drawable

data class HideGuideInfo(val title: String, val icon: Drawable, val description: String)
