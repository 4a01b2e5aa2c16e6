/*
 * Keeps one shared instance that reads the time-of-day intervals of the booking feature from the
 * app-wide configuration and answers questions about which features and search parameters are
 * configured. The interval map is static and is first filled during class initialisation.
 * getTimeStamp reloads it while it is still empty, so a configuration that arrives later is picked
 * up on the next lookup. The feature queries call getConfiguration each time, so they reflect the
 * current preferences rather than a snapshot.
 */
package dk.brarono.dorviren.theme;

import dk.dorviren.entities.config.Configuration;
import dk.dorviren.entities.config.Feature;
import dk.dorviren.entities.config.SearchParameters;
import dk.dorviren.entities.config.TimeStamp;
import dk.brarono.dorviren.n.daypart.DayPart;

import java.util.Collections;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;

public final class BookingConfig {

    /**
     * The instance is created before timeIntervals is initialised, but its constructor touches
     * nothing. Loading happens only in the static block at the end of the class.
     */
    public static final BookingConfig INSTANCE = new BookingConfig();
    /**
     * Keyed by DayPart.getValue(). An empty map means either not loaded yet or nothing configured,
     * and getTimeStamp cannot tell these apart.
     */
    private static Map<String, TimeStamp> timeIntervals = Collections.emptyMap();

    /**
     * If any link in the chain is missing (no configuration, no booking feature, no parameter
     * list, no time_of_day entry or no intervals), the field is still overwritten with an empty
     * map, so no stale intervals survive a reload.
     */
    private final void loadIntervals() {
        Map<String, TimeStamp> intervals = Collections.emptyMap();
        Configuration configuration = this.getConfiguration();
        if (configuration != null) {
            Feature feature = configuration.getFeature(Feature.Type.BOOKING);
            if (feature != null) {
                List<SearchParameters> searchParameters = feature.getSearchParameters();
                if (searchParameters != null) {
                    // Search from the end, so the last "time_of_day" entry is used
                    ListIterator<SearchParameters> iterator = searchParameters.listIterator(searchParameters.size());
                    SearchParameters timeOfDay = null;
                    while (iterator.hasPrevious()) {
                        SearchParameters parameters = iterator.previous();
                        // Matching ignores case, so "TIME_OF_DAY" also counts. A parameter whose
                        // type is null never matches, because equalsIgnoreCase(null) returns
                        // false.
                        if ("time_of_day".equalsIgnoreCase(parameters.getType())) {
                            timeOfDay = parameters;
                            break;
                        }
                    }

                    if (timeOfDay != null) {
                        Map<String, TimeStamp> timeOfDayIntervals = timeOfDay.getIntervals();
                        if (timeOfDayIntervals != null) {
                            intervals = timeOfDayIntervals;
                        }
                    }
                }
            }
        }

        timeIntervals = intervals;
    }

    public final Configuration getConfiguration() {
        return AppPreferences.Companion.getInstance().getConfiguration();
    }

    /**
     * Returns the first feature whose type is the same enum constant, or null when there is no
     * configuration or no match.
     */
    public final Feature getFeature(Feature.Type type) {
        if (getConfiguration() != null) {
            Configuration configuration = getConfiguration();
            Objects.requireNonNull(configuration);
            for (Feature feature : configuration.getFeatures()) {
                if (feature.getType() == type) {
                    return feature;
                }
            }
        }
        return null;
    }

    /**
     * When no intervals are configured, the map stays empty and loadIntervals runs again on every
     * call. The result is null when the day part's key is absent. timeStampType must be non-null.
     */
    public final TimeStamp getTimeStamp(DayPart timeStampType) {
        if (timeIntervals.isEmpty()){
            loadIntervals();
        }
        return timeIntervals.get(timeStampType.getValue());
    }

    /**
     * Uses the same first-match scan as getFeature but only reports whether a match exists.
     */
    public final boolean hasFeature(Feature.Type type) {
        if (getConfiguration() != null) {
            Configuration configuration = getConfiguration();
            Objects.requireNonNull(configuration);
            for (Feature feature : configuration.getFeatures()) {
                if (feature.getType() == type) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Finds if the booking feature has a search parameter of the given type (ignoring case).
     */
    public final boolean hasSearchParameter(String type) {
        if (getConfiguration() != null) {
            Feature feature = getFeature(Feature.Type.BOOKING);
            if (feature != null) {
                List<SearchParameters> searchParameters = feature.getSearchParameters();
                if (searchParameters != null) {
                    for (SearchParameters parameters : searchParameters) {
                        // type is the receiver here, so it must be non-null. Unlike loadIntervals,
                        // this scans forward and stops at the first match.
                        if (type.equalsIgnoreCase(parameters.getType())) {
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }

    /**
     * The constructor is private, so INSTANCE is the only object of this class.
     */
    private BookingConfig() {
    }

    static {
        // This runs after the timeIntervals initialiser because it comes later in the source. The
        // loaded map is therefore not replaced by the empty default.
        INSTANCE.loadIntervals();
    }
}
