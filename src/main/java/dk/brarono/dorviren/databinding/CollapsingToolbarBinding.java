/*
 * Abstract binding base for a collapsing toolbar layout; its constructor forwards the binding
 * component, root view and observed-field count to ViewDataBinding.
 */
package dk.brarono.dorviren.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class CollapsingToolbarBinding extends ViewDataBinding {
  protected CollapsingToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar collapseToolbar, CollapsingToolbarLayout collapsingToolbar, ImageView toolbarImageView) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
