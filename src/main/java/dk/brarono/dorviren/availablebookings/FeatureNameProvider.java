/*
 * Lazily supplies the toolbar title: the name of the booking feature from the booking config, or
 * null when that feature is not configured.
 */
package dk.brarono.dorviren.availablebookings;

import dk.dorviren.entities.config.Feature;
import dk.brarono.dorviren.theme.BookingConfig;

import kotlin.jvm.functions.Function0;

final class FeatureNameProvider implements Function0<String> {
    public static final FeatureNameProvider INSTANCE = new FeatureNameProvider();

    @Override
    public final String invoke() {
        Feature feature = BookingConfig.INSTANCE.getFeature(Feature.Type.BOOKING);
        return feature != null ? feature.getName() : null;
    }

    FeatureNameProvider() {
    }
}
