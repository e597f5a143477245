/*
 * Resets app-install tracking when its broadcast arrives: clears the install flag and the awaited
 * package in stored settings and empties the table of recorded packages.
 */
package bradano.freeamazongiftcards.amazongiftcards.BradanoAmazon_Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import bradano.freeamazongiftcards.amazongiftcards.BradanoAmazon_DbHelper.BradanoAmazon_SqlLiteDatabaseHelper;
import bradano.freeamazongiftcards.amazongiftcards.BradanoAmazon_Utils.BradanoAmazon_Constant_Data;
import bradano.freeamazongiftcards.amazongiftcards.BradanoAmazon_Utils.BradanoAmazon_Utils_Data;

public class BradanoAmazon_AlarmReceiver extends BroadcastReceiver {

    BradanoAmazon_SqlLiteDatabaseHelper dbHelper;
    SQLiteDatabase database;
    @Override
    public void onReceive(Context context, Intent intent) {

        BradanoAmazon_Utils_Data.setValue(context, BradanoAmazon_Constant_Data.AppIsInstalled, "false");
        BradanoAmazon_Utils_Data.setValue(context, BradanoAmazon_Constant_Data.Last_package, "");

        dbHelper = new BradanoAmazon_SqlLiteDatabaseHelper(context);
        database = dbHelper.getWritableDatabase();

        // With the awaited package now empty, a later install broadcast matches nothing and earns
        // no points until a new package is set.
        dbHelper.clearTable();
        dbHelper.close();
    }


}
