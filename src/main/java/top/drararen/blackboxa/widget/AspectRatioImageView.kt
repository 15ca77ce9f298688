/*
 * Image view whose height follows its measured width at the XML ratio widthRatio:heightRatio, with
 * both ratios defaulting to 1 for a square.
 */
package top.drararen.blackboxa.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import top.drararen.blackboxa.R

class AspectRatioImageView(context: Context, attributeSet: AttributeSet) :
    ImageView(context, attributeSet) {

    /**
     * Changing either ratio at runtime only takes effect on the next measure pass, because these
     * setters do not request a layout.
     */
    var widthRatio = 1f

    var heightRatio = 1f

    init {
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.AspectRatioImageView)
        widthRatio = typedArray.getFloat(R.styleable.AspectRatioImageView_widthRatio, 1f)
        heightRatio = typedArray.getFloat(R.styleable.AspectRatioImageView_heightRatio, 1f)
        typedArray.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Height is width × heightRatio / widthRatio; for example, 300 px at 16:9 gives 168.75,
        // which truncates to 168.
        val ratioHeight = (measuredWidth * heightRatio / widthRatio).toInt()
        setMeasuredDimension(measuredWidth, ratioHeight)
    }

}
