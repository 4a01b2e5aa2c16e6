/*
 * Drives the clubs screens on Robolectric against the stub server: each test logs in through the
 * base class, opens the clubs list from the navigation drawer and compares the texts shown, read
 * in order with AppHost.texts. The helpers after and before cut that text list at a section
 * header, so an expectation covers only the rows below or above it. Location, country and
 * favourites come from shadows or the stub's seed data, and writes the app makes are checked in
 * the stub's data afterwards.
 */
package dk.brarono.dorviren;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.viewpager.widget.ViewPager;

import com.dorviren.freshfitness.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.StreetViewPanoramaFragment;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonParser;

import dk.brarono.dorviren.activities.CenterDetailsActivity;
import dk.brarono.dorviren.activities.Tour360Activity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubhost.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The clubs list by country, name or distance, favourite clubs, the map, the club details. */
@Config(qualifiers = "h1000dp")
public class CentersTest extends AppTestCase {
    @Test
    public void theListShowsTheCountrysCentersByNameOrByDistance() {
        // Distance sorting needs a position, so the permission is granted and a fixed GPS fix is
        // set before logging in.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location middelfart = new Location(LocationManager.GPS_PROVIDER);
        middelfart.setLatitude(55.506);
        middelfart.setLongitude(9.730);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, middelfart);
        Activity main = openClubs(logIn());
        // By name, the centers appear below the G header in alphabetical order.
        assertEquals(Arrays.asList("Gym Central", "Gym Nord", "Gym Syd"), after(listed(main), "G"));

        // Child 1 of the segmented group switches to distance order: rows follow a Distance
        // header, nearest first, each name followed by its distance written with a decimal comma.
        click(((ViewGroup) main.findViewById(R.id.segmentedButtonGroup)).getChildAt(1));
        assertEquals(Arrays.asList("Gym Syd", "43,4 km", "Gym Nord", "78,5 km", "Gym Central", "179,0 km"), after(listed(main), "Distance"));
    }

    @Test
    public void aShorterSearchFindsAgainTheCentersThatALongerOneLeftOut() {
        Activity main = openClubs(logIn());
        SearchView search = main.findViewById(R.id.searchView);
        // The second query is broader than the first, so Gym Central and Gym Syd must come back;
        // the filter has to run over all centers, not the previous results.
        search.setQuery("Gym N", true);
        AppHost.settle();
        assertEquals(Arrays.asList("Gym Nord"), after(listed(main), "G"));
        search.setQuery("Gym", true);
        AppHost.settle();
        assertEquals(Arrays.asList("Gym Central", "Gym Nord", "Gym Syd"), after(listed(main), "G"));
    }

    @Test
    public void anotherCountryChosenInTheSettingsListsItsCenters() {
        Activity main = logIn();
        click(item(main, R.id.rvNavigationItems, "Settings"));
        Activity countries = click(main.findViewById(R.id.userCountryItem));
        click(item(countries, R.id.activity_countries_recycler_view, "Sweden"));
        openClubs(main);
        assertEquals(Arrays.asList("Gym Malmö"), after(listed(main), "G"));
    }

    @Test
    public void theCountriesAreListedWhenTheStoredCountryIsNoLongerOffered() {
        // Replaces entry 0 of the stub's countries before logging in, so the countries screen must
        // list what the server offers now, Norway and Sweden.
        server.data().getAsJsonArray("countries").set(0, JsonParser.parseString("{\"name\": \"Norway\", \"code\": \"NO\"}"));
        Activity main = logIn();
        click(item(main, R.id.rvNavigationItems, "Settings"));
        Activity countries = click(main.findViewById(R.id.userCountryItem));
        assertEquals(Arrays.asList("Norway", "Sweden"), AppHost.texts(countries.findViewById(R.id.activity_countries_recycler_view)));
    }

    @Test
    public void aCenterMadeFavouriteIsSavedAndListedAmongTheFavourites() {
        Activity main = openClubs(logIn());
        // Rows above the first G header form the favourites section, which must not hold Gym Nord
        // yet.
        assertFalse(before(listed(main), "G").contains("Gym Nord"));
        Activity details = click(item(main, R.id.centersList, "Gym Nord"));
        shadowOf(details).clickMenuItem(R.id.action_favorite);
        AppHost.settle();
        // The favourite is checked on the stub's stored member; the comparison is on the JSON
        // text, so both the ids and their order count.
        assertEquals("[1,2]", server.data().getAsJsonObject("member").getAsJsonObject("user").get("preferred_center_ids").toString());

        details.onBackPressed();
        // Going to the dashboard and back reopens the clubs screen so its list is built again from
        // the saved favourites.
        click(item(AppHost.settle(), R.id.rvNavigationItems, "Dashboard"));
        openClubs(main);
        assertTrue(before(listed(main), "G").contains("Gym Nord"));
    }

    @Test
    public void aMarkerOnTheMapOpensItsCenter() {
        Activity main = openClubs(logIn());
        click(((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(1).view);
        // A one-element array lets the lambda store the map; the markers are read right after
        // getMapAsync, so the callback must have run by then.
        GoogleMap[] map = new GoogleMap[1];
        ((MapView) main.findViewById(R.id.mapView)).getMapAsync(ready -> map[0] = ready);
        List<String> titles = new ArrayList<>();
        for (Marker marker : map[0].getMarkers()) {
            titles.add(marker.getTitle());
        }
        assertEquals(Arrays.asList("Gym Central", "Gym Nord", "Gym Syd"), titles);

        // Marker 1 is Gym Nord in the order checked above; its info window click must open that
        // center's details.
        map[0].performInfoWindowClick(map[0].getMarkers().get(1));
        Activity details = AppHost.settle();
        assertTrue(details instanceof CenterDetailsActivity);
        assertTrue(shows(details, "Gym Nord"));
    }

    @Test
    public void theDetailsShowOpeningHoursImagesDirectionsAndThe360Tour() {
        Activity details = click(item(openClubs(logIn()), R.id.centersList, "Gym Central"));
        List<String> texts = AppHost.texts(details);
        // The opening hours are the texts between the Opening hours and 360° tour headers: grouped
        // days, each followed by its time span.
        assertEquals(Arrays.asList("Monday - Thursday", "6:00 AM - 10:00 PM", "Friday", "6:00 AM - 9:00 PM",
                "Saturday - Sunday", "8:00 AM - 6:00 PM"), texts.subList(texts.indexOf("Opening hours") + 1, texts.indexOf("360° tour")));
        assertEquals(2, ((ViewPager) details.findViewById(R.id.pager)).getAdapter().getCount());

        // The directions button starts an intent for the Google Maps app with the center's
        // coordinates, which Robolectric records instead of launching.
        assertTrue(details.findViewById(R.id.center_navigation).performClick());
        Intent directions = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("google.navigation:q=55.6727,12.553", directions.getDataString());
        assertEquals("com.google.android.apps.maps", directions.getPackage());

        Activity tour = click(details.findViewById(R.id.map_container));
        assertTrue(tour instanceof Tour360Activity);
        assertEquals("CAoSLEFGMVFpcE1fake360central", ((StreetViewPanoramaFragment) tour.getFragmentManager()
                .findFragmentById(R.id.streetviewpanorama)).getStreetViewPanorama().getPanoramaId());
    }

    @Test
    public void daysWithMoreOpeningsThanTheDayBeforeAreShownApart() {
        Activity details = click(item(openClubs(logIn()), R.id.centersList, "Gym Syd"));
        List<String> texts = AppHost.texts(details);
        // Tuesday has one more opening than Monday, so it gets its own row with both spans instead
        // of joining Monday's group; only the first nine texts after the header are compared.
        assertEquals(Arrays.asList("Monday", "7:00 AM - 12:00 PM", "Tuesday", "7:00 AM - 12:00 PM", "3:00 PM - 9:00 PM",
                "Wednesday", "7:00 AM - 9:00 PM", "Friday", "7:00 AM - 8:00 PM"), after(texts, "Opening hours").subList(0, 9));
    }

    private static Activity openClubs(Activity main) {
        return click(item(main, R.id.rvNavigationItems, "Clubs"));
    }

    /** The first row of the list that shows this text. */
    private static View item(Activity activity, int list, String text) {
        ViewGroup rows = activity.findViewById(list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (withText(rows.getChildAt(i), text) != null) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError(text);
    }

    private static List<String> listed(Activity main) {
        return AppHost.texts(main.findViewById(R.id.centersList));
    }

    /**
     * If the header is missing, indexOf gives -1 and the whole list comes back; for ["G", "Gym
     * Nord"] and header G it gives ["Gym Nord"].
     */
    private static List<String> after(List<String> texts, String header) {
        return texts.subList(texts.indexOf(header) + 1, texts.size());
    }

    /**
     * A missing header gives subList(0, -1), which throws IndexOutOfBoundsException; for ["Gym
     * Nord", "G"] and header G it gives ["Gym Nord"].
     */
    private static List<String> before(List<String> texts, String header) {
        return texts.subList(0, texts.indexOf(header));
    }
}
