/*
 * Abstract base for an instructor list item that shows an avatar image, a subtitle and a clickable
 * action icon. It holds those three views and the bound InstructorViewModel, and
 * AvatarItemBindingImpl fills them from the inflated layout.
 */
package dk.brarono.dorviren.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import dk.brarono.dorviren.availablebookings.InstructorViewModel;

public abstract class AvatarItemBinding extends ViewDataBinding {

    /**
     * Written only through the subclass's setModel, which also marks the model bits dirty so the
     * next executeBindings reads it.
     */
    protected InstructorViewModel model;
    public final CircleImageView avatar;
    public final ImageView actionIcon;
    public final TextView subtitle;

    protected AvatarItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CircleImageView avatar, ImageView actionIcon, TextView subtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.actionIcon = actionIcon;
        this.subtitle = subtitle;
    }

}
