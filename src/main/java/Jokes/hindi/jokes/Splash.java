/*
 * Fetches the ad configuration from a server at startup, stores it in AdPrefs and starts the
 * chosen ad SDK before handing over to MainActivity. fetchAds sends a GET request. On success it
 * saves the status and keys, initializes AdMob and its interstitial manager when the status is "0"
 * or the Facebook interstitial manager otherwise, then opens MainActivity and finishes. Connection
 * failures instead show a non-cancelable dialog whose retry button calls fetchAds again and whose
 * other button closes the screen.
 */
package Jokes.hindi.jokes;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;

import org.json.JSONException;
import org.json.JSONObject;

import tarike.hindi.bhabhikopatana.R;

public class Splash extends androidx.appcompat.app.AppCompatActivity {
    String logTag = "SplashScreen";
    AdPrefs adConfig;


    /**
     * Builds the retry dialog from a custom layout; setCancelable(false) means neither back nor an
     * outside tap can dismiss it, so the user must pick one of its two buttons.
     */
    public void showNoInternetDialog(String title, String msg) {

        final View alertLayout = getLayoutInflater().inflate(R.layout.alter_no_internet, null);

        final TextView btnRetry = alertLayout.findViewById(R.id.btn_retry);
        final TextView btnNotNow = alertLayout.findViewById(R.id.btn_notnow);
        final TextView txtTitle = alertLayout.findViewById(R.id.txt_title);
        final TextView txtMsg = alertLayout.findViewById(R.id.txt_msg);

        txtTitle.setText(title);
        txtMsg.setText(msg);

        AlertDialog.Builder builder = new AlertDialog.Builder(Splash.this);
        builder.setView(alertLayout);
        builder.setCancelable(false);

        final AlertDialog dialog = builder.create();
        dialog.show();

        // Applied after show(), so the dialog's own window takes the wrap-content size.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);

        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Starts a fresh request; another failure shows a new dialog.
                fetchAds();
            }
        });

        btnNotNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Closes the splash without ever opening MainActivity.
                finish();
            }
        });

    }

    public void fetchAds() {

        // The base comes from the store.server system property, with a built-in default.
        String serviceUrl = System.getProperty("store.server", "https://203.0.113.10") + "/game_store/service/ads/694";


        Request<String> stringRequest = new StringRequest(serviceUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(logTag, response);

                        try {
                            // A JSONException from any missing key jumps past setAdsStatus and
                            // saveAppConfig, so nothing is stored and no SDK is initialized here,
                            // yet MainActivity still opens below.
                            JSONObject jObj = new JSONObject(response);
                            String status = jObj.getString("status");
                            String message = jObj.getString("message");
                            JSONObject adsObject = jObj.getJSONObject("ads");
                            //  Admob data
                            String g_app_id = adsObject.getString("g_app_id");
                            String banner = adsObject.getString("banner");
                            String interstrial = adsObject.getString("interstrial");
                            String gl_native_key = adsObject.getString("gl_native_key");
                            //  Facebook data
                            String fb_banner = adsObject.getString("fb_banner");
                            String fb_interstrial = adsObject.getString("fb_interstrial");
                            String nativeKey = adsObject.getString("native");
                            //  Common Data
                            String ads_status = adsObject.getString("ads_status");
                            String version = adsObject.getString("version");
                            String more_app_id = adsObject.getString("more_app_id");

                            // Stored as an int, which the other screens compare with 0; for
                            // example, "1" is saved as 1 and leads them to Facebook.
                            adConfig.setAdsStatus(Integer.parseInt(ads_status));
                            adConfig.saveAppConfig(g_app_id, banner, interstrial, gl_native_key,
                                    fb_banner, fb_interstrial, nativeKey, more_app_id);

                            // Only the SDK that the status selects is initialized; the other
                            // network's interstitial manager is not set up.
                            if (ads_status.equals("0")) {
                                MobileAds.initialize(Splash.this, g_app_id);
                                AdmobInterstitialManager.getInstance().init(Splash.this);
                            } else {
                                FbInterstitialManager.getInstance().init(Splash.this);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.e("responseData", e.toString());
                        }

                        // Runs after both a parsed reply and a JSON failure, and finish() means
                        // back from MainActivity does not return here.
                        Intent intent = new Intent(Splash.this, MainActivity.class);
                        Splash.this.startActivity(intent);
                        Splash.this.finish();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // In Volley, NoConnectionError is a subclass of NetworkError, so it must
                        // be tested first to get its own message. Other error types, such as a
                        // parse error, show no dialog and leave the splash on screen.
                        if (error instanceof NoConnectionError) {
                            showNoInternetDialog("No Intenet Connection !",
                                    "Check your connection and \n try again.");
                        } else if (error instanceof ServerError) {
                            showNoInternetDialog("Server Error !",
                                    "Check your connection and \n try again.");
                        } else if (error instanceof AuthFailureError) {
                            // no dialog for authentication failures

                        } else if (error instanceof NetworkError) {
                            showNoInternetDialog("Server Coonection Error !",
                                    "Check your connection and \n try again.");
                        } else if (error instanceof TimeoutError) {

                            showNoInternetDialog("Connection Timeout error !",
                                    "Check your connection and \n try again.");
                        }

                        VolleyLog.d(logTag, "Error: " + error.getMessage());
                    }
                });



        // Uses a 10000 ms timeout and no retries, so a slow server shows the timeout dialog after
        // about 10 seconds.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));


        Volley.newRequestQueue(this).add(stringRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash);

        adConfig = new AdPrefs(this);

        // The request is only queued here. Volley delivers its response on the main thread after
        // onCreate returns, so the Audience Network setup below always runs before the response
        // handler.
        fetchAds();

        AudienceNetworkAds.initialize(this);

        AudienceNetworkAds.isInAdsProcess(this);
        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CRASH_DEBUG_MODE);
        // This second mode call replaces the first, so callback mode is the one in effect.
        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CALLBACK_MODE);

        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
    }
}
