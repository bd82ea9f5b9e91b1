// Stand-in for the Facebook Audience Network SDK: a plain replacement so the app runs without the real ad service.
// A plain view that shows, once loaded, the placement it was given.
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

public class AdView extends TextView {
    private final String placementId;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
    }

    public void loadAd() {
        setText("Audience Network banner " + placementId);
    }
}
