/*
 * Shows, in English, the relief summaries the logged-in user has submitted, under a toolbar for
 * logout, home, info, feedback, contact and notifications. onCreate creates the empty list and its
 * adapter before it starts a download task. That task's URL carries the stored username and device
 * id. parseJsonResponse maps each object of a JSON array reply to a Summary_Data row, appends it
 * to the adapter's list and refreshes the view. Logout clears the login statics and the stored
 * flags, then opens the English login screen on a fresh task.
 */
package lorveza;

import Data.Summary_Data;

import Download_Task.Download_Summary_Task;

import LandaTia.Fetching_Summary_Data;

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

public class SubmittedSummaryData extends Activity {
	private static final String TAG = SubmittedSummaryData.class
			.getSimpleName();
	private ProgressDialog dialog;
	private ListView listView;
	private Fetching_Summary_Data fetching_summary_data;
	/**
	 * Backing list handed to the adapter; rows are only ever appended, so every parsed reply adds
	 * to what is already shown.
	 */
	private ArrayList<Summary_Data> adding_data;
	private int pageCount = 0;
	/**
	 * Static, so one value is shared by every instance of this screen and is replaced on each
	 * onCreate.
	 */
	private static String url_page3;
	String line = null;

	/**
	 * PREF_NAME holds the "username" read below, while MYLOGIN holds the Name marker and the
	 * "Merged_signed" flag that logout overwrites.
	 */
	public static final String PREF_NAME = "Merged_MyPrefsFile";
	public static final String MYLOGIN = "Merged_MyPrefs";
	public static final String Name = "Merged_nameKey";
	TextView tv1;
	ImageView home,info,logout;
	ImageView notification,feedback,contact_us,user_pic;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.summary_list_eng);
		logout = (ImageView) findViewById(R.id.logout);
		home = (ImageView) findViewById(R.id.home);
		notification = (ImageView) findViewById(R.id.notification);
		feedback = (ImageView) findViewById(R.id.feedback);
		contact_us = (ImageView)findViewById(R.id.contact);
		info = (ImageView) findViewById(R.id.info);
		user_pic = (ImageView)findViewById(R.id.user_pic);
		
		
		tv1 = (TextView)findViewById(R.id.welcome);
		
		tv1.setText("Welcome : "+ConstantValues.username_full);
		
		
		ConstantValues.sharedPreferences = getSharedPreferences(PREF_NAME,
				MODE_PRIVATE);
		// A missing entry yields "" rather than null, so the URL still builds with an empty
		// username parameter.
		ConstantValues.usern = ConstantValues.sharedPreferences.getString("username", "");
		Log.d("state_code",ConstantValues.statecode+"");
		
		// For example, username "u1" and device id "d9" give ConstantValues.URL +
		// "/mobile/relief/submitted_summary_data.php?username=u1&deviceid=d9".
		url_page3 = ConstantValues.URL + "/mobile/relief/submitted_summary_data.php?username="
				+ ConstantValues.usern+"&deviceid="+ConstantValues.deviceId;
		listView = (ListView) findViewById(R.id.list);
		Log.e("url", url_page3);
		// Order matters: parseJsonResponse appends to adding_data and notifies
		// fetching_summary_data, so both must exist before the download is started.
		setListViewAdapter();
		getDataFromUrl(url_page3);
		
		logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
               ConstantValues.user_login_status = "no";
               ConstantValues.username_full="";
               ConstantValues.sharedPreferencesLogin = getSharedPreferences(MYLOGIN, MODE_PRIVATE);
               SharedPreferences.Editor editor1 = ConstantValues.sharedPreferencesLogin.edit();
               editor1.putString(Name, "logout");   
               ConstantValues.statecode = null;
              editor1.putBoolean("Merged_signed", false); 
               // commit writes synchronously, so the cleared login state is stored before the
               // login screen is launched.
               editor1.commit();
               
               Intent intent=new Intent(getApplicationContext(), Login.class);
               // CLEAR_TASK combined with NEW_TASK discards the current task, so Back from the
               // login screen cannot reach screens of the ended session.
               intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
               intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
               intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
               startActivity(intent);
	    	   finish();
	      }
	});
		// Logs every compared row, then picks the image whose index matches the row of arr with
		// the lowercased state code in its second column; arr needs at least as many rows as
		// imagesIdArr, and with no match the layout's picture stays.
		for (int i = 0; i < ConstantValues.imagesIdArr.length; i++) {
			Log.d("arr11", ConstantValues.arr[i][1] + "@"
					+ ConstantValues.statecode.toLowerCase());
			if (ConstantValues.arr[i][1].equals(ConstantValues.statecode.toLowerCase())) {
				Log.d("arr11", ConstantValues.arr[i][1] + "@"
						+ ConstantValues.statecode.toLowerCase());
				user_pic.setImageResource(ConstantValues.imagesIdArr[i]);

				break;
			}
		}
		
		home.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// finish only schedules the close, so the selection screen still starts and this
				// screen is dropped from the back stack.
				finish();
				Intent i = new Intent(getApplicationContext(), Select_Application.class);
				startActivity(i);
			}
		});
		
		feedback.setOnClickListener(new View.OnClickListener() {
			
			
				@Override
				public void onClick(View arg0) {

					Intent i = new Intent(getApplicationContext(), Feedback.class);
					// The intent carries the extra "activity_name" with value "ReliefHome"; the
					// contact button below sends the same extra.
					i.putExtra("activity_name", "ReliefHome");
					startActivity(i);
				}
		});
		
		contact_us.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				Intent i= new Intent(getApplicationContext(),Contact_Us.class);
				i.putExtra("activity_name", "ReliefHome");
				startActivity(i);
			}
		});
		
		notification.setOnClickListener(new View.OnClickListener() {
 			@Override
 			public void onClick(View view) {
 				Intent i2 = new Intent(getApplicationContext(),Notification.class);
 				startActivity(i2);
 				// Finishing after starting the notification screen keeps this list off the back
 				// stack behind it.
 				finish(); 				
 			}

 		});
		
		info.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				showInfoDialog(SubmittedSummaryData.this,"","info",false);
			}
		});

	}

	/**
	 * Builds a title-less, cancelable dialog from a fixed layout; its close button, Back or a
	 * touch outside dismisses it.
	 */
	public void showInfoDialog(Context activity,String title,String message,Boolean status) {
		final Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.submitted_summary_call_info_eng);
		dialog.setCancelable(true);
	
	
		Button cancel = (Button)dialog.findViewById(R.id.close);
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});

		dialog.show();
	}


	

	private void setListViewAdapter() {
		adding_data = new ArrayList<Summary_Data>();
		fetching_summary_data = new Fetching_Summary_Data(
				SubmittedSummaryData.this, R.layout.summary_data_eng,
				R.id.latitude, adding_data);
		listView.setAdapter(fetching_summary_data);
	}

	private void getDataFromUrl(String url) {
		// The task runs apart from onCreate, which returns with the list still empty.
		new Download_Summary_Task(SubmittedSummaryData.this, url).execute();

	}

	// for parsing json
	public void parseJsonResponse(String result) {
		Log.i(TAG, result);

		pageCount++;
		try {

			// A reply that is not a JSON array throws here and goes straight to the catch; "[]"
			// yields no rows and no toast.
			JSONArray jArray = new JSONArray(result);

			Log.d("JArray Length", jArray.length() + "");
			// The no-data reply is a single object with a "Value" key. It has none of the keys read
			// below, so the loop stops at it and the catch refreshes the list.
			if (jArray.length() == 1 && jArray.getJSONObject(0).has("Value")) {
				Log.e("internet not present", "....");
				// no internet or server problem
				Toast.makeText(SubmittedSummaryData.this, "No data is available.",
						Toast.LENGTH_SHORT).show();

			}
			// Each element needs all ten keys, and the "people yet to be rescued" value is read
			// from key "people_yet_rescue"; a missing key makes getString throw, so only the
			// elements before it are kept.
			for (int i = 0; i < jArray.length(); i++) {
				JSONObject jObject = jArray.getJSONObject(i);
				Summary_Data summary_data = new Summary_Data();

				summary_data.setLat((jObject.getString("latitude")));
				summary_data.setDate1((jObject.getString("date1")));
				summary_data.setDisaster_type((jObject
						.getString("disaster_type")));
				summary_data.setPeople_affected((jObject
						.getString("people_affected")));
				summary_data.setPeople_injured((jObject
						.getString("people_injured")));
				summary_data.setPeople_died((jObject.getString("people_died")));
				summary_data.setPeople_yet_to_be_rescued((jObject
						.getString("people_yet_rescue")));
				summary_data.setFood_packets((jObject
						.getString("food_packets")));
				summary_data.setWater_bottles((jObject
						.getString("water_bottles")));
				summary_data.setMedical_kits((jObject.getString("medical_kits")));

				adding_data.add(summary_data);

			}

			fetching_summary_data.notifyDataSetChanged();
			if (dialog != null)
				dialog.dismiss();
		} catch (JSONException e) {
			e.printStackTrace();
			// Refreshes even after a failure, so rows added before the exception are shown.
			fetching_summary_data.notifyDataSetChanged();

		}

	}
	@Override
	public void onBackPressed() {
		// super.onBackPressed finishes this screen; the summary call screen is then started
		// explicitly instead of depending on the back stack.
		super.onBackPressed();
		Intent i = new Intent(getApplicationContext(),SummaryCall.class);
		
		startActivity(i);	
	}

}
