/*
 * Only the latest bubble is remembered; one left open with keepCurrent can no longer be dismissed
 * through this manager.
 */
package popup

/** Shows the app's tip bubbles, one at a time unless asked to keep the current one. */
class BubbleManager private constructor() {
    private var current: Bubble? = null

    object Holder {
        val instance = BubbleManager()
    }

    fun show(bubble: Bubble, keepCurrent: Boolean) {
        if (!keepCurrent) current?.dismiss()
        current = bubble
        bubble.show()
    }
}
