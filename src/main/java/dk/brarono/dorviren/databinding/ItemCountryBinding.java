/*
 * Holds the four views of item_country: a country text, a divider frame and a checkbox inside a
 * tinted layout. It inflates that layout into an optional parent.
 */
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
 * Binding for item_country. contentLayout is the tinted root layout passed to the constructor, not the
 * parent passed to inflate.
 */
public abstract class ItemCountryBinding extends ViewDataBinding {

    /**
     * Despite the shared name, this is a TintedLinearLayout, not a FrameLayout like contentLayout
     * in ActivityGenericBinding.
     */
    public final TintedLinearLayout contentLayout;
    public final TextView country;
    public final FrameLayout flDividerItemCountry;
    public final CheckBox selectedCheckbox;

    /**
     * Arguments map one-to-one onto the fields of the same name, in this order. Nothing else is
     * kept.
     */
    protected ItemCountryBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TintedLinearLayout contentLayout, TextView country, FrameLayout flDividerItemCountry, CheckBox selectedCheckbox) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.country = country;
        this.flDividerItemCountry = flDividerItemCountry;
        this.selectedCheckbox = selectedCheckbox;
    }

    public static ItemCountryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component. With a null root the row stays unattached whatever
        // attachToRoot says; with a parent, attachToRoot alone decides whether it is added.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes the component through unchanged. The three-argument overload supplies
     * androidx.databinding.DataBindingUtil.getDefaultComponent().
     */
    @Deprecated
    public static ItemCountryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        return inflateInternal(inflater, R.layout.item_country, root, attachToRoot, component);
    }

}
