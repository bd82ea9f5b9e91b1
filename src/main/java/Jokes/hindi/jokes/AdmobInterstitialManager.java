/*
 * Keeps one AdMob interstitial preloaded behind a lazily created singleton and shows it on every
 * fifth request. init must run before showAd, since showAd reads the AdPrefs that init creates.
 * The ad listener reloads after each close or failed load, and loadAd's guard keeps those calls
 * from stacking requests. In every branch of showAd the caller's listener fires, either at once or
 * when the shown ad closes.
 */
package Jokes.hindi.jokes;

import android.content.Context;
import android.util.Log;

public class AdmobInterstitialManager {


    /**
     * Created on the first getInstance call and kept in a static field for the life of the
     * process.
     */
    private static AdmobInterstitialManager instance;
    private com.google.android.gms.ads.InterstitialAd interstitialAd;
    AdPrefs prefs;
    /**
     * Listener of the most recently shown ad; onAdClosed calls it before reloading.
     */
    private AdClosedListener dismissListener;

    public static AdmobInterstitialManager getInstance() {
        if (instance == null)
            instance = new AdmobInterstitialManager();
        return instance;
    }

        public boolean isAdLoaded(){
            return interstitialAd != null && interstitialAd.isLoaded();
        }

        /**
         * Builds a new InterstitialAd each time it runs, using the unit ID saved earlier under
         * interstitialKey.
         */
        public void init (Context context){
            prefs = new AdPrefs(context);
            interstitialAd = new com.google.android.gms.ads.InterstitialAd(context);
            interstitialAd.setAdUnitId(prefs.getString(AdPrefs.interstitialKey));
            interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    Log.e("interstitialAd", "is onAdClosed");
                    if(dismissListener!=null)
                        dismissListener.onClosed();
                    // Reloads after a close so the next showAd finds an ad ready.
                    loadAd();

                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    Log.e("interstitialAd", "is onAdFailedToLoad");
                    // Each failure starts another request through loadAd; there is no retry cap
                    // here.
                    loadAd();

                }

                @Override
                public void onAdLoaded() {

                    Log.e("interstitialAd", "is onAdLoaded");

                    super.onAdLoaded();
                }
            });

            loadAd();

        }

        public void loadAd () {
            // Issues a request only when an ad exists and is neither loading nor loaded, so
            // repeated calls from showAd and the listener don't overlap; before init it does
            // nothing.
            if (interstitialAd != null && !interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
                com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
                interstitialAd.loadAd(adRequest);
                Log.e("interstitialAd", "is loding");
            }
        }

        /**
         * Counter trace: at count 0 a loaded ad is shown and the count becomes 1; the next four
         * calls (counts 1 to 4) skip the ad and increment, reaching 5, so the fifth call after a
         * show tries again.
         */
        public void showAd (AdClosedListener listener){
            if (prefs.getInterstitialCount() % 5 == 0) {
                Log.e("ADSCOUNT", String.valueOf(prefs.getInterstitialCount()));
                if (isAdLoaded()) {
                    dismissListener = listener;
                    interstitialAd.show();
                    // Counted only after showing, so when no ad was ready at a multiple of five
                    // the count stays put and the next call tries again.
                    prefs.incrementInterstitialCount();


                } else {
                    loadAd();
                    // Called at once so the caller's navigation doesn't wait for an ad.
                    listener.onClosed();

                }
            } else {
                loadAd();
                listener.onClosed();
                prefs.incrementInterstitialCount();
                Log.e("ADSCOUNT", "===Save" + String.valueOf(prefs.getInterstitialCount()));

            }
        }

    public interface AdClosedListener{
            void onClosed();
    }
    }
