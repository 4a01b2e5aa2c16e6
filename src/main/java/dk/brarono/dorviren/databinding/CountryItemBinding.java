package dk.brarono.dorviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dorviren.freshfitness.R;

import dk.brarono.dorviren.widgets.TintedLinearLayout;

/**
 * Binding for item_country. The root field is the tinted layout passed to the constructor, not the
 * parent passed to inflate.
 */
public abstract class CountryItemBinding extends ViewDataBinding {

    public final TintedLinearLayout root;
    public final TextView name;
    public final FrameLayout container;
    public final CheckBox checkBox;

    protected CountryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TintedLinearLayout root, TextView name, FrameLayout container, CheckBox checkBox) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.name = name;
        this.container = container;
        this.checkBox = checkBox;
    }

    /**
     * Here root is the parent to inflate into, and the view is attached only when attachToRoot is
     * true.
     */
    public static CountryItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.g_2.g());
    }

    /**
     * Passes the component through unchanged. The three-argument overload supplies
     * androidx.databinding.g_2.g().
     */
    @Deprecated
    public static CountryItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        return A(inflater, R.layout.item_country, root, attachToRoot, component);
    }

}
