/*
 * Shows the get-started layout and starts the ads; a tap on tv_get_started opens the login screen
 * and finishes this one.
 */
package bradano.freeamazongiftcards.amazongiftcards.BradanoAmazon_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import bradano.freeamazongiftcards.amazongiftcards.R;

/**
 * First screen without a saved email: one control that opens the login screen.
 */
public class BradanoAmazon_StartedScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kirodamoamazon_activity_started);
        // The same two ad calls the main screen makes; neither waits for an ad before the click
        // listener is set.
        BradanoAmazon_AdShow.loadAdmob(BradanoAmazon_StartedScreen.this);
        BradanoAmazon_AdShow.loadInterstitialAd(BradanoAmazon_StartedScreen.this);
        findViewById(R.id.tv_get_started).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(BradanoAmazon_StartedScreen.this, BradanoAmazon_LoginScreenActivity.class));
                // Finishing removes this screen from the back stack, so pressing back on the login
                // screen does not return here.
                finish();
            }
        });
    }
}
