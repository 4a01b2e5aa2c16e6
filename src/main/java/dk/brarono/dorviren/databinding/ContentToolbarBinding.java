/*
 * Abstract base for a layout with an included toolbar and a content area; only the toolbar's
 * binding is kept, and it is registered as a contained binding.
 */
package dk.brarono.dorviren.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ContentToolbarBinding extends ViewDataBinding {

    public final ToolbarBinding toolbar;

    protected ContentToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout contentLayout,  ToolbarBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        setContainedBinding(this.toolbar);

    }

}
