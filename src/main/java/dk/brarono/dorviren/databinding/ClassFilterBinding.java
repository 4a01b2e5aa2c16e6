/*
 * Abstract base for the class-filter layout, whose constructor takes each filter row's
 * FrameLayout, its label and the hide-full-classes SwitchCompat. ClassFilterBindingImpl supplies
 * those views from its slot array.
 */
package dk.brarono.dorviren.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

public abstract class ClassFilterBinding extends ViewDataBinding {

    protected ClassFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout activityLayout, TextView activityText, FrameLayout centerLayout,
        TextView centerText, FrameLayout colorLayout, TextView colorText,
        FrameLayout datesLayout, TextView datesText, FrameLayout daysLayout,
        TextView daysText, FrameLayout durationLayout, TextView durationText,
        FrameLayout hideFullClassesLayout, SwitchCompat hideFullClassesSwitch,
        FrameLayout instructorLayout, TextView instructorText,
        FrameLayout staffActivityLayout, TextView staffActivityText,
        FrameLayout timeLayout, TextView timeText) {
        // Only the binding component, root and local field count go to ViewDataBinding; the view
        // parameters are not kept in fields here.
        super(_bindingComponent, _root, _localFieldCount);

    }

}
