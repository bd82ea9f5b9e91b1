// Stand-in for the Google Mobile Ads (AdMob) SDK: a plain replacement so the app runs without the real ad service.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
