/*
 * Shows the signed-in user's call summary rows in a list, in English. onCreate reads the saved
 * username and builds a status query URL from static ConstantValues fields. It then binds an
 * adapter over an empty list and hands this activity and the URL to a download task.
 * parseJsonResponse turns a JSON array reply into Call_Summary_Data rows, appends them to the list
 * behind the adapter and refreshes it. Header icons open other screens or log out, and the user
 * picture is chosen by the current state code.
 */
package lorveza;

import Data.Call_Summary_Data;

import Download_Task.Download_Call_Summary_Task;

import LandaTia.Fetching_Call_Summary_Data;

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
import ndem.nrsc.gov.in.ndem_merged.Contact_Us;
import ndem.nrsc.gov.in.ndem_merged.Feedback;
import ndem.nrsc.gov.in.ndem_merged.Login;
import ndem.nrsc.gov.in.ndem_merged.Notification;
import ndem.nrsc.gov.in.ndem_merged.R;
import ndem.nrsc.gov.in.ndem_merged.Select_Application;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CallSummaryList  extends Activity {
	TextView tv1;
	ImageView feedback,contact_us,user_pic;
	private static final String TAG = CallSummaryList.class.getSimpleName();
	private ListView listView;
	private ProgressDialog dialog;
	private int pageCount = 0;
	/**
	 * Static, so the class keeps the URL built by the most recent onCreate rather than one per
	 * instance.
	 */
	private static String url_page3;
	private Fetching_Call_Summary_Data adapter;
	/**
	 * Rows are only ever appended here, so a second parseJsonResponse call adds to what the first
	 * left behind.
	 */
	private ArrayList<Call_Summary_Data> call_summary_data;
	/**
	 * Preferences file whose "username" entry goes into the query URL.
	 */
	public static final String PREF_NAME = "Merged_MyPrefsFile";
	/**
	 * Preferences file that logout writes to: "logout" under the Name key and false under
	 * "Merged_signed".
	 */
	public static final String MYLOGIN = "Merged_MyPrefs";
	public static final String Name = "Merged_nameKey";
	ImageView info,notification,home,logout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since Android refuses window features requested after
		// the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.call_summary_list_eng);
		tv1=(TextView)findViewById(R.id.welcome);
		tv1.setText("Welcome : " + ConstantValues.username_full);
		info = (ImageView) findViewById(R.id.info);
		notification = (ImageView) findViewById(R.id.notification);
		feedback = (ImageView) findViewById(R.id.feedback);
		contact_us = (ImageView) findViewById(R.id.contact);
		user_pic = (ImageView) findViewById(R.id.user_pic);
		home = (ImageView) findViewById(R.id.home);
		logout = (ImageView) findViewById(R.id.logout);
		// The username read here overwrites ConstantValues.usern. If the key is absent, the empty
		// string still goes into the query.
		ConstantValues.sharedPreferences = getSharedPreferences(PREF_NAME, MODE_PRIVATE);
		String username = ConstantValues.sharedPreferences.getString("username", "");
		ConstantValues.usern = username;
		Log.d("state_code",""+ConstantValues.statecode);
		url_page3 = ConstantValues.URL + "/mobile/relief/relief_status.php?username=" + ConstantValues.usern + "&deviceid=" + ConstantValues.deviceId;
		listView = (ListView) findViewById(R.id.list);
		Log.e("url", url_page3);
		// The adapter and its list are set up before the download starts, so the list exists
		// whenever rows are parsed into it.
		setListViewAdapter();
		getDataFromUrl(url_page3);
		logout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// In-memory login state is reset first; commit() then writes the preferences
				// synchronously, so they are stored before Login opens.
				ConstantValues.user_login_status="no";
				ConstantValues.username_full="";
				ConstantValues.sharedPreferencesLogin = getSharedPreferences(MYLOGIN, MODE_PRIVATE);
				SharedPreferences.Editor editor = ConstantValues.sharedPreferencesLogin.edit();
				editor.putString(Name, "logout");
				ConstantValues.statecode=null;
				editor.putBoolean("Merged_signed",false);
				editor.commit();
				// CLEAR_TASK together with NEW_TASK removes every activity in the task, so Back
				// from Login cannot come back here.
				Intent intent =new Intent(getApplicationContext(),Login.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				finish();
			}
		});
		home.setOnClickListener(new View.OnClickListener() {
			public void onClick(View _view) {
				// finish() only marks this activity to close, so startActivity below still runs
				// and the new screen takes its place.
				finish();
				Intent i =new Intent(getApplicationContext(),Select_Application.class);
				startActivity(i);
			}
		});
		info.setOnClickListener(new View.OnClickListener() {
			public void onClick(View _view) {
				showInfoDialog(CallSummaryList.this,"","info",false);
			}
		});
		feedback.setOnClickListener(new View.OnClickListener() {
			public void onClick(View _view) {
				finish();
				Intent i = new Intent(getApplicationContext(),Feedback.class);
				// Only the English feedback screen is given "Home" under "activity_name".
				i.putExtra("activity_name","Home");
				startActivity(i);
			}
		});
		contact_us.setOnClickListener(new View.OnClickListener() {
			public void onClick(View _view) {
				finish();
				Intent i =new Intent(getApplicationContext(),Contact_Us.class);
				startActivity(i);
			}
		});
		notification.setOnClickListener(new View.OnClickListener() {
			public void onClick(View _view) {
				finish();
				Intent i =new Intent(getApplicationContext(),Notification.class);
				startActivity(i);
			}
		});

		// The first row of ConstantValues.arr whose second column equals the lower-cased state
		// code gives the index into imagesIdArr. For example, statecode "AB" matches a row whose
		// [1] is "ab". statecode must be non-null here, and arr needs at least imagesIdArr.length
		// rows. With no match, the picture keeps its layout default.
		for (int i = 0; i < ConstantValues.imagesIdArr.length; i++) {
			if (ConstantValues.arr[i][1].equals(ConstantValues.statecode.toLowerCase()))
			{
				user_pic.setImageResource(ConstantValues.imagesIdArr[i]);
				break;
			}
		}


	}
	/**
	 * Shows a cancelable dialog with the fixed call_summary_info_eng layout; the arguments do not
	 * change its content, and the close button or Back dismisses it.
	 */
	public void showInfoDialog(Context context, String title, String message, Boolean status)
	{
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.call_summary_info_eng);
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
	 * Builds a fresh empty list and an adapter over it, using row layout call_summary_eng and
	 * R.id.status as the text view id; parsed rows are later added to this same list object.
	 */
	private void setListViewAdapter()
	{
		call_summary_data = new ArrayList<Call_Summary_Data>();
		adapter = new Fetching_Call_Summary_Data(this,R.layout.call_summary_eng,R.id.status,call_summary_data);
		listView.setAdapter(adapter);
	}

	/**
	 * Passes this activity and the URL to the download task and runs it.
	 */
	private void getDataFromUrl(String url)
	{
		new Download_Call_Summary_Task(this,url).execute();
	}
	/**
	 * Parses the reply as a JSON array and appends one row per object. An empty array shows "No
	 * data is available." and adds nothing. Text that is not a JSON array throws in the
	 * constructor, so the catch refreshes the unchanged list and shows the read-error toast. With
	 * three objects where the second lacks "calltype", only the first row is added.
	 */
	public void parseJsonResponse(String result)
	{
		Log.i(TAG, result);
		// Counts how many replies this activity has handled.
		pageCount++;
		try
		{
			JSONArray jArray = new JSONArray(result);
			Log.d("jArray.length()",""+jArray.length());

			if(jArray.length()==0)
			{
				Log.e("internet not present","....");
				Toast.makeText(this, "No data is available.",Toast.LENGTH_SHORT).show();
			}
			for (int i = 0; i < jArray.length(); i++)
			{
				// Each key read with getString must be present. A missing one throws
				// JSONException, which ends the loop with earlier rows kept in the list, and the
				// catch notifies the adapter.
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
			// Required because rows were added to the list behind the adapter; without it the
			// ListView keeps its old row count.
			adapter.notifyDataSetChanged();
			if (dialog != null)
				dialog.dismiss();
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			// Refreshing on failure as well lets rows added before the bad object appear.
			adapter.notifyDataSetChanged();
			Toast.makeText(this, "Some data could not be read.",Toast.LENGTH_SHORT).show();
		}
	}
}
