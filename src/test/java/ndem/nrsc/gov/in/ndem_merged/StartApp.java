package ndem.nrsc.gov.in.ndem_merged;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command, not one of the tests: with the portal stand-in running, it opens
 * the launcher activity as the phone opens it and prints each screen it lands on with its texts.
 * -Dlaunch=hindi opens the Hindi launcher; -Duser=NAME types that name on the sign-in screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("portal stand-in at " + TestApp.PORTAL.url());
        TestApp.setDeviceId();
        Class<? extends Activity> splash = "hindi".equals(System.getProperty("launch"))
                ? CheckSession_Hindi.class : CheckSession.class;
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(BuildConfig.APPLICATION_ID, splash.getName());
        Activity screen = show(Robolectric.buildActivity(splash, launcher).setup().get());
        screen = follow(screen);
        String user = System.getProperty("user");
        if (user != null && screen instanceof Login) {
            ((EditText) screen.findViewById(R.id.username)).setText(user);
            screen.findViewById(R.id.signin).performClick();
            screen = follow(follow(screen));
        }
    }

    private static Activity follow(Activity screen) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(screen).getNextStartedActivity();
        if (next == null) {
            return screen;
        }
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return show(Robolectric.buildActivity(type, next).setup().get());
    }

    private static Activity show(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName() + "\n"
                + TestApp.texts(screen.getWindow().getDecorView()) + "\n");
        return screen;
    }
}
