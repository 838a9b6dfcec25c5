/*
 * Shows, in Hindi, the FIR records the logged-in user has submitted, under a toolbar for logout,
 * home, info, feedback, contact and notifications. onCreate first builds an empty list and the
 * adapter over it. It then starts a download task for a URL built from the stored username and
 * device id. parseJsonResponse turns a JSON array reply into FIR_Data rows, appends them to that
 * same list and tells the adapter to redraw. Login state lives in ConstantValues statics and in
 * two SharedPreferences files, and logout resets both before opening the Hindi login screen.
 */
package lorveza;

import Data.FIR_Data;

import Download_Task.Download_FIR_Task_Hindi;

import LandaTia.Fetching_FIR_Data_Hindi;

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

public class SubmittedFirData_Hindi extends Activity {
	private static final String TAG = SubmittedFirData_Hindi.class
			.getSimpleName();
	private ProgressDialog dialog;
	private ListView listView;
	private Fetching_FIR_Data_Hindi fetching_FIR_Data_Hindi;
	/**
	 * Backing list handed to the adapter; parseJsonResponse only appends to it, so rows from every
	 * parsed reply accumulate and are never cleared here.
	 */
	private ArrayList<FIR_Data> adding_data;
	private int pageCount = 0;
	/**
	 * Static, so one value is shared by every instance of this screen and is rewritten on each
	 * onCreate.
	 */
	private static String url_page3;
	String line = null;
	/**
	 * Preferences file holding the "username" used in the request URL; MYLOGIN names the separate
	 * file whose login flags logout resets.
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
		setContentView(R.layout.fir_list_hindi);
		logout = (ImageView) findViewById(R.id.logout);
		home = (ImageView) findViewById(R.id.home);
		info = (ImageView) findViewById(R.id.info);
		user_pic = (ImageView)findViewById(R.id.user_pic);
		notification = (ImageView) findViewById(R.id.notification);
		feedback = (ImageView) findViewById(R.id.feedback);
		contact_us = (ImageView) findViewById(R.id.contact);
		
		tv1 = (TextView)findViewById(R.id.welcome);

		ConstantValues.sharedPreferencesLogin = getSharedPreferences(MYLOGIN,
				MODE_PRIVATE);
		tv1.setText("स्वागत है : "+ConstantValues.username_full);
		
		
		
		ConstantValues.sharedPreferences = getSharedPreferences(PREF_NAME,
				MODE_PRIVATE);
		// A missing "username" entry yields "" rather than null, so the URL below still builds,
		// just with an empty username parameter.
		ConstantValues.usern = ConstantValues.sharedPreferences.getString("username", "");
		Log.d("state_code",ConstantValues.statecode+"");

		// For example, stored username "u1" and device id "d9" give ConstantValues.URL +
		// "/mobile/relief/submitted_fir_data.php?username=u1&deviceid=d9".
		url_page3 = ConstantValues.URL + "/mobile/relief/submitted_fir_data.php?username="
				+ ConstantValues.usern+"&deviceid="+ConstantValues.deviceId;

		listView = (ListView) findViewById(R.id.list);
		Log.e("url", url_page3);

		// The adapter and its list must exist before the download starts, because
		// parseJsonResponse appends to adding_data and calls notifyDataSetChanged on the adapter.
		setListViewAdapter();
		getDataFromUrl(url_page3);
		
		logout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ConstantValues.user_login_status = "no";
				ConstantValues.username_full="";
				ConstantValues.sharedPreferencesLogin = getSharedPreferences(MYLOGIN, MODE_PRIVATE);
			       
		               // commit writes synchronously, so the "logout" marker and the false
		               // "Merged_signed" flag are stored before the login screen is started.
		               SharedPreferences.Editor editor1 = ConstantValues.sharedPreferencesLogin.edit();
		               editor1.putString(Name, "logout");   
		               ConstantValues.statecode = null;
                              editor1.putBoolean("Merged_signed", false); 
		               editor1.commit();
		               
		               Intent intent=new Intent(getApplicationContext(), Login_Hindi.class);
		               // CLEAR_TASK used together with NEW_TASK empties the whole task, so Back
		               // from the login screen cannot return to any screen of the signed-in
		               // session.
		               intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		               intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		               intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		               startActivity(intent);
         	    	   finish();
    	      }
       });
		
        home.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// finish only schedules this activity's end, so the next screen still starts and
				// this list is no longer on the back stack.
				finish();
				Intent i = new Intent(getApplicationContext(), Select_Application_Hindi.class);
				startActivity(i);
			}
		});
        
        // Finds the row of arr whose second column equals the lowercased state code and shows the
        // image at the same index of imagesIdArr; arr needs at least as many rows as imagesIdArr,
        // and with no match the picture stays as the layout set it.
        for (int i = 0; i < ConstantValues.imagesIdArr.length; i++) {
			if (ConstantValues.arr[i][1].equals(ConstantValues.statecode.toLowerCase())) {
				Log.d("arr11", ConstantValues.arr[i][1] + "@"
						+ ConstantValues.statecode.toLowerCase());
				user_pic.setImageResource(ConstantValues.imagesIdArr[i]);

				break;
			}
		}
		
		info.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				showInfoDialog(SubmittedFirData_Hindi.this,"","info",false);
			}
		});
		
		feedback.setOnClickListener(new View.OnClickListener() {
			
			
				@Override
				public void onClick(View arg0) {

					Intent i = new Intent(getApplicationContext(), Feedback_Hindi.class);
					startActivity(i);
				}
		});
		
		contact_us.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				Intent i= new Intent(getApplicationContext(),Contact_Us_Hindi.class);
				startActivity(i);
			}
		});
		
		notification.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				 finish();
				Intent i = new Intent(getApplicationContext(),Notification_Hindi.class);
				startActivity(i);
			}
		});
	}

	/**
	 * Builds a title-less dialog from a fixed layout whose close button dismisses it; because it
	 * is cancelable, Back or a touch outside also dismisses it.
	 */
	public void showInfoDialog(Context activity,String title,String message,Boolean status) {
		final Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.submitted_fir_call_info_hindi);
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
		adding_data = new ArrayList<FIR_Data>();
		fetching_FIR_Data_Hindi = new Fetching_FIR_Data_Hindi(
			SubmittedFirData_Hindi.this, R.layout.fir_summary_hindi,
				R.id.latitude, adding_data);
		listView.setAdapter(fetching_FIR_Data_Hindi);
	}

	private void getDataFromUrl(String url) {
		// Hands this activity to the task and returns at once, so onCreate finishes while the list
		// is still empty.
		new Download_FIR_Task_Hindi(SubmittedFirData_Hindi.this, url).execute();

	}

	// for parsing json
	public void parseJsonResponse(String result) {
		Log.i(TAG, result);

		pageCount++;
		try {

			// The constructor throws JSONException if the reply is not a JSON array, which jumps
			// straight to the catch; a reply of "[]" adds no rows and shows no toast.
			JSONArray jArray = new JSONArray(result);
			Log.d("Length", jArray.length() + "");
			// The no-data reply is a single object with a "Value" key. It has none of the keys read
			// below, so the loop stops at it and the catch refreshes the list.
			if (jArray.length() == 1 && jArray.getJSONObject(0).has("Value")) {
				Log.e("internet not present", "....");
				// no internet or server problem
				Toast.makeText(SubmittedFirData_Hindi.this, "कोई डेटा उपलब्ध नहीं है।", Toast.LENGTH_SHORT)
						.show();

			}
			// Each element must carry all five keys, since getString throws on a missing one; for
			// a three-element reply whose second element lacks "immediate_need", only the first
			// row is added before the catch.
			for (int i = 0; i < jArray.length(); i++) {
				JSONObject jObject = jArray.getJSONObject(i);
				FIR_Data fir_data = new FIR_Data();

				fir_data.setLat((jObject.getString("latitude")));
				fir_data.setDate1((jObject.getString("date1")));
				fir_data.setDisaster_type((jObject.getString("disaster_type")));
				fir_data.setField_situation((jObject
						.getString("field_situation")));
				fir_data.setImmediate_need((jObject
						.getString("immediate_need")));
				adding_data.add(fir_data);

			}

			fetching_FIR_Data_Hindi.notifyDataSetChanged();
			if (dialog != null)
				dialog.dismiss();
		} catch (JSONException e) {
			e.printStackTrace();
			// Refreshes even on failure, so rows added before the exception still appear.
			fetching_FIR_Data_Hindi.notifyDataSetChanged();

		}

	}
	
	@Override
	public void onBackPressed() {
		// super.onBackPressed finishes this screen, and the FIR call screen is then started as a
		// new screen rather than relying on what the back stack holds.
		super.onBackPressed();
		Intent i = new Intent(getApplicationContext(),FirCall_Hindi.class);
		
		startActivity(i);
	}
}
