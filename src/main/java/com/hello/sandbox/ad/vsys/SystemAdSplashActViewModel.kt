/*
 * Supplies the splash screen with a five-second timer signal and a background color taken from a
 * drawable. generateViewColor draws the drawable into a bitmap and runs Palette over it
 * asynchronously. applyPaletteColors then turns the chosen swatch into a semi-transparent color
 * and posts it, with a matching text color, through bgColor. adDelay posts true to adDelayObserver
 * once the wait ends, and the activity observes both LiveData fields.
 */
package com.hello.sandbox.ad.vsys

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import androidx.lifecycle.MutableLiveData
import androidx.palette.graphics.Palette
import kotlinx.coroutines.delay
import top.drararen.blackboxa.view.base.BaseViewModel
import kotlin.math.roundToInt

/**
 * 开屏广告Activity模型
 */
class SystemAdSplashActViewModel :BaseViewModel(){
    /**
     * The first value is the swatch color with its alpha scaled to 60%, and the second is the
     * swatch's title text color.
     */
    val bgColor = MutableLiveData<Pair<Int, Int>>()
    val adDelayObserver = MutableLiveData<Boolean>()

    /**
     * Needs a positive intrinsic width and height, because createBitmap rejects zero or negative
     * sizes. Opaque drawables use RGB_565 to save memory, and all others use ARGB_8888 so their
     * alpha is kept.
     */
    private fun drawableToBitmap(drawable: Drawable): Bitmap {
        val width = drawable.intrinsicWidth
        val height = drawable.intrinsicHeight
        val bitmap = Bitmap.createBitmap(
            width,
            height,
            if (drawable.opacity != PixelFormat.OPAQUE) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565
        )
        val canvas = Canvas(bitmap)
        // Without these bounds the drawable would draw into whatever bounds it had before, not
        // across the whole bitmap.
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * 延迟5秒后通知广告延迟观察者
     */
    fun adDelay() {
        launchOnUI {
            // Suspends for five seconds before the observer is told.
            delay(5000)
            adDelayObserver.postValue(true)
        }
    }

    /**
     * 生成View颜色
     */
    fun generateViewColor(drawable: Drawable) {
        launchOnUI {
            // Pure white pixels are filtered out so a white background cannot dominate the result.
            // Up to 24 colors are sampled, and generate delivers the palette to the listener
            // asynchronously.
            Palette
                .from(drawableToBitmap(drawable))
                .addFilter { rgb, _ ->
                    rgb != Color.parseColor("#FFFFFF")
                }
                .maximumColorCount(24)
                .generate {
                    applyPaletteColors(it)
                }
        }
    }

    /**
     * 对View颜色进行解析
     */
    private fun applyPaletteColors(palette: Palette?) {
        if (palette == null) return
        // Prefers the light vibrant swatch and falls back to the first swatch in the list. If
        // there is neither, bgColor is not updated.
        val vibrant = palette.lightVibrantSwatch
            ?: palette.swatches.firstOrNull {
                it != null
            } ?: return

        val b = Color.blue(vibrant.rgb)
        val g = Color.green(vibrant.rgb)
        val r = Color.red(vibrant.rgb)
        // For example, a fully opaque swatch with alpha 255 gives 255 * 0.6 = 153 after rounding.
        val iAlpha = (Color.alpha(vibrant.rgb) * 0.6f).roundToInt()
        val iColor = Color.argb(iAlpha, r, g, b)
        bgColor.postValue(iColor to vibrant.titleTextColor)
    }
}
