/*
 * An abstract binding for the generic_image_slider layout that exposes its pager, placeholder
 * image and page indicator as public fields. Callers obtain an instance through inflate, and the
 * framework supplies the concrete subclass for the layout.
 */
package dk.brarono.dorviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.dorviren.freshfitness.R;

import dk.brarono.dorviren.widgets.imageslider.RightAlignedCirclePageIndicator;

public abstract class GenericImageSliderBinding
        extends ViewDataBinding {
  public final ViewPager pager;

  public final ImageView placeholder;

  public final RightAlignedCirclePageIndicator pageIndicator;

  /**
   * The views arrive as indicator, pager, placeholder, so an implementation must pass them in that
   * order.
   */
  protected GenericImageSliderBinding(Object obj, View view, int localFieldCount, RightAlignedCirclePageIndicator rightAlignedCirclePageIndicator, ViewPager viewPager, ImageView imageView2) {
    super(obj, view, localFieldCount);
    this.pageIndicator = rightAlignedCirclePageIndicator;
    this.pager = viewPager;
    this.placeholder = imageView2;
  }

  public static GenericImageSliderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
    // Uses the app-wide default DataBindingComponent; z is attachToParent, as in
    // LayoutInflater.inflate.
    return inflateInternal(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GenericImageSliderBinding inflateInternal(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
    return (GenericImageSliderBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.generic_image_slider, viewGroup, z, obj);
  }
}
