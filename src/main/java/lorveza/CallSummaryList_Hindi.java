/*
 * Shows the signed-in user's call summary rows in a list, with Hindi text and Hindi target
 * screens. onCreate takes the username from SharedPreferences into ConstantValues.usern and builds
 * the status query URL. It binds a Hindi adapter over an empty list before giving this activity
 * and the URL to the Hindi download task. parseJsonResponse converts a JSON array reply into
 * Call_Summary_Data rows, appends them and notifies the adapter. The header icons lead to Hindi
 * screens or log out, and the state code selects the user picture.
 */
package lorveza;

import Data.Call_Summary_Data;

import Download_Task.Download_Call_Summary_Task_Hindi;

import LandaTia.Fetching_Call_Summary_Data_Hindi;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import ndem.nrsc.gov.in.ndem_merged.ConstantValues;
import ndem.nrsc.gov.in.ndem_merged.Contact_Us_Hindi;
import ndem.nrsc.gov.in.ndem_merged.Feedback_Hindi;
import ndem.nrsc.gov.in.ndem_merged.Login_Hindi;
import ndem.nrsc.gov.in.ndem_merged.Notification_Hindi;
import ndem.nrsc.gov.in.ndem_merged.R;
import ndem.nrsc.gov.in.ndem_merged.Select_Application_Hindi;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CallSummaryList_Hindi extends Activity
{
	TextView tv1;
	ImageView feedback,contact_us,user_pic;
	private static final String TAG = CallSummaryList_Hindi.class.getSimpleName();
	private ListView listView;
	private ProgressDialog dialog;
	private int pageCount = 0;
	/**
	 * Static, so the URL from the latest onCreate belongs to the class, not to a single instance.
	 */
	private static String url_page3;
	private Fetching_Call_Summary_Data_Hindi adapter;
	/**
	 * Never cleared here, so each parseJsonResponse call appends after the rows of earlier calls.
	 */
	private ArrayList<Call_Summary_Data> call_summary_data;
	/**
	 * Preferences file holding the "username" used in the query.
	 */
	public static final String PREF_NAME = "Merged_MyPrefsFile";
	/**
	 * Preferences file changed at logout: Name is set to "logout" and "Merged_signed" to false.
	 */
	public static final String MYLOGIN = "Merged_MyPrefs";
	public static final String Name = "Merged_nameKey";
	ImageView info,notification,home,logout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Has to precede setContentView, because window features cannot be requested once content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.call_summary_list_hindi);
		tv1=(TextView)findViewById(R.id.welcome);
		tv1.setText("स्वागत है : " + ConstantValues.username_full);
		info = (ImageView) findViewById(R.id.info);
		notification = (ImageView) findViewById(R.id.notification);
		feedback = (ImageView) findViewById(R.id.feedback);
		contact_us = (ImageView) findViewById(R.id.contact);
		user_pic = (ImageView) findViewById(R.id.user_pic);
		home = (ImageView) findViewById(R.id.home);
		logout = (ImageView) findViewById(R.id.logout);
		// The saved username replaces ConstantValues.usern, and an absent key gives an empty string
		// that is still sent in the query.
		ConstantValues.sharedPreferences = getSharedPreferences(PREF_NAME, MODE_PRIVATE);
		String username = ConstantValues.sharedPreferences.getString("username", "");
		ConstantValues.usern = username;
		Log.d("state_code",""+ConstantValues.statecode);
		url_page3 = ConstantValues.URL + "/mobile/relief/relief_status.php?username=" + ConstantValues.usern + "&deviceid=" + ConstantValues.deviceId;
		listView = (ListView) findViewById(R.id.list);
		Log.e("url", url_page3);
		// Setting the adapter first ensures its list is in place before any reply is parsed into
		// it.
		setListViewAdapter();
		getDataFromUrl(url_page3);
		logout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// The static login fields are cleared before the preferences change; commit()
				// stores that change synchronously before Login_Hindi starts.
				ConstantValues.user_login_status="no";
				ConstantValues.username_full="";
				ConstantValues.sharedPreferencesLogin = getSharedPreferences(MYLOGIN, MODE_PRIVATE);
				SharedPreferences.Editor editor = ConstantValues.sharedPreferencesLogin.edit();
				editor.putString(Name, "logout");
				ConstantValues.statecode=null;
				editor.putBoolean("Merged_signed",false);
				editor.commit();
				// CLEAR_TASK plus NEW_TASK empties the whole task, so pressing Back on the login
				// screen does not return here.
				Intent intent =new Intent(getApplicationContext(),Login_Hindi.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				finish();
			}
		});
		home.setOnClickListener(new View.OnClickListener() {
			public void onClick(View _view) {
				// finish() just marks this activity for closing, so the following startActivity
				// still runs and the new screen replaces it.
				finish();
				Intent i =new Intent(getApplicationContext(),Select_Application_Hindi.class);
				startActivity(i);
			}
		});
		info.setOnClickListener(new View.OnClickListener() {
			public void onClick(View _view) {
				showInfoDialog(CallSummaryList_Hindi.this,"","info",false);
			}
		});
		feedback.setOnClickListener(new View.OnClickListener() {
			public void onClick(View _view) {
				finish();
				// Unlike the English screen, no "activity_name" extra is passed to feedback.
				Intent i = new Intent(getApplicationContext(),Feedback_Hindi.class);
				startActivity(i);
			}
		});
		contact_us.setOnClickListener(new View.OnClickListener() {
			public void onClick(View _view) {
				finish();
				Intent i =new Intent(getApplicationContext(),Contact_Us_Hindi.class);
				startActivity(i);
			}
		});
		notification.setOnClickListener(new View.OnClickListener() {
			public void onClick(View _view) {
				finish();
				Intent i =new Intent(getApplicationContext(),Notification_Hindi.class);
				startActivity(i);
			}
		});

		// The index of the first arr row whose [1] equals the lower-cased state code chooses the
		// image from imagesIdArr. For instance, "AB" finds a row holding "ab". statecode must not
		// be null, and arr must have at least as many rows as imagesIdArr. If nothing matches, the
		// layout's default picture stays.
		for (int i = 0; i < ConstantValues.imagesIdArr.length; i++) {
			if (ConstantValues.arr[i][1].equals(ConstantValues.statecode.toLowerCase()))
			{
				user_pic.setImageResource(ConstantValues.imagesIdArr[i]);
				break;
			}
		}


	}
	/**
	 * Opens a cancelable dialog with the fixed call_summary_info_hindi layout; its arguments leave
	 * the content unchanged, and the close button or Back dismisses it.
	 */
	public void showInfoDialog(Context context, String title, String message, Boolean status) {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.call_summary_info_hindi);
		dialog.setCancelable(true);
		Button cancel = (Button) dialog.findViewById(R.id.close);
		cancel.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}
	/**
	 * Creates a new empty list and a Hindi adapter over it, with row layout call_summary_hindi and
	 * R.id.status as the text view id; parsed rows go into this same list object.
	 */
	private void setListViewAdapter()
	{
		call_summary_data = new ArrayList<Call_Summary_Data>();
		adapter = new Fetching_Call_Summary_Data_Hindi(this,R.layout.call_summary_hindi,R.id.status,call_summary_data);
		listView.setAdapter(adapter);
	}

	/**
	 * Gives this activity and the URL to the Hindi download task and runs it.
	 */
	private void getDataFromUrl(String url)
	{
		new Download_Call_Summary_Task_Hindi(this,url).execute();
	}
	/**
	 * Treats the reply as a JSON array and adds one row for each object. An empty array shows the
	 * Hindi no-data toast and adds no rows. A reply that is not a JSON array fails in the
	 * constructor, so the catch notifies the adapter over the unchanged list and shows the Hindi
	 * read-error toast. Given four objects where the third lacks "lat", two rows are added.
	 */
	public void parseJsonResponse(String result)
	{
		Log.i(TAG, result);
		// Tallies the replies this activity has processed.
		pageCount++;
		try
		{
			JSONArray jArray = new JSONArray(result);
			Log.d("jArray.length()",""+jArray.length());

			if(jArray.length()==0)
			{
				Log.e("internet not present","....");
				Toast.makeText(this, "कोई डेटा उपलब्ध नहीं है।",Toast.LENGTH_SHORT).show();
			}
			for (int i = 0; i < jArray.length(); i++)
			{
				// All six keys are read with getString and must exist. A missing key raises
				// JSONException, stopping the loop: rows added so far remain, and the catch
				// notifies the adapter.
				JSONObject jObject = jArray.getJSONObject(i);
				Call_Summary_Data call_summary = new Call_Summary_Data();
				call_summary.setId(jObject.getString("id"));
				call_summary.setLat(jObject.getString("lat"));
				call_summary.setStatus(jObject.getString("status"));
				call_summary.setAction(jObject.getString("message"));
				call_summary.setCalltype(jObject.getString("calltype"));
				call_summary.setCallDate(jObject.getString("calldate"));
				call_summary_data.add(call_summary);
			}
			// Needed since rows were appended to the list behind the adapter; otherwise the
			// ListView still shows the previous row count.
			adapter.notifyDataSetChanged();
			if (dialog != null)
				dialog.dismiss();
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			// Notifying on failure as well shows the rows added before the bad object.
			adapter.notifyDataSetChanged();
			Toast.makeText(this, "कुछ डेटा पढ़ा नहीं जा सका।",Toast.LENGTH_SHORT).show();
		}
	}
}
