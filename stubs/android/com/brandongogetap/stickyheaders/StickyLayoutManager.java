// Stand-in for the stickyheaders library's StickyLayoutManager (not served by the registry): a
// vertical LinearLayoutManager that draws, over the top of the list, the header item (a StickyHeader
// in the handler's data) that the first visible row falls under; the next header pushes it up.
package com.brandongogetap.stickyheaders;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brandongogetap.stickyheaders.exposed.StickyHeader;
import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler;

import java.util.List;

/**
 * Draws the current header only as pixels over the list, unlike the library, which places a real
 * header view in the RecyclerView's parent. In this stub the pinned header therefore cannot be
 * tapped or found in the view tree.
 */
public class StickyLayoutManager extends LinearLayoutManager {
    private final StickyHeaderHandler headerHandler;
    private final HeaderDecoration decoration = new HeaderDecoration();

    public StickyLayoutManager(Context context, StickyHeaderHandler headerHandler) {
        super(context, RecyclerView.VERTICAL, false);
        this.headerHandler = headerHandler;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        view.addItemDecoration(decoration);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        view.removeItemDecoration(decoration);
        super.onDetachedFromWindow(view, recycler);
    }

    private final class HeaderDecoration extends RecyclerView.ItemDecoration {
        private RecyclerView.ViewHolder header;
        private Object headerItem;

        @Override
        public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
            RecyclerView.Adapter adapter = parent.getAdapter();
            List<?> data = headerHandler.getAdapterData();
            int first = findFirstVisibleItemPosition();
            // While the adapter and the handler disagree (a list being swapped) no header is drawn.
            if (adapter == null || first == RecyclerView.NO_POSITION || adapter.getItemCount() != data.size()) {
                return;
            }
            int position = first;
            while (position >= 0 && !(data.get(position) instanceof StickyHeader)) {
                position--;
            }
            if (position < 0) {
                return;
            }
            View view = bindHeader(parent, adapter, position, data.get(position));
            // The next header below pushes this one up as it reaches the top.
            int top = 0;
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                int childPosition = parent.getChildAdapterPosition(child);
                if (childPosition > position && childPosition < data.size() && data.get(childPosition) instanceof StickyHeader
                        && child.getTop() > 0) {
                    top = Math.min(0, child.getTop() - view.getHeight());
                    break;
                }
            }
            canvas.save();
            canvas.translate(parent.getPaddingLeft(), top);
            view.draw(canvas);
            canvas.restore();
        }

        private View bindHeader(RecyclerView parent, RecyclerView.Adapter adapter, int position, Object item) {
            int viewType = adapter.getItemViewType(position);
            if (header == null || header.getItemViewType() != viewType) {
                header = adapter.createViewHolder(parent, viewType);
                headerItem = null;
            }
            View view = header.itemView;
            if (headerItem != item || view.isLayoutRequested()) {
                adapter.bindViewHolder(header, position);
                headerItem = item;
                int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
                view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            }
            return view;
        }
    }
}
