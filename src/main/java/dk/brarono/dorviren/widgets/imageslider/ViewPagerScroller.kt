package dk.brarono.dorviren.widgets.imageslider

import android.content.Context
import android.view.animation.DecelerateInterpolator
import android.widget.Scroller
import androidx.viewpager.widget.ViewPager

/**
 * A Scroller that runs every page change for a fixed duration. ViewPager keeps its scroller in a
 * private field, so install sets it there.
 */
class ViewPagerScroller(context: Context, private val duration: Int) : Scroller(context, DecelerateInterpolator()) {

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
        super.startScroll(startX, startY, dx, dy, this.duration)
    }

    companion object {
        fun install(pager: ViewPager, duration: Int) {
            val field = ViewPager::class.java.getDeclaredField("mScroller")
            field.isAccessible = true
            field.set(pager, ViewPagerScroller(pager.context, duration))
        }
    }
}
