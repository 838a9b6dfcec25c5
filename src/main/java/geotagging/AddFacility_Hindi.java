/*
 * Collects a new geotagged facility report on one screen and queues it for a server. onCreate
 * fills the form from shared ConstantValues state, such as the tapped latitude and longitude, the
 * facility types, the user and the state code, and wires the header icons, the camera button, the
 * type spinner and the save and cancel buttons. Save checks the fields in a fixed order and
 * appends the record as one Element to geotagging.xml in private storage. When a network is up it
 * then starts BackgroundTask, which runs upload_all on a worker thread and returns to
 * GeoTaggingHome_Hindi. A photo taken through the camera intent is stored by onActivityResult, and
 * its file name travels in photofile into both the record and the second upload request.
 */
package geotagging;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.Time;
import android.util.Log;
import android.util.Xml;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import ndem.nrsc.gov.in.ndem_merged.ConstantValues;
import ndem.nrsc.gov.in.ndem_merged.Contact_Us_Hindi;
import ndem.nrsc.gov.in.ndem_merged.Feedback_Hindi;
import ndem.nrsc.gov.in.ndem_merged.Login_Hindi;
import ndem.nrsc.gov.in.ndem_merged.Notification_Hindi;
import ndem.nrsc.gov.in.ndem_merged.R;
import ndem.nrsc.gov.in.ndem_merged.Select_Application_Hindi;

import org.xmlpull.v1.XmlSerializer;

/**
 * State is held in fields because the anonymous listeners, onActivityResult and the background
 * task all read it between calls, and not in a fixed order.
 */
public class AddFacility_Hindi extends Activity{
    /**
     * imageOne is both the photo preview and the source of the PNG that onActivityResult saves for
     * upload.
     */
    public ImageView home, info, logout, camera, user_pic, imageOne, contact_us, feedback, notification;
    TextView tv1, eLatitude, eLongtitude;
    EditText facility_name1, reportername1, reporternumber1, add_facility;
    Spinner spinner_dropdown;
    Button save, cancel;
    /**
     * value_dynamic_field holds the type typed while Others is selected, photoPic is what the save
     * writes as the Photo value, and picName only ever enters ls.
     */
    String date_stamp, time_stamp, value_dynamic_field, longString, latString,photoPic,picName;
    /**
     * Created in onPreExecute and dismissed in onPostExecute; keeping it in a field lets both
     * callbacks reach the same dialog.
     */
    ProgressDialog bar;
    /**
     * Request code for the camera intent; onActivityResult ignores any result that carries a
     * different code.
     */
    int TAKE_PICTURE = 1;
    /**
     * Collects the timestamp.jpg names of the photos taken; the initial capacity of 2 is not a
     * limit.
     */
    public List<String> ls = new ArrayList<String>(2);
    /** Name shared preferences */
    public static final String PREF_NAME = "Merged_MyPrefsFile";
    /**
     * MYLOGIN names the preferences file that logout writes, and Name and stay_signedin are the
     * keys written there.
     */
    public static final String MYLOGIN = "Merged_MyPrefs";
    public static final String Name = "Merged_nameKey";
    public static final String stay_signedin = "Merged_signed";
    /**
     * Set to 1 while Others is selected in the spinner and 0 otherwise; save reads it to decide
     * whether the typed type replaces the spinner's category.
     */
    int whether_exists = 0;
    String filename;
    /**
     * The literal "optional" is the no-photo marker. It is written as the Photo value, and while
     * photofile still holds this literal, upload_all skips the photo request. onActivityResult
     * replaces it with a real file name.
     */
    String photofile = "optional";
    /**
     * A private copy of the global facility list, so the reordering below leaves
     * ConstantValues.fac_geotag untouched; a new Others type is added to both lists.
     */
    ArrayList<String> facility_names = new ArrayList<>();
    String facility_selected;
    /**
     * Filled in by the save handler for each record, from the user's state code or from the two
     * user-name rules there.
     */
    String state_code;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_geotagging_data_hindi);
        logout = (ImageView)findViewById(R.id.logout);
        imageOne = (ImageView)findViewById(R.id.photo);
        camera = (ImageView)findViewById(R.id.capture);
        info = (ImageView)findViewById(R.id.info);
        notification =  (ImageView)findViewById(R.id.notification);
        feedback = (ImageView)findViewById(R.id.feedback);
        contact_us= (ImageView) findViewById(R.id.contact);
        user_pic = (ImageView)findViewById(R.id.user_pic);
        home = (ImageView)findViewById(R.id.home);
        tv1 = (TextView) findViewById(R.id.welcome);
        

        // The welcome label shows the full user name kept in ConstantValues by the login screens.
        tv1.setText("स्वागत है  : " + ConstantValues.username_full );

        facility_name1 = (EditText)findViewById(R.id.facility_name);
        reportername1 = (EditText)findViewById(R.id.reportername);
        reporternumber1 = (EditText)findViewById(R.id.reporternumber);
        add_facility = (EditText)findViewById(R.id.add_facility_text);
        spinner_dropdown = (Spinner)findViewById(R.id.spinner_fac);
        // The label beside the custom type field; it is final so the spinner listener can show and
        // hide it together with the field.
        final TextView add_facility_id = (TextView)findViewById(R.id.add_facility_id_view);


        eLatitude = (TextView)findViewById(R.id.elatitude);
        eLongtitude =  (TextView)findViewById(R.id.elongtitude);

        // clone gives a shallow copy of the list, so removing and adding entries below changes
        // only this screen's list.
        facility_names = (ArrayList<String>)ConstantValues.fac_geotag.clone();
        // Moves the first "Others" to the end so it is the last choice. For example, [Others,
        // Hospital, School] becomes [Hospital, School, Others]. Without "Others" the list stays as
        // it was.
        if (facility_names.contains("Others")) {
            int index = facility_names.indexOf("Others");
            facility_names.remove(index);
            Log.d("facility names..", " after removing..." + facility_names);
            facility_names.add("Others");
            Log.d("facility names..", " after add..." + facility_names);
        } else {
            Log.d("others not found", "..no");
        }
        // The spinner shows facility_names in list order and selects the first item, which fires
        // onItemSelected once before any user touch.
        ArrayAdapter<String> facility_add=new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,facility_names);
        spinner_dropdown.setAdapter(facility_add);
        
        // Double.toString(0.0) gives "0.0". That is the exact string both the save handler and the
        // end of onCreate test for "no point picked on the map".
        latString = Double.toString(ConstantValues.latitude_clicked);
        longString = Double.toString(ConstantValues.longitude_clicked);
        
       eLatitude.setText(latString);
        eLongtitude.setText(longString);
        
        Time now = new Time();
        date_stamp = now.format("%Y-%m-%d");
        time_stamp = now.format("%H:%M:%S");
        Log.d("DEBUG", now.format("%Y-%m-%d %H:%M:%S") );

        Log.d("lat value user select", "" + ConstantValues.latitude_clicked);
        Log.d("lat value user select", "" + ConstantValues.longitude_clicked);





        // Compares column 1 of ConstantValues.arr with the lowercased state code for each index of
        // imagesIdArr. The first match sets the user badge and stops the loop. With no match, the
        // badge keeps its layout image. The loop relies on arr having at least as many rows as
        // imagesIdArr.
        for(int i =0;i<ConstantValues.imagesIdArr.length;i++){
            Log.d("statecode",""+ConstantValues.statecode.toLowerCase());
            if(ConstantValues.arr[i][1].equals(ConstantValues.statecode.toLowerCase()))

            {   user_pic.setImageResource(ConstantValues.imagesIdArr[i]);
                break;
            }
        }
        // The info icon opens the help dialog built by showInfoDialog, leaving the form as it is.
        info.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

                showInfoDialog(AddFacility_Hindi.this, "", "info", false);
            }
        });
        // Starts the application selection screen and then finishes this one, so back does not
        // return to a half-filled form.
        home.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent homeIntent = new Intent(getApplicationContext(),
                        Select_Application_Hindi.class);
                startActivity(homeIntent);
                finish();
            }
        });

        // Finishes this screen before opening notifications. Contact us and feedback below keep it
        // in the back stack, so returning from them finds the form as it was left.
        notification .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                Intent i = new Intent(getApplicationContext(), Notification_Hindi.class);
                startActivity(i);
            }
        });
        contact_us .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent i = new Intent(getApplicationContext(), Contact_Us_Hindi.class);
                startActivity(i);
            }
        });
        feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent i = new Intent(getApplicationContext(), Feedback_Hindi.class);
                startActivity(i);
            }
        });




        // Clears the in-memory login state and writes "logout" and stay_signedin false to the
        // MYLOGIN preferences. commit writes synchronously, so the values are stored before
        // Login_Hindi starts. CLEAR_TASK with NEW_TASK starts the login screen in a fresh task,
        // which removes this screen and every activity below it.
        logout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                ConstantValues.user_login_status="no";
                ConstantValues.username_full="";
                ConstantValues.sharedPreferencesLogin = getSharedPreferences(MYLOGIN, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor1 = ConstantValues.sharedPreferencesLogin.edit();
                editor1.putString(Name, "logout");
                ConstantValues.statecode = null;
                editor1.putBoolean(stay_signedin, false);
                editor1.commit();
                Intent intent = new Intent(getApplicationContext(), Login_Hindi.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                startActivity(intent);
                finish();
            }
        });

        spinner_dropdown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {
                // The selected text is also what save uses as the category. The view passed in is
                // the spinner's selected view, and the cast to TextView in the next statement
                // depends on simple_spinner_item being a TextView.
                facility_selected = spinner_dropdown.getSelectedItem().toString();

                ((TextView) arg1).setTextColor(Color.BLACK);
                Log.d("on item selected1","addingg" + facility_selected);
                // Selecting Others shows the custom type field and its label and sets the flag.
                // The text read here is whatever the field holds at that moment, usually empty, so
                // save reads the field again before writing the record.
                if(facility_selected.equals("Others") ){
                    add_facility.setVisibility(View.VISIBLE);
                    add_facility_id.setVisibility(View.VISIBLE);
                    whether_exists=1;
                    value_dynamic_field = add_facility.getText().toString();
                    Log.d("on item selected3","addingg" + value_dynamic_field);
                } else{

                    // Any other type hides the field and clears the flag, so text left in the
                    // hidden field is ignored by save.
                    add_facility.setVisibility(View.GONE);
                    add_facility_id.setVisibility(View.GONE);
                    whether_exists=0;
                }



            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        camera.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                takePhoto(arg0);
            }
        });
        save=(Button)findViewById(R.id.saveplace);
        save.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The spinner text becomes the Facility Type value unless Others is selected, in
                // which case the typed type replaces it.
                String category = spinner_dropdown.getSelectedItem().toString();
                String facility_name = facility_name1.getText().toString();
                String reporter_name = reportername1.getText().toString();

                String reporter_number = reporternumber1.getText().toString();
                String lat = eLatitude.getText().toString();
                String longti = eLongtitude.getText().toString();
                // The checks run in a fixed order, and the first failure shows one toast and
                // stops: a picked location, a real type rather than the "Facility" entry, a
                // reporter name, a number, a facility name, and a custom type under Others. A form
                // with all fields filled but no map point therefore reports only the location.
                if (lat.equals("0.0") || longti.equals("0.0")) {
                    Toast.makeText(getApplicationContext(), "मानचित्र से लैटीट्यूड और लोंगिट्यूड चुनें",
                            Toast.LENGTH_SHORT).show();
                } else {
                    // trim lets "Facility" padded with spaces still count as the unselected entry.
                    if (spinner_dropdown.getSelectedItem().toString().trim().equals("Facility")) {
                        Toast.makeText(getApplicationContext(),
                                "कृपया सुविधा के प्रकार का चयन करें", Toast.LENGTH_SHORT).show();

                    } else {
                        if (reporter_name.equals("")) {
                            Toast.makeText(getApplicationContext(),
                                    "कृपया रिपोर्टर का नाम दर्ज करें", Toast.LENGTH_SHORT).show();
                        } else {
                            // Only the length is checked. "98765" has 5 characters and fails, and
                            // any 10 or more characters pass, digits or not. A failure falls to
                            // the valid-number toast in the else branch further down.
                            if (!reporter_number.equals("") && reporter_number.length() >= 10) {
                                if (facility_name.equals("")) {

                                    Toast.makeText(getApplicationContext(),
                                            "कृपया सुविधा का नाम दर्ज करें", Toast.LENGTH_SHORT).show();
                                } else {
                                    // Only an empty field is rejected here; text of spaces alone
                                    // passes because it is not trimmed.
                                    if (whether_exists==1 && add_facility.getText().toString().equals("") )  {
                                        Toast.makeText(getApplicationContext(),
                                                "कृपया नई सुविधा का प्रकार दर्ज करें", Toast.LENGTH_SHORT).show();
                                    }else{
                                        // The Date getters give no zero padding, so 09:05:03
                                        // becomes "9:5:3" in the Time value.
                                        Date dt = new Date();
                                        int hours = dt.getHours();
                                        int minutes = dt.getMinutes();
                                        int seconds = dt.getSeconds();
                                        String curTime = hours + ":" + minutes + ":" + seconds;
                                        // photofile keeps "optional" until a photo is taken, so
                                        // photoPic carries either that marker or the stored
                                        // photo's file name.
                                        if (photofile == null) {
                                            photoPic = "optional";
                                        } else {
                                            photoPic = photofile;
                                        }
                                        Log.d("photo pic", "pic Ame"+photoPic);

                                // This same name is read by upload_all and deleted from the files
                                // directory once the server has taken it.
                                filename = "geotagging.xml";

                                Log.d("dsa","dfsa" + category);


                                        try {
                                            // The file is removed only after upload_all has sent
                                            // it, so a record saved without a network, or not
                                            // taken by the server, stays in it. Its Elements are
                                            // written again inside this Result, so the file stays
                                            // one XML document with an Element for each record.
                                            String kept = AddFacility.keptElements(AddFacility_Hindi.this, filename);
                                            // keptElements has to run before this call, because
                                            // MODE_PRIVATE opens geotagging.xml empty and the
                                            // earlier records would otherwise be lost.
                                            FileOutputStream fos = openFileOutput(filename,
                                                    MODE_PRIVATE);
                                            // Writes UTF-8 XML to fos with a standalone
                                            // declaration.
                                            XmlSerializer serializer = Xml.newSerializer();
                                            serializer.setOutput(fos, "UTF-8");
                                            serializer.startDocument(null, true);
                                            serializer.setFeature("http://xmlpull.org/v1/doc/features.html#indent-output", true);
                                            serializer.startTag(null, "Result");
                                            // Flushing pushes the declaration and the open Result
                                            // tag into fos. The kept bytes are then written
                                            // straight to fos and land after them, not ahead of
                                            // the buffered tag.
                                            serializer.flush();
                                            fos.write(kept.getBytes("UTF-8"));
                                            // Each save adds exactly one Element holding this
                                            // record's values.
                                            serializer.startTag(null, "Element");
                                            Log.d("setlong", "start eend tag");
                                            // The tag names are paired by index with arr1_new, and
                                            // both hold 14 entries. The loop below runs over
                                            // arr1_new.length, so an entry added to one array and
                                            // not the other shifts the pairing or throws
                                            // ArrayIndexOutOfBoundsException.
                                            String[] arr_new = {"Type of Call",
                                                    "Reporter Name", "Reporter Number", "Username",
                                                    "Facility Type", "Facility Name", "Date", "Time",
                                                    "Deviceid", "Photo", "Latitude", "Longitude", "State Code","db_name"};
                                            // Under Others, the typed text becomes both the
                                            // category and ConstantValues.facilities. A name not
                                            // already present, compared by exact string, is added
                                            // to the local list and to the global fac_geotag list,
                                            // so the next time this screen opens it offers that
                                            // type.
                                            if (whether_exists == 1) {
                                                value_dynamic_field = add_facility.getText().toString();
                                                ConstantValues.facilities = value_dynamic_field;
                                                category=value_dynamic_field;
                                                if (facility_names.contains(value_dynamic_field)) {

                                                    Log.d("facility names...","found");
                                                } else {
                                                    Log.d("facility names..."," Not found");
                                                    facility_names.add(value_dynamic_field);
                                                    ConstantValues.fac_geotag.add(value_dynamic_field);

                                                }
                                                Log.d("testing dynamic value","is..." + value_dynamic_field);
                                            }
                                            else {
                                                // Without Others, the spinner's last selection names
                                                // the facility table.
                                                ConstantValues.facilities = facility_selected;
                                            }

                                            // The Date value comes from the current clock in
                                            // yyyy-MM-dd form, separate from the Time value built
                                            // above.
                                            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                                            String date_format_new = sdf1.format(new Date());
                                            Log.d("formats1", date_format_new);

                                            // db_name is the facility type with all whitespace
                                            // removed and then lowercased. For example, "Relief
                                            // Camp" becomes "reliefcamp".
                                            String dbname = ConstantValues.facilities.replaceAll("\\s+", "");
                                            dbname = dbname.toLowerCase();

                                            // Starts from the user's state code. A usern
                                            // containing "battalion" gives an empty code, and one
                                            // containing "NRSC" gives "NRSC". The NRSC check runs
                                            // last, so it wins when both appear. contains is
                                            // case-sensitive.
                                            state_code = ConstantValues.statecode;
                                            if(ConstantValues.usern.contains("battalion")) {

                                                state_code = "";
                                            }
                                            if (ConstantValues.usern.contains("NRSC")) {
                                                state_code = "NRSC";
                                            }
                                            Log.d("cuurent time...",".."+curTime);




                                            // The values are in the same order as the tag names;
                                            // "GTEF" is the fixed Type of Call value.
                                            String[] arr1_new = {"GTEF", reporter_name, reporter_number,
                                                    ConstantValues.usern, category, facility_name,
                                                    date_format_new, curTime, ConstantValues.deviceId, photoPic, lat, longti, state_code,dbname};
                                            Log.d("arr1_new",""+"GTEF"+reporter_name+ConstantValues.usern+category+facility_name+date_format_new+curTime+ConstantValues.deviceId+photoPic+lat+longti+"AP");

                                            // Each pair becomes one values element holding an
                                            // Element_name and an Element_value.
                                            for (int i = 0; i < arr1_new.length; i++) {

                                                serializer.startTag(null, "values");
                                                serializer.startTag(null, "Element_name");
                                                serializer.text(arr_new[i]);
                                                serializer.endTag(null, "Element_name");
                                                serializer.startTag(null, "Element_value");
                                                Log.d("text value for loop","..."+arr1_new[i]);
                                                // The serializer escapes XML special characters such
                                                // as & and < in the typed text, so free text cannot
                                                // break the file's structure.
                                                serializer.text(arr1_new[i]);
                                                serializer.endTag(null, "Element_value");
                                                serializer.endTag(null, "values");

                                            }

                                            Log.d("setlong", "ended");
                                            // Closing Element and then Result leaves the file as
                                            // one document, with the kept elements followed by the
                                            // new one.
                                            serializer.endTag(null, "Element");
                                            serializer.endTag(null, "Result");
                                            serializer.endDocument();
                                            Log.d("setlong", "file created");
                                            // The flush moves the serializer's buffered output
                                            // into the stream before fos is closed.
                                            serializer.flush();
                                            fos.close();

                                            // The tapped point is cleared only after the file is
                                            // written. The failure path below keeps it, so
                                            // pressing save again still passes the location check.
                                            ConstantValues.latitude_clicked = 0.0;
                                            ConstantValues.longitude_clicked = 0.0;

                                        } catch (Exception e) {
                                            // Any failure while writing returns before the network
                                            // check, so no upload starts for a record that failed
                                            // to save.
                                            Log.d("catcg", "catc");
                                            e.printStackTrace();
                                            return;
                                        }
                                        Log.d("setlong", "going to background");

                                        // Without a network nothing is sent. The record stays in
                                        // geotagging.xml and goes with the next save that has one.
                                        if (haveNetworkConnection1()) {

                                            // BackgroundTask shows a progress dialog, uploads, and
                                            // leaves the screen. Without a network the screen
                                            // stays open after saving, with no message.
                                            new BackgroundTask().execute("secondclass");


                                        }


                                    }
                                }

                            } else {
                                Toast.makeText(getApplicationContext(),
                                        "कृपया वैध नंबर दर्ज करें", Toast.LENGTH_SHORT).show();
                            }
                        }

                    }

                }
            }
        });
        // Cancel clears the tapped point, so the map screen starts without one, and then returns
        // to GeoTaggingHome_Hindi.
        cancel=(Button)findViewById(R.id.cancelplace);
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ConstantValues.longitude_clicked=ConstantValues.latitude_clicked=0.0;
                Intent i = new Intent(getApplicationContext(), GeoTaggingHome_Hindi.class);
                finish();
                startActivity(i);
            }
        });

        Log.d("latitude...","is"+eLatitude.getText().toString());

        // Runs after all listeners are set. With no point picked, it shows a toast and goes
        // straight back to the map screen, so the form is never left open without coordinates.
        if(eLatitude.getText().toString().equals("0.0") || eLongtitude.getText().toString().equals("0.0")) {
            Log.d("Please give latitude","...");
            Toast.makeText(getApplicationContext(), "\u0938\u0941\u0935\u093f\u0927\u093e \u091c\u094b\u0921\u093c\u0928\u0947 \u0915\u0947 \u0932\u093f\u090f \u0915\u0943\u092a\u092f\u093e \u092e\u093e\u0928\u091a\u093f\u0924\u094d\u0930 \u092a\u0930 \u0938\u094d\u0925\u093e\u0928 \u091a\u0941\u0928\u0947\u0902",
                    Toast.LENGTH_SHORT).show();


            Intent i = new Intent(getApplicationContext(), GeoTaggingHome_Hindi.class);
             finish();
            startActivity(i);


        }

    }

    /**
     * Returns true when the mobile or the Wi-Fi NetworkInfo reports CONNECTED or CONNECTING.
     * Because CONNECTING counts, an upload can start before the link carries data. && binds
     * tighter than ||, so each null check guards only its own type's state checks.
     */
    public boolean haveNetworkConnection1() {
        boolean haveConnectedWifi = false;
        boolean haveConnectedMobile = false;
        ConnectivityManager conMngr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A device without a mobile or Wi-Fi radio has no info for that type.
        if (conMngr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && ((conMngr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED) || (conMngr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTING)) || conMngr.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null && ((conMngr.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTING) || (conMngr.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED))) {

            haveConnectedWifi = true;
        }
        return haveConnectedWifi || haveConnectedMobile;
    }
    /**
     * Without an output URI, the camera app returns a small bitmap in the result extras under
     * "data", which onActivityResult reads.
     */
    public void takePhoto(View view) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, TAKE_PICTURE);
    }



    /**
     * Builds a fresh dialog from the info layout on each call, with no title bar. It can be
     * dismissed with back, and its close button dismisses it.
     */
    public void showInfoDialog(Context context, String title, String message, Boolean status) {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);


        dialog.setContentView(R.layout.add_geotag_data_info_hindi);

        dialog.setCancelable(true);
        Button cancel = (Button) dialog.findViewById(R.id.close);

        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();

            }
        });

        dialog.show();

    }


    //delete all the files...
    public void del_file() {
        // The folder lies under the external storage root. list returns null when the folder is
        // missing or unreadable, and then nothing is deleted. Each delete result is ignored, and a
        // subfolder that is not empty stays in place.
        String newFolder1 = "/MR_app_setup_vs/stor_vs";

        String extStorageDirectory = Environment.getExternalStorageDirectory()
                .toString();

        File myNewFolder1 = new File(extStorageDirectory + newFolder1);
        String[] children = myNewFolder1.list();
        if(children!=null) {
            for (int l = 0; l < children.length; l++) {
                String filename1 = children[l];
                File f1 = new File(myNewFolder1 + "/" + filename1);
                f1.delete();


            }
        }


    }

    /**
     * Runs on the BackgroundTask worker thread. It posts geotagging.xml as multipart data, then
     * the photo in a second request to the same URL, and finally deletes the XML. When the XML
     * request fails or the server does not answer 200, it returns false at once and the XML stays
     * for the next save. A failed photo request is only logged.
     */
    public boolean upload_all(String test) {
        // Declared outside the first try so that the response read in the second try can use the
        // same connection.
        HttpURLConnection connection = null;
        DataOutputStream outputStream = null;

        String urlServer = ConstantValues.URL + "/mobile/geotag/upload_geotag.php";
        String lineEnd = "\r\n";
        String twoHyphens = "--";
        // Every part starts with two hyphens and this boundary, and the body ends with the
        // boundary followed by two more hyphens.
        String boundary = "*****";

        int bytesRead, bytesAvailable, bufferSize;
        byte[] buffer;
        // Caps each read to 1 MiB, so a large file never needs a buffer of its own full size.
        int maxBufferSize = 1 * 1024 * 1024;

        Log.d("setlong","In upload");
        URL url;

        String contentType = "multipart/form-data";
        String attachName = "file";
        FileInputStream fis;
        try {


            // Opens the file named by the filename field, which the save handler sets. upload_all
            // therefore has to follow a save made in this same activity instance.
            fis=openFileInput(filename);

            url = new URL(urlServer);
            connection = (HttpURLConnection) url.openConnection();
            Log.d("Connection established1","Connection");
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            Log.d("Connection established2","Connection");
            connection.setRequestMethod("POST");

            // Along with the multipart content type and boundary, the file name is also sent as a
            // header named after attachName.
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setRequestProperty("ENCTYPE", contentType);
            connection.setRequestProperty("Content-Type", contentType+";boundary=" + boundary);

            connection.setRequestProperty(attachName, filename);

            outputStream = new DataOutputStream(connection.getOutputStream());
            // The part header gives the form field name and file name, and the blank line that
            // follows separates the header from the file bytes.
            outputStream.writeBytes(twoHyphens + boundary + lineEnd);
            outputStream.writeBytes("Content-Disposition: form-data; name=\""
                    + attachName + "\";filename=\""
                    + filename + "\"" + lineEnd);
            outputStream.writeBytes(lineEnd);

            // create a buffer of maximum size

            bytesAvailable = fis.available();
            // available gives the bytes left in the file. A 2.5 MiB file goes as 1 MiB, 1 MiB and
            // 0.5 MiB. available then gives 0, the read of 0 bytes returns 0, and the loop ends.
            // An empty file sends an empty part.
            bufferSize = Math.min(bytesAvailable, maxBufferSize);
            buffer = new byte[bufferSize];
            // read file and write it into form...
            bytesRead = fis.read(buffer, 0, bufferSize);
            while (bytesRead > 0) {
                outputStream.write(buffer, 0, bufferSize);
                bytesAvailable = fis.available();
                bufferSize = Math.min(bytesAvailable, maxBufferSize);
                bytesRead = fis.read(buffer, 0, bufferSize);
            }
            // send multipart form data necesssary after file data...
            outputStream.writeBytes(lineEnd);
            // The closing boundary ends the multipart body; without it the server would read the
            // body as incomplete.
            outputStream.writeBytes(twoHyphens + boundary + twoHyphens
                    + lineEnd);
            // Responses from the server (code and message)
            int serverResponseCode = connection.getResponseCode();
            String serverResponseMessage = connection.getResponseMessage();
            // close streams
            fis.close();
            outputStream.flush();
            outputStream.close();
            outputStream = null;
            // A status other than 200 is thrown as an IOException, which the catch turns into
            // false, so the delete at the end is never reached.
            if (serverResponseCode != HttpURLConnection.HTTP_OK)
                throw new IOException(serverResponseCode + " " + serverResponseMessage);
            Log.d("URL", "URL new: " + url);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        try {
            // The response body is read only to log it; a read failure is logged and does not
            // change the result.
            BufferedReader rd = new BufferedReader(new InputStreamReader(connection.getInputStream()));

            String line;
            while ((line = rd.readLine()) != null) {
                Log.d("Dialoge Box geo", "Message: " + line);
            }


            rd.close();
        } catch (IOException ioex) {
            Log.d("MediaPlayer", "error: " + ioex.getMessage(), ioex);
        }
        try {
            Log.d("photofile",""+photofile);


            // photofile still holds the initial literal when no photo was taken, and then the
            // second request is skipped. Otherwise the photo goes in its own multipart request to
            // the same URL with the same boundary.
            if (photofile != "optional") {
                // The photo file is the one onActivityResult stored in private storage under the
                // name held in photofile.
                final FileInputStream fis2 = openFileInput(photofile);

                URL url2 = new URL(urlServer);
                HttpURLConnection connection2 = (HttpURLConnection) url2.openConnection();


                Log.d("Connection established1", "Connection");
                connection2.setDoInput(true);
                connection2.setDoOutput(true);
                connection2.setUseCaches(false);
                Log.d("Connection established2", "Connection");
                connection2.setRequestMethod("POST");

                connection2.setRequestProperty("Connection", "Keep-Alive");
                connection2.setRequestProperty("ENCTYPE", contentType);
                connection2.setRequestProperty("Content-Type", contentType + ";boundary=" + boundary);

                connection2.setRequestProperty(attachName, photofile);


                Log.d("Connection established", "Connection");

                outputStream = new DataOutputStream(connection2.getOutputStream());
                outputStream.writeBytes(twoHyphens + boundary + lineEnd);
                outputStream.writeBytes("Content-Disposition: form-data; name=\""
                        + attachName + "\";filename=\""
                        + photofile + "\"" + lineEnd);




                outputStream.writeBytes(lineEnd);


                // create a buffer of maximum size

                bytesAvailable = fis2.available();
                bufferSize = Math.min(bytesAvailable, maxBufferSize);
                buffer = new byte[bufferSize];

                // read file and write it into form...
                bytesRead = fis2.read(buffer, 0, bufferSize);
                while (bytesRead > 0) {
                    outputStream.write(buffer, 0, bufferSize);
                    bytesAvailable = fis2.available();
                    bufferSize = Math.min(bytesAvailable, maxBufferSize);
                    bytesRead = fis2.read(buffer, 0, bufferSize);
                }
                // send multipart form data necesssary after file data...
                outputStream.writeBytes(lineEnd);
                outputStream.writeBytes(twoHyphens + boundary + twoHyphens
                        + lineEnd);

                // Responses from the server (code and message)
                int serverResponseCode = connection2.getResponseCode();
                String serverResponseMessage = connection2.getResponseMessage();


                // close streams
                fis2.close();


                outputStream.flush();


                outputStream.close();
                outputStream = null;
                Log.e("URL", "URL: " + url2);
            }
        } catch (Exception e) {
            Log.d("tes2t","test2");
            e.printStackTrace();
        }

        // delete the xml after it has been generated...
        File dir = getFilesDir();
        // getFilesDir is the directory that openFileOutput and openFileInput use, so this removes
        // the same geotagging.xml. It is reached whether or not the photo was sent, and the method
        // then returns true without checking the delete result.
        File file = new File(dir, "geotagging.xml");


        boolean deleted = file.delete();
        return true;


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The photo name is built before the result is checked, so a cancelled camera only wastes
        // the name.
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("on activity","for result");
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = new Date();
        String timestamp = dateFormat.format(date);
        // The name is the 14-digit yyyyMMddHHmmss timestamp, then deviceId, then ".jpg". Two
        // photos taken within the same second share a name, and the second overwrites the first.
        String path_IR_call_pic = timestamp + ConstantValues.deviceId + ".jpg";
        Log.d("photo name","is..."+ path_IR_call_pic );

        Log.d("file...", "file created");
        // Only an OK result for TAKE_PICTURE is handled. A cancelled camera leaves photofile as it
        // was, holding either the previous photo or "optional".
        if (requestCode == TAKE_PICTURE && resultCode == RESULT_OK) {
            Log.d("file...1", "file created2");
            Bitmap imageBitmap = (Bitmap) data.getExtras().get("data");
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // The thumbnail is compressed to JPEG at quality 75 and decoded back, so the preview
            // shows the compressed version.
            imageBitmap.compress(Bitmap.CompressFormat.JPEG, 75, stream);
            byte[] byteArray = stream.toByteArray();

            BitmapFactory.Options options = new BitmapFactory.Options();
            Bitmap myImage = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length, options);

            FileOutputStream fileOutputStream = null;
            try {

                // Stores that JPEG in private storage under path_IR_call_pic.
                fileOutputStream = openFileOutput(path_IR_call_pic, MODE_PRIVATE);
                BufferedOutputStream bos = new BufferedOutputStream(fileOutputStream);
                myImage.compress(Bitmap.CompressFormat.JPEG, 75, bos);
                bos.flush();
                bos.close();

                // picName is the timestamp alone, without deviceId, and is used only to fill ls.
                picName = timestamp + ".jpg";
                ls.add(picName);

            } catch (FileNotFoundException e) {
                // The open and write failures each show a fixed toast, and the method then goes on
                // to show the preview.
                Toast.makeText(this, "33333333!", Toast.LENGTH_SHORT).show();

            } catch (IOException e) {
                Toast.makeText(this, "222222222222!", Toast.LENGTH_SHORT).show();

            }

            try {
                imageOne.setImageBitmap(myImage);

            } catch (Exception e) {
                Toast.makeText(this, "111111111111111!", Toast.LENGTH_SHORT).show();

            }









            // The drawing cache captures imageOne as it is rendered. createBitmap copies it before
            // the cache is disabled, which releases the cache bitmap.
            imageOne.setDrawingCacheEnabled(true);

            Bitmap bm = Bitmap.createBitmap(imageOne.getDrawingCache());
            imageOne.setDrawingCacheEnabled(false); // clear drawing cache

            // This is the same name as path_IR_call_pic, so the PNG written below replaces the
            // JPEG written above. It is this file that upload_all sends.
            String path_IR_call_pic1 = timestamp + ConstantValues.deviceId + ".jpg";
            photofile = path_IR_call_pic1;
            Log.d("going to start", "result..." + photofile);


            try {
                // A failed write shows a toast asking for a new photo; photofile has already been
                // set to this name.
                FileOutputStream fOut = openFileOutput(photofile, MODE_PRIVATE);
                bm.compress(Bitmap.CompressFormat.PNG, 75, fOut);
                fOut.close();
            } catch (Exception e) {
                Toast.makeText(this, "कृपया फिर से तस्वीर लें!", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onBackPressed() {
        // Back opens GeoTaggingHome_Hindi and finishes this screen instead of popping the back
        // stack. Unlike cancel, it leaves the tapped point set.
        Intent intent = new Intent(getApplicationContext(),GeoTaggingHome_Hindi.class);
        startActivity(intent);
        finish();
    }


    /**
     * onPreExecute and onPostExecute run on the main thread before and after doInBackground, which
     * runs on a worker thread; the Boolean it returns picks the final toast.
     */
    class BackgroundTask extends AsyncTask<String, Integer, Boolean> {


        @Override
        protected void onPreExecute() {

            // A progress dialog that cannot be cancelled blocks the form while the upload runs, so
            // save cannot be pressed twice.
            bar = new ProgressDialog(AddFacility_Hindi.this);
            bar.setMessage("\u0938\u0930\u094d\u0935\u0930 \u0915\u094b \u092b\u093c\u093e\u0907\u0932 \u092d\u0947\u091c\u0940 \u091c\u093e \u0930\u0939\u0940 \u0939\u0948..");
            bar.setIndeterminate(true);
            bar.setCancelable(false);
            bar.show();


        }

        @Override
        protected Boolean doInBackground(String... arg0) {
            Log.d("setlong","going to upload");
            // Network work must stay off the main thread, so upload_all runs here.
            return upload_all("default");
        }

        @Override
        protected void onPostExecute(Boolean sent) {

            // A record that was not sent stays in geotagging.xml and goes with the next save.
            del_file();
            bar.dismiss();

            // Clears the markers on the map screen's static map, when one exists, so the point
            // tapped for this record is not shown on return.
            if (GeoTaggingHome.mMap != null)
                GeoTaggingHome.mMap.clear();

            // sent picks either the success toast or the message that the record will go with the
            // next saved facility.
            Toast.makeText(AddFacility_Hindi.this, sent ? "आपके डेटा को सफलतापूर्वक भेज दिया गया है"
                    : "डेटा नहीं भेजा जा सका। यह अगली सुविधा सहेजने पर भेजा जाएगा।",
                    Toast.LENGTH_SHORT).show();
            finish();
            // The tapped point is cleared before the map screen is started again as a new
            // activity.
            ConstantValues.latitude_clicked = 0.0;
            ConstantValues.longitude_clicked = 0.0;
            Intent i = new Intent(getApplicationContext(), GeoTaggingHome_Hindi.class);
            finish();
            startActivity(i);


        }

    }

}
