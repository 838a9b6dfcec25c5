/*
 * Opens every activity that the app's manifest declares, one by one, so that a screen which fails
 * to start fails this test and is named in the message.
 */
package ndem.nrsc.gov.in.ndem_merged;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void everyDeclaredScreenOpensForASignedInUser() throws Exception {
        ActivityInfo[] screens = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(BuildConfig.APPLICATION_ID, PackageManager.GET_ACTIVITIES).activities;
        for (ActivityInfo info : screens) {
            TestApp.signedInAsAp();
            // Each screen starts signed in and with a picked point, so forms that need one open
            // instead of finishing at once.
            ConstantValues.latitude_clicked = 12.5;
            Activity screen = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class)).setup().get();
            assertNotNull(info.name, screen.getWindow().getDecorView());
        }
    }
}
