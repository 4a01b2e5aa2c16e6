/*
 * Abstract binding for a web page screen. It holds a WebView, a ProgressBar, an included toolbar
 * binding and a bottom LinearLayout with back, forward and refresh ImageViews. The constructor
 * stores each view once. The inflate methods inflate the main_custom_page layout with no parent
 * and without attaching it, and inflateInternal returns the binding built for that layout.
 */
package dk.brarono.dorviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviren.freshfitness.R;

public abstract class WebPageBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout bottomNavigation;
    @NonNull
    public final ImageView buttonRefresh;
    @NonNull
    public final ImageView navigateBackward;
    @NonNull
    public final ImageView navigateForward;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final DefaultToolbarBinding defaultToolbar;
    @NonNull
    public final WebView webView;

    protected WebPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             LinearLayout bottomNavigation, ImageView buttonRefresh,
                             ImageView navigateBackward, ImageView navigateForward, ProgressBar progressBar,
                             DefaultToolbarBinding defaultToolbar, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomNavigation = bottomNavigation;
        this.buttonRefresh = buttonRefresh;
        this.navigateBackward = navigateBackward;
        this.navigateForward = navigateForward;
        this.progressBar = progressBar;
        this.defaultToolbar = defaultToolbar;
        // Marks this binding as the toolbar binding's containing binding, which ties the child to
        // this parent.
        setContainedBinding(this.defaultToolbar);
        this.webView = webView;
    }

    @NonNull
    public static WebPageBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the app-wide default component from DataBindingUtil, which may be null.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WebPageBinding inflateWithComponent(@NonNull LayoutInflater inflater,
                                                      @Nullable Object component) {
        return inflateInternal(inflater, R.layout.main_custom_page, null, false, component);
    }

}
