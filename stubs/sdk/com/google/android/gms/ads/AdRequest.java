// Stand-in for the Google Mobile Ads (AdMob) SDK: a plain replacement so the app runs without the real ad service.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
