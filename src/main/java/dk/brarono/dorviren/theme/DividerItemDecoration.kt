package dk.brarono.dorviren.theme

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A null divider adds neither offsets nor drawing. The layout manager must be a
 * LinearLayoutManager, or IllegalStateException is thrown.
 */
class DividerItemDecoration(private val divider: Drawable?) : RecyclerView.ItemDecoration() {

    // The size of the divider for when using a color instead of a Drawable
    private val dividerSize = (1 * Resources.getSystem().displayMetrics.density).toInt()

    /**
     * Get the orientation of the RecyclerView, either HORIZONTAL or VERTICAL
     *
     * @param parent - The RecyclerView
     * @return The orientation as an Int
     */
    private fun getOrientation(parent: RecyclerView): Int {
        if (parent.layoutManager is LinearLayoutManager) {
            return (parent.layoutManager as LinearLayoutManager).orientation

        } else {
            throw IllegalStateException("DividerItemDecoration can only be used with a LinearLayoutManager.")
        }
    }

    /**
     * Override to add an offset to the left or top depending on if the ReyclerView orientation
     * is either horizontal or vertical. It should not display at position 0 which is represented in
     * the child adapter position as 0.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        if (divider == null) {
            return
        }

        // Also skips NO_POSITION (-1), so only adapter positions 1 and up get an offset.
        if (parent.getChildAdapterPosition(view) < 1) {
            return
        }

        if (getOrientation(parent) == LinearLayoutManager.VERTICAL) {
            // The offset takes intrinsicHeight as is. The fallback to dividerSize applies only
            // when drawing.
            outRect.top = divider.intrinsicHeight

        } else {
            outRect.left = divider.intrinsicWidth
        }
    }

    /**
     * Override to draw the divider above or next to each item
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {

        if (divider == null) {
            super.onDraw(c, parent, state)
            return
        }

        // We always draw the divider on top of the item

        if (getOrientation(parent) == LinearLayoutManager.VERTICAL) {
            // Handle a vertical RecyclerView

            val left = parent.paddingLeft
            // The divider spans the content width, inside the horizontal padding.
            val right = parent.width - parent.paddingRight

            val childCount = parent.childCount

            // Starts at the second attached child; index 0 is the first visible view, which is not
            // always adapter position 0.
            for (i in 1 until childCount) {
                val child = parent.getChildAt(i)

                val params = child.layoutParams as RecyclerView.LayoutParams

                val size = if (divider.intrinsicHeight > 0) divider.intrinsicHeight else dividerSize
                val bottom = child.top - params.topMargin
                // For example, child.top 100, topMargin 8 and size 2 give bounds from 90 to 92.
                val top = bottom - size

                divider.setBounds(left, top, right, bottom)
                divider.draw(c)
            }

        } else { // Handle a horizontal RecyclerView

            val top = parent.paddingTop
            val bottom = parent.height - parent.paddingBottom

            val childCount = parent.childCount

            for (i in 1 until childCount) {
                val child = parent.getChildAt(i)

                val params = child.layoutParams as RecyclerView.LayoutParams

                // Unlike the vertical branch, there is no fallback when intrinsicWidth is not
                // positive.
                val size = divider.intrinsicWidth
                val right = child.left - params.leftMargin
                val left = right - size

                divider.setBounds(left, top, right, bottom)
                divider.draw(c)
            }
        }
    }
}
