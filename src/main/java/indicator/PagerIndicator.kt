/*
 * Turns a pager's scroll position into a left and right page pair with a fractional offset. It
 * also calls resetItem for pages passed since the previous call, tracking them in currentIndex and
 * lastIndex.
 */
package indicator

abstract class PagerIndicator {
    private var lastIndex = -1
    private var currentIndex = -1

    fun onPageScrolled(position: Int, positionOffset: Float) {
        var scrollPosition = position + positionOffset
        val max = (getPageCount() - 1).toFloat()
        // Stay just below the last page so that a right neighbour exists.
        if (scrollPosition == max) scrollPosition -= 0.0001f
        val left = scrollPosition.toInt()
        val right = left + 1
        // Returns without updating when no right neighbour exists, as with a single page where max
        // is 0.
        if (right > max || left == -1) return
        // With 3 pages, position 1 and offset 0.5 give left 1, right 2 and offset 0.5. Position 2
        // with offset 0 becomes 1.9999, still left 1 and right 2.
        updateOffset(left, right, scrollPosition % 1)
        if (currentIndex != -1) {
            // A forward move calls resetItem once per step from the old left to the new one. A
            // backward move calls it once, plus once per page from right + 1 to the old right.
            if (left > currentIndex) {
                for (i in currentIndex until left) {
                    resetItem()
                }
            }
            if (right < lastIndex) {
                resetItem()
                for (i in right + 1..lastIndex) {
                    resetItem()
                }
            }
        }
        currentIndex = left
        lastIndex = right
    }

    abstract fun getPageCount(): Int

    abstract fun updateOffset(position: Int, offsetIndex: Int, offset: Float)

    abstract fun resetItem()
}
