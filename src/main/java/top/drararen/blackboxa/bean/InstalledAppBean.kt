/*
 * A mutable data holder; getFirstLetter derives the A–Z index section from the name's first
 * non-blank character.
 */
package top.drararen.blackboxa.bean

import android.graphics.drawable.Drawable
import com.bytedance.sdk.openadsdk.TTNativeAd
import net.sourceforge.pinyin4j.PinyinHelper

/**
 * An app that can be added to the space: one installed on the device, or a suggested app
 * ([isSuggest]) that may still have to be downloaded to [sourceDir]. The icon and the ad view do
 * not go into the saved JSON.
 */
class InstalledAppBean(
    var name: String,
    @Transient var icon: Drawable?,
    var packageName: String,
    var sourceDir: String,
    var isSupport32Only: Boolean,
    var isXpModule: Boolean,
    var isSuggest: Boolean
) {
    /** A feed ad shown in this row of the list. */
    @Transient
    var adView: TTNativeAd? = null

    /** The section of the A–Z index: the name's first letter, "#" for anything else. */
    fun getFirstLetter(): String {
        val first = name.trim().firstOrNull() ?: return "#"
        // A Chinese character counts under the first letter of its pinyin.
        val pinyin = PinyinHelper.toHanyuPinyinStringArray(first)?.firstOrNull()
        // A Chinese character's first pinyin reading supplies the letter; other characters have no
        // reading and are used as they are. For example, "zoom" gives "Z", "1app" gives "#", and a
        // blank name also gives "#".
        val letter = (pinyin?.firstOrNull() ?: first).uppercaseChar()
        return if (letter in 'A'..'Z') letter.toString() else "#"
    }
}
