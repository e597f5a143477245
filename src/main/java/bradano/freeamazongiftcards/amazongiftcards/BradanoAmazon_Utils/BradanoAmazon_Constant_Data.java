/*
 * Holds shared constants for the app: the name of a preference store, the string keys and labels
 * kept in it, a few fixed numbers, and an ordered array of drawable resource ids.
 */
package bradano.freeamazongiftcards.amazongiftcards.BradanoAmazon_Utils;

import bradano.freeamazongiftcards.amazongiftcards.R;

public class BradanoAmazon_Constant_Data {


    /**
     * Every field here is public, static and not final, so any class can reassign it at run time,
     * and the change is seen by every later reader.
     */
    public static String Pref = "mypref";
    public static String AppIsInstalled = "AppIsInstalled";
    public static String EarnPoint = "EarnPoint";
    public static String LastPoint = "LastPoint";

    public static String Last_package = "last_package";
    /**
     * Written as 15 * 60, so the field holds 900.
     */
    public static int Alarm_Timer = 15 * 60;

    public static int VIDEO_POINT = 10;
    public static String Coin = "Coin";
    public static String Dollar = "Dollar";
    public static String LuckyCount = "LuckyCount";
    public static int LuckyTimer = 1800000;

    public static String SECONDS = "HOURS";
    public static String MINUTES = "MINUTES";
    public static String MILLI_SECOND = "MINUTES";

    public static String PARAM = "PARAM";
    public static String DATA = "Data";

    public static String isServiceRunning = "isServiceRunning";
    public static String EMAIL = "EMAIL";
    /**
     * Preference holding the offers server's URL; unset, the offer list asks the live server.
     */
    public static String OffersUrl = "OffersUrl";


    /**
     * Eight boxed drawable ids in fixed order, so index 0 through 7 each name one image; the
     * trailing comma adds no element.
     */
    public static Integer[] images = {R.drawable.kirodamoamazon_supper_offers, R.drawable.kirodamoamazon_best_vidoes, R.drawable.kirodamoamazon_top_offers,
            R.drawable.kirodamoamazon_rate_us, R.drawable.kirodamoamazon_epic_videos, R.drawable.kirodamoamazon_amazing_offers, R.drawable.kirodamoamazon_great_videos,
            R.drawable.kirodamoamazon_brillient_offers, };

}
