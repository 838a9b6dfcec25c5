/*
 * Shows a Hindi list of relief summaries that the signed-in user has submitted. onCreate builds a
 * request URL from the stored username and the shared device id. It attaches an adapter over
 * adding_data and then starts Download_Summary_Task_Hindi with this activity and that URL. The
 * public parseJsonResponse takes a raw response string, appends rows to that same list and
 * refreshes the adapter. Toolbar icons lead to logout, home, feedback, contact, notification and
 * an info dialog. Login state lives in static ConstantValues fields: onCreate reads them and the
 * logout handler resets them.
 */
package lorveza;

import Data.Summary_Data;

import Download_Task.Download_Summary_Task_Hindi;

import LandaTia.Fetching_Summary_Data_Hindi;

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

public class SubmittedSummaryData_Hindi extends Activity {
    /**
     * Used as the log tag when parseJsonResponse logs the raw response text.
     */
    private static final String TAG = SubmittedSummaryData_Hindi.class.getSimpleName();

    private ListView listView;

    /**
     * Incremented at the start of each parseJsonResponse call, before parsing, so responses that
     * fail to parse are counted too.
     */
    private int pageCount = 0;

    ImageView logout;
    ImageView home;
    ImageView notification;
    ImageView feedback;
    ImageView contact_us;
    ImageView info;
    ImageView user_pic;
    /**
     * Static, so it is shared across instances; each onCreate overwrites it with a URL built from
     * the current ConstantValues.usern.
     */
    private static String url_page3;

    String line=null;
    TextView tv1;

    /**
     * Two separate preference files are used: PREF_NAME supplies the username, and MYLOGIN
     * receives the login flags written on logout.
     */
    public static final String MYLOGIN = "Merged_MyPrefs";
    public static final String Name = "Merged_nameKey";
    public static final String PREF_NAME = "Merged_MyPrefsFile";

    private ProgressDialog dialog;

    /**
     * The adapter is given this same list instance, so rows appended here appear once
     * notifyDataSetChanged is called.
     */
    private ArrayList<Summary_Data> adding_data;
    private Fetching_Summary_Data_Hindi fetching_summary_data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.summary_list_hindi);

        logout = (ImageView) findViewById(R.id.logout);
        home = (ImageView) findViewById(R.id.home);
        notification = (ImageView) findViewById(R.id.notification);
        feedback = (ImageView) findViewById(R.id.feedback);
        contact_us = (ImageView) findViewById(R.id.contact);
        info = (ImageView) findViewById(R.id.info);
        user_pic = (ImageView) findViewById(R.id.user_pic);
        tv1 = (TextView) findViewById(R.id.welcome);
        tv1.setText("स्वागत है : " + ConstantValues.username_full);


        //---------- get username
        ConstantValues.sharedPreferences = getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // Defaults to an empty string when no username is stored; the value is copied into
        // ConstantValues.usern, which the URL below reads.
        String usern=ConstantValues.sharedPreferences.getString("username","");
        ConstantValues.usern=usern;

        Log.d("state_code",  ""+ ConstantValues.statecode);

        // This must come after usern is assigned above, because the URL concatenates
        // ConstantValues.usern and ConstantValues.deviceId.
        url_page3 = ConstantValues.URL + "/mobile/relief/submitted_summary_data.php?username=" + ConstantValues.usern + "&deviceid=" + ConstantValues.deviceId;

        this.listView = (ListView) findViewById(R.id.list);

        Log.e("url", url_page3);

        // The adapter and its list are created before the download starts, so parseJsonResponse
        // finds both non-null when it appends and refreshes.
        setListViewAdapter();
        getDataFromUrl(url_page3);


        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Resets the in-memory login state before the stored flags are rewritten, so this
                // process no longer treats the user as signed in.
                ConstantValues.user_login_status="no";
                ConstantValues.username_full="";

                ConstantValues.sharedPreferencesLogin = getSharedPreferences(MYLOGIN,
                        Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = ConstantValues.sharedPreferencesLogin.edit();
                editor.putString(Name, "logout");
                ConstantValues.statecode=null;
                editor.putBoolean("Merged_signed", false);
                // commit writes synchronously, so the logout values are stored before the login
                // screen starts.
                editor.commit(); // commit changes
                Intent i = new Intent(getApplicationContext(), Login_Hindi.class);
                // Closing all the Activities
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // CLEAR_TASK together with NEW_TASK empties the current task, so pressing back
                // from the login screen cannot return to this screen.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // Add new Flag to start new Activity
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Starting Login Activity
                startActivity(i);
                finish();
            }
        });

        // Walks imagesIdArr and arr in parallel by index and picks the first row whose second
        // column equals the lower-cased state code. With no match, user_pic keeps the image from
        // the layout.
        for (int t=0;t<ConstantValues.imagesIdArr.length;t++){
            Log.d("arr11", ConstantValues.arr[t][1]+"@"+ ConstantValues.statecode.toLowerCase());

            if (ConstantValues.arr[t][1].equals( ConstantValues.statecode.toLowerCase())){
                Log.d("arr11", ConstantValues.arr[t][1]+"@"+ ConstantValues.statecode.toLowerCase());
                user_pic.setImageResource(ConstantValues.imagesIdArr[t]);
                break;
            }
        }

        // Finishes this screen and then opens the application selector as a new entry.
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                Intent i= new Intent(getApplicationContext(),Select_Application_Hindi.class);
                startActivity(i);
            }
        });

        feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(getApplicationContext(), Feedback_Hindi.class);
                startActivity(i);

            }
        });

        contact_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(getApplicationContext(), Contact_Us_Hindi.class);
                startActivity(i);
            }
        });

        // Unlike the feedback and contact buttons, this one also finishes the current screen, so
        // back from notifications does not return here.
        notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(), Notification_Hindi.class);
                startActivity(intent);
                finish();
            }
        });

        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInfoDialog(SubmittedSummaryData_Hindi.this,  "", "info",false);
            }
        });

    }

    /**
     * The dialog content comes entirely from the fixed layout. Only the close button is wired, and
     * setCancelable(true) also lets the back key dismiss it.
     */
    public void showInfoDialog(Context mContext, String title, String message, Boolean isIssue) {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.submitted_summary_call_info_hindi);
        dialog.setCancelable(true);
        Button cancel = (Button) dialog.findViewById(R.id.close);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    private void setListViewAdapter() {
        this.adding_data = new ArrayList<Summary_Data>();
        // The adapter receives the row layout, the latitude view id and the adding_data instance
        // itself.
        fetching_summary_data = new Fetching_Summary_Data_Hindi(SubmittedSummaryData_Hindi.this, R.layout.summary_data_hindi, R.id.latitude, this.adding_data);
        listView.setAdapter(fetching_summary_data);
    }

    private void getDataFromUrl(String url) {
        // The task receives this activity instance along with the URL, and execute is called with
        // no arguments.
        new Download_Summary_Task_Hindi(SubmittedSummaryData_Hindi.this, url) //Passing the instance of class and url into the download task
                .execute();
    }

    /**
     * Called with the raw server response. It expects a JSON array of objects, each holding every
     * key read below. Rows are appended to adding_data and never cleared, so each call adds to
     * what is already listed. A missing key or non-array text throws JSONException, which skips
     * the remaining rows and the dialog dismissal. Rows added before the failure stay in the list,
     * and the catch refreshes it.
     */
    public void parseJsonResponse(String result_page) {

        Log.i(TAG, result_page);

        this.pageCount++;

        try {

            // Throws JSONException if the text is not a JSON array, for example an object or an
            // empty string, so nothing is added.
            JSONArray jArray = new JSONArray(result_page);
            Log.d("JArray Length", jArray.length() + "");

            // The no-data reply is a single object with a "Value" key. It has none of the keys
            // read below, so the loop stops at it and the catch refreshes the list.
            if (jArray.length() == 1 && jArray.getJSONObject(0).has("Value")) {
                Log.e("internet not present", "....");
                Toast.makeText(getApplicationContext(), "कोई डेटा उपलब्ध नहीं है।", Toast.LENGTH_SHORT).show();
            }

            //Iterate the jsonArray and add each JSONObject's info to the list
            for (int i = 0; i < jArray.length(); i++) {

                JSONObject jObject = jArray.getJSONObject(i);

                Summary_Data summary_data = new Summary_Data();

                // All ten fields are read with getString. A numeric value such as 5 comes back as
                // the string "5", and a missing key throws.
                summary_data.setLat(jObject.getString("latitude"));
                summary_data.setDate1(jObject.getString("date1"));
                summary_data.setDisaster_type(jObject.getString("disaster_type"));
                summary_data.setPeople_affected(jObject.getString("people_affected"));
                summary_data.setPeople_injured(jObject.getString("people_injured"));
                summary_data.setPeople_died(jObject.getString("people_died"));
                summary_data.setPeople_yet_to_be_rescued(jObject.getString("people_yet_rescue"));
                summary_data.setFood_packets(jObject.getString("food_packets"));
                summary_data.setWater_bottles(jObject.getString("water_bottles"));
                summary_data.setMedical_kits(jObject.getString("medical_kits"));
                // A row is appended only after all ten setters succeed, so an object that lacks a
                // key never adds a partial row.
                adding_data.add(summary_data);

            }

            // Refreshes once after the loop rather than once per row.
            fetching_summary_data.notifyDataSetChanged();

            // hide dialog
            if (dialog != null)
                dialog.dismiss();


        } catch (
                JSONException e)

        {
            e.printStackTrace();
            // Refreshing here as well makes rows appended before the failing object visible.
            fetching_summary_data.notifyDataSetChanged();
        }


    }

    @Override
    public void onBackPressed() {
        // The default handling finishes this screen; SummaryCall_Hindi is then started as a new
        // entry rather than resumed from the stack.
        super.onBackPressed();
        Intent i=new Intent(getApplicationContext(), SummaryCall_Hindi.class);
        startActivity(i);

    }

}
