/*
 * Holds one guide entry: a text description and its icon drawable.
 */
package com.hello.sandbox.profile.owner.ui.guide

import android.graphics.drawable.Drawable

data class ProModeGuideInfo(val description: String, val icon: Drawable)
