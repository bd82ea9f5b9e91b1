// Stand-in for the Google Mobile Ads (AdMob) SDK: a plain replacement so the app runs without the real ad service.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * Does nothing here, while the real SDK initializes itself.
     */
    public static void initialize(Context context, String applicationId) {
    }
}
