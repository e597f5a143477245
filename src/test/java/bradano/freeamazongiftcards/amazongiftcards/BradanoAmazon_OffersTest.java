/*
 * One local HTTP server serves the JSON file for the whole class on a free port, and before each
 * test the OffersUrl preference is pointed at it. Each test opens the offer-list activity with an
 * action extra and waits for its reply. It then checks the list, dialog texts, the store intent,
 * saved preferences, the scheduled alarm, the installed-apps table and the notification.
 */
package bradano.freeamazongiftcards.amazongiftcards;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import bradano.freeamazongiftcards.amazongiftcards.BradanoAmazon_Activity.BradanoAmazon_InstallOfferAppActivity;
import bradano.freeamazongiftcards.amazongiftcards.BradanoAmazon_Activity.BradanoAmazon_MainActivity;
import bradano.freeamazongiftcards.amazongiftcards.BradanoAmazon_DbHelper.BradanoAmazon_SqlLiteDatabaseHelper;
import bradano.freeamazongiftcards.amazongiftcards.BradanoAmazon_Receiver.BradanoAmazon_AlarmReceiver;
import bradano.freeamazongiftcards.amazongiftcards.BradanoAmazon_Utils.BradanoAmazon_Constant_Data;
import bradano.freeamazongiftcards.amazongiftcards.BradanoAmazon_Utils.BradanoAmazon_Utils_Data;

import static bradano.freeamazongiftcards.amazongiftcards.BradanoAmazon_ScreensTest.idle;
import static bradano.freeamazongiftcards.amazongiftcards.BradanoAmazon_ScreensTest.tap;
import static bradano.freeamazongiftcards.amazongiftcards.BradanoAmazon_ScreensTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The offer list from the offers server stand-in, taking an offer, the install credit and the alarm. */
@RunWith(RobolectricTestRunner.class)
public class BradanoAmazon_OffersTest {
    private static HttpServer server;
    private static String offersUrl;
    private final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system choose a free port; the chosen one is read back to build the URL.
        server = BradanoAmazon_OffersServer.start("stubs/kirodamoamazon_offers.json", 0);
        offersUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/apis/offers.php";
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @Before
    public void pointAtServer() {
        // Set before every test because Robolectric starts each test with fresh preferences, and
        // one test points the URL at a missing path.
        BradanoAmazon_Utils_Data.setValue(context, BradanoAmazon_Constant_Data.OffersUrl, offersUrl);
    }

    /** Opens the offer list for the action and waits for the server's answer to be handled. */
    private ActivityController<BradanoAmazon_InstallOfferAppActivity> open(String action) throws Exception {
        Intent intent = new Intent(context, BradanoAmazon_InstallOfferAppActivity.class).putExtra(BradanoAmazon_Constant_Data.PARAM, action);
        ActivityController<BradanoAmazon_InstallOfferAppActivity> controller = Robolectric.buildActivity(BradanoAmazon_InstallOfferAppActivity.class, intent).setup();
        // The HTTP call needs real time, so each of up to 250 rounds runs 50 ms of looper time and
        // then sleeps 20 ms, about 5 seconds of sleeping at most. It stops once the latest dialog
        // is anything but a showing progress dialog, so a progress dialog dismissed after a
        // successful load also ends the wait.
        for (int i = 0; i < 250; i++) {
            idle();
            Dialog latest = ShadowDialog.getLatestDialog();
            if (latest != null && !(latest instanceof ProgressDialog && latest.isShowing()))
                break;
            Thread.sleep(20);
        }
        return controller;
    }

    private RecyclerView list(BradanoAmazon_InstallOfferAppActivity activity) {
        return (RecyclerView) activity.findViewById(R.id.recycler_view);
    }

    private String pref(String key) {
        return BradanoAmazon_Utils_Data.getValue(context, key, "");
    }

    private int installedRows() {
        Cursor cursor = new BradanoAmazon_SqlLiteDatabaseHelper(context).getAllInstalledApps();
        int count = cursor.getCount();
        // Closed after counting so each call leaves no cursor open.
        cursor.close();
        return count;
    }

    @Test
    public void listShowsOffersOrSaysWhyNot() throws Exception {
        // The file's supper_offers entry yields two rows, and by now the progress dialog has
        // closed.
        BradanoAmazon_InstallOfferAppActivity offers = open("supper_offers").get();
        RecyclerView list = list(offers);
        assertEquals(2, list.getAdapter().getItemCount());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // For rate_us the reply has no offers, so a custom dialog says so and its OK button
        // finishes the activity.
        BradanoAmazon_InstallOfferAppActivity none = open("rate_us").get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Offer not available right now", text(dialog, R.id.tv_earn_point));
        dialog.findViewById(R.id.tv_okay).performClick();
        assertTrue(none.isFinishing());

        // The server does not serve this path, so the request fails and the generic error alert
        // shows instead of the custom dialog.
        BradanoAmazon_Utils_Data.setValue(context, BradanoAmazon_Constant_Data.OffersUrl, offersUrl.replace("offers.php", "missing.php"));
        open("supper_offers");
        assertEquals("Opps Something went wrong plz try again", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void earnNowOpensStoreAndSetsAlarm() throws Exception {
        BradanoAmazon_InstallOfferAppActivity offers = open("top_offers").get();
        // The first row's offer is worth 40 points, which the condition line repeats.
        tap(list(offers), 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Complete Condition and get +40 Points", text(dialog, R.id.tv_condition));
        // Taken before the click so it bounds the alarm time from below: the trigger must be at
        // least 15 minutes (900000 ms) after it.
        long before = System.currentTimeMillis();
        dialog.findViewById(R.id.tv_install).performClick();

        Intent store = shadowOf(offers).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.recipebook", store.getDataString());
        // Earn now saves the offer's points and package, which the install receiver later reads.
        assertEquals("40", pref(BradanoAmazon_Constant_Data.LastPoint));
        assertEquals("com.example.recipebook", pref(BradanoAmazon_Constant_Data.Last_package));
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertTrue(alarm.getTriggerAtMs() >= before + 15 * 60 * 1000);
        // The alarm's PendingIntent is an explicit broadcast to the alarm receiver.
        assertEquals(BradanoAmazon_AlarmReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void recordedPackageSaysAlreadyEarned() throws Exception {
        // A row for the package in the installed-apps table means the points were already earned,
        // so the dialog says so, and its OK still opens the store page.
        ContentValues row = new ContentValues();
        row.put(BradanoAmazon_SqlLiteDatabaseHelper.APP_NAME, "Recipe Book");
        row.put(BradanoAmazon_SqlLiteDatabaseHelper.PACKAGE, "com.example.recipebook");
        new BradanoAmazon_SqlLiteDatabaseHelper(context).insertRecord(row);

        BradanoAmazon_InstallOfferAppActivity offers = open("top_offers").get();
        tap(list(offers), 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("You have already earn +40 coins", text(dialog, R.id.tv_earn_point));
        dialog.findViewById(R.id.tv_okay).performClick();
        assertEquals("market://details?id=com.example.recipebook", shadowOf(offers).getNextStartedActivity().getDataString());
    }

    /**
     * Hands PACKAGE_ADDED to the receiver that the manifest declares for it (Robolectric's own
     * broadcasts leave out the manifest's data scheme, so they would reach no receiver).
     */
    private void packageAdded(String packageName) throws Exception {
        Intent intent = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + packageName));
        // Resolving through the package manager also checks that the manifest declares exactly one
        // receiver for this action and the package scheme.
        List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(intent, 0);
        assertEquals(1, receivers.size());
        ((BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).newInstance()).onReceive(context, intent);
    }

    @Test
    public void installOfOfferedPackageEarnsPoints() throws Exception {
        // Start from 100 points with a pending offer of 40 for com.example.recipebook.
        BradanoAmazon_Utils_Data.setValue(context, BradanoAmazon_Constant_Data.EarnPoint, "100");
        BradanoAmazon_Utils_Data.setValue(context, BradanoAmazon_Constant_Data.LastPoint, "40");
        BradanoAmazon_Utils_Data.setValue(context, BradanoAmazon_Constant_Data.Last_package, "com.example.recipebook");
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Any added package is recorded in the table, but one that differs from Last_package earns
        // nothing: the total stays 100, the flag stays unset and no notification is posted.
        packageAdded("com.example.other");
        assertEquals(1, installedRows());
        assertEquals("100", pref(BradanoAmazon_Constant_Data.EarnPoint));
        assertEquals("", pref(BradanoAmazon_Constant_Data.AppIsInstalled));
        assertEquals(0, shadowOf(notifications).size());

        // The matching package adds LastPoint to EarnPoint as numbers, 100 + 40 = 140, sets
        // AppIsInstalled to "true" and posts a notification whose tap opens the main screen.
        packageAdded("com.example.recipebook");
        assertEquals(2, installedRows());
        assertEquals("140", pref(BradanoAmazon_Constant_Data.EarnPoint));
        assertEquals("true", pref(BradanoAmazon_Constant_Data.AppIsInstalled));
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Earn Point", shadowOf(notification).getContentTitle().toString());
        assertEquals(BradanoAmazon_MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void earnedDialogShowsOnceOnResume() throws Exception {
        // setup resumes once and pause().resume() resumes again; the first resume shows the earned
        // dialog and sets the flag to "false", so the second finds nothing to show.
        BradanoAmazon_Utils_Data.setValue(context, BradanoAmazon_Constant_Data.AppIsInstalled, "true");
        BradanoAmazon_Utils_Data.setValue(context, BradanoAmazon_Constant_Data.LastPoint, "40");
        ActivityController<BradanoAmazon_InstallOfferAppActivity> controller = open("top_offers");
        controller.pause().resume();
        int shown = 0;
        // Every shown dialog is counted, since the latest one alone would not reveal a second
        // copy.
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            if (dialog.findViewById(R.id.tv_earn_point) != null && text(dialog, R.id.tv_earn_point).equals("You have earn +40 point"))
                shown++;
        assertEquals(1, shown);
        assertEquals("false", pref(BradanoAmazon_Constant_Data.AppIsInstalled));
    }

    @Test
    public void alarmEndsOfferWindow() throws Exception {
        BradanoAmazon_Utils_Data.setValue(context, BradanoAmazon_Constant_Data.AppIsInstalled, "true");
        BradanoAmazon_Utils_Data.setValue(context, BradanoAmazon_Constant_Data.Last_package, "com.example.recipebook");
        // The install is recorded first so the alarm has a table row to clear.
        packageAdded("com.example.recipebook");

        // An explicit broadcast to the alarm receiver, as the alarm would send it; idling the
        // looper delivers it.
        context.sendBroadcast(new Intent(context, BradanoAmazon_AlarmReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("false", pref(BradanoAmazon_Constant_Data.AppIsInstalled));
        assertEquals("", pref(BradanoAmazon_Constant_Data.Last_package));
        assertEquals(0, installedRows());
    }
}
