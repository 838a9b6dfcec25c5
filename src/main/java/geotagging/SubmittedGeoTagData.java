/*
 * Lists the signed-in user's submitted geotag records in English. The request URL is fixed from
 * ConstantValues.usern and deviceId when the instance is created. onCreate attaches an empty
 * adapter over adding_data, starts a download task for that URL, wires the header icons and
 * chooses the user picture matching the state code. parseJsonResponse turns each JSON element into
 * a Geotagging_Data row appended to the adapter's list, refreshing it row by row. Logout clears
 * the login state, and Back opens the geotagging home screen.
 */
package geotagging;

import Data.Geotagging_Data;

import Download_Task.Download_Geotag_Task;

import LandaTia.Fetching_Geotag_Data;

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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubmittedGeoTagData extends Activity {

    public TextView tv1,submitted_data_count;
    private ArrayList<Geotagging_Data> adding_data;
    private static final String TAG = SubmittedGeoTagData.class.getSimpleName();
    private ProgressDialog dialog;
    /**
     * Built each time the screen opens, so it uses the current usern and deviceId.
     */
    private String url_page3 = ConstantValues.URL + "/mobile/geotag/submitted_data_new.php?username="
            +ConstantValues.usern+"&deviceid="+ConstantValues.deviceId;
    public JSONArray jArray;
    private ListView listView;
    private Fetching_Geotag_Data fetching_data;
    private int pageCount = 0;
    ImageView home,logout,notification,feedback,contact_us,info,user_pic;

    public static final String PREF_NAME="Merged_MyPrefsFile";
    public static final String MYLOGIN="Merged_MyPrefs";
    public static final String Name="Merged_nameKey";
    public static final String stay_signedin="Merged_signed";

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.geotag_submitted_data_list_eng);
        listView = (ListView) findViewById(R.id.list);

        submitted_data_count=(TextView)findViewById(R.id.submitted_data_count);
        tv1 = (TextView) findViewById(R.id.welcome);
        tv1.setText(" Welcome : "+ConstantValues.username_full+"");
        Log.e("url",url_page3);
        // The adapter and adding_data must exist before the download starts, because
        // parseJsonResponse appends to the list and notifies the adapter.
        setListViewAdapter();
        getDataFromUrl(url_page3);

        logout = (ImageView) findViewById(R.id.logout);
        home = (ImageView) findViewById(R.id.home);
        notification= (ImageView) findViewById(R.id.notification);
        feedback= (ImageView) findViewById(R.id.feedback);
        contact_us= (ImageView) findViewById(R.id.contact);
        user_pic=(ImageView) findViewById(R.id.user_pic);
        info=(ImageView) findViewById(R.id.info);

        // username1 is read only for the log; the request URL already took its username from
        // ConstantValues.usern.
        ConstantValues.sharedPreferences = getSharedPreferences("Merged_MyPrefsFile",
                Context.MODE_PRIVATE);
        String username1 = ConstantValues.sharedPreferences.getString("username","");
        Log.d("username1", "" + username1);
        Log.d("distress user", "" + ConstantValues.usern);


        // Resets the shared login fields, commits the logged-out marker and a false stay-signed-in
        // flag synchronously, then opens the login screen.
        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ConstantValues.user_login_status = "no";

                ConstantValues.username_full="";
                ConstantValues.sharedPreferencesLogin = getSharedPreferences(MYLOGIN,
                        Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = ConstantValues.sharedPreferencesLogin.edit();
                editor.putString(Name, "logout");
                ConstantValues.statecode=null;
                editor.putBoolean(stay_signedin, false);
                editor.commit();
                Intent intent = new Intent(getApplicationContext(), Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // CLEAR_TASK together with NEW_TASK empties the current task, so Back from the
                // login screen cannot return here.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        });

        // Show the picture of the user's state
        for (int i=0;i<ConstantValues.imagesIdArr.length;i++)
        {
            // ConstantValues.statecode must be set at this point, since toLowerCase is called on
            // it on every pass.
            Log.d("statecode", "" +
                    ConstantValues.statecode.toLowerCase());
            // Row i of arr is matched to image i by index, so arr needs at least as many rows as
            // imagesIdArr; the first match wins, and no match leaves the picture unchanged.
            if (ConstantValues.arr[i][1].equals(ConstantValues.statecode.toLowerCase()))
            {
                user_pic.setImageResource(ConstantValues.imagesIdArr[i]);
                break;
            }

        }

        home.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the geotagging home and closes this screen, so Back from home does not
                // return here.
                Intent homeIntent= new Intent(getApplicationContext(),GeoTaggingHome.class);
                startActivity(homeIntent);
                finish();
            }
        });


        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInfoDialog(SubmittedGeoTagData.this, "", "info",false);
            }
        });

        notification.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                finish();
                Intent i = new Intent(getApplicationContext(), Notification.class);
                startActivity(i);
            }
        });

        contact_us.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                Intent i = new Intent(getApplicationContext(), Contact_Us.class);
                startActivity(i);

            }
        });

        feedback.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                Intent i = new Intent(getApplicationContext(), Feedback.class);
                startActivity(i);

            }
        });



    }
    /**
     * Shows a fixed info layout; the title, message and status arguments do not change it. Back or
     * the close button dismisses it.
     */
    public void showInfoDialog(Context context,String title,String message,Boolean status){

        final Dialog dialog = new Dialog(context);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.submitted_geotagging_info_eng);
        dialog.setCancelable(true);
        Button cancel= (Button)dialog.findViewById(R.id.close);

        cancel.setOnClickListener(new Button.OnClickListener() {

            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        dialog.show();


    }

    private void setListViewAdapter() {

        adding_data = new ArrayList<Geotagging_Data>();

        // The adapter keeps a reference to adding_data, so rows appended to it later appear when
        // the adapter is notified.
        fetching_data = new Fetching_Geotag_Data(this, R.layout.geotag_data_summary_eng, R.id.latitude, adding_data);
        listView.setAdapter(fetching_data);

    }

    private void getDataFromUrl(String url){
        Log.d("getDataFromUrl", "" + url);
        // Hands this activity and the URL to the download task and returns at once.
        new Download_Geotag_Task(this,url).execute();

    }


    /**
     * Each call appends to the existing list, so two responses would show both sets of rows.
     */
    public void parseJsonResponse(String result) {

        Log.i(TAG, result);
        pageCount = pageCount + 1;
        JSONObject jObject;

        try {
            jArray = new JSONArray(result);

            // The count is the raw array length, so [{"Value":"..."}] shows 1 yet adds no row.
            submitted_data_count.setText("Submitted Data Count: "+jArray.length());
            for (int i = 0; i < jArray.length(); i++) {
                jObject = jArray.getJSONObject(i);

                Geotagging_Data geo_data = new Geotagging_Data();

                // An element with a "Value" key is treated as a no-data marker: it shows a toast,
                // adds no row, and the loop continues.
                if (jObject.has("Value")) {

                    Log.e("internet not present", "....");
                    Toast.makeText(this, "No data is available! Check your Network Connection as well!", Toast.LENGTH_SHORT).show();


                }
                else {


                    // A missing key throws JSONException, which ends the loop; rows added before
                    // it were already shown by the per-element refresh below.
                    geo_data.setFacType(jObject.getString("facility_type"));
                    geo_data.setFacName(jObject.getString("facility_name"));
                    geo_data.setTime(jObject.getString("time_stamp"));
                    geo_data.setDate(jObject.getString("date"));
                    geo_data.setArea(jObject.getString("area"));
                    geo_data.setStatus(jObject.getString("status"));
                    Log.d("data...", "" + geo_data.getFacility_name());
                    Log.d("data...", "" + geo_data.getFacility_type());

                    Log.d("data...", "" + geo_data.getTime1());
                    Log.d("data...", "" + geo_data.getDate1());
                    Log.d("data...", "" + geo_data.getArea());
                    Log.d("data...", "" + geo_data.getStatus());

                    adding_data.add(geo_data);


                }
                // Runs once per element, "Value" markers included, so an empty array never
                // refreshes the list.
                fetching_data.notifyDataSetChanged();
                if (dialog != null)
                    dialog.dismiss();


            }

        } catch (JSONException e) {
            e.printStackTrace();
            // Also reached when the response is not a JSON array; the list is then left as it was.
            Toast.makeText(this, "Some data could not be read.", Toast.LENGTH_SHORT).show();
        }

    }
    @Override
    public void onBackPressed() {
        // The superclass call finishes this screen; a new geotagging home screen is then started
        // in its place.
        super.onBackPressed();
        Intent i = new Intent(SubmittedGeoTagData.this,GeoTaggingHome.class);
        startActivity(i);

    }
}
