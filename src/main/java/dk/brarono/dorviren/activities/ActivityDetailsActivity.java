/*
 * Shows one activity entity's name, colour name and description, plus a branded image, inside the
 * generic screen layout. Callers build the launching intent with Companion.createIntent, which
 * stores the entity under the same key that onCreate reads back. onCreate inflates the outer
 * binding and sets the toolbar before calling BaseActivity.onCreate, which needs both. Each
 * onStart throws away the previous inner view, inflates a new details binding, fills it through
 * populateDetails and then attaches it. So the details binding is only read after onStart has
 * assigned it.
 */
package dk.brarono.dorviren.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorviren.firebase.Screen;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import dk.dorviren.entities.Activity;
import dk.dorviren.entities.Color;
import dk.brarono.dorviren.databinding.ActivityGenericBinding;
import dk.brarono.dorviren.databinding.ViewActivityDetailsBinding;
import dk.brarono.dorviren.theme.AppPreferences;
import dk.brarono.dorviren.theme.ScheduleFormatter;
import dk.brarono.dorviren.theme.colors.ColorKey;
import app.branding.ImageType;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class ActivityDetailsActivity extends BaseActivity {
    public static final Companion Companion = new Companion(null);
    /**
     * Assigned once in onCreate before the base class reads it through createContentView.
     */
    private ActivityGenericBinding binding;
    /**
     * Replaced with a freshly inflated binding on every onStart.
     */
    private ViewActivityDetailsBinding activityDetailsViewBinding;
    /**
     * May stay null if the intent's value under the key is null; populateDetails then shows empty
     * texts instead of failing.
     */
    private Activity activity;

    /**
     * Applies BRAND_COLOR_SECONDARY to activityDetailsName, tvColorActivityDetails and
     * tvDescriptionActivityDetails, and BRAND_COLOR_PRIMARY to colorText and desc, then fills the
     * texts. Every read of activityDetailsViewBinding is guarded, so calling this before onStart
     * has assigned it throws an uninitialized-property exception.
     */
    private final void populateDetails() {
        ViewActivityDetailsBinding binding = this.activityDetailsViewBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityDetailsViewBinding");
            throw null;
        }
        binding.activityDetailsName.setTextColor(AppPreferences.Companion.getInstance().getColor(ColorKey.BRAND_COLOR_SECONDARY, this));
        ViewActivityDetailsBinding viewActivityDetailsBinding = this.activityDetailsViewBinding;
        if (viewActivityDetailsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityDetailsViewBinding");
            throw null;
        }
        viewActivityDetailsBinding.tvColorActivityDetails.setTextColor(AppPreferences.Companion.getInstance()
                .getColor(ColorKey.BRAND_COLOR_SECONDARY, this));
        ViewActivityDetailsBinding viewActivityDetailsBinding2 = this.activityDetailsViewBinding;
        if (viewActivityDetailsBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityDetailsViewBinding");
            throw null;
        }
        viewActivityDetailsBinding2.colorText.setTextColor(
                AppPreferences.Companion.getInstance().getColor(ColorKey.BRAND_COLOR_PRIMARY, this));
        ViewActivityDetailsBinding viewActivityDetailsBinding3 = this.activityDetailsViewBinding;
        if (viewActivityDetailsBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityDetailsViewBinding");
            throw null;
        }
        viewActivityDetailsBinding3.tvDescriptionActivityDetails.setTextColor(
                AppPreferences.Companion.getInstance().getColor(ColorKey.BRAND_COLOR_SECONDARY, this));
        ViewActivityDetailsBinding viewActivityDetailsBinding4 = this.activityDetailsViewBinding;
        if (viewActivityDetailsBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityDetailsViewBinding");
            throw null;
        }
        viewActivityDetailsBinding4.desc.setTextColor(
                AppPreferences.Companion.getInstance().getColor(ColorKey.BRAND_COLOR_PRIMARY, this));
        ViewActivityDetailsBinding viewActivityDetailsBinding5 = this.activityDetailsViewBinding;
        if (viewActivityDetailsBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityDetailsViewBinding");
            throw null;
        }
        TextView textView = viewActivityDetailsBinding5.activityDetailsName;
        Intrinsics.checkNotNullExpressionValue(textView, "activityDetailsViewBinding.activityDetailsName");
        Activity activity = this.activity;
        // A null activity passes null, which leaves the TextView empty.
        textView.setText(activity == null ? null : activity.getName());
        Activity activity2 = this.activity;
        // When the activity or its colour is null, colorText keeps whatever text the layout gave
        // it.
        if ((activity2 == null ? null : activity2.getColor()) != null) {
            ViewActivityDetailsBinding viewActivityDetailsBinding6 = this.activityDetailsViewBinding;
            if (viewActivityDetailsBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activityDetailsViewBinding");
                throw null;
            }
            TextView textView2 = viewActivityDetailsBinding6.colorText;
            Intrinsics.checkNotNullExpressionValue(textView2, "activityDetailsViewBinding.colorText");
            Activity activity3 = this.activity;
            Color color = activity3 == null ? null : activity3.getColor();
            Intrinsics.checkNotNull(color);
            textView2.setText(color.getName());
        }
        // The image comes from the generic activity image type, so every activity shows the same
        // picture; a null URL skips loading and leaves the layout's image.
        String imageUrl = AppPreferences.Companion.getInstance().getImageUrl(ImageType.GENERIC_ACTIVITY_IMAGE, this);
        if (imageUrl != null) {
            Timber.d("setting background of LoginView to: %s", imageUrl);
            // Picasso loads asynchronously, so the image can appear after this method has
            // returned.
            RequestCreator requestCreator = Picasso.get().load(imageUrl);
            ViewActivityDetailsBinding viewActivityDetailsBinding7 = this.activityDetailsViewBinding;
            if(viewActivityDetailsBinding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activityDetailsViewBinding");
                throw null;
            }
            requestCreator.into(viewActivityDetailsBinding7.activityDetailsImage);
        }
        Activity activity4 = this.activity;
        String description = activity4 == null ? null : activity4.getDescription();
        Timber.e("description: " + description);
        // An empty description hides the whole descLayout and returns; since this is the last
        // step, nothing else is skipped by the early return.
        if(ScheduleFormatter.INSTANCE.isEmpty(description)) {
            ViewActivityDetailsBinding viewActivityDetailsBinding8 = this.activityDetailsViewBinding;
            if(viewActivityDetailsBinding8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activityDetailsViewBinding");
                throw null;
            }
            LinearLayout linearLayout = viewActivityDetailsBinding8.descLayout;
            Intrinsics.checkNotNullExpressionValue(linearLayout, "activityDetailsViewBinding.descLayout");
            linearLayout.setVisibility(View.GONE);
            return;
        }
        ViewActivityDetailsBinding viewActivityDetailsBinding8 = this.activityDetailsViewBinding;
        if(viewActivityDetailsBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityDetailsViewBinding");
            throw null;
        }
        TextView textView3 = viewActivityDetailsBinding8.desc;
        Intrinsics.checkNotNullExpressionValue(textView3, "activityDetailsViewBinding.desc");
        Activity activity5 = this.activity;
        textView3.setText(activity5 == null ? null : activity5.getDescription());
    }

    /**
     * Called from BaseActivity.onCreate, so it relies on onCreate having assigned binding before
     * calling super.
     */
    @Override
    protected View createContentView() {
        ActivityGenericBinding genericActivityBinding = this.binding;
        if (genericActivityBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View root = genericActivityBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }



    @Override
    protected Screen getAnalyticsScreen() {
        return Screen.BOOKING_DETAILS;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Inflation must come before super.onCreate, because the base onCreate immediately calls
        // createContentView and initActionBar, which use this binding and the toolbar.
        ActivityGenericBinding inflate = ActivityGenericBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "ActivityGenericBinding.inflate(layoutInflater)");
        this.binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        setToolbar(inflate.toolbar.toolbar);
        super.onCreate(savedInstanceState);
        Timber.d("navFrag. onCreate()");
        Intent intent = getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "intent");
        Bundle extras = intent.getExtras();
        // An intent with no extras at all fails here, before the key check.
        Intrinsics.checkNotNull(extras);
        // The key written by Companion.createIntent must be present; otherwise the screen refuses
        // to start.
        if(!extras.containsKey("BUNDLE_ACTIVITY")) {
            throw new NullPointerException("This activity requires an Activity entity. Use getActivityIntent() method to get the correct intent");
        }

        // The details are not filled here; onStart does that once the inner binding exists.
        this.activity = (Activity) extras.getParcelable("BUNDLE_ACTIVITY");
    }

    @Override
    protected void onStart() {
        super.onStart();
        ActivityGenericBinding genericActivityBinding = this.binding;
        if (genericActivityBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Clearing first keeps a restart, such as returning from another screen, from stacking a
        // second details view on top of the old one.
        genericActivityBinding.contentLayout.removeAllViews();
        ViewActivityDetailsBinding inflate =
                ViewActivityDetailsBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "ViewActivityDetailsBinding.inflate(layoutInflater)");
        this.activityDetailsViewBinding = inflate;
        // The new binding is filled while still detached and only added to contentLayout
        // afterwards.
        populateDetails();
        ActivityGenericBinding genericActivityBinding2 = this.binding;
        if (genericActivityBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        FrameLayout frameLayout = genericActivityBinding2.contentLayout;
        ViewActivityDetailsBinding viewActivityDetailsBinding = this.activityDetailsViewBinding;
        if (viewActivityDetailsBinding != null) {
            frameLayout.addView(viewActivityDetailsBinding.getRoot());
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("activityDetailsViewBinding");
            throw null;
        }
    }

    @Override
    protected int getTitleResId() {
        // Returns 0 rather than -1, so initActionBar still passes it on to setTitle.
        return 0;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Uses the same "BUNDLE_ACTIVITY" key that onCreate checks, so intents built here always
         * pass that check.
         */
        public final Intent createIntent(Context context, Activity activity) {
            Intent intent = new Intent(context, ActivityDetailsActivity.class);
            intent.putExtra("BUNDLE_ACTIVITY", activity);
            return intent;
        }

        /**
         * The marker argument is ignored; the static Companion field is created through this
         * constructor with null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
