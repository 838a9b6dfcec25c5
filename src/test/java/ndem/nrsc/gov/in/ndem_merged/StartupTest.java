/*
 * Checks where the launcher splash screens send the user under Robolectric. A user with no stored
 * sign-in goes to the English or Hindi sign-in. A signed-in user on a cold start goes to the
 * matching home screen with the session fields in ConstantValues restored.
 */
package ndem.nrsc.gov.in.ndem_merged;

import static ndem.nrsc.gov.in.ndem_merged.TestApp.next;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    /**
     * Drives a splash screen to its first started activity and returns that intent.
     */
    private Intent route(Class<? extends android.app.Activity> splash) {
        TestApp.setDeviceId();
        android.app.Activity activity = Robolectric.buildActivity(splash).setup().get();
        // Runs work queued on the main looper, so whatever the splash posts there runs before the
        // next started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return next(activity);
    }

    @Test
    public void aNewUserIsSentToSignIn() {
        assertEquals(Login.class.getName(), route(CheckSession.class).getComponent().getClassName());
        assertEquals(Login_Hindi.class.getName(), route(CheckSession_Hindi.class).getComponent().getClassName());
    }

    @Test
    public void aSignedInUserOnAColdStartLandsHomeWithTheirStateAndDevice() {
        Class<?>[][] routes = {{CheckSession.class, Select_Application.class},
                {CheckSession_Hindi.class, Select_Application_Hindi.class}};
        for (Class<?>[] splashAndHome : routes) {
            TestApp.signedInAsAp();
            // Nulling the static fields mimics a fresh process, so the asserts pass only if the
            // splash restores them from what TestApp.signedInAsAp stored.
            ConstantValues.statecode = null;
            ConstantValues.username_full = null;
            ConstantValues.deviceId = null;
            Intent home = route(splashAndHome[0].asSubclass(android.app.Activity.class));
            assertEquals(splashAndHome[1].getName(), home.getComponent().getClassName());
            assertEquals("AP", ConstantValues.statecode);
            assertEquals("Andhra Pradesh Officer", ConstantValues.username_full);
            assertEquals("ap_user", ConstantValues.usern);
            assertEquals(TestApp.DEVICE, ConstantValues.deviceId);
        }
    }
}
