/*
 * Tests the feedback screen: text from a signed-in user reaches the test server, and blank text is
 * refused with a Hindi message while the screen stays open.
 */
package ndem.nrsc.gov.in.ndem_merged;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Test
    public void feedbackReachesTheServerWithTheUserAndDevice() {
        TestApp.signedInAsAp();
        Feedback feedback = Robolectric.buildActivity(Feedback.class).setup().get();
        ((EditText) feedback.findViewById(R.id.feedback_text)).setText("The map is slow to load");
        feedback.findViewById(R.id.send).performClick();
        TestApp.waitFor(feedback::isFinishing);
        assertEquals("Thank you, your feedback has been sent", ShadowToast.getTextOfLatestToast());
        // The server is expected to record each entry as user name, device id, then the text.
        assertTrue(TestApp.PORTAL.feedback().contains("ap_user, " + TestApp.DEVICE + ": The map is slow to load"));
    }

    @Test
    public void emptyFeedbackIsRefused() {
        TestApp.signedInAsAp();
        Feedback feedback = Robolectric.buildActivity(Feedback_Hindi.class).setup().get();
        ((EditText) feedback.findViewById(R.id.feedback_text)).setText("   ");
        feedback.findViewById(R.id.send).performClick();
        assertEquals("कृपया अपनी प्रतिक्रिया लिखें", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
    }
}
