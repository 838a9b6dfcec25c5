/*
 * Robolectric tests of the geotagging part: picking a point on the map, the facility form's
 * checks, saving with a photo, per-user submitted lists and sending saves that were held back. The
 * helpers build on each other. mapWithPoint taps the map so ConstantValues holds a picked point,
 * the form screens read that point, and saved fills in and saves a form on top of it. The picked
 * point, the facility types and the server URL are static fields, so what one step changes stays
 * changed for the next, and the order of steps inside a test matters.
 */
package geotagging;

import static ndem.nrsc.gov.in.ndem_merged.TestApp.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.maps.MapView;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import ndem.nrsc.gov.in.ndem_merged.ConstantValues;
import ndem.nrsc.gov.in.ndem_merged.R;
import ndem.nrsc.gov.in.ndem_merged.TestApp;

@RunWith(RobolectricTestRunner.class)
public class GeotaggingTest {

    /**
     * Clears the picked point before every test, since the static coordinates would otherwise
     * carry a point from an earlier test into a form that expects none.
     */
    @Before
    public void signIn() {
        TestApp.signedInAsAp();
        ConstantValues.latitude_clicked = 0.0;
        ConstantValues.longitude_clicked = 0.0;
    }

    /**
     * A down and an up event at the same spot and time make a tap. x and y are fractions of the
     * view's width and height, so 0.25f lands a quarter of the way in whatever the view's size.
     */
    private void tap(View map, float x, float y) {
        long now = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x * map.getWidth(), y * map.getHeight(), 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x * map.getWidth(), y * map.getHeight(), 0));
    }

    /**
     * The assertions in the first test show that the quarter point gives latitude 45 and longitude
     * -90. That fits a map running from -180 to 180 across and from 90 to -90 down: -180 + 0.25 ×
     * 360 = -90 and 90 - 0.25 × 180 = 45.
     */
    private GeoTaggingHome mapWithPoint(Class<? extends GeoTaggingHome> screen) {
        GeoTaggingHome home = Robolectric.buildActivity(screen).setup().get();
        tap(home.findViewById(R.id.map), 0.25f, 0.25f);
        return home;
    }

    private void set(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Every matching item is selected in turn, so with duplicates the last match stays selected,
     * and with no match the spinner is left as it was.
     */
    private void select(Activity screen, String type) {
        Spinner spinner = (Spinner) screen.findViewById(R.id.spinner_fac);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).equals(type)) {
                spinner.setSelection(i, false);
            }
        }
        // Idling the main looper lets posted selection callbacks run before the caller checks the
        // form, such as the new-type field that appears for Others.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Earlier toasts are cleared first, so the result is the toast this click raised, or null when
     * it raised none.
     */
    private String save(Activity screen) {
        ShadowToast.reset();
        screen.findViewById(R.id.saveplace).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    /** A filled-in form for a school at a picked point, saved once. */
    private Activity saved(Class<? extends Activity> screen, String name) {
        // The tap must come first, because without a picked point the form finishes at once and
        // sends the user back to the map.
        mapWithPoint(GeoTaggingHome.class);
        Activity form = Robolectric.buildActivity(screen).setup().get();
        select(form, "School");
        set(form, R.id.facility_name, name);
        set(form, R.id.reportername, "Ravi");
        set(form, R.id.reporternumber, "9876543210");
        save(form);
        return form;
    }

    /**
     * DetailedState is looked up by the State's name. This works for CONNECTED and DISCONNECTED,
     * but State.UNKNOWN has no DetailedState of that name and would throw.
     */
    private void wifi(ConnectivityManager cm, NetworkInfo.State state) {
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.valueOf(state.name()), ConnectivityManager.TYPE_WIFI, 0, true, state));
    }

    /**
     * The text of one column from every row goes into a sorted set, so repeated values count once
     * and the result equals a Set.of holding the same values.
     */
    private Set<String> listed(Class<? extends Activity> screen, int column) {
        ListView list = (ListView) Robolectric.buildActivity(screen).setup().get().findViewById(R.id.list);
        TestApp.waitFor(() -> list.getAdapter().getCount() > 0);
        Set<String> areas = new TreeSet<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            areas.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(column)).getText().toString());
        }
        return areas;
    }

    @Test
    public void aTapPicksThePointAndANewTapReplacesTheMark() {
        GeoTaggingHome home = mapWithPoint(GeoTaggingHome.class);
        assertEquals(45.0, ConstantValues.latitude_clicked, 0.001);
        assertEquals(-90.0, ConstantValues.longitude_clicked, 0.001);
        // The second tap works the same way: 90 - 0.75 × 180 = -45 and -180 + 0.75 × 360 = 90. One
        // marker afterwards shows that the new tap replaced the old mark.
        tap(home.findViewById(R.id.map), 0.75f, 0.75f);
        assertEquals(-45.0, ConstantValues.latitude_clicked, 0.001);
        assertEquals(90.0, ConstantValues.longitude_clicked, 0.001);
        assertEquals(1, GeoTaggingHome.mMap.markers().size());
        assertEquals(90.0, GeoTaggingHome.mMap.markers().get(0).longitude, 0.001);

        home.findViewById(R.id.add_facility).performClick();
        assertEquals(AddFacility.class.getName(), next(home).getComponent().getClassName());
        assertEquals("Facility", ConstantValues.fac_geotag.get(0));
        assertTrue(ConstantValues.fac_geotag.contains("Others"));
    }

    @Test
    public void withoutAPointTheFormSendsTheUserBackToTheMapOfTheirLanguage() {
        AddFacility english = Robolectric.buildActivity(AddFacility.class).setup().get();
        assertTrue(english.isFinishing());
        assertEquals(GeoTaggingHome.class.getName(), next(english).getComponent().getClassName());

        // The Hindi form gets a picked point so that it opens. Cancel must then return to the
        // Hindi map and clear the point.
        mapWithPoint(GeoTaggingHome_Hindi.class);
        AddFacility_Hindi hindi = Robolectric.buildActivity(AddFacility_Hindi.class).setup().get();
        hindi.findViewById(R.id.cancelplace).performClick();
        assertEquals(GeoTaggingHome_Hindi.class.getName(), next(hindi).getComponent().getClassName());
        assertEquals(0.0, ConstantValues.latitude_clicked, 0.0);
    }

    @Test
    public void saveRefusesEachEmptyOrShortField() {
        mapWithPoint(GeoTaggingHome.class);
        AddFacility form = Robolectric.buildActivity(AddFacility.class).setup().get();
        // Each save reports only the first gap, so the fields are filled in the order the checks
        // run. A 5-digit number is refused, a 10-digit one passes, and Others additionally needs
        // the new type.
        assertEquals("Please Select Facility Type", save(form));
        select(form, "Hospital");
        assertEquals("Please Enter Reporter Name", save(form));
        set(form, R.id.reportername, "Ravi");
        set(form, R.id.reporternumber, "98765");
        assertEquals("Please Enter Valid Reporter Number", save(form));
        set(form, R.id.reporternumber, "9876543210");
        assertEquals("Please Enter Facility Name", save(form));
        set(form, R.id.facility_name, "Town Hospital");
        select(form, "Others");
        assertEquals(View.VISIBLE, form.findViewById(R.id.add_facility_text).getVisibility());
        assertEquals("Please Enter New Facility Type", save(form));

        // No new tap is needed, because the point picked at the start of this test is still in the
        // static fields.
        AddFacility_Hindi hindi = Robolectric.buildActivity(AddFacility_Hindi.class).setup().get();
        select(hindi, "School");
        set(hindi, R.id.reportername, "Ravi");
        set(hindi, R.id.reporternumber, "12345");
        assertEquals("कृपया वैध नंबर दर्ज करें", save(hindi));
    }

    @Test
    public void aFacilityWithItsPhotoReachesTheServerAndTheSubmittedList() {
        GeoTaggingHome home = mapWithPoint(GeoTaggingHome.class);
        AddFacility form = Robolectric.buildActivity(AddFacility.class).setup().get();
        select(form, "Others");
        set(form, R.id.add_facility_text, "Water Tank");
        set(form, R.id.facility_name, "Ward 4 Tank");
        set(form, R.id.reportername, "Ravi");
        set(form, R.id.reporternumber, "9876543210");

        // The test answers the camera request with a 40 × 30 bitmap in the data extra. photofile
        // moving off its default shows that the form kept the picture.
        form.findViewById(R.id.capture).performClick();
        Intent camera = shadowOf(form).getNextStartedActivityForResult().intent;
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", picture));
        assertNotEquals("optional", form.photofile);

        assertEquals(null, save(form));
        TestApp.waitFor(form::isFinishing);
        assertEquals(GeoTaggingHome.class.getName(), next(form).getComponent().getClassName());
        // After sending, the photo sits in the test server's store, the marker and the point are
        // cleared, and the typed type has joined the type list.
        assertTrue(new File(TestApp.PORTAL.store(), form.photofile).isFile());
        assertEquals(0, GeoTaggingHome.mMap.markers().size());
        assertEquals(0.0, ConstantValues.latitude_clicked, 0.0);
        assertTrue(ConstantValues.fac_geotag.contains("Water Tank"));

        SubmittedGeoTagData submitted = Robolectric.buildActivity(SubmittedGeoTagData.class).setup().get();
        ListView list = (ListView) submitted.findViewById(R.id.list);
        TestApp.waitFor(() -> list.getAdapter().getCount() > 0);
        View row = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        assertEquals("Ward 4 Tank", ((TextView) row.findViewById(R.id.facility_name)).getText().toString());
        assertEquals("Water Tank", ((TextView) row.findViewById(R.id.facility_type)).getText().toString());
        assertEquals("Pending", ((TextView) row.findViewById(R.id.status)).getText().toString());
        assertEquals("AP", ((TextView) row.findViewById(R.id.area)).getText().toString());
    }

    @Test
    public void theHindiUploadReturnsToTheHindiMap() {
        Activity form = saved(AddFacility_Hindi.class, "Primary School");
        TestApp.waitFor(form::isFinishing);
        assertEquals(GeoTaggingHome_Hindi.class.getName(), next(form).getComponent().getClassName());
    }

    @Test
    public void usersSignedInOneAfterAnotherEachSeeTheirOwnGeotags() {
        // Signing in as OD and then AP on the same screen class shows that each list is fetched
        // for the current user.
        for (Class<? extends Activity> screen : List.of(SubmittedGeoTagData.class, SubmittedGeoTagData_Hindi.class)) {
            TestApp.signedIn("od_user", "Odisha Officer", "OD");
            assertEquals(Set.of("OD"), listed(screen, R.id.area));
            TestApp.signedInAsAp();
            assertEquals(Set.of("AP"), listed(screen, R.id.area));
        }
    }

    @Test
    public void onAWifiOnlyTabletAFacilityThatWasNotSentGoesWithTheNext() throws IOException {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With the mobile network removed, the Wi-Fi state alone decides whether a save is sent.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        File kept = RuntimeEnvironment.getApplication().getFileStreamPath("geotagging.xml");
        int closedPort;
        // Port 0 lets the system choose a free port. Closing the socket at once leaves a port that
        // refuses connections.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        for (Class<? extends Activity> screen : List.of(AddFacility.class, AddFacility_Hindi.class)) {
            String name = screen.getSimpleName();
            wifi(cm, NetworkInfo.State.DISCONNECTED);
            saved(screen, name + " offline");
            assertTrue(kept.isFile());

            // Wi-Fi is up but the URL points at the closed port, so the upload fails and the held
            // file must remain.
            wifi(cm, NetworkInfo.State.CONNECTED);
            ConstantValues.URL = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + closedPort;
            Activity refused = saved(screen, name + " refused");
            TestApp.waitFor(refused::isFinishing);
            String notSent = ShadowToast.getTextOfLatestToast();
            assertTrue(kept.isFile());

            // With the real server, the toast differs from the failure one and the file is gone.
            // All three names in the list show that the two earlier saves went along with this
            // one.
            ConstantValues.URL = TestApp.PORTAL.url();
            Activity sent = saved(screen, name + " sent");
            TestApp.waitFor(sent::isFinishing);
            assertNotEquals(notSent, ShadowToast.getTextOfLatestToast());
            assertFalse(kept.exists());
            assertTrue(listed(SubmittedGeoTagData.class, R.id.facility_name)
                    .containsAll(List.of(name + " offline", name + " refused", name + " sent")));
        }
    }
}
