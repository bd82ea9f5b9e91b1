/*
 * Wraps one Facebook Audience Network interstitial in a lazily created singleton with the same
 * every-fifth-request rule as the AdMob manager. init reads the placement ID from AdPrefs,
 * attaches the listener through the load config and starts the first load. After a dismissal the
 * ad reloads; after an error it reloads once, tracked by adLoadRetried, which showAd clears before
 * each show. Both managers read and advance the one counter in the "Count" preferences file, so
 * showing through either one moves the same schedule.
 */
package Jokes.hindi.jokes;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class FbInterstitialManager{

    private static FbInterstitialManager instance;
    AdPrefs prefs;
    private InterstitialAd interstitialAd;
    String logTag = "FbInterAds";
    private DismissListener dismissListener;
    /**
     * Allows one reload per error streak: the first error sets it and reloads, a second error
     * stops further loads until showAd clears it.
     */
    private boolean adLoadRetried = false;

    public static FbInterstitialManager getInstance(){
        if(instance == null)
            instance = new FbInterstitialManager();
        return instance;
    }

    public void init(Context context){
        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CRASH_DEBUG_MODE);
        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CALLBACK_MODE);

        prefs = new AdPrefs(context);

        // Placement ID comes from AdPrefs and is null if saveAppConfig has not run yet.
        interstitialAd = new InterstitialAd(context,prefs.getString(AdPrefs.fbInterstitialKey));
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e(logTag, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                if (dismissListener != null)
                    dismissListener.onDone();
                // Reload the ad again
                reloadAd();
                Log.e(logTag, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                String errorMsg;
                // Trace: after a show the flag is false, so a first error reloads and sets it; a
                // second consecutive error only logs, and no more loads happen until the next
                // show.
                if (!adLoadRetried) {
                    // Try load ad again just one more time if failed to load
                    adLoadRetried = true;
                    reloadAd();
                    errorMsg = "false one time load";
                } else
                    errorMsg = "true no more load";
                Log.e("interstitialAd", errorMsg);
                Log.e(logTag, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(logTag, "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(logTag, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(logTag, "Interstitial ad impression logged!");
            }
        };

        // The listener is attached through this first load's config; later loads go through
        // reloadAd.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());

    }

    /**
     * Needs init to have run first, since interstitialAd is set there.
     */
    public void reloadAd(){

        interstitialAd.loadAd();
    }

    public void showAd(DismissListener listener){

        // Same gate as the AdMob manager: only counts that are multiples of five try to show.
        if (prefs.getInterstitialCount() % 5 == 0) {
                Log.e("ADSCOUNT", String.valueOf(prefs.getInterstitialCount()));
                // No ad ready: the caller continues at once and the count is left unchanged, so
                // the next call tries again.
                if (interstitialAd == null || !interstitialAd.isAdLoaded()) {
                    listener.onDone();
                    return;
                }

            // An invalidated ad is not shown; as above, the caller continues and the count stays.
            if (interstitialAd.isAdInvalidated()) {
                listener.onDone();
                    return;
                }
                // Clearing the flag before showing lets the reload that follows a dismissal retry
                // once more if it fails.
                adLoadRetried = false;
                dismissListener = listener;
                interstitialAd.show();
                prefs.incrementInterstitialCount();


            } else {
                // Unlike the AdMob manager, this path starts no new load.
                listener.onDone();
                prefs.incrementInterstitialCount();
                Log.e("ADSCOUNT", "===Save" + String.valueOf(prefs.getInterstitialCount()));



        }


    }
    public interface DismissListener{
        void onDone();
    }
}
