package apps

import android.graphics.drawable.Drawable

/**
 * One tile of the app grid: an app installed in the space, or the "add" tile ([isAdd]).
 * [labelType] 0 shows no label, 1 "隐身", else "双开"; [launchLevel] records how it was last
 * launched.
 */
data class AppInfo(
    val name: String,
    val icon: Drawable?,
    val packageName: String,
    val sourceDir: String,
    val isModule: Boolean,
    val isAdd: Boolean = false,
    var labelType: Int = 0,
    var isInstalling: Boolean = false,
    var cloneSrcPkg: String = "",
    var launchLevel: Int = 0
)
