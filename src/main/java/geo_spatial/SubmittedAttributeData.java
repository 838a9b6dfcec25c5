/*
 * Shows the signed-in user's submitted attribute records in a list, with header icons for
 * navigation and logout. onCreate reads the username from shared preferences into ConstantValues,
 * builds the request URL from it and the device id, binds an empty list to the adapter, then
 * starts Download_Geospatial_Task. parseJsonResponse turns a JSON array response into
 * Geospatial_Data rows, appends them to the list the adapter was given, and refreshes the view.
 * The adapter must be set up before the download starts, because parsing writes into adding_data
 * and fetching_data.
 */
package geo_spatial;

import Data.Geospatial_Data;

import Download_Task.Download_Geospatial_Task;

import LandaTia.Fetching_Geospatial_Data;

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

public class SubmittedAttributeData extends Activity {

    private ListView listView;
    private static final String TAG = SubmittedAttributeData.class.getSimpleName();
    /**
     * The list handed to the adapter in setListViewAdapter. Rows are only ever appended, so a
     * second response adds to the rows already shown.
     */
    private ArrayList<Geospatial_Data> adding_data;
    private Fetching_Geospatial_Data fetching_data;
    /**
     * Holds the last array parsed by parseJsonResponse.
     */
    public JSONArray jArray;
    private ProgressDialog dialog;
    ImageView logout, home, info, notification, feedback, contact_us, user_pic;
    TextView tv1;
    private int pageCount = 0;
    /**
     * Built once in onCreate from the current username and device id.
     */
    private static String url_page3;

    String line = null;
    public TextView submitted_data_count;
    /**
     * Preferences file that holds the stored username read in onCreate.
     */
    public static final String PREF_NAME = "Merged_MyPrefsFile";
    public static final String stay_signedin = "Merged_signed";
    public static final String Name = "Merged_nameKey";
    /**
     * Preferences file that logout writes the Name and stay_signedin entries to.
     */
    public static final String MYLOGIN = "Merged_MyPrefs";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.geospatial_submitted_data_list_eng);

        listView = findViewById(R.id.list);
        tv1 = findViewById(R.id.welcome);
        submitted_data_count = findViewById(R.id.submitted_data_count);
        logout = findViewById(R.id.logout);
        home =  findViewById(R.id.home);
        info = findViewById(R.id.info);
        notification = findViewById(R.id.notification);
        feedback = findViewById(R.id.feedback);
        contact_us = findViewById(R.id.contact);
        user_pic = findViewById(R.id.user_pic);

        // The preferences object is stored in the shared ConstantValues field. A missing username
        // falls back to "", which then goes into the URL as an empty parameter.
        ConstantValues.sharedPreferences = getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String username1 = ConstantValues.sharedPreferences.getString("username", "");
        Log.d("username1", "" + username1);

        ConstantValues.usern = username1;
        Log.d("distress user", "" + ConstantValues.usern);

        // For usern "abc" and deviceId "d1" this yields ConstantValues.URL +
        // "/mobile/attribute/view_submitted_data.php?username=abc&deviceid=d1".
        url_page3 = ConstantValues.URL + "/mobile/attribute/view_submitted_data.php?username=" + ConstantValues.usern + "&deviceid=" + ConstantValues.deviceId;

        tv1.setText("Welcome : " + ConstantValues.username_full);
        Log.e("url", url_page3);
        // Must come before the download so parseJsonResponse has a list and an adapter to fill.
        setListViewAdapter();

        getDataFromUrl(url_page3);

        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Clears the in-memory login state and the persisted flags. commit() writes
                // synchronously, so the change is saved before Login starts.
                ConstantValues.user_login_status = "no";
                ConstantValues.username_full = "";
                ConstantValues.sharedPreferencesLogin = getSharedPreferences(MYLOGIN, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor1 = ConstantValues.sharedPreferencesLogin.edit();
                editor1.putString(Name, "logout");
                ConstantValues.statecode = null;
                editor1.putBoolean(stay_signedin, false);
                editor1.commit();


                // CLEAR_TASK together with NEW_TASK starts Login in a fresh task, which drops this
                // and earlier screens from the back stack.
                Intent intent = new Intent(getApplicationContext(), Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        });

        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(getApplicationContext(), Select_Application.class);
                startActivity(in);
                // Finishing here means Back from Select_Application does not come back to this
                // list.
                finish();
            }
        });

        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInfoDialog(SubmittedAttributeData.this, "", "info", false);
            }
        });

        notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                Intent i = new Intent(getApplicationContext(), Notification.class);
                startActivity(i);
            }
        });

        contact_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), Contact_Us.class);
                startActivity(i);
            }
        });

        feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), Feedback.class);
                startActivity(i);
            }
        });

    }

    /**
     * Builds a cancelable dialog with no title, whose content comes entirely from a fixed layout.
     * The close button dismisses it, and because it is cancelable, Back also dismisses it.
     */
    public void showInfoDialog(Context context, String title, String message, Boolean status) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.submitted_geospatial_data_info_eng);
        dialog.setCancelable(true);

        Button cancel = dialog.findViewById(R.id.close);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void setListViewAdapter() {
        adding_data = new ArrayList<Geospatial_Data>();
        // The adapter gets the row layout, the latitude view id and the adding_data list object
        // that parseJsonResponse appends to later.
        fetching_data = new Fetching_Geospatial_Data(SubmittedAttributeData.this, R.layout.geospatial_data_summary_eng, R.id.latitude, adding_data);
        listView.setAdapter(fetching_data);
    }

    private void getDataFromUrl(String url) {
        // A new task object is created for each request and given this activity and the URL.
        new Download_Geospatial_Task(SubmittedAttributeData.this, url).execute();
    }

    public void parseJsonResponse(String result) {
        Log.i(TAG, result);
        pageCount++;
        try {
            jArray = new JSONArray(result);
            // The count is the raw array length, so a response like [{"Value":...}] shows "Total
            // Sent Data : 1" even though it adds no row.
            submitted_data_count.setText("Total Sent Data : "+jArray.length());

            for (int i = 0; i < jArray.length(); i++) {
                JSONObject jObject = jArray.getJSONObject(i);
                Geospatial_Data spatial_data = new Geospatial_Data();

                // An entry with a "Value" key is treated as a no-data marker. It shows a toast,
                // adds no row, and the loop goes on.
                if (jObject.has("Value")) {
                    Log.e("internet not present", "....");
                    Toast.makeText(SubmittedAttributeData.this, "No data is available!", Toast.LENGTH_SHORT).show();
                } else {
                    // getString throws if a key is missing. That ends the loop and keeps rows
                    // already added; the catch notifies the adapter of them.
                    spatial_data.setLat(jObject.getString("latitude"));
                    spatial_data.setDate1(jObject.getString("date1"));
                    spatial_data.setAttribute_name(jObject.getString("attribute_name"));
                    spatial_data.setFacility_name(jObject.getString("facility_name"));
                    spatial_data.setData_status(jObject.getString("data_status"));
                    adding_data.add(spatial_data);
                }
            }
            // Runs only when every entry parsed. The progress dialog is dismissed only if one was
            // set.
            fetching_data.notifyDataSetChanged();
            if (dialog != null)
                dialog.dismiss();
        } catch (JSONException e) {
            // A response that is not a JSON array fails at the JSONArray constructor, before the
            // count text is set. In that case no rows are added, and the refresh below shows the
            // earlier contents.
            e.printStackTrace();
            fetching_data.notifyDataSetChanged();
            Toast.makeText(SubmittedAttributeData.this, "Some data could not be read.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() finishes this activity, and GeoSpatialHome is then started as a
        // new instance, so Back always leads to that screen.
        super.onBackPressed();
        Intent i = new Intent(getApplicationContext(),GeoSpatialHome.class);
        startActivity(i);
    }
}
