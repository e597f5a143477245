package bradano.freeamazongiftcards.amazongiftcards.BradanoAmazon_DbHelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Owns the single applist table in the database named "db".
 */
public class BradanoAmazon_SqlLiteDatabaseHelper extends SQLiteOpenHelper {

    // All Static variables
    // Database Version
    public static final int DATABASE_VERSION = 1;

    // Database Name
    public static final String DATABASE_NAME = "db";

    // App list table name
    public static final String TABLE_APP_LIST = "applist";

    // App list table column names
    public static final String ID = "id";
    public static final String APP_NAME = "app_name";
    public static final String PACKAGE = "package";

    public BradanoAmazon_SqlLiteDatabaseHelper(Context context) {
        // Raising DATABASE_VERSION makes onUpgrade drop the table, losing every stored row.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {

        // AUTOINCREMENT keeps ids from being reused after rows are deleted.
        String CREATE_APP_LIST_TABLE = "CREATE TABLE " + TABLE_APP_LIST + "("
                + ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + APP_NAME + " TEXT,"
                + PACKAGE + " TEXT" + ")";

        db.execSQL(CREATE_APP_LIST_TABLE);

    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_APP_LIST);

        // Create tables again
        onCreate(db);
    }

    // Adding new record
    public void insertRecord(ContentValues values) {

        SQLiteDatabase db = this.getWritableDatabase();
        // Keys in values must match the column name constants, or the insert does not store the
        // row.
        db.insert(TABLE_APP_LIST, null, values);
        // This closes the helper's shared connection; the next getWritableDatabase() call reopens
        // it.
        db.close();
    }

    // Adding new record
    public void deleretabledata(ContentValues values) {

        SQLiteDatabase db = this.getWritableDatabase();
        db.insert(TABLE_APP_LIST, null, values);
        db.close();
    }


    // Getting All Installed Apps
    public Cursor getAllInstalledApps() {

        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_APP_LIST;

        SQLiteDatabase db = this.getWritableDatabase();
        // The caller owns the returned cursor and must close it. The database is left open so the
        // cursor can read from it.
        return db.rawQuery(selectQuery, null);
    }

    //    delete from table
    public void clearTable() {
        SQLiteDatabase db = this.getWritableDatabase();
        // A null where clause deletes every row. The AUTOINCREMENT counter is kept, so new ids
        // continue after the old highest.
        db.delete(TABLE_APP_LIST, null, null);
    }

}
