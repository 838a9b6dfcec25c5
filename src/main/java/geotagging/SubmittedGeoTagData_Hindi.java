/*
 * Lists the geotag records this user has submitted, in Hindi, and offers navigation to the other
 * screens. onCreate builds an empty list and its adapter, then starts Download_Geotag_Task_Hindi
 * with a URL carrying ConstantValues.usern and deviceId. parseJsonResponse turns a JSON array into
 * Geotagging_Data rows in that same list and refreshes the adapter. The screen reads and writes
 * global ConstantValues fields that CheckSession sets. Its logout writes the marker CheckSession
 * checks on the next launch.
 */
package geotagging;

import Data.Geotagging_Data;

import Download_Task.Download_Geotag_Task_Hindi;

import LandaTia.Fetching_Geotag_Data_Hindi;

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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubmittedGeoTagData_Hindi extends Activity {
    /**
     * Holds the most recently parsed response array; each call to parseJsonResponse replaces it.
     */
    public JSONArray jArray;
    public TextView tv1;
    public TextView submitted_data_count;
    ImageView logout;
    ImageView home;
    ImageView user_pic;
    ImageView contact_us;
    ImageView notification;
    ImageView feedback;
    ImageView info;
    private static final String TAG = SubmittedGeoTagData_Hindi.class.getSimpleName();
    /**
     * Built each time the screen opens, so it uses the current usern and deviceId.
     */
    private String url_page3 = ConstantValues.URL + "/mobile/geotag/submitted_data_new.php?username=" + ConstantValues.usern + "&deviceid=" + ConstantValues.deviceId;
    public static final String PREF_NAME = "Merged_MyPrefsFile";
    public static final String MYLOGIN = "Merged_MyPrefs";
    public static final String Name = "Merged_nameKey";
    public static final String stay_signedin = "Merged_signed";
    /**
     * Incremented once per call to parseJsonResponse.
     */
    private int pageCount = 0;
    private ProgressDialog dialog;
    private ListView listView;

    /**
     * The list the adapter displays; parseJsonResponse appends to it, so the adapter sees new rows
     * only after notifyDataSetChanged.
     */
    private ArrayList<Geotagging_Data> adding_data;

    private Fetching_Geotag_Data_Hindi fetching_data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.geotag_submitted_data_list_hindi);

        listView = (ListView) findViewById(R.id.list);
        submitted_data_count = (TextView) findViewById(R.id.submitted_data_count);
        tv1 = (TextView) findViewById(R.id.welcome);
        // username_full is filled by CheckSession only when a username.xml entry matched; left
        // unset, string concatenation shows the text "null".
        tv1.setText(" स्वागत है : " + ConstantValues.username_full);
        Log.e("url", url_page3);
        // The adapter and its backing list must exist before the download starts, because
        // parseJsonResponse appends to adding_data and notifies fetching_data.
        setListViewAdapter();
        getDataFromUrl(url_page3);
        logout = (ImageView) findViewById(R.id.logout);
        home = (ImageView) findViewById(R.id.home);
        notification = (ImageView) findViewById(R.id.notification);
        feedback = (ImageView) findViewById(R.id.feedback);
        contact_us = (ImageView) findViewById(R.id.contact);
        user_pic = (ImageView) findViewById(R.id.user_pic);
        info = (ImageView) findViewById(R.id.info);


        // Replaces the shared ConstantValues.sharedPreferences for every screen that reads it
        // afterwards.
        ConstantValues.sharedPreferences = getSharedPreferences(PREF_NAME,
                MODE_PRIVATE);

        String username1 = ConstantValues.sharedPreferences.getString("username", "");
        Log.d("username1", username1 + "");
        Log.d("distress user", ConstantValues.usern + "");

        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the in-memory session first, so screens opened later see a logged-out
                // user.
                ConstantValues.user_login_status = "no";
                ConstantValues.username_full = "";
                ConstantValues.sharedPreferencesLogin = getSharedPreferences(MYLOGIN,
                        Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = ConstantValues.sharedPreferencesLogin.edit();

                // CheckSession reads this same key in the same file and sends the user to the
                // login screen when it holds "logout".
                editor.putString(Name, "logout");
                ConstantValues.statecode = null;
                editor.putBoolean(stay_signedin, false);
                // commit writes synchronously, so the marker is saved before the login screen
                // starts.
                editor.commit();

                Intent logoutPage = new Intent(getApplicationContext(),
                        Login_Hindi.class);

                // CLEAR_TASK together with NEW_TASK empties the back stack, so Back from the login
                // screen cannot return to this signed-in screen.
                logoutPage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                logoutPage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                logoutPage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(logoutPage);
                finish();
            }
        });

        // Walks the state table to pick the user's state picture; for statecode "KA", the
        // lowercase "ka" matches arr[16], so imagesIdArr[16] is shown.
        for (int i = 0; i < ConstantValues.imagesIdArr.length; i++) {
            Log.d("statecode", ConstantValues.statecode.toLowerCase() + "");

            if (ConstantValues.arr[i][1].equals(ConstantValues.statecode.toLowerCase())) {
                int j = ConstantValues.imagesIdArr[i];
                user_pic.setImageResource(j);

                break;
            }
        }
        // finish() keeps this list off the back stack once the user goes home.
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent home = new Intent(getApplicationContext(),
                        GeoTaggingHome_Hindi.class);
                startActivity(home);
                finish();
            }
        });
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInfoDialog(SubmittedGeoTagData_Hindi.this, "", "info", false);
            }
        });
        // Here the screen finishes before the notification screen starts; the contact and feedback
        // buttons keep this screen open beneath theirs.
        notification.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
                Intent notify = new Intent(getApplicationContext(), Notification_Hindi.class);
                startActivity(notify);
            }
        });

        contact_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent contact_us = new Intent(getApplicationContext(), Contact_Us_Hindi.class);
                startActivity(contact_us);

            }
        });
        feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent feedback = new Intent(getApplicationContext(), Feedback_Hindi.class);
                startActivity(feedback);

            }
        });

    }

    /**
     * Builds a cancelable, title-less dialog whose text comes entirely from the
     * submitted_geotagging_info_hindi layout; its close button dismisses it.
     */
    public void showInfoDialog(Context mContext, String title, String message, Boolean error) {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //set content area
        dialog.setContentView(R.layout.submitted_geotagging_info_hindi);
        dialog.setCancelable(true);
        Button cancel = (Button) dialog.findViewById(R.id.close);

        //click listener for the close button
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //now that the dialog is set up, it's time to show it
        dialog.show();
    }

    /**
     * Creates a new empty list and adapter each time it runs; the adapter renders each row with
     * the geotag_data_summary_hindi layout.
     */
    private void setListViewAdapter() {
        adding_data = new ArrayList<>();

        fetching_data = new Fetching_Geotag_Data_Hindi(this,
                R.layout.geotag_data_summary_hindi, R.id.latitude, adding_data);

        listView.setAdapter(fetching_data);

    }

    /**
     * Passes this activity and the URL to the download task.
     */
    private void getDataFromUrl(String url) {
        Log.d("getDataFromUrl", "" + url);
        new Download_Geotag_Task_Hindi(SubmittedGeoTagData_Hindi.this, url)
                .execute();
    }

    /**
     * Expects the response text to be a JSON array of objects; a body that is not an array, or an
     * object without one of the six fields, ends in the catch with a toast.
     */
    public void parseJsonResponse(String result) {

        Log.i(TAG, result);
        pageCount++;

        try {

            jArray = new JSONArray(result);
            // The count is the array length, not the number of rows added: a reply of
            // [{"Value":...}] shows a count of 1 but adds no row.
            submitted_data_count.setText("प्रस्तुत डेटा गणना : " + jArray.length());

            for (int i = 0; i < jArray.length(); i++) {
                JSONObject jObject = jArray.getJSONObject(i);
                final Geotagging_Data data = new Geotagging_Data();
                // An object with a Value key is taken as a no-data reply; it shows a network toast
                // instead of a row.
                if (jObject.has("Value")) {
                    Log.e("internet not present", "....");
                    Toast.makeText(SubmittedGeoTagData_Hindi.this, "कोई डेटा उपलब्ध नहीं है! अपने नेटवर्क कनेक्शन की जाँच करें!",
                            Toast.LENGTH_SHORT).show();
                } else {
                    data.setFacType(jObject.getString("facility_type"));
                    data.setFacName(jObject.getString("facility_name"));
                    data.setTime(jObject.getString("time_stamp"));
                    data.setDate(jObject.getString("date"));
                    data.setArea(jObject.getString("area"));
                    data.setStatus(jObject.getString("status"));

                    Log.d("data...", "" + data.getFacility_name());
                    Log.d("data...", "" + data.getFacility_type());
                    Log.d("data...", "" + data.getTime1());
                    Log.d("data...", "" + data.getDate1());
                    Log.d("data...", "" + data.getArea());
                    Log.d("data...", "" + data.getStatus());
                    adding_data.add(data);
                }

                // Runs once per element, so the list refreshes as each row is added.
                fetching_data.notifyDataSetChanged();

                if (dialog != null)

                    dialog.dismiss();
            }

        } catch (JSONException e) {

            // Rows added before the failing element stay in the list.
            e.printStackTrace();
            Toast.makeText(SubmittedGeoTagData_Hindi.this, "कुछ डेटा पढ़ा नहीं जा सका।", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent home = new Intent(getApplicationContext(),
                GeoTaggingHome_Hindi.class);
        startActivity(home);
    }

}
