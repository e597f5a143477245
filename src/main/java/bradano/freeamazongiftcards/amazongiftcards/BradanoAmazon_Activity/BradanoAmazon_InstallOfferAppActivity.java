/*
 * Lists offer apps fetched over HTTP and checks each tap against package names stored in a local
 * SQLite table. onCreate builds the RecyclerView over data_list and starts the request, and
 * onSuccess refills data_list and notifies the adapter, so the screen and the adapter work from
 * that one list. Each onResume reloads package_name from the database, so rows added while the
 * activity was paused are seen by the next tap. Tapping an offer not yet in that table opens its
 * store page, saves its points and package in preferences and schedules a one-shot broadcast
 * alarm. A later onResume that finds the AppIsInstalled preference set to "true" resets it and
 * shows the saved points once.
 */
package bradano.freeamazongiftcards.amazongiftcards.BradanoAmazon_Activity;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import bradano.freeamazongiftcards.amazongiftcards.BradanoAmazon_Adapter.BradanoAmazon_AdapterInstallAppList;
import bradano.freeamazongiftcards.amazongiftcards.BradanoAmazon_Adapter.BradanoAmazon_ItemClickListener;
import bradano.freeamazongiftcards.amazongiftcards.BradanoAmazon_DataModel.BradanoAmazon_DataInstallApp;
import bradano.freeamazongiftcards.amazongiftcards.BradanoAmazon_DataModel.BradanoAmazon_DataInstalledApp;
import bradano.freeamazongiftcards.amazongiftcards.BradanoAmazon_DataModel.BradanoAmazon_GsonApp;
import bradano.freeamazongiftcards.amazongiftcards.BradanoAmazon_DbHelper.BradanoAmazon_SqlLiteDatabaseHelper;
import bradano.freeamazongiftcards.amazongiftcards.BradanoAmazon_Receiver.BradanoAmazon_AlarmReceiver;
import bradano.freeamazongiftcards.amazongiftcards.BradanoAmazon_Utils.BradanoAmazon_Constant_Data;
import bradano.freeamazongiftcards.amazongiftcards.BradanoAmazon_Utils.BradanoAmazon_Utils_Data;
import bradano.freeamazongiftcards.amazongiftcards.R;

public class BradanoAmazon_InstallOfferAppActivity extends AppCompatActivity {
    private AdView mAdView;
    private RecyclerView recyclerView;
    /**
     * mAdapter is handed data_list in setupAdapter; callService changes that list and then calls
     * notifyDataSetChanged on this adapter, so both must keep referring to the same list.
     */
    BradanoAmazon_AdapterInstallAppList mAdapter;
    /**
     * Offers from the last successful response, minus any entry for this app's own package; the
     * position passed to onItemClick indexes this list directly.
     */
    private List<BradanoAmazon_DataInstallApp> data_list = new ArrayList<>();

    /**
     * list_installed and package_name are filled together from the same cursor rows; only
     * package_name is read, by the contains test in onItemClick.
     */
    private List<BradanoAmazon_DataInstalledApp> list_installed = new ArrayList<>();
    ArrayList<String> package_name = new ArrayList<>();
    BradanoAmazon_SqlLiteDatabaseHelper dbHelper;
    InterstitialAd mInterstitialAd;
    ImageView ic_back_button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kirodamoamazon_activity_install_app);
        dbHelper = new BradanoAmazon_SqlLiteDatabaseHelper(getApplicationContext());
        BradanoAmazon_AdShow.loadAdmob(BradanoAmazon_InstallOfferAppActivity.this);
        BradanoAmazon_AdShow.loadInterstitialAd(BradanoAmazon_InstallOfferAppActivity.this);
        ic_back_button = (ImageView) findViewById(R.id.ic_back_button);
        ic_back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BradanoAmazon_AdShow.loadAdmob(BradanoAmazon_InstallOfferAppActivity.this);
                BradanoAmazon_AdShow.loadInterstitialAd(BradanoAmazon_InstallOfferAppActivity.this);
                finish();
            }
        });
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // setupAdapter runs before callService so mAdapter already exists when the response
        // handler calls notifyDataSetChanged.
        setupAdapter();
        callService();
    }

    @Override
    public void onPause() {
        if (mAdView != null)
            mAdView.pause();
        super.onPause();
    }

    /**
     * Called before the activity is destroyed
     */
    @Override
    public void onDestroy() {
        if (mAdView != null)
            mAdView.destroy();
        super.onDestroy();
    }

    /**
     * Appends every row of getAllInstalledApps to list_installed and package_name without clearing
     * them first; onResume clears both before calling it, so calling it elsewhere would duplicate
     * entries. A null cursor or an empty result leaves both lists unchanged.
     */
    private void getInstalledApps() {
        Cursor cursor1 = dbHelper.getAllInstalledApps();
        if (cursor1 != null && cursor1.moveToFirst()) {
            do {
                BradanoAmazon_DataInstalledApp data = new BradanoAmazon_DataInstalledApp();
                // The "" + prefix turns a null column value into the text "null" instead of
                // leaving null in the model.
                data.setID("" + cursor1.getString(cursor1.getColumnIndex(BradanoAmazon_SqlLiteDatabaseHelper.ID)));
                data.setName("" + cursor1.getString(cursor1.getColumnIndex(BradanoAmazon_SqlLiteDatabaseHelper.APP_NAME)));
                data.setPackage("" + cursor1.getString(cursor1.getColumnIndex(BradanoAmazon_SqlLiteDatabaseHelper.PACKAGE)));
                list_installed.add(data);
                // Here the raw column value is added without the "" + prefix, so a null PACKAGE
                // becomes null in package_name but "null" in list_installed.
                package_name.add(cursor1.getString(cursor1.getColumnIndex(BradanoAmazon_SqlLiteDatabaseHelper.PACKAGE)));
                Log.e("pck:", "" + package_name);
            } while (cursor1.moveToNext());
        }
        // The close sits outside the if so a cursor with no rows is closed too.
        if (cursor1 != null)
            cursor1.close();
    }


    private void setupAdapter() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mAdapter = new BradanoAmazon_AdapterInstallAppList(data_list, this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        recyclerView.addOnItemTouchListener(new BradanoAmazon_ItemClickListener(this, recyclerView, new BradanoAmazon_ItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // The offer's package must equal one read from the database; contains is
                // case-sensitive, unlike the equalsIgnoreCase filter in onSuccess. For example,
                // with package_name holding "com.x.y", tapping an offer for "com.x.y" opens the
                // already-earned dialog, while "com.x.z" opens the install dialog.
                if (package_name.contains(data_list.get(position).getPackageName().toString())) {
                    showAlreadyInstalled(position);
                } else {
                    showInstallAppDialog(position);
                }

            }

            @Override
            public void onLongItemClick(View view, int position) {
            }
        }));
    }

    /**
     * Shows the offer's logo, name and points, and wires the Earn Now button to the store launch,
     * the preference writes and the alarm, in that order.
     */
    private void showInstallAppDialog(final int position) {
        final Dialog dialog = new Dialog(BradanoAmazon_InstallOfferAppActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.kirodamoamazon_dialog_install_apps);
        ImageView iv_app_icon = (ImageView) dialog.findViewById(R.id.iv_app_icon);
        Glide.with(BradanoAmazon_InstallOfferAppActivity.this).load(data_list.get(position).getAppLogo()).into(iv_app_icon);
        TextView tv_app_title = (TextView) dialog.findViewById(R.id.tv_app_title);
        tv_app_title.setText(data_list.get(position).getAppName() + "");
        TextView tv_condition = (TextView) dialog.findViewById(R.id.tv_condition);
        // The points value is concatenated as given, so a response point of 50 reads "Complete
        // Condition and get +50 Points".
        tv_condition.setText("Complete Condition and get +" + data_list.get(position).getAppPoint() + " Points");
        TextView tv_install = (TextView) dialog.findViewById(R.id.tv_install);
        tv_install.setText("Earn Now.");
        tv_install.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The market: URI needs an installed store app; when no activity handles it,
                    // ActivityNotFoundException is caught and the same package is opened through
                    // the web store URL instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse("market://details?id=" + data_list.get(position).getPackageName())));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse("https://play.google.com/store/apps/details?id=" + data_list.get(position).getPackageName())));

                }
                // Only the latest offer is kept: tapping a second offer overwrites LastPoint and
                // Last_package, and onResume later reads LastPoint for its earned-points text.
                BradanoAmazon_Utils_Data.setValue(BradanoAmazon_InstallOfferAppActivity.this, BradanoAmazon_Constant_Data.LastPoint, "" + data_list.get(position).getAppPoint());
                BradanoAmazon_Utils_Data.setValue(BradanoAmazon_InstallOfferAppActivity.this, BradanoAmazon_Constant_Data.Last_package, "" + data_list.get(position).getPackageName());
                // setAlarm uses a fixed request code, so tapping several offers leaves one pending
                // alarm, set from the last tap.
                setAlarm();
                dialog.dismiss();

            }
        });
        dialog.show();
    }

    /**
     * Reuses the watch-video layout with the button relabelled Open; the button only reopens the
     * store page, and nothing is saved and no alarm is set.
     */
    public void showAlreadyInstalled(final int position) {
        final Dialog dialog = new Dialog(BradanoAmazon_InstallOfferAppActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.kirodamoamazon_dialog_watch_video);
        TextView tv_earn_point = (TextView) dialog.findViewById(R.id.tv_earn_point);
        tv_earn_point.setText("You have already earn +" + data_list.get(position).getAppPoint().toString() + " coins");

        TextView tv_okay = (TextView) dialog.findViewById(R.id.tv_okay);
        tv_okay.setText("Open");
        tv_okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the store launch, so it is gone whichever of the
                // two URIs succeeds.
                dialog.dismiss();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse("market://details?id=" + data_list.get(position).getPackageName())));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse("https://play.google.com/store/apps/details?id=" + data_list.get(position).getPackageName())));
                }

            }
        });

        dialog.show();
    }


    /**
     * Schedules one wake-up broadcast to BradanoAmazon_AlarmReceiver Alarm_Timer seconds from now.
     * getBroadcast with the same request code and an equal intent returns the same PendingIntent,
     * and AlarmManager.set with that PendingIntent replaces any alarm still pending instead of
     * adding another.
     */
    public void setAlarm() {
        final int alarmID = 234324243;
        Intent myIntent = new Intent(BradanoAmazon_InstallOfferAppActivity.this, BradanoAmazon_AlarmReceiver.class);
        PendingIntent pendingIntent;
        pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), alarmID, myIntent, 0);
        AlarmManager alarmManager;
        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // Alarm_Timer is multiplied by 1000 because the trigger time is in milliseconds: with
        // Alarm_Timer at 60, the alarm fires at currentTimeMillis() + 60000 on the wall clock,
        // waking the device if it is asleep.
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (BradanoAmazon_Constant_Data.Alarm_Timer * 1000), pendingIntent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAdView != null)
            mAdView.resume();
        // Both lists are cleared first because getInstalledApps only appends.
        list_installed.clear();
        package_name.clear();
        getInstalledApps();
        // A missing preference defaults to "", and the comparison ignores case, so only a stored
        // "true" shows the dialog; writing "false" straight away makes it appear once per time the
        // flag is set.
        if (BradanoAmazon_Utils_Data.getValue(BradanoAmazon_InstallOfferAppActivity.this, BradanoAmazon_Constant_Data.AppIsInstalled, "").equalsIgnoreCase("true")) {
            BradanoAmazon_Utils_Data.setValue(BradanoAmazon_InstallOfferAppActivity.this, BradanoAmazon_Constant_Data.AppIsInstalled, "false");

            final Dialog dialog = new Dialog(BradanoAmazon_InstallOfferAppActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setContentView(R.layout.kirodamoamazon_dialog_earn_points);
            TextView tv_earn_point = (TextView) dialog.findViewById(R.id.tv_earn_point);
            // LastPoint comes from the offer last tapped in showInstallAppDialog, or is empty if
            // none has been saved.
            tv_earn_point.setText("You have earn +" + BradanoAmazon_Utils_Data.getValue(BradanoAmazon_InstallOfferAppActivity.this, BradanoAmazon_Constant_Data.LastPoint, "") + " point");


            TextView tv_okay = (TextView) dialog.findViewById(R.id.tv_okay);
            tv_okay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                }
            });


            dialog.show();
        }
    }

    /**
     * The action parameter is appended as-is from the PARAM extra: if the extra is absent,
     * getStringExtra returns null and string concatenation yields "?action=null". The stored
     * OffersUrl is used when present, otherwise the built-in default.
     */
    private void callService() {
        AsyncHttpClient client = new AsyncHttpClient();
        String URL = BradanoAmazon_Utils_Data.getValue(this, BradanoAmazon_Constant_Data.OffersUrl, "https://offers.example/apis/offers.php") + "?action=" + getIntent().getStringExtra(BradanoAmazon_Constant_Data.PARAM);
        client.get(URL, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                // called before request is started
                super.onStart();
                // The progress dialog opened here is dismissed at the start of both onSuccess and
                // onFailure.
                BradanoAmazon_Utils_Data.showProgress(BradanoAmazon_InstallOfferAppActivity.this, "Loading....");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                try {
                    BradanoAmazon_Utils_Data.dismissDialog();
                    // The body is decoded as UTF-8 and parsed into BradanoAmazon_GsonApp; a status
                    // of 1 rebuilds the list, any other status shows showOfferNotAvailable, which
                    // ends the activity when its button is tapped.
                    String jsons = new String(response, "UTF-8");
                    Gson gson = new GsonBuilder().create();
                    BradanoAmazon_GsonApp mGsonApp = gson.fromJson(jsons, BradanoAmazon_GsonApp.class);
                    if (mGsonApp.getSTATUS() == 1) {
                        // Clearing before the loop keeps a repeated response from duplicating
                        // offers.
                        data_list.clear();
                        // skip this app's own entry
                        for (int i = 0; i < mGsonApp.getDATA().size(); i++) {
                            // equalsIgnoreCase returns false for a null argument, so offers with
                            // no package name are kept. For example, three offers of which one
                            // carries this app's package name in any letter case leave two entries
                            // in data_list.
                            if (!getApplicationContext().getPackageName().equalsIgnoreCase(mGsonApp.getDATA().get(i).getPackageName())) {
                                BradanoAmazon_DataInstallApp data = new BradanoAmazon_DataInstallApp();
                                data.setAppDesc(mGsonApp.getDATA().get(i).getAppDesc());
                                data.setAppId(mGsonApp.getDATA().get(i).getAppId());
                                data.setAppLogo(mGsonApp.getDATA().get(i).getAppLogo());
                                data.setAppName(mGsonApp.getDATA().get(i).getAppName());
                                data.setAppPoint(mGsonApp.getDATA().get(i).getAppPoint());
                                data.setPackageName(mGsonApp.getDATA().get(i).getPackageName());
                                data_list.add(data);
                            }
                        }
                        // The adapter is notified once after the whole loop, not per added item.
                        mAdapter.notifyDataSetChanged();
                    } else {
                        showOfferNotAvailable();
                    }

                } catch (Exception e) {
                    // On a parse error the adapter is not notified; the same alert as an HTTP failure appears.
                    e.printStackTrace();
                    BradanoAmazon_Utils_Data.showAlert(BradanoAmazon_InstallOfferAppActivity.this, "Opps Something went wrong plz try again");
                }


            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                BradanoAmazon_Utils_Data.dismissDialog();
                BradanoAmazon_Utils_Data.showAlert(BradanoAmazon_InstallOfferAppActivity.this, "Opps Something went wrong plz try again");
            }
        });
    }

    /**
     * Shown when the response status is not 1; its OK button dismisses the dialog and finishes the
     * activity, so the user leaves the empty offer screen.
     */
    public void showOfferNotAvailable() {
        final Dialog dialog = new Dialog(BradanoAmazon_InstallOfferAppActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.kirodamoamazon_dialog_watch_video);
        TextView tv_earn_point = (TextView) dialog.findViewById(R.id.tv_earn_point);
        tv_earn_point.setText("Offer not available right now");
        TextView tv_okay = (TextView) dialog.findViewById(R.id.tv_okay);
        tv_okay.setText("OK");
        tv_okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

}
