// Stand-in for the SegmentedButton library's SegmentedButtonGroup (not served by the registry): a
// horizontal LinearLayout whose children are the segments. Tapping a segment selects it (the
// selected child has isSelected() true) and tells the OnClickedButtonListener its position.
package co.ceryle.segmentedbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class SegmentedButtonGroup extends LinearLayout {
    private int position;
    private OnClickedButtonListener onClickedButtonListener;

    public SegmentedButtonGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        child.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setPosition(indexOfChild(v), true);
                if (onClickedButtonListener != null) {
                    onClickedButtonListener.onClickedButton(position);
                }
            }
        });
        setPosition(position, false);
    }

    /** Nothing is drawn moving between segments, so animated changes nothing here. */
    public void setPosition(int position, boolean animated) {
        this.position = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }

    public void setOnClickedButtonListener(OnClickedButtonListener listener) {
        onClickedButtonListener = listener;
    }

    public interface OnClickedButtonListener {
        void onClickedButton(int position);
    }
}
