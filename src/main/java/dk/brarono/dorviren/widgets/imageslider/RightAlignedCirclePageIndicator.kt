package dk.brarono.dorviren.widgets.imageslider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * One circle per page of a ViewPager, lined up at the right edge; the current page's circle is
 * filled with the fill colour, the others are outlined.
 */
class RightAlignedCirclePageIndicator(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val radius = 4 * resources.displayMetrics.density
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = resources.displayMetrics.density
        color = Color.WHITE
    }
    private var pager: ViewPager? = null

    fun setViewPager(viewPager: ViewPager) {
        pager = viewPager
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                invalidate()
            }
        })
        invalidate()
    }

    fun setFillColor(color: Int) {
        fillPaint.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val viewPager = pager ?: return
        val count = viewPager.adapter?.count ?: 0
        val y = height / 2f
        for (i in 0 until count) {
            // The last page sits at the right padding; each earlier one three radii further left.
            val x = width - paddingRight - radius - (count - 1 - i) * radius * 3
            canvas.drawCircle(x, y, radius, if (i == viewPager.currentItem) fillPaint else strokePaint)
        }
    }
}
