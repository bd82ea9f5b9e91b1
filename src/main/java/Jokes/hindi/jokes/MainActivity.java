/*
 * Runs the app's home screen: a native ad, a horizontally auto-scrolling strip of other apps
 * fetched from a server, and start, rate and share buttons. onCreate builds AdPrefs first, because
 * the stored ads status chooses between the AdMob and Facebook native ads. The same status later
 * chooses which interstitial manager the start button calls before it opens Main2Activity.
 * fetchMoreApps fills moreApps from a POST response, builds a HistoryAdapter over that list and
 * starts the timed scroll loop, which grows the same list that item clicks index into.
 */
package Jokes.hindi.jokes;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.onesignal.OneSignal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tarike.hindi.bhabhikopatana.R;

public class MainActivity extends androidx.appcompat.app.AppCompatActivity {

    private final String tag = MainActivity.class.getSimpleName();
    /**
     * Set by the first back press and cleared 2 seconds later by a posted Runnable; a second press
     * while it is true runs the default back handling and leaves the screen.
     */
    boolean backPressedOnce = false;
    ImageView rateButton, startButton, shareButton;
    NativeAdLayout nativeAdLayout;
    private RecyclerView recyclerView;
    private List<HistoryItem> moreApps;
    private RecyclerView.Adapter adapter;
    private LinearLayoutManager layoutManager;
    private NativeAd nativeAd;
    /**
     * Next adapter position the auto-scroll loop moves to; reset to 0 each time startAutoScroll is
     * called.
     */
    int scrollPosition = 0;
    TemplateView templateView;
    RelativeLayout nativeAdContainer;
    AdPrefs adConfig;

    /**
     * Requests a Facebook native ad using the key stored under nativeKey; nothing becomes visible
     * until onAdLoaded runs, and a failure is only logged.
     */
    private void loadFacebookNativeAd() {

        nativeAd = new NativeAd(this, adConfig.getString(AdPrefs.nativeKey));
        NativeAdListener nativeAdListener = new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e(tag, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e(tag, "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                nativeAdContainer.setVisibility(View.VISIBLE);
                nativeAdLayout.setVisibility(View.VISIBLE);

                Log.d(tag, "Native ad is loaded and ready to be displayed!");
                // Inflate Native Ad into Container
                View adView = NativeAdView.render(MainActivity.this, nativeAd);

                // Converts 250 dp to pixels for the ad's height; at a density of 2.0 (320 dpi)
                // this gives 500 px, and the int cast drops any fraction.
                int height = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 250, MainActivity.this.getResources().getDisplayMetrics());
                nativeAdLayout.addView(adView, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        height));

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d(tag, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d(tag, "Native ad impression logged!");
            }
        };
        nativeAd.setAdListener(nativeAdListener);

        // Request an ad
        nativeAd.loadAd();
    }

    /**
     * Loads an AdMob native ad with the unit id stored under glNativeKey and shows it in
     * templateView; onAdFailedToLoad is empty, so a failed load changes no views.
     */
    public void loadAdMobNativeAd() {

        AdLoader.Builder builder = new AdLoader.Builder(this, adConfig.getString(AdPrefs.glNativeKey));

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {

            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                nativeAdContainer.setVisibility(View.VISIBLE);
                templateView.setVisibility(View.VISIBLE);
                templateView.setNativeAd(nativeAd);

            }
        });

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        }).withNativeAdOptions(new NativeAdOptions.Builder()
                .build()).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Posts a Runnable that re-posts itself every 500 ms and smooth-scrolls one position further
     * each time, so the strip advances about twice a second until the activity is destroyed.
     */
    public void startAutoScroll() {
        scrollPosition = 0;
        final Handler handler = new Handler();
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // the screen is gone: stop here and let it go
                if (isDestroyed()) return;

                recyclerView.smoothScrollToPosition(scrollPosition++);

                // near the end the list is doubled so the scrolling never stops
                if (scrollPosition == (adapter.getItemCount() - 1)) {
                    // ArrayList.addAll copies its argument to an array first, so adding the list
                    // to itself appends one copy of each item.
                    moreApps.addAll(moreApps);
                    adapter.notifyDataSetChanged();
                }

                handler.postDelayed(this, 500);
            }
        };
        handler.postDelayed(runnable, 500);
    }

    /**
     * Posts app_id, read from the stored moreAppIdKey, as a form field and turns the JSON reply
     * into HistoryItems in moreApps. The server base comes from the store.server system property,
     * with a built-in default.
     */
    public void fetchMoreApps() {

        String serviceUrl = System.getProperty("store.server", "https://203.0.113.10") + "/static_store/service/more_app_by_id";

        Request<String> stringRequest = new StringRequest(Request.Method.POST, serviceUrl, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(tag, response);

                try {
                    // A missing status, message, APP_IMAGE or data key throws here and skips every
                    // item. The code after the catch still installs the adapter and starts
                    // scrolling with whatever moreApps already holds.
                    JSONObject jObj = new JSONObject(response);
                    String status = jObj.getString("status");
                    String message = jObj.getString("message");
                    String appImage = jObj.getString("APP_IMAGE");

                    Log.e(tag, "status = " + status +
                            "\nmessage = " + message +
                            "\nAPP_IMAGE = " + appImage + "\n"
                    );

                    JSONArray itemsJsonArray = jObj.getJSONArray("data");

                    for (int i = 0; i < itemsJsonArray.length(); i++) {
                        // Each entry has its own try, so an entry that lacks a field is logged and
                        // skipped while the rest are still added.
                        try {
                            JSONObject jsonObject = itemsJsonArray.getJSONObject(i);

                            String application_name = jsonObject.getString("application_name");
                            String application_link = jsonObject.getString("application_link");
                            String icon = jsonObject.getString("icon");

                            Log.e(tag, "application_name = " + application_name +
                                    "\napplication_link = " + application_link +
                                    "\nicon = " + icon + "\n"
                            );

                            HistoryItem item = new HistoryItem();

                            item.setTitle(application_name);
                            item.setLink(application_link);

                            // APP_IMAGE is a prefix joined directly to each icon value, with no
                            // separator added between them.
                            item.setImageUrl(appImage + icon);

                            moreApps.add(item);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.e(tag, e.toString());
                        }
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e(tag, e.toString());
                }

                // Volley delivers this callback on the main thread, so the RecyclerView can be
                // updated directly from here.
                adapter = new HistoryAdapter(getApplicationContext(), moreApps);
                recyclerView.setAdapter(adapter);

                startAutoScroll();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Log.e(tag, error.toString());
            }

        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("app_id", adConfig.getString(AdPrefs.moreAppIdKey));
                return params;
            }

        };

        // Uses a 5000 ms timeout and 0 retries. A request that times out goes straight to the
        // error listener, which only logs, so the strip stays empty.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adding request to request queue
        Volley.newRequestQueue(this).add(stringRequest);

    }

    @Override
    public void onBackPressed() {
        if (backPressedOnce) {
            super.onBackPressed();
            return;
        }
        backPressedOnce = true;

        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                backPressedOnce = false;
            }
        }, 2000);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity);

        nativeAdLayout = findViewById(R.id.native_ad_container);
        templateView = findViewById(R.id.my_template);
        nativeAdContainer = findViewById(R.id.relative_native);

        adConfig = new AdPrefs(this);

        // Status 0 selects AdMob and any other value selects Facebook, which is the same rule the
        // start button uses for interstitials.
        if (adConfig.getAdsStatus() == 0) {
            loadAdMobNativeAd();
        } else {
            loadFacebookNativeAd();
        }

        // One Signal
        OneSignal.Builder oneSignalBuilder = OneSignal.startInit(this);
        oneSignalBuilder.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
        oneSignalBuilder.unsubscribeWhenNotificationsAreDisabled(true);
        oneSignalBuilder.init();

        // Created before fetchMoreApps and before the click listener, because both of them read
        // it.
        moreApps = new ArrayList<>();

        recyclerView = findViewById(R.id.recycle_ad);

        // Overrides smoothScrollToPosition so every auto-scroll step uses the custom scroller
        // below instead of the default one.
        layoutManager = new LinearLayoutManager(this) {

            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(MainActivity.this) {

                    private static final float SPEED = 4000f;

                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // Returns milliseconds per pixel: at 160 dpi this is 4000 / 160 = 25 ms
                        // per pixel, and at 480 dpi about 8.3. Because the value scales with
                        // density, the speed in physical distance stays the same across screens.
                        return SPEED / displayMetrics.densityDpi;
                    }
                };
                smoothScroller.setTargetPosition(position);
                startSmoothScroll(smoothScroller);
            }

        };
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        fetchMoreApps();

        recyclerView.addOnItemTouchListener(
                new RecyclerItemTouchListener(this, recyclerView, new RecyclerItemTouchListener.ItemClickListener() {

                    @Override
                    public void onItemClick(View view, int position) {
                        // The position is looked up in moreApps, the list handed to
                        // HistoryAdapter. FLAG_ACTIVITY_NEW_TASK is set before the start, and if
                        // no app on the device can handle the link, a toast is shown instead.
                        Uri uri = Uri.parse(moreApps.get(position).link);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            MainActivity.this.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(MainActivity.this, " unable to find market app", Toast.LENGTH_LONG).show();
                        }

                    }

                    @Override
                    public void onItemLongClick(View view, int position) {

                    }
                })
        );

        startButton = findViewById(R.id.iv_start);
        rateButton = findViewById(R.id.iv_rate);
        shareButton = findViewById(R.id.iv_Share);

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Main2Activity is opened only from the interstitial manager's onClosed or onDone
                // callback, never directly from this click.
                if (adConfig.getAdsStatus() == 0) {

                    AdmobInterstitialManager.getInstance().showAd(new AdmobInterstitialManager.AdClosedListener() {
                        @Override
                        public void onClosed() {
                            Intent intent = new Intent(MainActivity.this, Main2Activity.class);
                            MainActivity.this.startActivity(intent);

                        }
                    });

                } else {

                    FbInterstitialManager.getInstance().showAd(new FbInterstitialManager.DismissListener() {
                        @Override
                        public void onDone() {

                            Intent intent = new Intent(MainActivity.this, Main2Activity.class);
                            MainActivity.this.startActivity(intent);

                        }
                    });
                }

            }
        });

        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    MainActivity.this.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(MainActivity.this, " unable to find market app", Toast.LENGTH_LONG).show();
                }
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {

                    // Shares a plain-text message through a chooser, with the app name as the
                    // subject and this package's store link in the body.
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    String shareSub = getResources().getString(R.string.app_name);

                    i.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                    i.putExtra(Intent.EXTRA_TEXT,
                            "\n\nभाभी या लडकी यो को पटाने के तारिके" + "\n\n" + "https://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n");
                    startActivity(Intent.createChooser(i, "choose one"));

                } catch (Exception e) {

                }

            }
        });

    }

}
