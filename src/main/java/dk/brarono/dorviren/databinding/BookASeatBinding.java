package dk.brarono.dorviren.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import dk.brarono.dorviren.ui.bookaseat.chart.BubbleChart;

/**
 * Binding for fragment_book_a_seat: the included toolbar, then the seat labels, the seat chart in
 * its bubble layout, a progress bar and the button. rootLayout is the ConstraintLayout holding
 * everything below the toolbar.
 */
public abstract class BookASeatBinding extends ViewDataBinding {
  @NonNull
  public final BubbleChart bookASeatChart;

  @NonNull
  public final ProgressBar bookASeatProgressBar;

  @NonNull
  public final TextView bubbleDescriptionAvailable;

  @NonNull
  public final FrameLayout bubbleLayout;

  @NonNull
  public final FrameLayout buttonLayout;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final TextView currentLabel;

  @NonNull
  public final DefaultToolbarBinding includeToolbar;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView selectedLabel;

  @NonNull
  public final TextView tvSelected;

  protected BookASeatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BubbleChart bookASeatChart, ProgressBar bookASeatProgressBar,
      TextView bubbleDescriptionAvailable, FrameLayout bubbleLayout, FrameLayout buttonLayout,
      TextView buttonText, TextView currentLabel, DefaultToolbarBinding includeToolbar,
      ConstraintLayout rootLayout, TextView selectedLabel, TextView tvSelected) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookASeatChart = bookASeatChart;
    this.bookASeatProgressBar = bookASeatProgressBar;
    this.bubbleDescriptionAvailable = bubbleDescriptionAvailable;
    this.bubbleLayout = bubbleLayout;
    this.buttonLayout = buttonLayout;
    this.buttonText = buttonText;
    this.currentLabel = currentLabel;
    this.includeToolbar = includeToolbar;
    // Registers the included toolbar as a child binding so it follows this binding's rebinds and
    // lifecycle owner.
    setContainedBinding(this.includeToolbar);
    this.rootLayout = rootLayout;
    this.selectedLabel = selectedLabel;
    this.tvSelected = tvSelected;
  }
}
