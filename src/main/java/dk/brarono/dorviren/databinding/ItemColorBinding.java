package dk.brarono.dorviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.dorviren.freshfitness.R;

import dk.brarono.dorviren.widgets.TintedFrameLayout;
import dk.brarono.dorviren.widgets.TintedTextView;

/**
 * Binding for item_color. Its root is the tinted item layout itself, with the colour text inside it.
 */
public abstract class ItemColorBinding extends ViewDataBinding {

    public final TintedTextView colorText;
    public final TintedFrameLayout itemLayout;

    protected ItemColorBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TintedTextView colorText, TintedFrameLayout itemLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.colorText = colorText;
        this.itemLayout = itemLayout;
    }

    /**
     * Inflates into root but attaches only when attachToRoot is true. The component comes from
     * androidx.databinding.DataBindingUtil.getDefaultComponent().
     */
    public static ItemColorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemColorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        return inflateInternal(inflater, R.layout.item_color, root, attachToRoot, component);
    }

}
