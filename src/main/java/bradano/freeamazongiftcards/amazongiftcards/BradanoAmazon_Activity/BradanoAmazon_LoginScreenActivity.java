/*
 * Collects an email, validates it and, when the device is online, saves it under the EMAIL
 * preference before replacing this screen with the main activity. The splash screen reads that
 * saved value later to decide whether to open the main screen directly.
 */
package bradano.freeamazongiftcards.amazongiftcards.BradanoAmazon_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import bradano.freeamazongiftcards.amazongiftcards.BradanoAmazon_Utils.BradanoAmazon_Constant_Data;
import bradano.freeamazongiftcards.amazongiftcards.BradanoAmazon_Utils.BradanoAmazon_Utils_Data;
import bradano.freeamazongiftcards.amazongiftcards.R;

public class BradanoAmazon_LoginScreenActivity extends AppCompatActivity {
    TextView tv_next;
    InterstitialAd mInterstitialAd;
    EditText et_email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.kirodamoamazon_activity_login);
        BradanoAmazon_AdShow.loadAdmob(BradanoAmazon_LoginScreenActivity.this);
        BradanoAmazon_AdShow.loadInterstitialAd(BradanoAmazon_LoginScreenActivity.this);
        tv_next = (TextView) findViewById(R.id.tv_next);
        et_email=(EditText) findViewById(R.id.et_email);
        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order: empty input, then format, then network. The email is saved
                // only when all three pass; without a connection nothing is stored and the
                // internet dialog is shown instead.
                if (et_email.getText().toString().trim().equalsIgnoreCase("")){
                    et_email.setError("Please enter email");
                }else if (isValidEmail(et_email.getText().toString().trim())) {
                        if (BradanoAmazon_Utils_Data.isNetworkConnected(BradanoAmazon_LoginScreenActivity.this)) {
                            // The trimmed text is what gets saved, so surrounding spaces never
                            // reach the EMAIL preference.
                            BradanoAmazon_Utils_Data.setValue(BradanoAmazon_LoginScreenActivity.this, BradanoAmazon_Constant_Data.EMAIL, et_email.getText().toString().trim());
                            Intent mainIntent = new Intent(BradanoAmazon_LoginScreenActivity.this, BradanoAmazon_MainActivity.class);
                            startActivity(mainIntent);
                            // finish removes this screen from the back stack, so Back from the
                            // main screen does not return to it.
                            finish();
                        } else {
                            BradanoAmazon_Utils_Data.showInternetDialog(BradanoAmazon_LoginScreenActivity.this);
                        }

                } else {
                    et_email.setError("Please enter valid email.");
                }

            }
        });
    }

    public final static boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }
}
