/*
 * Handles package broadcasts: every package named in the intent data is recorded in the database
 * with its label, and if it matches the awaited package in stored settings, the pending LastPoint
 * value is added to the point total and a notification is posted.
 */
package bradano.freeamazongiftcards.amazongiftcards.BradanoAmazon_Receiver;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import bradano.freeamazongiftcards.amazongiftcards.BradanoAmazon_Activity.BradanoAmazon_MainActivity;
import bradano.freeamazongiftcards.amazongiftcards.BradanoAmazon_DbHelper.BradanoAmazon_SqlLiteDatabaseHelper;
import bradano.freeamazongiftcards.amazongiftcards.BradanoAmazon_Utils.BradanoAmazon_Constant_Data;
import bradano.freeamazongiftcards.amazongiftcards.BradanoAmazon_Utils.BradanoAmazon_Utils_Data;
import bradano.freeamazongiftcards.amazongiftcards.R;

public class BradanoAmazon_AppListener extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        // For a package URI the scheme-specific part is the package name; the intent must carry
        // data or this line throws.
        String pSchemaSpecPart = intent.getData().getEncodedSchemeSpecificPart();

        BradanoAmazon_SqlLiteDatabaseHelper dbHelper = new BradanoAmazon_SqlLiteDatabaseHelper(context);
        ContentValues cv = new ContentValues();
        cv.put(BradanoAmazon_SqlLiteDatabaseHelper.APP_NAME,"" + getApplicationName(context,pSchemaSpecPart));
        cv.put(BradanoAmazon_SqlLiteDatabaseHelper.PACKAGE,"" + pSchemaSpecPart);
        dbHelper.insertRecord(cv);

        // Case-insensitive match against the awaited package; once the alarm receiver resets it to
        // an empty string, no real package name matches.
        if(BradanoAmazon_Utils_Data.getValue(context,BradanoAmazon_Constant_Data.Last_package,"").equalsIgnoreCase(pSchemaSpecPart)){
            Log.e("Save Record", "Success..");
            BradanoAmazon_Utils_Data.setValue(context,BradanoAmazon_Constant_Data.AppIsInstalled,"true");

            int prev_point = Integer.parseInt(BradanoAmazon_Utils_Data.getValue(context,BradanoAmazon_Constant_Data.EarnPoint,"0"));
            int last_point = Integer.parseInt(BradanoAmazon_Utils_Data.getValue(context,BradanoAmazon_Constant_Data.LastPoint,"0"));
            // Stored total 120 and pending 30 save 150; a non-numeric stored value throws here and
            // no notification is posted.
            int total = prev_point + last_point;

            BradanoAmazon_Utils_Data.setValue(context,BradanoAmazon_Constant_Data.EarnPoint,total + "");
            Notification(context);
        }
    }

    /**
     * Returns the app's display label, or an empty string when the package cannot be found, so the
     * stored name is never null.
     */
    private String getApplicationName(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = packageManager.getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return (String) (applicationInfo != null ? packageManager.getApplicationLabel(applicationInfo) : "");
    }

    public void  Notification(Context context){
        Intent intent = new Intent(context, BradanoAmazon_MainActivity.class);

        // Tapping opens the main activity; FLAG_UPDATE_CURRENT reuses one pending intent for
        // request code 0 and updates its extras.
        PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);


        // build notification
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),R.drawable.ic_launcher);

        NotificationCompat.Builder builder =   new android.support.v7.app.NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_launcher)
                .setLargeIcon(bitmap)
                .setContentTitle("Earn Point")
                .setContentText("You have earn +" +BradanoAmazon_Utils_Data.getValue(context,BradanoAmazon_Constant_Data.LastPoint,"")+ " point")
                .setContentIntent(pIntent)
                .setAutoCancel(true);
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        builder.setSound(alarmSound);
        // Vibration waits 1000 ms, then vibrates for 1000 ms.
        long[] pattern = {1000,1000 };
        builder.setVibrate(pattern);
        NotificationManager notificationmanager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 0 replaces any earlier point notification instead of stacking a new one.
        notificationmanager.notify(0, builder.build());

    }

}
