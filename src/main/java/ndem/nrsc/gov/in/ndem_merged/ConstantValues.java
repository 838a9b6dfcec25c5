/*
 * Global static state shared by every screen: the server address, the session (user name, full
 * name, state code, device id), shared-preference handles, and working lists and images for geotag
 * capture. Nothing here is synchronized or persisted. Values live only as long as the process, and
 * screens such as CheckSession set them while others read them. The two state tables are parallel
 * by index and are used to choose a state picture from statecode.
 */
package ndem.nrsc.gov.in.ndem_merged;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.widget.ImageView;

import java.util.ArrayList;

public class ConstantValues {
    /**
     * Computed once when the class loads, from the external storage directory at that moment.
     */
    public static String EXTERNALSTR = Environment.getExternalStorageDirectory().toString();

    public static SharedPreferences sharedPreferences = null;
    public static SharedPreferences sharedPreferencesLogin = null;
    public static SharedPreferences sharedPreferencesFirstTime = null;
    /**
     * The server's address, from the system property server.url when it is set.
     */
    public static String URL = System.getProperty("server.url", "https://ndem.nrsc.gov.in");

    /**
     * Starts null; a URL built from it before CheckSession sets it contains the text "null".
     */
    public static String usern = null;
    /**
     * Set from username.xml by CheckSession and set to null on logout; the state-picture loop
     * lowercases it before comparing.
     */
    public static String statecode;
    public static String username_full;
    /**
     * Set to "no" by logout; the value that marks a logged-in user is not written in these files.
     */
    public static String user_login_status = "no";
    public static int currentapiVersion = Build.VERSION.SDK_INT;
    /**
     * 10 000, twice FASTEST_LOCATION_INTERVAL below.
     */
    public static final int LOCATION_INTERVAL = 1000 * 10;
    public static final int FASTEST_LOCATION_INTERVAL = 1000 * 5;
    public static ImageView cameraImage;
    public static ImageView cameraImage_summary;
    public static ImageView cameraImage_attribute;
    /**
     * Static lists keep their contents across screens until code clears them.
     */
    public static ArrayList<String> final_data = new ArrayList<String>();
    public static ArrayList<String> mul_image_name = new ArrayList<String>();
    public static ArrayList<String> new_file_name = new ArrayList<String>();

    public static ArrayList<String> final_data_summary = new ArrayList<String>();
    public static ArrayList<String> mul_image_name_summary = new ArrayList<String>();
    public static ArrayList<String> new_file_name_summary = new ArrayList<String>();

    public static ArrayList<String> fac = new ArrayList<String>();
    public static ArrayList<String> tokenName = new ArrayList<String>();
    public static ArrayList<String> fac_geotag = new ArrayList<String>();

    public static ArrayList<String> final_data_attribute = new ArrayList<String>();
    public static ArrayList<String> mul_image_name_attribute = new ArrayList<String>();
    public static ArrayList<String> new_file_name_attribute = new ArrayList<String>();


    public static boolean check = false;
    public static boolean check_summary = false;
    public static boolean check_attribute = false;

    public static String cameraImage1 = "";
    public static String cameraImage1_summary = "";
    public static String cameraImage1_attribute = "";
    public static Bitmap myImage1;
    public static Bitmap myImage1_summary;
    public static Bitmap myImage1_attribute;

    /**
     * Indexed in step with arr: each position holds the picture for the code at the same index of
     * arr, and both have 39 entries.
     */
    public static int[] imagesIdArr = new int[]{R.drawable.an, R.drawable.ap, R.drawable.ar, R.drawable.as, R.drawable.br,
            R.drawable.cg, R.drawable.ch, R.drawable.dd, R.drawable.dl, R.drawable.dn, R.drawable.ga,
            R.drawable.gj, R.drawable.hp, R.drawable.hr, R.drawable.jh, R.drawable.jk,
            R.drawable.ka, R.drawable.kl, R.drawable.ld, R.drawable.mh, R.drawable.ml,
            R.drawable.mn, R.drawable.mp, R.drawable.mz, R.drawable.nl, R.drawable.od,
            R.drawable.pb, R.drawable.py, R.drawable.rj, R.drawable.sk, R.drawable.tn,
            R.drawable.tr, R.drawable.ts, R.drawable.uk, R.drawable.up, R.drawable.wb,

            R.drawable.india, R.drawable.india, R.drawable.india};

    /**
     * The first column repeats the index as text; the second is the lowercase code compared with
     * statecode, and "mha", "nidm" and "nrsc" at 36 to 38 map to the india picture.
     */
    public static String[][] arr = {{"0", "an"}, {"1", "ap"}, {"2", "ar"}, {"3", "as"}, {"4", "br"},
            {"5", "cg"}, {"6", "ch"}, {"7", "dd"}, {"8", "dl"}, {"9", "dn"},
            {"10", "ga"}, {"11", "gj"}, {"12", "hp"}, {"13", "hr"},
            {"14", "jh"}, {"15", "jk"}, {"16", "ka"}, {"17", "kl"}, {"18", "ld"},
            {"19", "mh"}, {"20", "ml"}, {"21", "mn"}, {"22", "mp"}, {"23", "mz"},
            {"24", "nl"}, {"25", "od"}, {"26", "pb"}, {"27", "py"}, {"28", "rj"},
            {"29", "sk"}, {"30", "tn"}, {"31", "tr"}, {"32", "ts"}, {"33", "uk"},
            {"34", "up"}, {"35", "wb"},

            {"36", "mha"}, {"37", "nidm"}, {"38", "nrsc"}};

    public static String facilities;
    public static String test;
    public static String sDate;
    public static String sTime;
    /**
     * 0.0 until a point is picked on the map, and again after each save, cancel or upload.
     */
    public static Double latitude_clicked = 0.0;
    /**
     * Starts at 0.0, the same as latitude_clicked.
     */
    public static Double longitude_clicked = 0.0;
    public static String latitude;
    public static String longitude;
    public static String date_f;
    public static String time_f;
    public static String statename;
    public static String deviceId;

}
