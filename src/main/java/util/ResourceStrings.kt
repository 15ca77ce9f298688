/*
 * Formats string resources through the application context, so it only works once App.appContext
 * is set. The arguments fill the resource's format placeholders in order.
 */
package util

import top.drararen.blackboxa.app.App

/** The app's strings, for code without a context at hand. */
object ResourceStrings {
    @JvmStatic
    fun getString(resId: Int, vararg args: Any?): String = App.appContext.getString(resId, *args)
}
