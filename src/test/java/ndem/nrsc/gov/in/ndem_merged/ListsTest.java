/*
 * Tests the record list screens against the test server for the signed-in user. The cases cover
 * the fields of the first row, status colours, the total count line, notifications by state code,
 * the no-data toast and the toast shown when the server is unreachable.
 */
package ndem.nrsc.gov.in.ndem_merged;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import geo_spatial.SubmittedAttributeData;
import geo_spatial.SubmittedAttributeData_Hindi;
import lorveza.CallSummaryList;
import lorveza.SubmittedFirData;
import lorveza.SubmittedFirData_Hindi;
import lorveza.SubmittedSummaryData;
import lorveza.SubmittedSummaryData_Hindi;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    @Before
    public void signIn() {
        TestApp.signedInAsAp();
    }

    /**
     * When rows is positive, the wait ends once the adapter has at least that many entries. When
     * rows is zero, it ends on any toast, because an empty or failed load shows a toast rather
     * than rows. The count is then asserted exactly, so extra rows fail the test.
     */
    private ListView open(Class<? extends Activity> screen, int rows) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.list);
        TestApp.waitFor(() -> list.getAdapter().getCount() >= rows && rows > 0
                || rows == 0 && ShadowToast.getLatestToast() != null);
        assertEquals(rows, list.getAdapter().getCount());
        return list;
    }

    /**
     * Passing null as the convert view makes the adapter build a fresh row.
     */
    private View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void firListShowsTheUsersReports() {
        ListView list = open(SubmittedFirData.class, 2);
        View row = row(list, 0);
        assertEquals("Flood", text(row, R.id.disaster_type));
        assertEquals("Boats and food packets", text(row, R.id.immediate_need));
        assertEquals(2, open(SubmittedFirData_Hindi.class, 2).getAdapter().getCount());
    }

    @Test
    public void summaryListShowsTheUsersCounts() {
        View row = row(open(SubmittedSummaryData.class, 2), 0);
        assertEquals("1200", text(row, R.id.affected_people1));
        assertEquals("35", text(row, R.id.people_yet_to_be_rescued1));
        assertEquals("60", text(row, R.id.medical_kits1));
        open(SubmittedSummaryData_Hindi.class, 2);
    }

    @Test
    public void callStatusShowsTheActionOnlyForAttendedCalls() {
        ListView list = open(CallSummaryList.class, 2);
        View attended = row(list, 0);
        assertEquals("Rescue team sent", text(attended, R.id.action));
        // An attended call shows its action in blue, while an unattended one shows a placeholder
        // action in red.
        assertEquals(Color.BLUE, ((TextView) attended.findViewById(R.id.status)).getCurrentTextColor());
        View unattended = row(list, 1);
        assertEquals("Yet to be taken", text(unattended, R.id.action));
        assertEquals(Color.RED, ((TextView) unattended.findViewById(R.id.status)).getCurrentTextColor());
    }

    @Test
    public void attributeListColoursApprovedBlueAndOthersRed() {
        ListView list = open(SubmittedAttributeData.class, 2);
        assertEquals(Color.BLUE, ((TextView) row(list, 0).findViewById(R.id.data_status)).getCurrentTextColor());
        assertEquals(Color.RED, ((TextView) row(list, 1).findViewById(R.id.data_status)).getCurrentTextColor());
        // The count line sits beside the list in its parent view, not in a row.
        assertEquals("Total Sent Data : 2",
                ((TextView) ((View) list.getParent()).findViewById(R.id.submitted_data_count)).getText().toString());
        open(SubmittedAttributeData_Hindi.class, 2);
    }

    @Test
    public void notificationsAreTheStatesOrAllForALongerCode() {
        assertEquals("Cyclone warning", text(row(open(Notification.class, 2), 0), R.id.event_name));
        // With the static state code set to NRSC, the Hindi screen must show three notifications
        // where the signed-in state showed two.
        ConstantValues.statecode = "NRSC";
        open(Notification_Hindi.class, 3);
    }

    @Test
    public void aUserWithNoRecordsGetsTheNoDataToast() {
        TestApp.signedIn("od_user", "Odisha Officer", "OD");
        open(CallSummaryList.class, 0);
        assertEquals("No data is available.", ShadowToast.getTextOfLatestToast());
        // For an empty list, open waits for any toast, so the previous toast must be cleared or
        // the next wait would end at once.
        ShadowToast.reset();
        open(SubmittedAttributeData.class, 0);
        assertEquals("No data is available!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withTheServerDownTheUserGetsAToastAndNoCrash() throws IOException {
        // The socket is bound to loopback and closed when the try ends, so the URL points at a
        // port where nothing listens.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            ConstantValues.URL = "http://" + closed.getInetAddress().getHostAddress() + ":" + closed.getLocalPort();
        }
        open(SubmittedFirData.class, 0);
        assertEquals("Could not reach the server. Please try again.", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        open(SubmittedSummaryData_Hindi.class, 0);
        assertEquals("सर्वर से संपर्क नहीं हो सका। कृपया फिर से प्रयास करें।", ShadowToast.getTextOfLatestToast());
    }
}
