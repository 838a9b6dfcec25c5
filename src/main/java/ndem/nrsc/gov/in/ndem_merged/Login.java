/*
 * Checks a typed user name against the asset username.xml. When the name is listed, the sign-in is
 * recorded in three preference files before CheckSession takes over. The click handler trims the
 * name and passes it to signIn, which tests for empty first and for membership second, so an empty
 * name never opens the asset.
 */
package ndem.nrsc.gov.in.ndem_merged;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Sign-in. A name that is a partial_user in username.xml is stored where the splash screen reads
 * it, and the splash screen of the same language takes over; any other name is refused.
 */
public class Login extends BaseScreen {

    EditText username;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(hindi() ? R.layout.login_hindi : R.layout.login_eng);
        username = (EditText) findViewById(R.id.username);
        findViewById(R.id.signin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signIn(username.getText().toString().trim());
            }
        });
    }

    void signIn(String name) {
        if (name.equals("")) {
            toast("Please enter your user name", "कृपया अपना उपयोगकर्ता नाम दर्ज करें");
        } else if (!isKnownUser(name)) {
            toast("This user name is not registered", "यह उपयोगकर्ता नाम पंजीकृत नहीं है");
        } else {
            // commit() writes each file synchronously, so the values are stored before
            // CheckSession starts; BaseScreen's logout later overwrites Name with "logout" and the
            // signed flag with false.
            getSharedPreferences(PREF_NAME, MODE_PRIVATE).edit()
                    .putString("username", name).commit();
            getSharedPreferences(MYLOGIN, MODE_PRIVATE).edit()
                    .putString(Name, name).putBoolean("Merged_signed", true).commit();
            getSharedPreferences(CheckSession.FirstTime, MODE_PRIVATE).edit()
                    .putString(CheckSession.FirstValue, "loggedin").commit();
            // open finishes this screen and starts CheckSession, or CheckSession_Hindi when called
            // from Login_Hindi.
            open(CheckSession.class);
        }
    }

    boolean isKnownUser(String name) {
        try {
            InputStream is = getAssets().open("username.xml");
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(is);
            NodeList nList = doc.getElementsByTagName("values");
            for (int i = 0; i < nList.getLength(); i++) {
                // The comparison is exact and case-sensitive, so "User1" would not match "user1".
                if (CheckSession.getValue("partial_user", (Element) nList.item(i)).equals(name)) {
                    return true;
                }
            }
        } catch (Exception e) {
            // Any failure, such as a missing asset, unparsable XML or an exception from getValue,
            // is logged and treated as an unknown name.
            Log.d("exception", "username.xml", e);
        }
        return false;
    }
}
