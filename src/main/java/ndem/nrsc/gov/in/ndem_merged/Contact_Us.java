/*
 * Shows the English contact screen and sets up its top bar according to whether the shared
 * ConstantValues fields hold a state code. With a code, the user's full name and a state picture
 * are shown and the logout, home and notification icons are made live. Without one, those icons
 * are hidden and a guest greeting is shown. Logout clears the shared login fields and the stored
 * sign-in flag, then restarts at Login in a fresh task. Feedback works in both cases, and the back
 * key hands control to CheckSession.
 */
package ndem.nrsc.gov.in.ndem_merged;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Contact_Us extends AppCompatActivity
{
    ImageView logout,info,home,contact_us,feedback,notification;
    ImageView user_pic;
    /**
     * Opened only inside the logout handler, on the MYLOGIN file, which is separate from the
     * PREF_NAME file read in onCreate.
     */
    SharedPreferences sharedPreferencesLogin;
    public static final String PREF_NAME = "Merged_MyPrefsFile";
    private SharedPreferences sharedPreferences;
    TextView tv1;
    public static final String MYLOGIN = "Merged_MyPrefs";
    /**
     * Key under which logout stores the text "logout" in the MYLOGIN file.
     */
    public static final String Name = "Merged_nameKey";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.contact_us_eng);
        logout =(ImageView)findViewById(R.id.logout);
        info =(ImageView)findViewById(R.id.info);
        home =(ImageView)findViewById(R.id.home);
        notification =(ImageView)findViewById(R.id.notification);
        feedback =(ImageView)findViewById(R.id.feedback);
        contact_us =(ImageView)findViewById(R.id.contact);
        user_pic =(ImageView)findViewById(R.id.user_pic);
        tv1 =(TextView)findViewById(R.id.welcome);


        sharedPreferences = getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String name=sharedPreferences.getString("username", "");
        Log.d("username",""+ConstantValues.statecode);
        // Here a non-null statecode marks the user as logged in. Logout sets the same field to
        // null, so any later visit to this screen takes the guest branch.
        if(ConstantValues.statecode!=null){
            tv1.setText("Welcome : "+ConstantValues.username_full);
            // Linear search that pairs each picture id with the row of arr at the same index. The
            // first row whose second column equals the lowercased state code picks the picture, so
            // a code "KA" matches a row holding "ka". With no match, the layout's own image stays.
            for(int i=0;i<ConstantValues.imagesIdArr.length;i++){
                if(ConstantValues.arr[i][1].equals(ConstantValues.statecode.toLowerCase())){
                    user_pic.setImageResource(ConstantValues.imagesIdArr[i]);
                    break;
                }
            }
            logout.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View arg0) {
                    ConstantValues.user_login_status = "no";
                    ConstantValues.username_full = "";
                    // Login state is kept in a second preferences file. commit writes it
                    // synchronously, before Login is started.
                    sharedPreferencesLogin = getSharedPreferences(MYLOGIN, Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor1 = sharedPreferencesLogin.edit();
                    editor1.putString(Name, "logout");
                    ConstantValues.statecode = null;
                    editor1.putBoolean("Merged_signed", false);
                    editor1.commit();
                    // Together these flags clear the existing task, so pressing back from Login
                    // cannot return to screens opened while logged in.
                    Intent intent = new Intent(getApplicationContext(), Login.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                }
            });

            home.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // finish only marks this screen to close. The lines after it still run, so the
                    // next screen is still started.
                    finish();
                    Intent i=new Intent(getApplicationContext(),Select_Application.class);
                    startActivity(i);
                }
            });
            notification.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    finish();
                    Intent i=new Intent(getApplicationContext(),Notification.class);
                    startActivity(i);
                }
            });
        }
        else{
            // Guest branch. INVISIBLE hides the icons but keeps their space in the layout, and no
            // click listeners are attached to them.
            home.setVisibility(View.INVISIBLE);
            notification.setVisibility(View.INVISIBLE);
            tv1.setText("Welcome : Guest");
            user_pic.setBackgroundResource(R.drawable.user);
            logout.setVisibility(View.INVISIBLE);
        }
        feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
                Intent i=new Intent(getApplicationContext(),Feedback.class);
                startActivity(i);
            }
        });
        // These two icons are hidden in both login states, whichever branch ran above.
        info.setVisibility(View.INVISIBLE);
        contact_us.setVisibility(View.INVISIBLE);
    }
    public void onBackPressed() {
        // super closes this screen first, and CheckSession is then started in its place.
        super.onBackPressed();
        Intent intent = new Intent(this, CheckSession.class);
        startActivity(intent);
    }
}
