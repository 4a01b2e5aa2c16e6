package dk.brarono.dorviren.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for default_toolbar, the toolbar that screens include. The toolbar is the root view.
 */
public abstract class DefaultToolbarBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  protected DefaultToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }
}
