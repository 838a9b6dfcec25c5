/*
 * Lists the field reports the signed-in user has submitted, in English. onCreate reads the saved
 * username into ConstantValues.usern and builds the submitted_fir_data query URL. It binds a
 * Fetching_FIR_Data adapter over an empty list, then hands this activity and the URL to
 * Download_FIR_Task. parseJsonResponse turns a JSON array reply into FIR_Data rows and refreshes
 * the list. Feedback and contact open on top of this screen, while home, notification and logout
 * close it. Back reopens FirCall.
 */
package lorveza;

import Data.FIR_Data;

import Download_Task.Download_FIR_Task;

import LandaTia.Fetching_FIR_Data;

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

public class SubmittedFirData extends Activity
{
	TextView tv1;
	ImageView feedback,contact_us,user_pic;
	private static final String TAG = SubmittedFirData.class.getSimpleName();
	private ListView listView;
	private ProgressDialog dialog;
	private int pageCount = 0;
	/**
	 * Static, so the class holds the URL from the most recent onCreate rather than one per
	 * instance.
	 */
	private static String url_page3;
	private Fetching_FIR_Data fetching_FIR_Data;
	/**
	 * Only appended to, so rows from each parseJsonResponse call follow those of earlier calls.
	 */
	private ArrayList<FIR_Data> adding_data;
	/**
	 * Preferences file whose "username" entry goes into the query.
	 */
	public static final String PREF_NAME = "Merged_MyPrefsFile";
	/**
	 * Preferences file read into ConstantValues.sharedPreferencesLogin here and written at logout.
	 */
	public static final String MYLOGIN = "Merged_MyPrefs";
	public static final String Name = "Merged_nameKey";
	ImageView info,notification,home,logout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because window features cannot be requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.fir_list_eng);
		logout=(ImageView)findViewById(R.id.logout);
		home=(ImageView)findViewById(R.id.home);
		info = (ImageView) findViewById(R.id.info);
		user_pic = (ImageView) findViewById(R.id.user_pic);
		notification = (ImageView) findViewById(R.id.notification);
		feedback = (ImageView) findViewById(R.id.feedback);
		contact_us = (ImageView) findViewById(R.id.contact);
		tv1=(TextView)findViewById(R.id.welcome);
		ConstantValues.sharedPreferencesLogin = getSharedPreferences(MYLOGIN, MODE_PRIVATE);
		tv1.setText("Welcome : "+ConstantValues.username_full);
		// An absent username yields an empty string, which is still placed in the request URL.
		ConstantValues.sharedPreferences = getSharedPreferences(PREF_NAME, MODE_PRIVATE);
		String username = ConstantValues.sharedPreferences.getString("username", "");
		ConstantValues.usern = username;
		Log.d("state_code",""+ConstantValues.statecode);
		url_page3 = ConstantValues.URL + "/mobile/relief/submitted_fir_data.php?username=" + ConstantValues.usern + "&deviceid=" + ConstantValues.deviceId;
		listView = (ListView) findViewById(R.id.list);
		Log.e("url", url_page3);
		// The adapter and its list exist before the download starts, so parsed rows always have a
		// list to go into.
		setListViewAdapter();
		getDataFromUrl(url_page3);
		logout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// The static login fields are cleared first; commit() then writes "logout" and
				// "Merged_signed" false synchronously before Login opens.
				ConstantValues.user_login_status="no";
				ConstantValues.username_full="";
				ConstantValues.sharedPreferencesLogin = getSharedPreferences(MYLOGIN, MODE_PRIVATE);
				SharedPreferences.Editor editor = ConstantValues.sharedPreferencesLogin.edit();
				editor.putString(Name, "logout");
				ConstantValues.statecode=null;
				editor.putBoolean("Merged_signed",false);
				editor.commit();
				// CLEAR_TASK with NEW_TASK removes every activity in the task, so Back from Login
				// cannot reach this screen.
				Intent intent =new Intent(getApplicationContext(),Login.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				finish();
			}
		});

		home.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View _view) {
				// finish() only marks this activity to close, so startActivity below still runs.
				finish();
				Intent i =new Intent(getApplicationContext(),Select_Application.class);
				startActivity(i);
			}
		});
		// The first arr row whose second column matches the lower-cased state code gives the
		// imagesIdArr index; "AB", for example, matches a row holding "ab". statecode must be
		// non-null and arr at least imagesIdArr.length rows long. If nothing matches, the picture
		// stays at its layout default.
		for (int i = 0; i < ConstantValues.imagesIdArr.length; i++) {
			if (ConstantValues.arr[i][1].equals(ConstantValues.statecode.toLowerCase()))
			{
				Log.d("arr11",ConstantValues.arr[i][1]+"@"+ConstantValues.statecode.toLowerCase());
				user_pic.setImageResource(ConstantValues.imagesIdArr[i]);
				break;
			}
		}
		info.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				showInfoDialog(SubmittedFirData.this,"","info",false);
			}
		});
		feedback.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// No finish() here or for contact, so these screens open on top and Back returns
				// to this list.
				Intent i = new Intent(SubmittedFirData.this, Feedback.class);
				startActivity(i);
			}
		});
		contact_us.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Intent i =new Intent(SubmittedFirData.this,Contact_Us.class);
				startActivity(i);
			}
		});
		notification.setOnClickListener(new View.OnClickListener() {
			public void onClick(View _view) {
				finish();
				Intent i =new Intent(SubmittedFirData.this,Notification.class);
				startActivity(i);
			}
		});
	}
	String line = null;
	/**
	 * Shows a cancelable dialog with the fixed submitted_fir_call_info_eng layout; the arguments
	 * do not alter it, and the close button or Back dismisses it.
	 */
	public void showInfoDialog(Context context, String title, String message, Boolean status)
	{
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.submitted_fir_call_info_eng);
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
	 * Creates an empty list and an adapter over it, using row layout fir_summary_eng and
	 * R.id.latitude as the text view id; parsed rows are added to this same list object.
	 */
	private void setListViewAdapter()
	{
		adding_data = new ArrayList<FIR_Data>();
		fetching_FIR_Data = new Fetching_FIR_Data(this,R.layout.fir_summary_eng,R.id.latitude,adding_data);
		listView.setAdapter(fetching_FIR_Data);
	}
	/**
	 * Gives this activity and the URL to Download_FIR_Task and runs it.
	 */
	private void getDataFromUrl(String url)
	{
		new Download_FIR_Task(this,url).execute();
	}
	/**
	 * Parses the reply as a JSON array of report objects, adding one FIR_Data row per object. An
	 * empty array adds nothing and shows no toast, because only the one-object "Value" reply
	 * triggers the message. Text that is not a JSON array throws in the constructor, and the catch
	 * refreshes the list silently. With two valid objects, two rows are added.
	 */
	public void parseJsonResponse(String result)
	{
		Log.i(TAG, result);
		// Counts the replies this activity has handled.
		pageCount++;
		try
		{
			JSONArray jArray = new JSONArray(result);
			Log.d("Length",""+jArray.length());

			// The no-data reply is a single object with a "Value" key. It has none of the keys read
			// below, so the loop stops at it and the catch refreshes the list.
			if(jArray.length()==1 && jArray.getJSONObject(0).has("Value"))
			{
				Log.e("internet not present","....");
				Toast.makeText(this, "No data is available.",Toast.LENGTH_SHORT).show();
			}
			for (int i = 0; i < jArray.length(); i++)
			{
				// Every key must be present. A missing one throws JSONException, which ends
				// parsing with the rows added so far kept, and the catch notifies the adapter.
				JSONObject jObject = jArray.getJSONObject(i);
				FIR_Data fir_data = new FIR_Data();
				fir_data.setLat(jObject.getString("latitude"));
				fir_data.setDate1(jObject.getString("date1"));
				fir_data.setDisaster_type(jObject.getString("disaster_type"));
				fir_data.setField_situation(jObject.getString("field_situation"));
				fir_data.setImmediate_need(jObject.getString("immediate_need"));
				adding_data.add(fir_data);
			}
			// Required because rows went into the list behind the adapter; without it the ListView
			// keeps its old row count.
			fetching_FIR_Data.notifyDataSetChanged();
			if (dialog != null)
				dialog.dismiss();
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			// Refreshing on failure too displays the rows parsed before the error.
			fetching_FIR_Data.notifyDataSetChanged();
		}
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed() finishes this activity, and a new FirCall is then started in its
		// place, so Back always lands on FirCall whatever screen came before.
		super.onBackPressed();
		Intent i =new Intent(SubmittedFirData.this,FirCall.class);
		startActivity(i);
	}
}
