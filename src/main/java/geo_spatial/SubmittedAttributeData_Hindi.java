/*
 * Shows the signed-in user's submitted attribute records as a list, in Hindi. onCreate loads the
 * stored username into ConstantValues.usern and builds the request URL from it and the device id.
 * It then attaches an empty adapter over adding_data and starts a download task for that URL.
 * parseJsonResponse turns a JSON array into Geospatial_Data rows, appends them to the list the
 * adapter reads, and refreshes the adapter. The header icons open home, notifications, contact,
 * feedback and an info dialog; logout clears the login state, and Back opens the geospatial home
 * screen.
 */
package geo_spatial;

import Data.Geospatial_Data;

import Download_Task.Download_Geospatial_Task_Hindi;

import LandaTia.Fetching_Geospatial_Data_Hindi;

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

public class SubmittedAttributeData_Hindi extends Activity {

    String line;

    private static final String TAG = SubmittedAttributeData_Hindi.class.getSimpleName();
    private ProgressDialog dialog;
    private ListView listView;
    private ArrayList<Geospatial_Data> adding_data;
    TextView tv1;
    public TextView submitted_data_count;
    ImageView home,notification,logout,user_pic,feedback,contact_us,info;
    private Fetching_Geospatial_Data_Hindi fetching_data;
    public JSONArray jArray;
    /**
     * Static, so one value is shared by every instance of this screen; each onCreate overwrites it
     * before it is used.
     */
    private static String url_page3;
    private int pageCount = 0;


    /**
     * PREF_NAME names the file onCreate reads the username from; MYLOGIN is a separate preferences
     * file whose flags logout rewrites.
     */
    public static final String PREF_NAME="Merged_MyPrefsFile";
    public static final String MYLOGIN="Merged_MyPrefs";
    public static final String Name="Merged_nameKey";
    public static final String stay_signedin="Merged_signed";

    public SubmittedAttributeData_Hindi() {

        line = null;
    }

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.geospatial_submitted_data_list_hindi);
        listView = (ListView) findViewById(R.id.list);
        tv1 = (TextView) findViewById(R.id.welcome);
        submitted_data_count=(TextView)findViewById(R.id.submitted_data_count);

        logout = (ImageView) findViewById(R.id.logout);
        home = (ImageView) findViewById(R.id.home);
        info = (ImageView) findViewById(R.id.info);
        notification= (ImageView) findViewById(R.id.notification);
        feedback= (ImageView) findViewById(R.id.feedback);
        contact_us= (ImageView) findViewById(R.id.contact);
        user_pic=(ImageView) findViewById(R.id.user_pic);


        // Runs before the URL is built, so the request uses the stored username; a missing key
        // gives an empty string, and the query then starts "username=&deviceid=".
        ConstantValues.sharedPreferences = getSharedPreferences("Merged_MyPrefsFile",
                Context.MODE_PRIVATE);
        String username1 = ConstantValues.sharedPreferences.getString("username","");
        Log.d("username1", "" + username1);
        ConstantValues.usern=username1;
        Log.d("distress user", "" + ConstantValues.usern);

        // With usern "u1" and deviceId "d1" this yields ConstantValues.URL +
        // "/mobile/attribute/view_submitted_data.php?username=u1&deviceid=d1".
        url_page3=ConstantValues.URL + "/mobile/attribute/view_submitted_data.php?username="
                +ConstantValues.usern+"&deviceid="+ConstantValues.deviceId;

        tv1.setText("स्वागत है : "+ConstantValues.username_full);

        Log.e("url",url_page3);
        // parseJsonResponse appends to adding_data and notifies fetching_data, so both must exist
        // before the download is started.
        setListViewAdapter();
        getDataFromUrl(url_page3);



        // Resets the shared login fields and stores the logged-out marker and a false
        // stay-signed-in flag before opening the login screen.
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
                // commit writes synchronously, so the cleared flags are stored before the login
                // screen is started.
                editor.commit();
                Intent intent = new Intent(getApplicationContext(), Login_Hindi.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // CLEAR_TASK together with NEW_TASK empties the current task, so Back from the
                // login screen cannot return here.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        });

        home.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent homeIntent= new Intent(getApplicationContext(),Select_Application_Hindi.class);
                startActivity(homeIntent);
                finish();
            }
        });


        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInfoDialog(SubmittedAttributeData_Hindi.this, "", "info",false);
            }
        });

        notification.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                // finish only marks this screen to close, so the intent below is still started.
                finish();
                Intent i = new Intent(getApplicationContext(), Notification_Hindi.class);
                startActivity(i);
            }
        });

        contact_us.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                Intent i = new Intent(getApplicationContext(), Contact_Us_Hindi.class);
                startActivity(i);

            }
        });

        feedback.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                Intent i = new Intent(getApplicationContext(), Feedback_Hindi.class);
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
        dialog.setContentView(R.layout.submitted_geospatial_data_info_hindi);
        dialog.setCancelable(true);
        Button cancel= (Button)dialog.findViewById(R.id.close);

        cancel.setOnClickListener(new Button.OnClickListener() {

            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        dialog.show();


    }
    /**
     * The adapter keeps a reference to adding_data, so rows appended to that list later appear
     * once the adapter is notified.
     */
    private void setListViewAdapter() {

        adding_data = new ArrayList<Geospatial_Data>();

        fetching_data = new Fetching_Geospatial_Data_Hindi(this, R.layout.geospatial_data_summary_hindi, R.id.latitude, adding_data);
        listView.setAdapter(fetching_data);

    }

    /**
     * Hands this activity and the URL to the download task and returns at once.
     */
    private void getDataFromUrl(String url){
        new Download_Geospatial_Task_Hindi(this,url).execute();

    }


    /**
     * Rebuilds nothing: each call appends rows to the existing list, so two responses would show
     * both sets of rows.
     */
    public void parseJsonResponse(String result) {

        Log.i(TAG, result);
        pageCount = pageCount + 1;
        JSONObject jObject;

        try {
            jArray = new JSONArray(result);

            // The count is the raw array length, so a response of [{"Value":"..."}] shows 1 even
            // though it adds no row.
            submitted_data_count.setText("Total Sent Data : "+jArray.length());
            for (int i = 0; i < jArray.length(); i++) {
                jObject = jArray.getJSONObject(i);

                Geospatial_Data spatial_data = new Geospatial_Data();

                // An element with a "Value" key is treated as a no-data marker: it shows a toast
                // and adds no row, and the loop goes on to the next element.
                if (jObject.has("Value")) {

                    Log.e("internet not present", "....");
                    Toast.makeText(this, "कोई डेटा उपलब्ध नहीं है !!!", Toast.LENGTH_SHORT).show();


                }
                else {


                    // A missing key throws JSONException, which ends the loop. The catch then
                    // notifies the adapter of the rows added earlier.
                    spatial_data.setLat(jObject.getString("latitude"));
                    spatial_data.setDate1(jObject.getString("date1"));
                    spatial_data.setAttribute_name(jObject.getString("attribute_name"));
                    spatial_data.setFacility_name(jObject.getString("facility_name"));
                    spatial_data.setData_status(jObject.getString("data_status"));

                    adding_data.add(spatial_data);


                }

            }

            // One refresh after the loop, so rows appear only once every element has been read.
            fetching_data.notifyDataSetChanged();
            if (dialog != null)
                dialog.dismiss();


        } catch (JSONException e) {
        e.printStackTrace();
        // A response that is not a JSON array, such as an empty string, also lands here and leaves
        // the list unchanged.
        fetching_data.notifyDataSetChanged();
        Toast.makeText(this, "कुछ डेटा पढ़ा नहीं जा सका।", Toast.LENGTH_SHORT).show();
        }

    }
    @Override
    public void onBackPressed() {
        // The superclass call finishes this screen; a new geospatial home screen is then started
        // in its place.
        super.onBackPressed();
        Intent i = new Intent(getApplicationContext(), GeoSpatialHome_Hindi.class);
        startActivity(i);

    }
}
