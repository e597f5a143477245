/*
 * Shows the splash layout full screen, then posts one Runnable through a Handler that picks the
 * next screen from the saved EMAIL preference. With no saved email it opens
 * BradanoAmazon_StartedScreen, otherwise BradanoAmazon_MainActivity, and it finishes itself in
 * both cases so Back does not return here.
 */
package bradano.freeamazongiftcards.amazongiftcards.BradanoAmazon_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import bradano.freeamazongiftcards.amazongiftcards.BradanoAmazon_Utils.BradanoAmazon_Constant_Data;
import bradano.freeamazongiftcards.amazongiftcards.BradanoAmazon_Utils.BradanoAmazon_Utils_Data;
import bradano.freeamazongiftcards.amazongiftcards.R;

public class BradanoAmazon_SplashActivity extends AppCompatActivity {
    /**
     * With a delay of 0 the Runnable still does not run inline; it runs on a later pass of the
     * main looper, after onCreate has returned.
     */
    private final int SPLASH_DISPLAY_LENGTH = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BradanoAmazon_AdShow.loadInterstitialAd(BradanoAmazon_SplashActivity.this);
        // requestWindowFeature has to be called before setContentView, which is why the title and
        // full-screen setup come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.kirodamoamazon_activity_splash);

        /* New Handler to leave this Splash-Screen
         * after SPLASH_DISPLAY_LENGTH milliseconds.*/
        new Handler().postDelayed(new Runnable() {
            public void run() {
                /* Without a saved email go to the start screen, otherwise to the main screen. */
                if (BradanoAmazon_Utils_Data.getValue(BradanoAmazon_SplashActivity.this, BradanoAmazon_Constant_Data.EMAIL, "").equalsIgnoreCase("")) {
                    Intent mainIntent = new Intent(BradanoAmazon_SplashActivity.this, BradanoAmazon_StartedScreen.class);
                    BradanoAmazon_SplashActivity.this.startActivity(mainIntent);
                    BradanoAmazon_SplashActivity.this.finish();
                } else {
                    Intent mainIntent = new Intent(BradanoAmazon_SplashActivity.this, BradanoAmazon_MainActivity.class);
                    BradanoAmazon_SplashActivity.this.startActivity(mainIntent);
                    BradanoAmazon_SplashActivity.this.finish();
                }

            }
        }, SPLASH_DISPLAY_LENGTH);
    }
}
