/*
 * Draws a fixed-size circular gauge: a 300-degree background arc, a foreground arc whose sweep
 * follows progress, and a ring of 24 dots around the box. The constructor reads the styled
 * attributes, builds the three paints, and precomputes the arc bounds, the view height and every
 * dot centre, so onDraw only issues draw calls. Assigning progress invalidates the view to trigger
 * a redraw. onMeasure reports the precomputed size whatever the parent offers.
 */
package top.drararen.blackboxa.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.IntRange
import top.drararen.blackboxa.R
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

class ArcProgressBar : View {

    /**
     * Cancelled in onDetachedFromWindow so that a running animation does not outlive the view.
     */
    private var animator: ValueAnimator? = null

    /**
     * The 0..100 range is only an annotation hint: the setter stores any Int, and onDraw scales it
     * linearly, so values above 100 sweep past the background arc.
     */
    @IntRange(from = 0, to = 100)
    var progress = INITIAL_VALUE
        set(value) {
            field = value
            invalidate()
        }

    /** 圆点 */
    private val dotPositions = ArrayList<Pair<Float, Float>>()

    /** 绘制背景圆弧的画笔 */
    private lateinit var mArcBgPaint: Paint

    /** 绘制实际进度圆弧的画笔 */
    private lateinit var mArcPaint: Paint

    /** 绘制小圆点的画笔 */
    private lateinit var mDotPaint: Paint

    /** 设置的宽高  */
    private var width = 0f
    private var height = 0f

    /** 圆弧的角度  */
    private val startAngle = 120f
    /**
     * Canvas angles run clockwise from 3 o'clock, so the arc spans 120 to 420 degrees and leaves a
     * 60-degree gap centred on the bottom at 90 degrees.
     */
    private val sweepAngle = 300f

    /** 绘制的矩形位置  */
    private lateinit var arcProcessRect: RectF

    private var dotRadius = 0f

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Each getter falls back to its default when the attribute is absent, and the dimension
        // defaults are raw pixels, not dp.
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.ArcProgressBar)
        // 获取自定义的属性
        val dotColor = attributes.getColor(
            R.styleable.ArcProgressBar_dotColor,
            Color.parseColor("#4C3EC0AA")
        )

        val arcBgColor = attributes.getColor(
            R.styleable.ArcProgressBar_arcBgColor,
            Color.parseColor("#26FFFFFF")
        )

        val arcColor = attributes.getColor(
            R.styleable.ArcProgressBar_arcColor,
            Color.parseColor("#3EC0AA")
        )

        val arcStrokeWidth = attributes.getDimension(
            R.styleable.ArcProgressBar_arcStrokeWidth,
            20f
        )

        val arcDiameter = attributes.getDimension(
            R.styleable.ArcProgressBar_arcDiameter,
            346f
        )

        val dotStrokeWidth = attributes.getDimension(
            R.styleable.ArcProgressBar_dotStrokeWidth,
            6f
        )

        val boxSize = attributes.getDimension(
            R.styleable.ArcProgressBar_boxSize,
            432f
        )

        // The TypedArray must be recycled after the last read and not touched again.
        attributes.recycle()

        // 绘制背景圆弧的画笔
        mArcBgPaint = Paint().apply {
            // 抗锯齿
            isAntiAlias = true
            strokeWidth = arcStrokeWidth
            color = arcBgColor
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
        }

        // 绘制实际进度圆弧的画笔
        mArcPaint = Paint(mArcBgPaint).apply {
            color = arcColor
        }

        // 绘制圆点的画笔
        mDotPaint = Paint().apply {
            // 抗锯齿
            isAntiAlias = true
            strokeWidth = dotStrokeWidth
            color = dotColor
        }

        // The measured width is the box size, and every coordinate below is in pixels inside a
        // boxSize square.
        width = boxSize

        // 2 是直径到半径的转换
        // π/180 角度到弧度的转换
        val increaseValue = 30 * PI / 180

        val cosIncreaseValue = cos(increaseValue)

        // The arc ends sit at 60 and 120 degrees below centre, radius times cos 30 degrees down.
        // With the defaults that gives 216 + 149.8 + 3 ≈ 368.8, which onMeasure truncates to 368.
        height = (width / 2 + arcDiameter * cosIncreaseValue / 2 + dotStrokeWidth / 2).toFloat()

        // Insets by half the stroke so the stroke, centred on the path, stays inside a
        // diameter-sized square centred in the box. With the defaults the rectangle runs from 53
        // to 379.
        val siv = (width - arcDiameter) / 2 + arcStrokeWidth / 2

        arcProcessRect = RectF(
            siv, siv, arcDiameter - arcStrokeWidth / 2 + (width - arcDiameter) / 2, arcDiameter - arcStrokeWidth / 2 + (width - arcDiameter) / 2
        )

        dotRadius = dotStrokeWidth / 2
        // 初始化圆点坐标
        for (index in 0..23) {
            val perDot = index * PI / 12
            val multiVal = (cos(perDot) * (boxSize - dotStrokeWidth) / 2 + (boxSize - dotStrokeWidth) / 2 + dotStrokeWidth / 2).toFloat()
            val addVal = (sin(perDot) * (boxSize - dotStrokeWidth) / 2 + (boxSize - dotStrokeWidth) / 2 + dotStrokeWidth / 2).toFloat()
            // x uses sin and y uses cos, so index 0 lands at the bottom centre (216, 429 with the
            // defaults).
            dotPositions.add(Pair(addVal, multiVal))
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 绘制背景的圆弧
        canvas.drawArc(arcProcessRect, startAngle, sweepAngle, false, mArcBgPaint)

        // This local holds the sweep in degrees and shadows the property. For example, progress 50
        // gives 50 * 300 / 100 = 150 degrees.
        val progress = this@ArcProgressBar.progress * sweepAngle / 100
        // 绘制实际进度圆弧
        canvas.drawArc(arcProcessRect, startAngle, progress, false, mArcPaint)

        // Dots are drawn last, so they paint over both arcs where they overlap.
        dotPositions.forEach {
            canvas.drawCircle(it.first, it.second, dotRadius, mDotPaint)
        }
    }

    /**
     * 设置控件的宽高
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Overrides whatever super measured, so layout_width and layout_height never resize the
        // view; the float sizes are truncated to Int.
        setMeasuredDimension(width.toInt(), height.toInt())
    }

    companion object {
        private const val INITIAL_VALUE = 0
    }
}
