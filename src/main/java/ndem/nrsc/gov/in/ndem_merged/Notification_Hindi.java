/*
 * Shows a Hindi list of portal notifications for the signed-in user, plus header buttons for home,
 * logout, info, contact and feedback. onCreate builds the request URL from the global state code,
 * attaches an adapter to an empty list, and starts a download task with this activity and the URL.
 * parseJsonResponse turns a JSON array string into Notification_Data rows, adds them to that same
 * list and refreshes the adapter. Login state is shared through ConstantValues statics and
 * SharedPreferences, which logout resets.
 */
package ndem.nrsc.gov.in.ndem_merged;

import Data.Notification_Data;

import Download_Task.Download_Notification_Task_Hindi;

import LandaTia.Fetching_Notification_Data_Hindi;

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

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity whose list rows are backed by notification_data, a list shared with the adapter.
 */
public class Notification_Hindi extends AppCompatActivity {


    public ImageView user_pic,home,logout;
    public ImageView info,notification,feedback,contact_us;

    private static final String TAG = Notification_Hindi.class.getSimpleName();

    private ProgressDialog dialog;
    private ListView listView;

    private int pageCount = 0;
    String line = null;

    private static String url_page3;


    /**
     * Backing list handed to the adapter; rows added here appear in the ListView only after
     * notifyDataSetChanged.
     */
    private ArrayList<Notification_Data> notification_data;
    private Fetching_Notification_Data_Hindi fetching_notification_data;
    public static final String MYLOGIN = "Merged_MyPrefs";
    public static final String Name = "Merged_nameKey";
    public static final String PREF_NAME = "Merged_MyPrefsFile";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.notification_list_hindi);

        //region User Name , Home , Logout , and user icon

        logout = (ImageView)findViewById(R.id.logout);

        home = (ImageView)findViewById(R.id.home);

        user_pic = (ImageView)findViewById(R.id.user_pic);

        TextView tv1=(TextView)findViewById(R.id.welcome);
        tv1.setText("स्वागत है : " + ConstantValues.username_full);

        // Keeps the preferences handle in a global; a missing "username" entry is read as an empty
        // string.
        ConstantValues.sharedPreferences = getSharedPreferences(
                PREF_NAME, Context.MODE_PRIVATE);

        String username = ConstantValues.sharedPreferences.getString("username","");

        ConstantValues.usern = username;

        Log.d("state_code",""+ConstantValues.statecode);

        // A state code longer than two characters gets the URL with no username query; shorter
        // ones are appended, so "ap" gives ".../portal_updates.php?username=ap". statecode must be
        // non-null here.
        if(ConstantValues.statecode.length() > 2 )
        {
            url_page3 = ConstantValues.URL + "/mobile/portal_updates.php";
        }
        else
        {
            url_page3 = ConstantValues.URL + "/mobile/portal_updates.php?username="+ConstantValues.statecode;
        }


        listView = (ListView) findViewById(R.id.list);

        Log.e("url", url_page3);

        // The adapter and its list must exist before the download starts, because the parsed rows
        // are added to that list.
        setListViewAdapter();
        getDataFromUrl(url_page3);

        //region State user icon loading

        for(int i = 0 ; i < ConstantValues.imagesIdArr.length; i++)
        {
            // Compares column 1 of each arr row with the lower-cased state code; the first match
            // sets the icon, and with no match the layout's default image stays.
            if(ConstantValues.arr[i][1].equals(ConstantValues.statecode.toLowerCase()))
            {
                user_pic.setImageResource(ConstantValues.imagesIdArr[i]);
                break;
            }
        }


        //endregion


        //region Home function

        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this screen before opening the application chooser, so it is not left on
                // the back stack.
                Notification_Hindi.this.finish();

                Intent i = new Intent(getApplicationContext(), Select_Application_Hindi.class);
                startActivity(i);
            }
        });

        //endregion


        //region Logout function

        logout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Clears the in-memory login globals first, then records the logout in the MYLOGIN
                // preferences.
                ConstantValues.user_login_status = "no";
                ConstantValues.username_full = "";

                ConstantValues.sharedPreferencesLogin = getSharedPreferences(
                        MYLOGIN, Context.MODE_PRIVATE);

                SharedPreferences.Editor editor = ConstantValues.sharedPreferencesLogin.edit();
                editor.putString(Name, "logout");

                ConstantValues.statecode = null;

                editor.putBoolean("Merged_signed",false);

                // commit writes synchronously, so the signed-out flag is stored before the login
                // screen opens.
                editor.commit();

                Intent intent = new Intent(getApplicationContext(), Login_Hindi.class);
                // Together these flags start Login_Hindi in a fresh task, so Back cannot return to
                // screens from the signed-in session.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        });

        //endregion

        //region Information details of Modules

        info = (ImageView)findViewById(R.id.info);

        notification = (ImageView)findViewById(R.id.notification);

        feedback = (ImageView)findViewById(R.id.feedback);

        contact_us = (ImageView)findViewById(R.id.contact);

        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInfoDialog(Notification_Hindi.this,"","info",false);
            }
        });

        contact_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Notification_Hindi.this.finish();

                Intent i = new Intent(getApplicationContext(), Contact_Us_Hindi.class);
                startActivity(i);
            }
        });

        feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Notification_Hindi.this.finish();

                Intent i = new Intent(getApplicationContext(), Feedback_Hindi.class);
                startActivity(i);
            }
        });

        // INVISIBLE hides the notification button on this screen but keeps its layout space,
        // unlike GONE.
        notification.setVisibility(View.INVISIBLE);

        //endregion

    }


    //info alert dailog box
    public void showInfoDialog(Context context, String title, String message, Boolean status) {
        // Shows the fixed notification_info_hindi layout in an untitled dialog that can be
        // cancelled; its close button dismisses it.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.notification_info_hindi);
        dialog.setCancelable(true);

        Button cancel = (Button) dialog.findViewById(R.id.close);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void setListViewAdapter() {
        // Creates a new empty list each call and binds it to a new adapter that uses the
        // notification_summary_hindi row layout.
        notification_data = new ArrayList<Notification_Data>();
        fetching_notification_data = new Fetching_Notification_Data_Hindi(Notification_Hindi.this, R.layout.notification_summary_hindi, R.id.layer_date, notification_data);
        listView.setAdapter(fetching_notification_data);
    }


    private void getDataFromUrl(String url) {
        new Download_Notification_Task_Hindi(Notification_Hindi.this,
                url).execute();
    }


    /**
     * Expects a JSON array of objects with layer_date, layer_description and event_name; non-array
     * text throws at once and goes to the catch with no rows added.
     */
    public void parseJsonResponse(String result) {

        Log.i(TAG, result);
        // Counts how many replies have been parsed.
        pageCount++;
        try {
            JSONArray jArray = new JSONArray(result);
            Log.d("Length",""+jArray.length());

            // The no-data reply is a single object with a "Value" key. It has none of the keys
            // read below, so the loop stops at it and the catch refreshes the list.
            if(jArray.length() == 1 && jArray.getJSONObject(0).has("Value"))
            {
                Log.e("internet not present","....");
                Toast.makeText(Notification_Hindi.this, "कोई डेटा उपलब्ध नहीं है।", Toast.LENGTH_SHORT).show();
            }

            for (int i = 0; i < jArray.length(); i++) {
                JSONObject jObject = jArray.getJSONObject(i);
                Notification_Data entry = new Notification_Data();

                // getString throws if a key is missing, which ends the parse. Rows already added
                // stay in the list, and the catch notifies the adapter of them.
                entry.setLayer_date(jObject.getString("layer_date"));
                entry.setLayer_description(jObject.getString("layer_description"));
                entry.setEvent_name(jObject.getString("event_name"));
                notification_data.add(entry);
            }
            // notify data changes to list adapater
            fetching_notification_data.notifyDataSetChanged();
            // Dismisses the progress dialog only when one is set; a null dialog is skipped.
            if (dialog != null) {
                dialog.dismiss();
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // Refreshing here too makes any rows added before the failure visible.
            fetching_notification_data.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // The default handling finishes this activity, and then the application chooser is opened
        // in its place.
        super.onBackPressed();
        Intent i = new Intent(getApplicationContext(), Select_Application_Hindi.class);
        startActivity(i);
    }

}
