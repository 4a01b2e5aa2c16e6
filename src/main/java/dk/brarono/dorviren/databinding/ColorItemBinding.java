package dk.brarono.dorviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.dorviren.freshfitness.R;

import dk.brarono.dorviren.widgets.TintedFrameLayout;
import dk.brarono.dorviren.widgets.TintedTextView;

/**
 * Binding for item_color. Its root is the tinted frame itself, with the title text inside it.
 */
public abstract class ColorItemBinding extends ViewDataBinding {

    public final TintedTextView title;
    public final TintedFrameLayout frame;

    protected ColorItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TintedTextView title, TintedFrameLayout frame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.frame = frame;
    }

    /**
     * Inflates into root but attaches only when attachToRoot is true. The component comes from
     * androidx.databinding.g_2.g().
     */
    public static ColorItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.g_2.g());
    }

    @Deprecated
    public static ColorItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        return A(inflater, R.layout.item_color, root, attachToRoot, component);
    }

}
