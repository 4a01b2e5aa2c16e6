/*
 * Looks up image paths saved in the private shared-preferences file PREF_NAME, keyed by the
 * ImageType constant name. getImagePath answers non-icon types straight from that file. For the
 * seven icon types it first asks isFeatureEnabled, which maps the icon to a Feature.Type and
 * checks the current Configuration from AppPreferences. An icon path is hidden whenever its
 * feature is absent from that configuration.
 */
package app.branding;

import android.content.Context;
import android.content.SharedPreferences;

import dk.dorviren.entities.config.Configuration;
import dk.dorviren.entities.config.Feature;
import dk.brarono.dorviren.theme.AppPreferences;

import java.util.List;

public final class BrandingImageStore {

    public static final String PREF_NAME = "pref_image_branding";

    private final boolean isFeatureEnabled(ImageType imageType) {
        List<Feature> features;
        Feature.Type type;

        // Each icon constant pairs with one feature type, e.g. ICON_GRAPH with TRAINING; any other
        // constant gets null, and the method then returns false.
        switch (imageType) {
            case ICON_DASHBOARD:
                type = Feature.Type.DASHBOARD;
                break;

            case ICON_BOOKINGS:
                type = Feature.Type.BOOKING;
                break;

            case ICON_CLUBS:
                type = Feature.Type.CLUBS;
                break;

            case ICON_SETTINGS:
                type = Feature.Type.SETTINGS;
                break;

            case ICON_VENDING:
                type = Feature.Type.VENDING_MACHINES;
                break;

            case ICON_GRAPH:
                type = Feature.Type.TRAINING;
                break;

            case ICON_QR:
                type = Feature.Type.MEMBERSHIP;
                break;

            default:
                type = null;
        }

        if (type != null) {
            Configuration configuration =
                    AppPreferences.Companion.getInstance().getConfiguration();

            if (configuration != null) {
                features = configuration.getFeatures();
            } else {
                features = null;
            }
            // No configuration, or one whose feature list is null, counts as every feature being
            // off.
            if (features == null) {
                return false;
            }

            return configuration.getFeature(type) != null;

        }
        return false;
    }

    private final boolean isIcon(ImageType imageType) {
        return imageType == ImageType.ICON_DASHBOARD ||
                imageType == ImageType.ICON_BOOKINGS ||
                imageType == ImageType.ICON_CLUBS ||
                imageType == ImageType.ICON_GRAPH ||
                imageType == ImageType.ICON_QR ||
                imageType == ImageType.ICON_SETTINGS ||
                imageType == ImageType.ICON_VENDING;
    }

    public final String getImagePath(ImageType image, Context context) {
        // Example: ICON_QR is an icon, so with no MEMBERSHIP feature configured this returns null
        // even if a path is stored; CUSTOMER_LOGO skips the feature check.
        if (isIcon(image)) {

            if (isFeatureEnabled(image)) {
                // Mode 0 is Context.MODE_PRIVATE; a key that was never stored yields null.
                return context.getSharedPreferences(PREF_NAME, 0)
                        .getString(image.toString(), null);
            }
            return null;
        } else {
            SharedPreferences pref_prefence =
                    context.getSharedPreferences(PREF_NAME, 0);

            return pref_prefence.getString(image.toString(), null);
        }
    }

}
