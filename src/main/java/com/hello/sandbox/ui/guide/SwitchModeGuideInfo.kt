/*
 * Holds the image and description for one page in SwitchModeGuideAdapter.
 */
package com.hello.sandbox.ui.guide

import android.graphics.drawable.Drawable

data class SwitchModeGuideInfo(val image: Drawable, val description: String)
