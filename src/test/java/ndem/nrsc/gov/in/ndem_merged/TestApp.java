package ndem.nrsc.gov.in.ndem_merged;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import portal.PortalServer;

/**
 * Test support: one portal stand-in for the whole run with the app pointed at it (before
 * ConstantValues is loaded), a signed-in user as the splash screen leaves it, and waits.
 */
public final class TestApp {

    public static final String DEVICE = "test-device";
    public static final PortalServer PORTAL = startPortal();

    private TestApp() {
    }

    private static PortalServer startPortal() {
        try {
            PortalServer portal = new PortalServer(0, new File("stubs/portal/records.txt"), new File("target/portal-test"));
            System.setProperty("server.url", portal.url());
            return portal;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The phone's Android ID, which the splash screens read. */
    public static void setDeviceId() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, DEVICE);
    }

    /** What sign-in and the splash screen leave behind for a user of username.xml. */
    public static void signedIn(String user, String fullName, String stateCode) {
        setDeviceId();
        RuntimeEnvironment.getApplication().getSharedPreferences("Merged_MyPrefsFile", 0).edit()
                .putString("username", user).commit();
        RuntimeEnvironment.getApplication().getSharedPreferences("Merged_MyPrefs", 0).edit()
                .putString("Merged_nameKey", user).putBoolean("Merged_signed", true).commit();
        RuntimeEnvironment.getApplication().getSharedPreferences("Merged_FirstTime", 0).edit()
                .putString("Merged_nameFirst", "loggedin").commit();
        ConstantValues.URL = System.getProperty("server.url");
        ConstantValues.usern = user;
        ConstantValues.username_full = fullName;
        ConstantValues.statecode = stateCode;
        ConstantValues.deviceId = DEVICE;
    }

    public static void signedInAsAp() {
        signedIn("ap_user", "Andhra Pradesh Officer", "AP");
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The texts, hints and button words of a view tree, in order. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString().trim();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            String text = tv.getText().length() > 0 ? tv.getText().toString()
                    : tv.getHint() == null ? "" : "[" + tv.getHint() + "]";
            if (!text.isEmpty()) {
                out.append(text).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
