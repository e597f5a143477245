// Stand-in for the ads SDK's interstitial (com.google.android.gms.ads is not served): loads nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    /**
     * Empty; the SDK loads a full-screen ad.
     */
    public void loadAd(AdRequest request) {
    }
}
