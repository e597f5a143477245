/*
 * Static helpers over one private preferences file named by the Pref constant, where every value,
 * the point total included, is stored as a string. The alert and progress helpers need a context
 * that can show a window, and one static slot holds the progress dialog for all screens.
 */
package bradano.freeamazongiftcards.amazongiftcards.BradanoAmazon_Utils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Preferences, the one progress dialog, alerts and the network check shared by the screens.
 */
public class BradanoAmazon_Utils_Data {
    /**
     * Static, so it outlives the screen that showed it; dismissDialog sets it back to null so
     * neither the dialog nor its activity stays referenced.
     */
    private static ProgressDialog progressDialog;

    public static void setValue(Context context, String key, String value) {
        // apply updates the in-memory values at once and writes to disk later, so an immediate
        // getValue already sees the new value.
        context.getSharedPreferences(BradanoAmazon_Constant_Data.Pref, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String getValue(Context context, String key, String defaultValue) {
        return context.getSharedPreferences(BradanoAmazon_Constant_Data.Pref, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    /**
     * Replaces any progress dialog still showing, so dismissDialog always closes the latest one.
     */
    public static void showProgress(Context context, String message) {
        dismissDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        // Cannot be cancelled by back or an outside touch, so only dismissDialog closes it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        // Cleared even if the dialog was already hidden, so extra calls do nothing.
        progressDialog = null;
    }

    public static void showAlert(Context context, String message) {
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton("OK", null).show();
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // No active network comes back as null and counts as offline, as does a network that is
        // present but not yet connected.
        return networkInfo != null && networkInfo.isConnected();
    }

    public static void showInternetDialog(Context context) {
        new AlertDialog.Builder(context).setTitle("No Internet Connection")
                .setMessage("Please check your internet connection and try again.")
                .setPositiveButton("OK", null).show();
    }
}
