// Stand-in for the Facebook Audience Network SDK: a plain replacement so the app runs without the real ad service.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }

    public static boolean isInAdsProcess(Context context) {
        return false;
    }
}
