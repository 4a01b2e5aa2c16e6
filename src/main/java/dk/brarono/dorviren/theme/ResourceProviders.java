/*
 * Builds ResourceMapper objects that turn an integer resource id into a boolean, color, drawable,
 * plural wrapper or string. Each kind has a factory that wraps a Context in a Kotlin Function1 and
 * a public variant that takes the Context from a ContextProvider. Colors, drawables and strings
 * also have a variant bound to the application context from BaseApplication. The captured Context
 * is used on every lookup, not when the mapper is built.
 */
package dk.brarono.dorviren.theme;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import dk.brarono.dorviren.BaseApplication;

public final class ResourceProviders {
    /**
     * Reads the boolean through the captured Context's Resources on each call, so the result
     * follows that Context's configuration.
     */
    private static final ResourceMapper<Boolean> createBoolProvider(final Context context) {
        return new ResourceMapper<>(new kotlin.jvm.functions.Function1() {
            public final boolean getBool(int resId) {
                return context.getResources().getBoolean(resId);
            }

            @Override
            public Object invoke(Object resId) {
                // The function receives the id boxed as an Object, so it is unboxed through Number
                // before the typed lookup.
                return getBool(((Number) resId).intValue());
            }
        });
    }

    public static final ResourceMapper<Boolean> bools(ContextProvider contextProvider) {
        return createBoolProvider(contextProvider.getContext());
    }

    /**
     * Uses the application context, which lives as long as the process, so the mapper can be kept
     * without holding on to an Activity.
     */
    public static final ResourceMapper<Integer> applicationColors() {
        BaseApplication app = BaseApplication.Companion.getInstance();
        Context context = app.getApplicationContext();
        return createColorProvider(context);
    }

    private static final ResourceMapper<Integer> createColorProvider(final Context context) {
        return new ResourceMapper<>(new kotlin.jvm.functions.Function1() {
            public final int getColor(int resId) {
                // ContextCompat resolves the color against the captured Context, including its
                // theme on API levels that support themed colors.
                return androidx.core.content.ContextCompat.getColor(context, resId);
            }

            @Override
            public Object invoke(Object resId) {
                return getColor(((Number) resId).intValue());
            }
        });
    }

    public static final ResourceMapper<Integer> colors(ContextProvider contextProvider) {
        return createColorProvider(contextProvider.getContext());
    }

    public static final ResourceMapper<Drawable> applicationDrawables() {
        BaseApplication app = BaseApplication.Companion.getInstance();
        Context context = app.getApplicationContext();
        return createDrawableProvider(context);
    }

    private static final ResourceMapper<Drawable> createDrawableProvider(final Context context) {
        return new ResourceMapper<>(new kotlin.jvm.functions.Function1() {
            public final Drawable getDrawable(int resId) {
                return androidx.core.content.ContextCompat.getDrawable(context, resId);
            }

            @Override
            public Object invoke(Object resId) {
                return getDrawable(((Number) resId).intValue());
            }
        });
    }

    public static final ResourceMapper<Drawable> drawables(ContextProvider contextProvider) {
        return createDrawableProvider(contextProvider.getContext());
    }

    /**
     * Creates a new PluralResource per lookup; the quantity is chosen later through
     * getQuantityText.
     */
    public static final ResourceMapper<PluralResource> createPluralProvider(final Context context) {
        return new ResourceMapper<>(new kotlin.jvm.functions.Function1() {
            public final PluralResource getPluralText(int resId) {
                Resources resources = context.getResources();
                return new PluralResource(resources, resId);
            }

            @Override
            public Object invoke(Object resId) {
                return getPluralText(((Number) resId).intValue());
            }
        });
    }

    public static final ResourceMapper<PluralResource> plurals(ContextProvider contextProvider) {
        return createPluralProvider(contextProvider.getContext());
    }

    public static final ResourceMapper<String> applicationStrings() {
        BaseApplication app = BaseApplication.Companion.getInstance();
        Context context = app.getApplicationContext();
        return createStringProvider(context);
    }

    private static final ResourceMapper<String> createStringProvider(final Context context) {
        return new ResourceMapper<>(new kotlin.jvm.functions.Function1() {
            public final String getString(int resId) {
                // Context.getString throws Resources.NotFoundException for an id that does not
                // exist.
                return context.getString(resId);
            }

            @Override
            public Object invoke(Object resId) {
                return getString(((Number) resId).intValue());
            }
        });
    }

    public static final ResourceMapper<String> strings(ContextProvider contextProvider) {
        return createStringProvider(contextProvider.getContext());
    }

    public static final boolean hasPermission(Context context, String permission) {
        // Compares with PackageManager.PERMISSION_GRANTED, which is 0; a denied permission gives
        // -1.
        return androidx.core.content.ContextCompat.checkSelfPermission(context, permission) == 0;
    }
}
