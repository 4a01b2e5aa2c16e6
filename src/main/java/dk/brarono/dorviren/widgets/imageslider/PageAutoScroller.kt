package dk.brarono.dorviren.widgets.imageslider

import androidx.viewpager.widget.ViewPager

/**
 * Moves the pager one page on every interval while started, back to the first page after the last.
 */
class PageAutoScroller(private val pager: ViewPager, private val interval: Long) {

    private val next = object : Runnable {
        override fun run() {
            val count = pager.adapter?.count ?: 0
            if (count > 1) {
                pager.setCurrentItem((pager.currentItem + 1) % count, true)
            }
            pager.postDelayed(this, interval)
        }
    }

    fun start() {
        stop()
        pager.postDelayed(next, interval)
    }

    fun stop() {
        pager.removeCallbacks(next)
    }
}
