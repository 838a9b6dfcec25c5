package Download_Task;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The download that every list screen's task shares: it GETs the url off the main thread and
 * hands the body to the screen on the main thread. When the request fails the screen is not
 * called, and the user sees a short toast instead.
 */
public abstract class Download_Json_Task extends AsyncTask<Void, Void, String> {

    static final String FAILED = "Could not reach the server. Please try again.";
    static final String FAILED_HINDI = "सर्वर से संपर्क नहीं हो सका। कृपया फिर से प्रयास करें।";

    private final Activity activity;
    private final String url;
    private final String failed;

    Download_Json_Task(Activity activity, String url, String failed) {
        this.activity = activity;
        this.url = url;
        this.failed = failed;
    }

    /**
     * Returns the response body, or null when the server cannot be reached or does not answer
     * 200.
     */
    @Override
    protected String doInBackground(Void... params) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(connection.getInputStream(), "UTF-8"));
            StringBuilder body = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                body.append(line).append('\n');
            }
            reader.close();
            return body.toString();
        } catch (IOException e) {
            Log.e("download", url, e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(String result) {
        if (result == null) {
            Toast.makeText(activity, failed, Toast.LENGTH_SHORT).show();
        } else {
            deliver(result);
        }
    }

    /**
     * Hands the body to the screen's parseJsonResponse.
     */
    protected abstract void deliver(String result);
}
