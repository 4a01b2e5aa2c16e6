package dk.brarono.dorviren.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import dk.brarono.dorviren.widgets.TintedFrameLayout;

/**
 * Base type for the search time selector binding. The implementation passes views by position, and
 * many share a type, so reordering these parameters would still compile but swap views.
 */
public abstract class SearchTimeSelectorBinding extends ViewDataBinding {

    protected SearchTimeSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TintedFrameLayout afternoonLayout, TintedFrameLayout alldayLayout, TintedFrameLayout eveningLayout,
            TintedFrameLayout fromLayout, TextView fromText, TintedFrameLayout morningLayout,
            TintedFrameLayout noonLayout, TintedFrameLayout toLayout, TextView toText,
            TextView tvAfternoonTimeSelector, TextView tvAlldaySearchTime, TextView tvEveningTimeSelector,
            TextView tvMorningSearchTime, TextView tvNoonSearchTime
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
    }
}
