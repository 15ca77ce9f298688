/*
 * Nests a static menu-item lookup inside Dialog.Builder, so Java code calls it as
 * Dialog.Builder.getMenuItem.
 */
package com.hello.sandbox.common

import android.view.Menu
import android.view.MenuItem

/** The app's dialog helpers. */
class Dialog {
    class Builder {
        companion object {
            /** The menu's item with the id, or null when it has none. */
            @JvmStatic
            fun getMenuItem(menu: Menu, id: Int): MenuItem? = menu.findItem(id)
        }
    }
}
