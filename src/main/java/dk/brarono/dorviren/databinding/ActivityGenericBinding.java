/*
 * Binds activity_generic, a content frame plus an included default toolbar, and inflates it
 * through two overloads. The shorter overload supplies the default component.
 */
package dk.brarono.dorviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.dorviren.freshfitness.R;

public abstract class ActivityGenericBinding extends ViewDataBinding {

    public final FrameLayout contentLayout;
    public final DefaultToolbarBinding toolbar;

    protected ActivityGenericBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout contentLayout, DefaultToolbarBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
        // Comes after the toolbar field is set, so the included binding itself is linked to this
        // one and is handled along with it.
        setContainedBinding(this.toolbar);
    }

    /**
     * Inflates with no parent and does not attach, so the caller places the root. The component
     * comes from androidx.databinding.DataBindingUtil.getDefaultComponent().
     */
    public static ActivityGenericBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGenericBinding inflate(LayoutInflater inflater, Object component) {
        // The component is passed on unchanged, and the root comes back unattached.
        return inflateInternal(inflater, R.layout.activity_generic, null, false, component);
    }
}
