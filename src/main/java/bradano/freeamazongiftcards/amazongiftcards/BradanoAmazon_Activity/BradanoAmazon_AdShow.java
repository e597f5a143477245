/*
 * Two static calls each screen makes from onCreate: loadAdmob initializes the ads SDK with the
 * application context, and loadInterstitialAd builds a new interstitial for the given activity and
 * requests an ad with a default request.
 */
package bradano.freeamazongiftcards.amazongiftcards.BradanoAmazon_Activity;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

/**
 * Starts the ads SDK and asks it for an interstitial; neither call waits for an ad.
 */
public class BradanoAmazon_AdShow {

    public static void loadAdmob(Activity activity) {
        MobileAds.initialize(activity.getApplicationContext());
    }

    public static void loadInterstitialAd(Activity activity) {
        InterstitialAd interstitialAd = new InterstitialAd(activity);
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
