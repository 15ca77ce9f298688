/*
 * Rounds by adding 0.5 before truncating: 10 dp at density 2.75 gives 28.
 */
package display

import android.content.res.Resources

/** Screen-size helpers. */
object DisplayUtils {
    @JvmStatic
    fun dpToPx(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
