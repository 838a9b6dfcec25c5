package ndem.nrsc.gov.in.ndem_merged;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Shared by the sign-in, home, module and feedback screens: the toolbar they have and the way they
 * open other screens. A class whose name ends in _Hindi is the Hindi twin of the screen it extends:
 * it shows the _hindi layouts and words and opens the _Hindi twin of each target.
 */
public abstract class BaseScreen extends Activity {

    public static final String PREF_NAME = "Merged_MyPrefsFile";
    public static final String MYLOGIN = "Merged_MyPrefs";
    public static final String Name = "Merged_nameKey";

    protected boolean hindi() {
        return getClass().getSimpleName().endsWith("_Hindi");
    }

    protected String words(String english, String hindi) {
        return hindi() ? hindi : english;
    }

    /**
     * The English screen, or its _Hindi twin on a Hindi screen.
     */
    protected Class<?> twin(Class<?> english) {
        if (!hindi()) {
            return english;
        }
        try {
            return Class.forName(english.getName() + "_Hindi");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Opens the screen in place of this one, as the toolbar buttons of the other screens do.
     */
    protected void open(Class<?> english) {
        finish();
        startActivity(new Intent(getApplicationContext(), twin(english)));
    }

    /**
     * A click on the view opens the screen, in place of this one when replace is true, or above
     * it so that Back returns here.
     */
    protected void openOnClick(int id, final Class<?> english, final boolean replace) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (replace) {
                    open(english);
                } else {
                    startActivity(new Intent(getApplicationContext(), twin(english)));
                }
            }
        });
    }

    protected void toast(String english, String hindi) {
        Toast.makeText(this, words(english, hindi), Toast.LENGTH_SHORT).show();
    }

    /**
     * The screen of a part (FIR, summary, attribute data): its submitted list, and the toolbar.
     */
    protected void showModule(Class<?> submittedList) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(hindi() ? R.layout.module_home_hindi : R.layout.module_home_eng);
        setUpToolbar(0);
        openOnClick(R.id.submitted, submittedList, true);
    }

    /**
     * Fills the welcome line and the state picture and wires the toolbar. The button of this
     * screen itself, and the info button these screens have no dialog for, are hidden. A guest
     * (no state code) gets the guest view of Contact_Us.
     */
    protected void setUpToolbar(int own) {
        TextView tv1 = (TextView) findViewById(R.id.welcome);
        ImageView user_pic = (ImageView) findViewById(R.id.user_pic);
        openOnClick(R.id.home, Select_Application.class, true);
        openOnClick(R.id.notification, Notification.class, true);
        openOnClick(R.id.feedback, Feedback.class, true);
        openOnClick(R.id.contact, Contact_Us.class, true);
        findViewById(R.id.logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConstantValues.user_login_status = "no";
                ConstantValues.username_full = "";
                ConstantValues.sharedPreferencesLogin = getSharedPreferences(MYLOGIN, MODE_PRIVATE);
                SharedPreferences.Editor editor = ConstantValues.sharedPreferencesLogin.edit();
                editor.putString(Name, "logout");
                ConstantValues.statecode = null;
                editor.putBoolean("Merged_signed", false);
                editor.commit();
                Intent intent = new Intent(getApplicationContext(), twin(Login.class));
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        });
        findViewById(R.id.info).setVisibility(View.INVISIBLE);
        if (own != 0) {
            findViewById(own).setVisibility(View.INVISIBLE);
        }
        if (ConstantValues.statecode == null) {
            tv1.setText(words("Welcome : Guest", "स्वागत है : अतिथि"));
            findViewById(R.id.home).setVisibility(View.INVISIBLE);
            findViewById(R.id.notification).setVisibility(View.INVISIBLE);
            findViewById(R.id.logout).setVisibility(View.INVISIBLE);
            return;
        }
        tv1.setText(words("Welcome : ", "स्वागत है : ") + ConstantValues.username_full);
        for (int i = 0; i < ConstantValues.imagesIdArr.length; i++) {
            if (ConstantValues.arr[i][1].equals(ConstantValues.statecode.toLowerCase())) {
                user_pic.setImageResource(ConstantValues.imagesIdArr[i]);
                break;
            }
        }
    }
}
