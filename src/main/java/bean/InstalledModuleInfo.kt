package bean

import android.graphics.drawable.Drawable

/** One Xposed module of the space, as the module list shows it. */
data class InstalledModuleInfo(
    val name: String,
    val desc: String,
    val packageName: String,
    val version: String?,
    val enable: Boolean,
    val icon: Drawable
)
