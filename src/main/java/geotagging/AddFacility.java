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
import java.io.DataInputStream;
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
import ndem.nrsc.gov.in.ndem_merged.Contact_Us;
import ndem.nrsc.gov.in.ndem_merged.Feedback;
import ndem.nrsc.gov.in.ndem_merged.Login;
import ndem.nrsc.gov.in.ndem_merged.Notification;
import ndem.nrsc.gov.in.ndem_merged.R;
import ndem.nrsc.gov.in.ndem_merged.Select_Application;

import org.xmlpull.v1.XmlSerializer;

/**
 * This screen records one facility at the point picked on the map. It appends the record to
 * geotagging.xml in app storage and, when a network is available, uploads that file and any
 * captured photo.
 */
public class AddFacility extends Activity
{

	public static final String PREF_NAME = "Merged_MyPrefsFile";
	public static final String MYLOGIN = "Merged_MyPrefs";
	public static final String Name = "Merged_nameKey";
	public static final String stay_signedin = "Merged_signed";
	public ImageView logout;
	Spinner spinner_dropdown;
	ArrayList<String> facility_names = new ArrayList<String>();
	public ImageView imageOne;
	public ImageView camera, info, notification, feedback, contact_us;
	EditText add_facility;
	String facility_selected, state_code;
	TextView eLatitude, eLongtitude;
	/**
	 * "optional" marks that no picture was taken. It is written as the Photo value, and upload_all
	 * skips the photo request for it.
	 */
	String photofile = "optional";
	EditText facility_name1, reportername1, reporternumber1;
	Button save, cancel;
	String photoPic;
	public ImageView user_pic;
	public ImageView home;
	String time_stamp, latString, longString;
	String date_stamp;
	int whether_exists = 0;

	String value_dynamic_field;
	TextView tv1;
	String filename;
	ProgressDialog bar;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{

		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_geotagging_data_eng);
		logout = (ImageView) findViewById(R.id.logout);
		imageOne = (ImageView) findViewById(R.id.photo);
		camera = (ImageView) findViewById(R.id.capture);
		info= (ImageView) findViewById(R.id.info);
		notification= (ImageView) findViewById(R.id.notification);
		feedback= (ImageView) findViewById(R.id.feedback);
		contact_us= (ImageView) findViewById(R.id.contact);
		user_pic= (ImageView) findViewById(R.id.user_pic);
		home=(ImageView) findViewById(R.id.home);
		tv1 =(TextView)findViewById(R.id.welcome);
		tv1.setText("Welcome : " + ConstantValues.username_full);
		facility_name1 = (EditText) findViewById(R.id.facility_name);
		reportername1 = (EditText) findViewById(R.id.reportername);
		reporternumber1 = (EditText) findViewById(R.id.reporternumber);
		add_facility = (EditText) findViewById(R.id.add_facility_text);
		spinner_dropdown = (Spinner) findViewById(R.id.spinner_fac);
		final TextView add_facility_id = (TextView) findViewById(R.id.add_facility_id_view);
		eLatitude = (TextView) findViewById(R.id.elatitude);
		eLongtitude = (TextView) findViewById(R.id.elongtitude);
		// The list is a copy, so moving "Others" below does not reorder ConstantValues.fac_geotag.
		// New types typed by the user are added to both lists on save.
		facility_names =(ArrayList<String>) ConstantValues.fac_geotag.clone();


		// "Others" is moved to the end so it is always the last spinner entry, whatever its
		// position in the shared list.
		if(facility_names.contains("Others"))
		{

			int index = facility_names.indexOf("Others");
			facility_names.remove(index);
			Log.d("facility names..", " after removing..."+ facility_names);
			facility_names.add("Others");
			Log.d("facility names..", " after add..."+ facility_names);


		}
		else
		{
			Log.d("others not found", "..no");
		}


		ArrayAdapter<String> facility_add = new ArrayAdapter<String>(
				AddFacility.this,
				android.R.layout.simple_spinner_item, facility_names);
		spinner_dropdown.setAdapter(facility_add);

		latString = Double.toString(ConstantValues.latitude_clicked);//converting latitude and longitude in string format so that it could be shown
		longString = Double.toString(ConstantValues.longitude_clicked);// in the TextViews

		eLatitude.setText(latString);
		eLongtitude.setText(longString);
		final Time now = new Time();

		date_stamp = now.format("%Y-%m-%d");   //current date,as require d in the format
		time_stamp = now.format("%H:%M:%S");  //current time,as require d in the format

		Log.d("DEBUG", now.format("%Y-%m-%d %H:%M:%S"));    //in the format

		Log.d("lat value user select", "" + ConstantValues.latitude_clicked);
		Log.d("lat value user select", "" + ConstantValues.longitude_clicked);
		for(int i =0; i<ConstantValues.imagesIdArr.length; i++)	 //setting user's state's image
		{
			Log.d("statecode", "" + ConstantValues.statecode.toLowerCase());
			// The state image is the one whose arr entry matches the lowercased state code. If
			// nothing matches, the layout's default image stays.
			if(ConstantValues.arr[i][1].equals(ConstantValues.statecode.toLowerCase()))
			{
				user_pic.setImageResource(ConstantValues.imagesIdArr[i]);
				break;
			}
		}
		info.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v) 
			{
				showInfoDialog(AddFacility.this, "", "info",false);
			}
		});
		home.setOnClickListener(new View.OnClickListener()//On clicking home intent switches to select application activity.
		{

			@Override
			public void onClick(View v) 
			{
				Intent intent = new Intent(getApplicationContext(),
						Select_Application.class);
				startActivity(intent);
				finish();
			}
		});
		//On click this image,user will be redirected to notification activity.
		notification.setOnClickListener(new View.OnClickListener() {
			@Override 
			public void onClick(View v) 
			{
				finish();
				Intent i = new Intent(getApplicationContext(), Notification.class);
				startActivity(i);
			}
		});
		//On click this image,user will switch to contact us activity.
		contact_us.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v) 
			{
				Intent i = new Intent (getApplicationContext(),Contact_Us.class);//on clicking contact us switches to Contact_Us activity
				startActivity(i);
			}
		});
		//On click this image,user will switch to feedback activity.
		feedback.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v) 
			{
				Intent i = new Intent (getApplicationContext(),Feedback.class);//on clicking feedback switches to Feedback activity
				startActivity(i);
			}
		});
		//On clicking logout image,user will be logged out and switched to login activity.
		logout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				ConstantValues.user_login_status = "no";
				ConstantValues.username_full="";
				ConstantValues.sharedPreferencesLogin = getSharedPreferences(MYLOGIN, MODE_PRIVATE);
				SharedPreferences.Editor editor = ConstantValues.sharedPreferencesLogin.edit();  //marking the user as logged out in shared preferences
				editor.putString(Name, "logout");
				ConstantValues.statecode=null;
				editor.putBoolean(stay_signedin, false); 
				// commit writes synchronously, so the logged-out state is stored before Login
				// starts.
				editor.commit();
				Intent intent = new Intent(getApplicationContext(), Login.class);//on clicking logout switches to login activity
				// CLEAR_TASK only takes effect together with NEW_TASK. Together they empty the
				// back stack, so Back cannot return to signed-in screens after logout.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);

				finish();

			}
		});
		//The spinner includes the facility name,on selecting which facility type will be decided and accordingly saved in file.
		spinner_dropdown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
		{

			@Override
			public void onItemSelected(AdapterView<?> parentView, View selectedItemView,int position, long id)
			{
				facility_selected = spinner_dropdown.getSelectedItem().toString();
				((TextView) selectedItemView).setTextColor(Color.BLACK);
				Log.d("on item selected1", "addingg"+facility_selected);
				//The others option is used if user wants to add another facility which is not present in the spinner.
				if(facility_selected.equals("Others"))
				{
					add_facility.setVisibility(View.VISIBLE);  //If other is selected,an editText option will appear to enter a new facility name.
					add_facility_id.setVisibility(View.VISIBLE);  //and its label is shown as well.
					// whether_exists is 1 only while "Others" is the selected entry. Save uses it
					// to require and read the new type.
					whether_exists = 1;
					// This reads the text box at selection time, when it is usually still empty.
					// Save reads the box again before using it.
					value_dynamic_field = add_facility.getText().toString();
					Log.d("on item selected3", "addingg"+value_dynamic_field);

				}

				else
				{
					add_facility.setVisibility(View.GONE);
					add_facility_id.setVisibility(View.GONE);
					whether_exists = 0;
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> parentView) {

			}
		});
		//The camera image is used to capture image of the facility.
		camera.setOnClickListener(new View.OnClickListener()
		{ 
			@Override
			public void onClick(View v)
			{
				takePhoto(v);
			} 
		}); 
		//The save button is used to save the geotagging data in a file and upload it to the server.
		save = (Button) findViewById(R.id.saveplace);
		save.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v) 
			{
				String category = spinner_dropdown.getSelectedItem().toString();  // fetching category from the spinner
				String facility_name = facility_name1.getText().toString(); // fetching facility name from the editText
				String reporter_name = reportername1.getText().toString(); //fetching reporter name from the editText
				String reporter_number = reporternumber1.getText().toString();//fetching reporter number from the editText
				String lat = eLatitude.getText().toString();    //fetching latitude from the TextView
				String longti = eLongtitude.getText().toString();  //fetching longitude from the TextView
				// Double.toString(0.0) is "0.0", and the shared coordinates are reset to 0.0 after
				// a save, a cancel or an upload. A value of "0.0" therefore means no point was
				// picked on the map.
				if(lat.equals("0.0") || longti.equals("0.0"))
				{
					Toast.makeText(getApplicationContext(), "Please Select Latitude and Longitude from Map",
							Toast.LENGTH_SHORT).show();
				}
				else
				{
					// all the checks are made so that user will not be able to save geotagging data without these entries.
					if (spinner_dropdown.getSelectedItem().toString().trim().equals("Facility"))	 
					{
						Toast.makeText(AddFacility.this,
								"Please Select Facility Type",
								Toast.LENGTH_SHORT).show();
					} 
					// check whether reporter name is entered or not
					else if (reporter_name.equals("")) 
					{
						Toast.makeText(AddFacility.this,
								"Please Enter Reporter Name",
								Toast.LENGTH_SHORT).show();
					}
					//checks for mobile number and also for whether valid one or not
					else if (reporter_number.equals("")
							|| reporter_number.length() < 10)
					{
						Toast.makeText(AddFacility.this,
								"Please Enter Valid Reporter Number",
								Toast.LENGTH_SHORT).show();
					}
					else if (facility_name.equals("")) 
					{
						Toast.makeText(AddFacility.this,
								"Please Enter Facility Name",
								Toast.LENGTH_SHORT).show();
					}
					else if (whether_exists == 1 && add_facility.getText().toString().equals("")) { // check whether new facility type is entered or not

						Toast.makeText(AddFacility.this,
								"Please Enter New Facility Type",
								Toast.LENGTH_SHORT).show();
					}
					else
					{
						
						Date dt = new Date();
						
						//Below Lines to get Data and time
						int hours = dt.getHours();
					    int minutes = dt.getMinutes();
					    int seconds = dt.getSeconds();

					    // The fields are not zero-padded, so 9 h 5 min 7 s gives "9:5:7". This
					    // string, not the time_stamp field, is what is saved.
					    String curTime = hours + ":" + minutes + ":" + seconds;
						// This falls back to "optional" so the Photo element always has text.
						if (photofile == null) {
							photoPic = "optional";
						} else {
							photoPic = photofile;
						}

						Log.d("photo pic", "pic Ame" + photoPic);

						filename = "geotagging.xml";
						Log.d("dsa", "dfsa" + category);

						try {

							// The file is removed only after upload_all has sent it, so a record
							// saved without a network connection, or not taken by the server, stays
							// in the file. Its Elements are written again inside this Result, so
							// the file stays one XML document with an Element for each record.
							String kept = keptElements(AddFacility.this, filename);
							FileOutputStream fos = openFileOutput(filename, Context.MODE_PRIVATE);  //It will open the file for saving geotagging data

							XmlSerializer serializer = Xml.newSerializer(); 

							serializer.setOutput(fos, "UTF-8");										//saving in the file
							// The document is declared standalone and encoded in UTF-8 to match
							// setOutput.
							serializer.startDocument(null, true);						//using xml serializer to store data in xml format in file
							serializer.setFeature(
									"http://xmlpull.org/v1/doc/features.html#indent-output",
									true);
							serializer.startTag(null, "Result");
							serializer.flush();
							fos.write(kept.getBytes("UTF-8"));

							serializer.startTag(null, "Element");
							Log.d("setlong", "start eend tag");   
							// The names here and the values in arr1_new are paired by index, and
							// the loop below runs over arr1_new, so both arrays must keep the same
							// order and length (14 entries each).
							String[] arr_new = { "Type of Call",            // element names of the geotagging data
									"Reporter Name", "Reporter Number",
									"Username", "Facility Type",
									"Facility Name", "Date", "Time",
									"Deviceid", "Photo", "Latitude",
									"Longitude", "State Code","db_name" };
							// With "Others" selected, the typed text replaces the spinner value as
							// the category. It is added to both lists only when not already
							// present, so saving the same new type twice does not create
							// duplicates.
							if (whether_exists == 1) {

								value_dynamic_field = add_facility.getText().toString();
								ConstantValues.facilities = value_dynamic_field;
								category =value_dynamic_field;
								if(facility_names.contains(value_dynamic_field))
								{
									Log.d("facility names...", "found");

								}
								else
								{
									Log.d("facility names...", " Not found");
									facility_names.add(value_dynamic_field);
									ConstantValues.fac_geotag.add(value_dynamic_field);
								}
								Log.d("testing dynamic value", "is..." + value_dynamic_field);


							}
							else
								ConstantValues.facilities = facility_selected;

							final SimpleDateFormat sdf1 = new SimpleDateFormat(
									"yyyy-MM-dd");
							String date_format_new = sdf1.format(new Date());

							Log.d("formats1", date_format_new);

							// The db_name value is the facility type with all whitespace removed
							// and lowercased, so "Fire Station" becomes "firestation".
							String dbname = ConstantValues.facilities.replaceAll("\\s+","");
							dbname = dbname.toLowerCase();
							state_code = ConstantValues.statecode;
							if(ConstantValues.usern.contains("battalion"))
								state_code="";
							if(ConstantValues.usern.contains("NRSC"))
								state_code="NRSC";
							
							Log.d("cuurent time...", ".."+curTime);


							// "GTEF" is the fixed Type of Call value for every record saved from
							// this screen.
							final String[] arr1_new = { "GTEF", reporter_name,
									reporter_number, ConstantValues.usern,
									category, facility_name, date_format_new,
									curTime, ConstantValues.deviceId, photoPic,
									lat, longti, state_code,dbname };

							Log.d("arr1_new", ""+"GTEF"+reporter_name+ConstantValues.usern+category+facility_name+date_format_new+curTime+ConstantValues.deviceId+photoPic+lat+longti+"AP");

							for (int i = 0; i < arr1_new.length; i++) { // storing the data in xml tags form


								serializer.startTag(null, "values");
								serializer.startTag(null, "Element_name");
								serializer.text(arr_new[i]);
								serializer.endTag(null, "Element_name");
								serializer.startTag(null, "Element_value");
								Log.d("text value for loop", "..." + arr1_new[i]);
								serializer.text(arr1_new[i]);
								serializer.endTag(null, "Element_value");
								serializer.endTag(null, "values");
							}

							Log.d("setlong", "ended");
							serializer.endTag(null, "Element");

							serializer.endTag(null, "Result");
							serializer.endDocument();


							Log.d("setlong", "file created");
							serializer.flush();
							fos.close();

							// The reset happens only when the whole XML write succeeded. If an
							// exception occurs, the picked point stays set.
							ConstantValues.latitude_clicked = 0.0;   //to reset the globally saved latittude and longitude
							ConstantValues.longitude_clicked = 0.0;
						} catch (Exception e)
						{
							Log.d("catcg", "catc");
							e.printStackTrace();
							return;
						}
						Log.d("setlong", "going to background");  
						// Without a connection the record remains in geotagging.xml and this
						// screen stays open. "Connecting" states count as connected here.
						if (haveNetworkConnection1() == true) {
							new BackgroundTask()
							.execute(new String[] { "secondclass" });
						}

					}

					
				}				
				
			}
		});
		//The cancel button is used to discard saving geotagging data.
		cancel= (Button)findViewById(R.id.cancelplace);
		cancel.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) 
			{
				ConstantValues.latitude_clicked = 0.0;    //Since user chose to discard saving geotagging data,thus globally saved latitude, longitude is reset.         
				ConstantValues.longitude_clicked = 0.0;
				Intent i = new Intent(getApplicationContext(),GeoTaggingHome.class);                //switches the user to geotagging Menu accordingly.
				finish();
				startActivity(i);			

			}

		});
		Log.d("latitude...", "is" + eLatitude.getText().toString());
		// The same "0.0" rule applies on entry. With no picked point the activity closes at once
		// and returns to GeoTaggingHome.
		if (eLatitude.getText().toString().equals("0.0") || eLongtitude.getText().toString().equals("0.0")) {
			Log.d("Please give latitude", "...");
			Toast.makeText(getApplicationContext(),"Please select location on map to add Facility !", Toast.LENGTH_SHORT).show();
			Intent i = new Intent(getApplicationContext(), GeoTaggingHome.class); // If user has not selected a location on map, switches to geotagging menu.
			finish();
			startActivity(i);

		}

	}
	//Checks whether mobile data or Wi-Fi is connected or connecting.
	public boolean haveNetworkConnection1() {
		ConnectivityManager cm = (ConnectivityManager) getBaseContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		// A device without a mobile or Wi-Fi radio has no info for that type.
		return cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null
				&& (cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED
				|| cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
				.getState() == NetworkInfo.State.CONNECTING)
				|| cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null
				&& (cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTING
				|| cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
				.getState() == NetworkInfo.State.CONNECTED);
	}

	/**
	 * The Elements of a geotagging.xml that is still waiting to be sent, or "" when there is no
	 * such file. AddFacility_Hindi uses it too.
	 */
	static String keptElements(Context context, String filename) throws IOException {
		if (!context.getFileStreamPath(filename).exists())
			return "";
		FileInputStream in = context.openFileInput(filename);
		byte[] old = new byte[in.available()];
		new DataInputStream(in).readFully(old);
		in.close();
		return new String(old, "UTF-8").replaceAll("(?s)^.*?<Result>|</Result>\\s*$", "");
	}

	int TAKE_PICTURE = 1; // request code for capturing the facility image
	public List<String> ls = new ArrayList<String>(2);
	String picName;
	
	/**
	 * The result arrives in onActivityResult under the TAKE_PICTURE request code.
	 */
	public void takePhoto(View view)
	{
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		startActivityForResult(intent, TAKE_PICTURE);
	}
	
	public void showInfoDialog(Context context, final String title, final String message, Boolean status) {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.add_geotag_data_info_eng);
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

	/**
	 * Every file in this external folder is deleted, not only the files of this record. It runs
	 * from onPostExecute on the UI thread.
	 */
	public void del_file()
	{
		String newFolder1 = "/MR_app_setup_vs/stor_vs";
		String extStorageDirectory1 = Environment.getExternalStorageDirectory().toString();
		File myNewFolder1 = new File(extStorageDirectory1 + newFolder1);

		String[] children = myNewFolder1.list();
		if (children != null) {
			for (int i = 0; i < children.length; i++) {
				String filename1 = children[i];
				File myFile3 = new File((myNewFolder1 + "/" + filename1));
				myFile3.delete();
			}
		}
	}

	/**
	 * Returns false, and keeps geotagging.xml for the next save, when the XML request fails or the
	 * server does not answer 200.
	 */
	public boolean upload_all(String test) 
	{
		HttpURLConnection connection = null;
		DataOutputStream outputStream = null;

		String lineEnd = "\r\n";
		String twoHyphens = "--";
		String boundary = "*****";
		int bytesRead, bytesAvailable, bufferSize;
		byte[] buffer;

		// Each chunk is capped at 1 MiB (1 * 1024 * 1024 = 1,048,576 bytes). Chunk sizes come from
		// available(), and the loop stops once a read returns 0.
		int maxBufferSize = 1 * 1024 * 1024;

		Log.d("setlong", "In upload");
		FileInputStream fis1;
		try {

			FileInputStream fis = openFileInput(filename);  
			
			
			URL url = new URL(ConstantValues.URL + "/mobile/geotag/upload_geotag.php");
			connection = (HttpURLConnection) url.openConnection();
			Log.d("Connection established1", "Connection");
			connection.setDoInput(true);
			connection.setDoOutput(true);
			connection.setUseCaches(false);

			Log.d("Connection established2", "Connection");
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Connection", "Keep-Alive");
			connection.setRequestProperty("ENCTYPE", "multipart/form-data");
			connection.setRequestProperty("Content-Type",
					"multipart/form-data;boundary=" + boundary);
			connection.setRequestProperty("file", filename);
			
			outputStream = new DataOutputStream(connection.getOutputStream());
			// Multipart body: an opening boundary line, the part header, a blank line, the raw
			// file bytes, CRLF, then the closing boundary with trailing "--". The boundary must
			// match the Content-Type header.
			outputStream.writeBytes(twoHyphens + boundary + lineEnd);
			outputStream
			.writeBytes("Content-Disposition: form-data; name=\"file\";filename=\""
					+ filename + "\"" + lineEnd);
			outputStream.writeBytes(lineEnd);



			bytesAvailable = fis.available();

			bufferSize = Math.min(bytesAvailable, maxBufferSize);
			buffer = new byte[bufferSize];


			bytesRead = fis.read(buffer, 0, bufferSize);



			while (bytesRead > 0) {
				outputStream.write(buffer, 0, bufferSize);

				bytesAvailable = fis.available();
				bufferSize = Math.min(bytesAvailable, maxBufferSize);
				bytesRead = fis.read(buffer, 0, bufferSize);


			}


			outputStream.writeBytes(lineEnd);
			outputStream.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd);






			int serverResponseCode = connection.getResponseCode();
			String serverResponseMessage = connection.getResponseMessage();
			fis.close();
			outputStream.flush();
			outputStream.close();
			if (serverResponseCode != HttpURLConnection.HTTP_OK)
				throw new IOException(serverResponseCode + " " + serverResponseMessage);
			Log.d("URL", "URL new: " + url);

		} catch (Exception ex) {

			ex.printStackTrace();  
			return false;
		}

		// This reads the response of the XML request only, and just logs each line.
		try {
			BufferedReader rd = new BufferedReader(new InputStreamReader(
					connection.getInputStream()));
			String line;
			while ((line = rd.readLine()) != null) {
				Log.d("Dialoge Box geo", "Message: " + line);

			}
			rd.close();
		} catch (IOException ioex) {
			Log.d("MediaPlayer", "error: " + ioex.getMessage(), ioex);
		}

		try{Log.d("photofile", ""+photofile);
		// The photo goes in a second, separate request to the same URL, and only after a picture
		// was captured on this screen.
		if(photofile!="optional")
		{
			fis1 = openFileInput(photofile);

			HttpURLConnection connection1 = null;
			DataOutputStream outputStream1 = null;
			URL url = new URL(ConstantValues.URL + "/mobile/geotag/upload_geotag.php");
			connection1 = (HttpURLConnection) url.openConnection();
			Log.d("Connection established1", "Connection");
			connection1.setDoInput(true);
			connection1.setDoOutput(true);
			connection1.setUseCaches(false);

			Log.d("Connection established2", "Connection");
			connection1.setRequestMethod("POST");
			connection1.setRequestProperty("Connection", "Keep-Alive");
			connection1.setRequestProperty("ENCTYPE", "multipart/form-data");
			connection1.setRequestProperty("Content-Type",
					"multipart/form-data;boundary=" + boundary);
			connection1.setRequestProperty("file", photofile);
			Log.d("Connection established", "Connection");
			outputStream1 = new DataOutputStream(connection1.getOutputStream());
			outputStream1.writeBytes(twoHyphens + boundary + lineEnd);
			outputStream1
			.writeBytes("Content-Disposition: form-data; name=\"file\";filename=\""
					+ photofile + "\"" + lineEnd);
			outputStream1.writeBytes(lineEnd);



			bytesAvailable = fis1.available();

			bufferSize = Math.min(bytesAvailable, maxBufferSize);
			buffer = new byte[bufferSize];


			bytesRead = fis1.read(buffer, 0, bufferSize);



			while (bytesRead > 0) {
				outputStream1.write(buffer, 0, bufferSize);

				bytesAvailable = fis1.available();
				bufferSize = Math.min(bytesAvailable, maxBufferSize);
				bytesRead = fis1.read(buffer, 0, bufferSize);


			}


			outputStream1.writeBytes(lineEnd);
			outputStream1.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd);






			int serverResponseCode = connection1.getResponseCode();
			String serverResponseMessage = connection1.getResponseMessage();
			fis1.close();
			outputStream1.flush();
			outputStream1.close();
			Log.e("URL", "URL: " + url);


		}



		}
		catch (Exception ex) {
			Log.d("tes2t", "test2");
			ex.printStackTrace();   
		}


		// geotagging.xml is deleted once the server has taken it, whether or not the photo
		// request succeeded.
		File dir = getFilesDir();
		File file = new File(dir, "geotagging.xml");
		file.delete();
		return true;





	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.d("on activity", "for result");
		// Files are named yyyyMMddHHmmss, then the device id, then ".jpg". Two captures within the
		// same second therefore share one name.
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
		Date date = new Date();
		String timestamp = format.format(date);
		final String path_IR_call_pic = timestamp
				+ ConstantValues.deviceId + ".jpg";
		Log.d("photo name", "is..." + path_IR_call_pic);
		Log.d("file...", "file created");
		if (requestCode == TAKE_PICTURE && resultCode == RESULT_OK) {  //Captures Image
			Log.d("file...1", "file created2");
			// ACTION_IMAGE_CAPTURE without an output URI returns only a small thumbnail in the
			// "data" extra, so this is the image that gets stored.
			Bitmap imageBitmap = (Bitmap) data.getExtras().get("data");
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			imageBitmap.compress(Bitmap.CompressFormat.JPEG, 75, stream);
			byte[] byteArray = stream.toByteArray();
			BitmapFactory.Options options = new BitmapFactory.Options();

			Bitmap myImage = BitmapFactory.decodeByteArray(byteArray, 0,
					byteArray.length, options);

			FileOutputStream fileOutputStream;
			try {

				fileOutputStream = openFileOutput(path_IR_call_pic,
						Context.MODE_PRIVATE);

				BufferedOutputStream bos = new BufferedOutputStream(
						fileOutputStream);
				myImage.compress(Bitmap.CompressFormat.JPEG, 75, bos);
				bos.flush();
				bos.close();
				picName = timestamp + ".jpg";
				ls.add(picName);

			} catch (FileNotFoundException e) {

				Toast.makeText(AddFacility.this, "33333333!",
						Toast.LENGTH_SHORT).show();
			} catch (IOException e) {
				Toast.makeText(AddFacility.this, "222222222222!",
						Toast.LENGTH_SHORT).show();
			}

			try {

				imageOne.setImageBitmap(myImage);
			} catch (Exception e) {
				Toast.makeText(AddFacility.this,
						"111111111111111!", Toast.LENGTH_SHORT)
						.show();

			}

			// for saving pic
			imageOne.setDrawingCacheEnabled(true);
			// This saves what the ImageView currently draws, which is why it runs after
			// setImageBitmap.
			Bitmap bm = Bitmap.createBitmap(imageOne.getDrawingCache());
			imageOne.setDrawingCacheEnabled(false);
			// timestamp1 is formatted from the same date as path_IR_call_pic, so photofile gets
			// the same name and this second write replaces the JPEG file written above.
			String timestamp1 = format.format(date);
			final String path_IR_call_pic1 = timestamp1
					+ ConstantValues.deviceId + ".jpg";
			photofile = path_IR_call_pic1;
			Log.d("going to start", "result..." + photofile);


			try {
				FileOutputStream fOut = openFileOutput(photofile,
						MODE_PRIVATE);
				// The PNG format ignores the quality argument, so 75 has no effect here.
				bm.compress(Bitmap.CompressFormat.PNG, 75, fOut);
				fOut.close();
			}

			catch (Exception e) {
				Toast.makeText(AddFacility.this,
						"Please take picture again!", Toast.LENGTH_SHORT)
						.show();
				e.printStackTrace();
			}

		}
	}
	
	/**
	 * The upload runs in doInBackground because network calls are not allowed on the main thread.
	 * The progress dialog cannot be cancelled, so the user waits until the upload finishes.
	 */
	class BackgroundTask extends AsyncTask<String, Integer, Boolean>
	{

		
		protected void onPreExecute()
		{
			bar = new ProgressDialog(AddFacility.this);
			bar.setMessage("Sending File to Server..");
			bar.setIndeterminate(true);
			bar.setCancelable(false);
			bar.show();
		}


		@Override
		protected Boolean doInBackground(String... params)
		{
			Log.d("setlong", "going to upload");
			return upload_all("default");

		}
		protected void onPostExecute(Boolean sent)
		{
			del_file();
			bar.dismiss();
			// mMap may be null when GeoTaggingHome has not set up its map.
			if(GeoTaggingHome.mMap != null)
				GeoTaggingHome.mMap.clear();   //to clear the map

			// A record that was not sent stays in geotagging.xml and goes with the next save.
			Toast.makeText(AddFacility.this, sent ? "Data sent successfully"
					: "Data could not be sent. It will be sent with the next facility you save.",
					Toast.LENGTH_SHORT).show();
			finish();
			ConstantValues.latitude_clicked = 0.0;   //to reset the globally saved latittude and longitude
			ConstantValues.longitude_clicked = 0.0;
			Intent i = new Intent(getApplicationContext(),GeoTaggingHome.class);                //switches the user to geotagging Menu accordingly.
			finish();
			startActivity(i);

		}

	}

	@Override
	public void onBackPressed()
	{
		Intent intent = new Intent(AddFacility.this, GeoTaggingHome.class);
		startActivity(intent);
		finish();
	}
}
