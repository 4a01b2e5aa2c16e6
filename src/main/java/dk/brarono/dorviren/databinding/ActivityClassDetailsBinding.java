/*
 * Exposes the views of the activity_class_details layout as public final fields and inflates that
 * layout detached from any parent. The constructor stores each view it receives except the
 * scrolling content. It also links the included default toolbar's binding to this one, so both are
 * handled as one unit. Callers use inflate, which adds the default component and defers to
 * inflateWithComponent.
 */
package dk.brarono.dorviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviren.freshfitness.R;
import com.google.android.material.appbar.AppBarLayout;

public abstract class ActivityClassDetailsBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final FrameLayout bookASeatFragmentContainer;
    @NonNull
    public final TextView button;
    @NonNull
    public final LinearLayout buttonLayout;
    @NonNull
    public final LinearLayout centerDetailsFragmentContainer;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final DefaultToolbarBinding defaultToolbar;
    @NonNull
    public final ImageView toolbarImage;

    /**
     * scrollingContent sits between defaultToolbar and toolbarImage in the argument order, but it
     * is the one view not kept as a field.
     */
    protected ActivityClassDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  AppBarLayout appBar, FrameLayout bookASeatFragmentContainer, TextView button, LinearLayout buttonLayout,
                                  LinearLayout centerDetailsFragmentContainer, LinearLayout contentLayout,
                                  DefaultToolbarBinding defaultToolbar, NestedScrollView scrollingContent,
                                  ImageView toolbarImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.bookASeatFragmentContainer = bookASeatFragmentContainer;
        this.button = button;
        this.buttonLayout = buttonLayout;
        this.centerDetailsFragmentContainer = centerDetailsFragmentContainer;
        this.contentLayout = contentLayout;
        this.defaultToolbar = defaultToolbar;
        // Must follow the assignment above because it reads the field, so the included toolbar's
        // binding is what gets registered as contained in this one.
        setContainedBinding(this.defaultToolbar);
        this.toolbarImage = toolbarImage;
    }

    @NonNull
    public static ActivityClassDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityClassDetailsBinding inflateWithComponent(@NonNull LayoutInflater inflater,
                                                           @Nullable Object component) {
        // The null parent and false attach flag leave the root unattached. The component is passed
        // through as given, even when it is null.
        return inflateInternal(inflater, R.layout.activity_class_details, null, false, component);
    }

}
