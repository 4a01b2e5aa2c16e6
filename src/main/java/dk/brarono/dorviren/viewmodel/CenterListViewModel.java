/*
 * Turns a list of centers into rows for a center list: a favorites section first, then the centers
 * grouped by country, group or first letter, or ranked by distance. fetchCenters has the
 * repository fill centersResource. Each grouping method takes the centers as an argument, drops
 * repeated ids keeping the first occurrence, prepends buildFavoriteItems and inserts a
 * CenterHeaderItem wherever a new section starts. The filter methods match a query against the
 * name or full address, ignoring case. centers, location, searchQuery and favoriteUpdated are
 * holders exposed through getters; this class never writes them.
 */
package dk.brarono.dorviren.viewmodel;

import android.content.Context;
import android.location.Location;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.data.remote.repository.CenterRepository;

import com.dorviren.freshfitness.R;

import dk.dorviren.data.remote.resource.Resource;
import dk.dorviren.entities.AvailableCountry;
import dk.dorviren.entities.Center;
import dk.dorviren.entities.Group;
import dk.dorviren.entities.User;
import dk.brarono.dorviren.model.center.CenterHeaderItem;
import dk.brarono.dorviren.model.center.CenterListItem;
import dk.brarono.dorviren.theme.AppPreferences;
import dk.brarono.dorviren.theme.SessionManager;
import dk.brarono.dorviren.theme.SingleEventLiveData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class CenterListViewModel extends ViewModel {
    private final MutableLiveData<Resource<List<Center>>> centersResource = new MutableLiveData<>();
    private final MutableLiveData<List<Center>> centers = new MutableLiveData<>();
    private final MutableLiveData<Boolean> favoriteUpdated = new SingleEventLiveData<>();
    /**
     * sortByDistance does not read this holder; it takes its location as a parameter.
     */
    private final MutableLiveData<Location> location = new MutableLiveData<>();
    private final MutableLiveData<String> searchQuery = new MutableLiveData<>();

    /**
     * Returns an empty list for a null list, and a list with no rows when there is no user or the
     * user has no preferred ids. Otherwise the result is a favorites header, then the home center
     * if its id occurs in list, then one row per preferred id, in preferred-id order. The header
     * is added even when no center matches, so the section can hold only the header.
     */
    private final List<CenterListItem> buildFavoriteItems(Context context, List<Center> list) {
        if (list != null) {
            List<CenterListItem> rows = new ArrayList<>();
            User user = SessionManager.INSTANCE.getUser();
            List<Integer> preferredCenterIds = user != null ? user.getPreferredCenterIds() : null;
            if (preferredCenterIds != null) {
                String string = context.getString(R.string.header_favorites);
                rows.add(new CenterHeaderItem(string));
                User user2 = SessionManager.INSTANCE.getUser();
                Center homecenter = user2 != null ? user2.getHomecenter() : null;
                if (homecenter != null) {
                    boolean containsHomecenter = false;
                    // The instanceof test is always true for a List, so this condition only skips
                    // the scan when list is empty.
                    if (!(list instanceof Collection) || !list.isEmpty()) {
                        Iterator<Center> iterator = list.iterator();
                        while (true) {
                            if (!iterator.hasNext()) {
                                break;
                            } else if (iterator.next().getId() == homecenter.getId()) {
                                containsHomecenter = true;
                                break;
                            }
                        }
                    }
                    if (containsHomecenter) {
                        // The row wraps the session's homecenter object, not the matching element
                        // of list. If the home center's id is also a preferred id, it gets a
                        // second row from the loop below.
                        rows.add(new CenterListItem(homecenter, null, null, 6, null));
                    }
                }
                // Example: preferred ids [7, 9] against a list holding 9 and 7 once each yields
                // rows for 7, then 9. An id missing from list adds nothing.
                for (Number number : preferredCenterIds) {
                    int intValue = number.intValue();
                    Iterator<Center> centerIterator = list.iterator();
                    // Only a center whose id occurs exactly once in the list is taken.
                    Center singleMatch = null;
                    boolean matched = false;
                    while (true) {
                        if (centerIterator.hasNext()) {
                            Center next = centerIterator.next();
                            if (next.getId() == intValue) {
                                // A second match cancels the first, so an id present twice in the
                                // list yields no row. Callers pass the deduplicated list.
                                if (matched) {
                                    singleMatch = null;
                                    break;
                                }
                                singleMatch = next;
                                matched = true;
                            }
                        } else if (matched) {
                            break;
                        } else {
                            singleMatch = null;
                            break;
                        }
                    }
                    if (singleMatch != null) {
                        rows.add(new CenterListItem(singleMatch, null, null, 6, null));
                    }
                }
            }
            return rows;
        }
        // A null list gives no rows at all, not even the favorites header.
        return new ArrayList<>();
    }

    public static void fetchCenters$default(CenterListViewModel centerListViewModel, boolean refresh, int defaultsMask, Object ignored) {
        if ((defaultsMask & 1) != 0) {
            refresh = false;
        }
        centerListViewModel.fetchCenters(refresh);
    }

    /**
     * Keeps, in input order, the non-header items whose center name or full address contains
     * query, ignoring case. Every CenterHeaderItem is dropped, so the result is a flat list
     * without sections. An empty query keeps every non-header item, because every string contains
     * the empty string.
     */
    public final List<CenterListItem> filterCenterItems(String query, List<CenterListItem> originalList) {
        ArrayList<CenterListItem> matching = new ArrayList<>();
        for (CenterListItem next : originalList) {
            boolean matches = true;
            if (next instanceof CenterHeaderItem) {
                matches = false;
            } else {
                boolean nameMatches = false;
                if (next.getCenter().getName() != null) {
                    String name = next.getCenter().getName();
                    nameMatches = StringsKt.contains(name, query, true);
                }
                // The address is only checked when the name is null or does not contain the query.
                if (!nameMatches && !StringsKt.contains(next.getCenter().fullAddress(), query, true)) {
                    matches = false;
                }
            }
            if (matches) {
                matching.add(next);
            }
        }
        return matching;
    }

    /**
     * Applies the same name-or-address rule as filterCenterItems to raw centers and keeps the
     * input order. There are no headers to drop here.
     */
    public final List<Center> filterCenters(String query, List<Center> originalList) {
        Collection<Center> matching = new ArrayList<>();
        for (Center center : originalList) {
            String name = center.getName();
            boolean matches = false;
            if (name != null) {
                String name2 = center.getName();
                if (StringsKt.contains(name2, query, true)) {
                    matches = true;
                }
            }
            if (!matches && StringsKt.contains(center.fullAddress(), query, true)) {
                matches = true;
            }
            if (matches) {
                matching.add(center);
            }
        }
        // The result is returned as a new mutable list.
        return CollectionsKt.toMutableList(matching);
    }

    /**
     * When SessionManager has a user, member centers are fetched with the country name the user
     * selected in AppPreferences. Otherwise the general center list is fetched. Both paths deliver
     * into centersResource.
     */
    public final void fetchCenters(boolean refresh) {
        if (SessionManager.INSTANCE.hasUser()) {
            CenterRepository.Companion.getInstance().fetchMemberCenters(this.centersResource, refresh, AppPreferences.Companion.getInstance().getUserSelectedCountryName());
        } else {
            CenterRepository.Companion.getInstance().fetchCenters(this.centersResource, refresh);
        }
    }

    public final MutableLiveData<List<Center>> getCenters() {
        return this.centers;
    }

    public final MutableLiveData<Resource<List<Center>>> getCentersResource() {
        return this.centersResource;
    }

    public final MutableLiveData<Boolean> getFavoriteUpdated() {
        return this.favoriteUpdated;
    }

    public final MutableLiveData<Location> getLocation() {
        return this.location;
    }

    public final MutableLiveData<String> getSearchQuery() {
        return this.searchQuery;
    }

    /**
     * A null countries list, or a null or empty list, gives an empty result, so no favorites
     * section is built either. Each center is tagged with the first country whose code equals its
     * own. Items are then sorted by country name with compareValues, which is case-sensitive and
     * puts items with no country name before named ones.
     */
    public final List<CenterListItem> groupByCountry(Context context, List<Center> list, List<AvailableCountry> countries) {
        if (countries == null) {
            return new ArrayList<>();
        }
        if (list == null || list.isEmpty()) {
            return new ArrayList<>();
        }
        // HashSet.add returns false for an id already seen, so only the first center with each id
        // is kept.
        HashSet<Integer> seenIds = new HashSet<>();
        ArrayList<Center> uniqueCenters = new ArrayList<>();
        for (Center next : list) {
            if (seenIds.add(Integer.valueOf(next.getId()))) {
                uniqueCenters.add(next);
            }
        }
        Collection<CenterListItem> centerItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(uniqueCenters, 10));
        for (Center center : uniqueCenters) {
            AvailableCountry matchingCountry = null;
            for (AvailableCountry country : countries) {
                if (Intrinsics.areEqual(country.getCountryCode(), center.getCountryCode())) {
                    matchingCountry = country;
                    break;
                }
            }
            if (matchingCountry != null) {
                centerItems.add(new CenterListItem(center, null, matchingCountry, 2, null));
            } else {
                // A center whose code matches no available country is kept without a country.
                centerItems.add(new CenterListItem(center, null, null, 6, null));
            }
        }
        // sortedWith is a stable sort, so centers within one country keep their input order.
        Iterable sortedItems = CollectionsKt.sortedWith(centerItems, new CountryNameComparator<>());
        List<CenterListItem> rows = new ArrayList<>();
        // Favourites are built from the deduplicated list.
        rows.addAll(buildFavoriteItems(context, uniqueCenters));
        // currentHeader holds the name of the open section, or null before any named section has
        // started.
        String currentHeader = null;
        for (CenterListItem centerListItem : (Iterable<CenterListItem>) sortedItems) {
            boolean startsSection = true;
            if (currentHeader != null) {
                AvailableCountry country = centerListItem.getCountry();
                String name = country != null ? country.getName() : null;
                if (name == null) {
                    startsSection = false;
                } else {
                    AvailableCountry country2 = centerListItem.getCountry();
                    if (StringsKt.equals(currentHeader, country2 != null ? country2.getName() : null, true)) {
                        startsSection = false;
                    }
                }
            }
            // A header is added when no named section is open yet, or when the item's country name
            // is non-null and differs from currentHeader, ignoring case. Items without a country
            // name join the open section. Example: sorted names null, Denmark, Denmark, Norway
            // produce item, header Denmark, item, item, header Norway, item.
            if (startsSection) {
                AvailableCountry country3 = centerListItem.getCountry();
                currentHeader = country3 != null ? country3.getName() : null;
                if (currentHeader != null) {
                    rows.add(new CenterHeaderItem(currentHeader));
                }
            }
            rows.add(centerListItem);
        }
        return rows;
    }

    /**
     * Produces the same row layout as groupByCountry, but sections by the center's group name and
     * needs no country list. Centers without a group name sort first and appear before any header,
     * because no named section is open when they are reached.
     */
    public final List<CenterListItem> groupByGroup(Context context, List<Center> list) {
        if (list == null || list.isEmpty()) {
            return new ArrayList<>();
        }
        HashSet<Integer> seenIds = new HashSet<>();
        ArrayList<Center> uniqueCenters = new ArrayList<>();
        for (Center next : list) {
            if (seenIds.add(Integer.valueOf(next.getId()))) {
                uniqueCenters.add(next);
            }
        }
        Collection<CenterListItem> centerItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(uniqueCenters, 10));
        for (Center next2 : uniqueCenters) {
            centerItems.add(new CenterListItem(next2, null, null, 6, null));
        }
        // The group-name comparison is case-sensitive, and sortedWith is stable, so centers with
        // equal group names keep their input order.
        Iterable sortedItems = CollectionsKt.sortedWith(centerItems, new GroupNameComparator<>());
        List<CenterListItem> rows = new ArrayList<>();
        rows.addAll(buildFavoriteItems(context, uniqueCenters));
        String currentHeader = null;
        for (CenterListItem centerListItem : (Iterable<CenterListItem>) sortedItems) {
            boolean startsSection = true;
            if (currentHeader != null) {
                Group group = centerListItem.getCenter().getGroup();
                String name = group != null ? group.getName() : null;
                if (name == null) {
                    startsSection = false;
                } else {
                    Group group2 = centerListItem.getCenter().getGroup();
                    if (StringsKt.equals(currentHeader, group2 != null ? group2.getName() : null, true)) {
                        startsSection = false;
                    }
                }
            }
            if (startsSection) {
                Group group3 = centerListItem.getCenter().getGroup();
                currentHeader = group3 != null ? group3.getName() : null;
                if (currentHeader != null) {
                    rows.add(new CenterHeaderItem(currentHeader));
                }
            }
            rows.add(centerListItem);
        }
        return rows;
    }

    /**
     * Removes repeated ids, sorts the centers by name and starts a section whenever a name's first
     * character differs from currentHeader, ignoring case. The sort is case-sensitive, and null
     * names come first and get no header. Example: Aarhus, Arden, Bergen produce header A, Aarhus,
     * Arden, header B, Bergen.
     */
    public final List<CenterListItem> groupByName(Context context, List<Center> list) {
        if (list == null || list.isEmpty()) {
            return new ArrayList<>();
        }
        List<CenterListItem> rows = new ArrayList<>();
        HashSet<Integer> seenIds = new HashSet<>();
        ArrayList<Center> uniqueCenters = new ArrayList<>();
        for (Center next : list) {
            if (seenIds.add(Integer.valueOf(next.getId()))) {
                uniqueCenters.add(next);
            }
        }
        Iterable sortedCenters = CollectionsKt.sortedWith(uniqueCenters, new CenterNameComparator<>());
        rows.addAll(buildFavoriteItems(context, uniqueCenters));
        String currentHeader = null;
        for (Center center : (Iterable<Center>) sortedCenters) {
            CenterListItem centerListItem = new CenterListItem(center, null, null, 6, null);
            String name = center.getName();
            // An empty, non-null name makes first() throw NoSuchElementException. currentHeader
            // stores the original character, while the header shows it uppercased.
            if (name != null && (currentHeader == null || !StringsKt.equals(currentHeader, String.valueOf(StringsKt.first(name)), true))) {
                currentHeader = String.valueOf(name != null ? Character.valueOf(StringsKt.first(name)) : null);
                String name2 = center.getName();
                rows.add(new CenterHeaderItem(String.valueOf(name2 != null
                        ? Character.valueOf(Character.toUpperCase(StringsKt.first(name2))) : null)));
            }
            rows.add(centerListItem);
        }
        return rows;
    }

    /**
     * A null or empty list, or a null location, gives an empty result. Otherwise the result is the
     * favorites rows, then a distance header, then every unique center ordered by its distance
     * from location.
     */
    public final List<CenterListItem> sortByDistance(Context context, List<Center> list, Location location) {
        if (list == null || list.isEmpty()) {
            return new ArrayList<>();
        }
        if (location != null) {
            List<CenterListItem> rows = new ArrayList<>();
            HashSet<Integer> seenIds = new HashSet<>();
            ArrayList<Center> uniqueCenters = new ArrayList<>();
            for (Center next : list) {
                if (seenIds.add(Integer.valueOf(next.getId()))) {
                    uniqueCenters.add(next);
                }
            }
            for (Center center : uniqueCenters) {
                CenterListItem centerListItem = new CenterListItem(center, null, null, 6, null);
                // Location.distanceTo gives metres. The default of 0 means a center without a
                // location sorts as nearest.
                centerListItem.setDistance(0.0f);
                Location centerLocation = center.getLocation();
                if (centerLocation != null) {
                    centerListItem.setDistance(location.distanceTo(centerLocation));
                }
                rows.add(centerListItem);
            }
            // Nearest first.
            List sortedItems = CollectionsKt.toMutableList(CollectionsKt.sortedWith(rows, new CenterDistanceComparator<>()));
            String string = context.getString(R.string.segmented_control_title_distance);
            sortedItems.add(0, new CenterHeaderItem(string));
            // This insert at index 0 happens after the header was placed at index 0, so the
            // favorites end up above the header.
            sortedItems.addAll(0, buildFavoriteItems(context, uniqueCenters));
            return sortedItems;
        }
        return new ArrayList<>();
    }
}
