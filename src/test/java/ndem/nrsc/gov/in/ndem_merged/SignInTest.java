/*
 * Tests signing in, signing out and moving between screens. Login starts the CheckSession splash,
 * the splash leads to the home screen, and the home screen opens each part on top of itself. Hindi
 * screens lead to their Hindi twins. assertSignedOut checks what a logout must leave behind: a
 * cleared task, the stored preferences and a null state code. A later splash reads those
 * preferences and goes back to Login.
 */
package ndem.nrsc.gov.in.ndem_merged;

import static ndem.nrsc.gov.in.ndem_merged.TestApp.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import lorveza.CallSummaryList;
import lorveza.FirCall;
import lorveza.SubmittedFirData;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * Types the name and clicks sign in, returning the login screen so the caller can read the
     * intent it started.
     */
    private Login signIn(Class<? extends Login> screen, String name) {
        Login login = Robolectric.buildActivity(screen).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText(name);
        login.findViewById(R.id.signin).performClick();
        return login;
    }

    @Test
    public void aKnownUserSignsInAndTheSplashTakesThemHome() {
        TestApp.setDeviceId();
        Login login = signIn(Login.class, "ap_user");
        Intent splash = next(login);
        assertEquals(CheckSession.class.getName(), splash.getComponent().getClassName());
        assertTrue(login.isFinishing());

        Activity checkSession = Robolectric.buildActivity(CheckSession.class, splash).setup().get();
        // The splash moves on only once the main looper runs the work it posted, so idling comes
        // before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent home = next(checkSession);
        assertEquals(Select_Application.class.getName(), home.getComponent().getClassName());
        assertEquals("Welcome : Andhra Pradesh Officer", ((TextView) checkSession.findViewById(R.id.welcome)).getText().toString());

        Activity select = Robolectric.buildActivity(Select_Application.class, home).setup().get();
        assertEquals("Welcome : Andhra Pradesh Officer", ((TextView) select.findViewById(R.id.welcome)).getText().toString());
        assertEquals(R.drawable.ap, shadowOf(((ImageView) select.findViewById(R.id.user_pic)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void anEmptyOrUnknownNameIsRefused() {
        // A name of spaces counts as empty and gets its own message, which differs from the one
        // for an unknown name.
        Login login = signIn(Login.class, "  ");
        assertEquals("Please enter your user name", ShadowToast.getTextOfLatestToast());
        assertNull(next(login));
        login = signIn(Login.class, "someone_else");
        assertEquals("This user name is not registered", ShadowToast.getTextOfLatestToast());
        assertNull(next(login));
        assertFalse(login.isFinishing());
    }

    @Test
    public void theHindiSignInLeadsToTheHindiSplash() {
        Login hindi = signIn(Login_Hindi.class, "od_user");
        assertEquals(CheckSession_Hindi.class.getName(), next(hindi).getComponent().getClassName());
        signIn(Login_Hindi.class, "");
        assertEquals("कृपया अपना उपयोगकर्ता नाम दर्ज करें", ShadowToast.getTextOfLatestToast());
    }

    private void assertSignedOut(Activity screen, Class<?> login) {
        screen.findViewById(R.id.logout).performClick();
        Intent intent = next(screen);
        assertEquals(login.getName(), intent.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK removes the screens below, so Back cannot return to a signed-in
        // screen.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        SharedPreferences prefs = screen.getSharedPreferences("Merged_MyPrefs", 0);
        assertEquals("logout", prefs.getString("Merged_nameKey", ""));
        // The default of true means a false result proves that sign-out wrote the flag.
        assertFalse(prefs.getBoolean("Merged_signed", true));
        assertNull(ConstantValues.statecode);
    }

    @Test
    public void signingOutFromAnyScreenLastsToTheNextStart() {
        TestApp.signedInAsAp();
        assertSignedOut(Robolectric.buildActivity(FirCall.class).setup().get(), Login.class);
        TestApp.signedInAsAp();
        assertSignedOut(Robolectric.buildActivity(SubmittedFirData.class).setup().get(), Login.class);
        TestApp.signedInAsAp();
        assertSignedOut(Robolectric.buildActivity(Notification_Hindi.class).setup().get(), Login_Hindi.class);

        // The Hindi splash, opened after sign-out, must go to the Hindi login, which shows that
        // sign-out lasts beyond the screen it came from.
        Activity splash = Robolectric.buildActivity(CheckSession_Hindi.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(Login_Hindi.class.getName(), next(splash).getComponent().getClassName());
    }

    @Test
    public void notificationHindiReadsTheUserNameWhereSignInStoresIt() {
        TestApp.signedInAsAp();
        // Clearing the static name makes the assertion prove that the Hindi notification screen
        // filled it in itself.
        ConstantValues.usern = null;
        Robolectric.buildActivity(Notification_Hindi.class).setup();
        assertEquals("ap_user", ConstantValues.usern);
    }

    @Test
    public void homeOpensEachPartAboveItAndThePartsOpenTheirLists() {
        TestApp.signedInAsAp();
        Select_Application home = Robolectric.buildActivity(Select_Application_Hindi.class).setup().get();
        int[] buttons = {R.id.geotagging, R.id.attribute, R.id.fir, R.id.summary, R.id.relief_status};
        String[] parts = {"geotagging.GeoTaggingHome_Hindi", "geo_spatial.GeoSpatialHome_Hindi", "lorveza.FirCall_Hindi",
                "lorveza.SummaryCall_Hindi", "lorveza.CallSummaryList_Hindi"};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            assertEquals(parts[i], next(home).getComponent().getClassName());
        }
        // The home screen stays open under the parts, and its own home button is hidden.
        assertFalse(home.isFinishing());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.home).getVisibility());

        FirCall fir = Robolectric.buildActivity(FirCall.class).setup().get();
        fir.findViewById(R.id.submitted).performClick();
        assertEquals(SubmittedFirData.class.getName(), next(fir).getComponent().getClassName());
        // Opening the list finishes FirCall. Back from the list therefore starts FirCall again
        // rather than returning to it.
        assertTrue(fir.isFinishing());

        SubmittedFirData list = Robolectric.buildActivity(SubmittedFirData.class).setup().get();
        list.onBackPressed();
        assertEquals(FirCall.class.getName(), next(list).getComponent().getClassName());
    }

    @Test
    public void contactShowsTheUserWhenSignedInAndTheGuestViewAfterSignOut() {
        TestApp.signedInAsAp();
        Contact_Us contact = Robolectric.buildActivity(Contact_Us.class).setup().get();
        assertEquals("Welcome : Andhra Pradesh Officer", ((TextView) contact.findViewById(R.id.welcome)).getText().toString());
        assertEquals(View.VISIBLE, contact.findViewById(R.id.logout).getVisibility());
        contact.findViewById(R.id.logout).performClick();

        // After the logout, Contact shows the guest greeting and hides logout, while feedback
        // stays open to the guest.
        Contact_Us_Hindi guest = Robolectric.buildActivity(Contact_Us_Hindi.class).setup().get();
        assertEquals("स्वागत है : अतिथि", ((TextView) guest.findViewById(R.id.welcome)).getText().toString());
        assertEquals(View.INVISIBLE, guest.findViewById(R.id.logout).getVisibility());
        guest.findViewById(R.id.feedback).performClick();
        assertEquals(Feedback_Hindi.class.getName(), next(guest).getComponent().getClassName());
    }

    @Test
    public void theInfoButtonOpensItsDialogAndCloseShutsIt() {
        TestApp.signedInAsAp();
        CallSummaryList list = Robolectric.buildActivity(CallSummaryList.class).setup().get();
        list.findViewById(R.id.info).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.close).performClick();
        assertFalse(dialog.isShowing());
    }
}
