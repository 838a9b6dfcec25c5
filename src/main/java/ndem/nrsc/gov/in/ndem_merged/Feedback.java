/*
 * Lets the user send written feedback. A click on send trims the text and refuses it when nothing
 * is left. Otherwise it starts SendTask with the stored user name, the device id and the text. The
 * task posts them in the background, and onPostExecute reports the outcome on the main thread,
 * closing the screen only on success.
 */
package ndem.nrsc.gov.in.ndem_merged;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Feedback: the text, with the user name and device id, is posted to the server off the main
 * thread. Empty text is refused.
 */
public class Feedback extends BaseScreen {

    EditText feedback_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(hindi() ? R.layout.feedback_hindi : R.layout.feedback_eng);
        setUpToolbar(R.id.feedback);
        feedback_text = (EditText) findViewById(R.id.feedback_text);
        findViewById(R.id.send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = feedback_text.getText().toString().trim();
                if (text.equals("")) {
                    toast("Please write your feedback", "कृपया अपनी प्रतिक्रिया लिखें");
                } else {
                    // Login.signIn stores this name under PREF_NAME; if nobody has signed in, an
                    // empty name is posted.
                    String username = getSharedPreferences(PREF_NAME, MODE_PRIVATE).getString("username", "");
                    // The argument order is the order doInBackground reads them: values[0] is the
                    // name, values[1] the device id and values[2] the text.
                    new SendTask().execute(username, String.valueOf(ConstantValues.deviceId), text);
                }
            }
        });
    }

    /**
     * Posts username, deviceid and feedback as a form; true when the server answers 200.
     */
    class SendTask extends AsyncTask<String, Void, Boolean> {

        @Override
        protected Boolean doInBackground(String... values) {
            try {
                // Each value is URL-encoded, so a text such as "a b&c" is sent as "a+b%26c" and
                // cannot split the form into extra fields.
                String form = "username=" + URLEncoder.encode(values[0], "UTF-8")
                        + "&deviceid=" + URLEncoder.encode(values[1], "UTF-8")
                        + "&feedback=" + URLEncoder.encode(values[2], "UTF-8");
                HttpURLConnection connection = (HttpURLConnection)
                        new URL(ConstantValues.URL + "/mobile/feedback.php").openConnection();
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = connection.getOutputStream();
                out.write(form.getBytes("UTF-8"));
                out.close();
                // getResponseCode waits for the reply; any status other than 200, a redirect
                // included, counts as not sent.
                boolean sent = connection.getResponseCode() == HttpURLConnection.HTTP_OK;
                connection.disconnect();
                return sent;
            } catch (IOException e) {
                Log.e("feedback", "not sent", e);
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean sent) {
            if (sent) {
                toast("Thank you, your feedback has been sent", "धन्यवाद, आपकी प्रतिक्रिया भेज दी गई है");
                finish();
            } else {
                // On failure the screen and its text stay, so the user can press send again.
                toast("Your feedback could not be sent. Please try again.",
                        "आपकी प्रतिक्रिया नहीं भेजी जा सकी। कृपया फिर से प्रयास करें।");
            }
        }
    }
}
