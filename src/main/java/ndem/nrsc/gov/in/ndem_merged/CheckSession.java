/*
 * Splash screen that decides where the English app opens. After a 100 ms delay it reads the saved
 * login marker and first-run marker from shared preferences. It then looks the saved name up in
 * the bundled username.xml to fill the global display name, user and state code. It routes to
 * Login when the marker is "logout", to Select_Application when the first-run file holds
 * "loggedin", and otherwise to Login. It also stores the device's ANDROID_ID in
 * ConstantValues.deviceId, which later request URLs use.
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

public class CheckSession extends Activity {

	TextView tv1;
	SharedPreferences sharedPreferencesLogin = null;
	SharedPreferences sharedPreferencesFirstTime = null;
	/**
	 * Delay in milliseconds passed to postDelayed before the routing runs.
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
		// Set here so screens opened later can put it in request URLs.
		ConstantValues.deviceId = Settings.Secure.getString(getContentResolver(),
				Settings.Secure.ANDROID_ID);
		sharedPreferencesLogin = getSharedPreferences(MYLOGIN, MODE_PRIVATE);
		sharedPreferencesFirstTime = getSharedPreferences(FirstTime,
				MODE_PRIVATE);

		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				// An empty string stands for a missing value, so a fresh install routes to Login
				// through the last branch.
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

					// Entries are compared with the stored user name. There is no break, so the
					// last matching entry wins.
					NodeList nList = doc.getElementsByTagName("values");
					for (int temp = 0; temp < nList.getLength(); temp++) {
						Node node = nList.item(temp);
						if (node.getNodeType() == Node.ELEMENT_NODE) {
							Element element2 = (Element) node;
							if (getValue("partial_user", element2).equals(check))
							{
								// The welcome text changes only when some entry's partial_user
								// equals the stored name.
								tv1.setText("Welcome : "
										+ getValue("full_name", element2));
								ConstantValues.username_full=getValue("full_name", element2);
								// usern takes the full name here, but both non-logout branches
								// below overwrite it with the stored name.
								ConstantValues.usern= getValue("full_name", element2);
								ConstantValues.statecode= getValue("state_code", element2);

							}
						}

					}

				} catch (Exception e) {
					// Any failure, such as a missing asset or tag, is only logged; routing below
					// still runs with whatever globals were already set.
					Log.d("exception", "exception");


				}



				// "logout" is written by the logout buttons of the signed-in screens.
				if (check.equals("logout")) {
					Intent mainIntent = new Intent(getApplicationContext(),
							Login.class);
					CheckSession.this.startActivity(mainIntent);
					CheckSession.this.finish();
				} else {
					if (check2.equals("loggedin")) {
						Log.d("Login", "After Login");
						String username = sharedPreferencesLogin.getString(Name,
								"");
						// After this, usern is the stored name, not the full name from
						// username.xml.
						ConstantValues.usern=username;
						Log.d("Splash Screen else", "" + username);
						Intent mainIntent = new Intent(
								getApplicationContext(), Select_Application.class);
						CheckSession.this.startActivity(mainIntent);
						CheckSession.this.finish();

					} else {
						String username = sharedPreferencesLogin.getString(Name,
								"");
						ConstantValues.usern=username;
						Log.d("username...is", " " + ConstantValues.usern);

						Intent mainIntent = new Intent(
								getApplicationContext(), Login.class);
						CheckSession.this.startActivity(mainIntent);
						CheckSession.this.finish();
					}

				}

			}
		}, SPLASH_DISPLAY_LENGTH);
	}
	/**
	 * Empty, so Back is ignored while the splash is showing.
	 */
	@Override
	public void onBackPressed() {

	}
	/**
	 * Returns the text of the first child of the first descendant with this tag; if the tag is
	 * absent or empty, item(0) is null and a NullPointerException is thrown.
	 */
	static String getValue(String tag, Element element) {
		NodeList nodes = element.getElementsByTagName(tag).item(0)
				.getChildNodes();
		Node node = nodes.item(0);
		return node.getNodeValue();
	}
}
