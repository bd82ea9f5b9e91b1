/*
 * Keeps ad settings in two private SharedPreferences files: "demo" holds the ad unit IDs and an
 * ads-status flag, and "Count" holds a running interstitial counter shared by both ad managers.
 * Editors are taken once in the constructor and reused, and every write ends with apply, which
 * updates the in-memory values at once and writes to disk in the background.
 */
package Jokes.hindi.jokes;

import android.content.Context;
import android.content.SharedPreferences;

public class AdPrefs {
    SharedPreferences.Editor demoEditor;
    SharedPreferences demoPrefs;
    SharedPreferences.Editor countEditor;
    SharedPreferences countPrefs;

    /**
     * Keys under which saveAppConfig stores the IDs; the managers read them back with getString,
     * so each spelling must match on both sides.
     */
    static String appIdKey = "g_app_id";
    static String bannerKey = "banner";
    static String interstitialKey = "interstrial";
    static String glNativeKey = "gl_native_key";
    static String fbBannerKey = "fb_banner";
    static String fbInterstitialKey = "fb_interstrial";
    static String nativeKey = "native";
    static String moreAppIdKey = "more_app_id";


    /**
     * Int flag JokeAdapter uses to pick a network: 0, which is also the default when nothing is
     * saved, selects AdMob and any other value selects Facebook.
     */
    static String adsStatusKey = "ads_status";

    public static String interstitialCountKey = "interstitalAdCount";

    String demoPrefsName = "demo";
    String countPrefsName = "Count";

    public AdPrefs(Context context) {

        demoPrefs = context.getSharedPreferences(demoPrefsName, Context.MODE_PRIVATE);
        demoEditor = demoPrefs.edit();
        countPrefs = context.getSharedPreferences(countPrefsName, Context.MODE_PRIVATE);
        countEditor = countPrefs.edit();


    }


    /**
     * Returns 0 when the flag was never set.
     */
    public int getAdsStatus() {
        return demoPrefs.getInt(adsStatusKey, 0);
    }

    public int getInterstitialCount() {
        return countPrefs.getInt(interstitialCountKey, 0);
    }

    public void saveAppConfig(String appId, String banner, String interstitial, String glNative, String fbBanner, String fbInterstitial, String fbNative, String moreAppId) {
        demoEditor.putString(appIdKey, appId);
        demoEditor.putString(bannerKey, banner);
        demoEditor.putString(interstitialKey, interstitial);
        demoEditor.putString(glNativeKey, glNative);
        demoEditor.putString(fbBannerKey, fbBanner);
        demoEditor.putString(fbInterstitialKey, fbInterstitial);
        demoEditor.putString(nativeKey, fbNative);
        demoEditor.putString(moreAppIdKey, moreAppId);
        demoEditor.apply();
    }

    /**
     * Read-modify-write: reads the current value (0 if absent) and stores one more, so the first
     * call saves 1; because apply updates memory at once, a getInterstitialCount right after sees
     * the new value.
     */
    public void incrementInterstitialCount() {
        int countAds = countPrefs.getInt(interstitialCountKey, 0);
        countEditor.putInt(interstitialCountKey, ++countAds);
        countEditor.apply();
    }

    public void setAdsStatus(int adsStatus) {
        demoEditor.putInt(adsStatusKey, adsStatus);
        demoEditor.apply();
    }

    /**
     * Returns null for a key never saved, so a manager initialised before saveAppConfig gets a
     * null ad unit ID.
     */
    public String getString(String key) {
        return demoPrefs.getString(key, null);
    }


}
