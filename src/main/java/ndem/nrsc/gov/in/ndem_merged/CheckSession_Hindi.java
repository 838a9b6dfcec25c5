/*
 * Hindi splash screen that picks the app's starting screen after a short delay. It stores the
 * device's ANDROID_ID globally and reads the login marker and the first-run marker from shared
 * preferences. It fills the global full name, user and state code from the bundled username.xml
 * entry whose partial_user equals the stored name. It then opens Login_Hindi on "logout",
 * Select_Application_Hindi when the first-run value is "loggedin", and Login_Hindi otherwise. It
 * uses the same preference files and keys as CheckSession, so both screens read the same saved
 * session.
 */
package ndem.nrsc.gov.in.ndem_merged;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.Window;
import android.widget.TextView;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CheckSession_Hindi extends Activity {

	TextView tv1;
	SharedPreferences sharedPreferencesLogin = null;
	SharedPreferences sharedPreferencesFirstTime = null;
	/**
	 * Milliseconds to wait before running the routing logic.
	 */
	private final int SPLASH_DISPLAY_LENGTH = 100;

	public static final String MYLOGIN = "Merged_MyPrefs";
	public static final String Name = "Merged_nameKey";
	public static final String FirstValue = "Merged_nameFirst";
	public static final String FirstTime = "Merged_FirstTime";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.checksession);
		tv1 = (TextView) findViewById(R.id.welcome);
		// Later screens read deviceId from ConstantValues when they build request URLs.
		ConstantValues.deviceId = Settings.Secure.getString(getContentResolver(),
				Settings.Secure.ANDROID_ID);
		sharedPreferencesLogin = getSharedPreferences(MYLOGIN, MODE_PRIVATE);
		sharedPreferencesFirstTime = getSharedPreferences(FirstTime,
				MODE_PRIVATE);

		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				// Missing preferences read as empty strings, which leads a fresh install to
				// Login_Hindi.
				String check = sharedPreferencesLogin.getString(Name, "");
				String check2 = sharedPreferencesFirstTime.getString(FirstValue, "");
				try {

					InputStream is = getAssets().open("username.xml");

					DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
					DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
					Document doc = dBuilder.parse(is);
					is.close();
					Element element = doc.getDocumentElement();
					element.normalize();

					// Each entry is tested against the stored user name. The loop does not stop at
					// a match, so the last matching entry counts.
					NodeList nList = doc.getElementsByTagName("values");
					for (int temp = 0; temp < nList.getLength(); temp++) {
						Node node = nList.item(temp);
						if (node.getNodeType() == Node.ELEMENT_NODE) {
							Element element2 = (Element) node;
							if (getValue("partial_user", element2).equals(check))
							{
								// The welcome text keeps the layout's value unless some entry
								// matches the stored name.
								tv1.setText("Welcome : "
										+ getValue("full_name", element2));
								ConstantValues.username_full=getValue("full_name", element2);
								// Overwritten below with the stored name in both non-logout
								// branches, so it keeps the full name only on the logout path.
								ConstantValues.usern= getValue("full_name", element2);
								ConstantValues.statecode= getValue("state_code", element2);

							}
						}

					}

				} catch (Exception e) {
					// The exception is logged and dropped; the routing below runs either way.
					Log.d("exception", "exception");


				}



				// The logout buttons write "logout" under this key.
				if (check.equals("logout")) {
					Intent mainIntent = new Intent(getApplicationContext(),
							Login_Hindi.class);
					CheckSession_Hindi.this.startActivity(mainIntent);
					CheckSession_Hindi.this.finish();
				} else {
					if (check2.equals("loggedin")) {
						Log.d("Login", "After Login");
						String username = sharedPreferencesLogin.getString(Name,
								"");
						// From here on, usern holds the saved login name rather than the XML full
						// name.
						ConstantValues.usern=username;
						Log.d("Splash Screen else", "" + username);
						Intent mainIntent = new Intent(
								getApplicationContext(), Select_Application_Hindi.class);
						CheckSession_Hindi.this.startActivity(mainIntent);
						CheckSession_Hindi.this.finish();

					} else {
						String username = sharedPreferencesLogin.getString(Name,
								"");
						ConstantValues.usern=username;
						Log.d("username...is", " " + ConstantValues.usern);

						Intent mainIntent = new Intent(
								getApplicationContext(), Login_Hindi.class);
						CheckSession_Hindi.this.startActivity(mainIntent);
						CheckSession_Hindi.this.finish();
					}

				}

			}
		}, SPLASH_DISPLAY_LENGTH);
	}
	/**
	 * Left empty so that Back does nothing during the splash.
	 */
	@Override
	public void onBackPressed() {

	}
	/**
	 * Takes the first element with this tag and returns its first child's text; an absent or empty
	 * tag throws a NullPointerException, which the caller's catch absorbs.
	 */
	static String getValue(String tag, Element element) {
		NodeList nodes = element.getElementsByTagName(tag).item(0)
				.getChildNodes();
		Node node = nodes.item(0);
		return node.getNodeValue();
	}
}
