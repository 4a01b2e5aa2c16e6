/*
 * Exposes the nine views of the item_activity_class row layout as fields and inflates that layout
 * into an optional parent. The short inflate supplies the default component to
 * inflateWithComponent, which does the inflation. Unlike the activity bindings, this one lets the
 * caller decide whether the row is attached.
 */
package dk.brarono.dorviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviren.freshfitness.R;

import dk.brarono.dorviren.widgets.TintedTextView;

public abstract class ItemActivityClassBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout actionsButton;
  @NonNull
  public final TintedTextView centerText;
  @NonNull
  public final ImageView colorDot;
  @NonNull
  public final FrameLayout colorDotLayout;
  @NonNull
  public final TextView instructorNameText;
  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final TextView nameText;
  @NonNull
  public final TintedTextView seatsText;
  @NonNull
  public final TextView timeText;

  /**
   * Each view argument is stored in the field of the same name. Callers must keep exactly this
   * order, because several arguments share a type, such as the two FrameLayouts and the two
   * TintedTextViews, and a swap would still compile.
   */
  protected ItemActivityClassBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout actionsButton, TintedTextView centerText, ImageView colorDot,
      FrameLayout colorDotLayout, TextView instructorNameText, ConstraintLayout rootLayout,
      TextView nameText, TintedTextView seatsText, TextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionsButton = actionsButton;
    this.centerText = centerText;
    this.colorDot = colorDot;
    this.colorDotLayout = colorDotLayout;
    this.instructorNameText = instructorNameText;
    this.rootLayout = rootLayout;
    this.nameText = nameText;
    this.seatsText = seatsText;
    this.timeText = timeText;
  }

  @NonNull
  public static ItemActivityClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent and attachToRoot false, the parent only supplies layout parameters and the
    // caller adds the view itself.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemActivityClassBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return inflateInternal(inflater, R.layout.item_activity_class, root, attachToRoot, component);
  }
}
