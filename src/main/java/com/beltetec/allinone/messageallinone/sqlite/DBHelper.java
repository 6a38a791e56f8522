/*
 * Opens a version-1 SQLite database with two tables. The package table holds one row per stored
 * app with its open date and time strings, app_add flag and state, and the password table holds
 * pass strings. Each method gets the database from the helper on its own call, and each query
 * closes its cursor in finally. package_name has no unique constraint, so a caller avoiding
 * duplicates checks CheckPackage before AddPackage, as AddAppFragment does.
 */
package com.beltetec.allinone.messageallinone.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.beltetec.allinone.messageallinone.entity.EntityInstallInfo;

import java.util.ArrayList;

/**
 * The app's own database: the packages of the Home list and the stored password.
 */
public class DBHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "messageallinone.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_PACKAGE = "package";
    private static final String TABLE_PASSWORD = "password";
    private static final String PACKAGE_NAME = "package_name";
    private static final String DATE_OPEN = "date_open";
    private static final String TIME_OPEN = "time_open";
    // 0 for a package of the support list, 1 for one the user added.
    private static final String APP_ADD = "app_add";
    private static final String STATE = "state";

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id autoincrements, which gives the insertion order that GetAllPackage sorts by.
        db.execSQL("CREATE TABLE " + TABLE_PACKAGE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + PACKAGE_NAME + " TEXT, " + DATE_OPEN + " TEXT, " + TIME_OPEN + " TEXT, "
                + APP_ADD + " INTEGER, " + STATE + " INTEGER)");
        db.execSQL("CREATE TABLE " + TABLE_PASSWORD + " (id INTEGER PRIMARY KEY AUTOINCREMENT, pass TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops both tables and rebuilds them, losing stored packages and
        // passwords.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PACKAGE);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PASSWORD);
        onCreate(db);
    }

    /**
     * Icon and label are not columns, so they are lost on the round trip through the table.
     */
    public void AddPackage(EntityInstallInfo info) {
        ContentValues values = new ContentValues();
        values.put(PACKAGE_NAME, info.getPackageName());
        values.put(DATE_OPEN, info.getDateOpen());
        values.put(TIME_OPEN, info.getTimeOpen());
        values.put(APP_ADD, info.getAppAdd());
        values.put(STATE, info.getState());
        getWritableDatabase().insert(TABLE_PACKAGE, null, values);
    }

    /**
     * Matches package_name exactly, so "com.example" does not find "com.example.notes".
     */
    public boolean CheckPackage(String packageName) {
        Cursor cursor = getReadableDatabase().query(TABLE_PACKAGE, null, PACKAGE_NAME + " = ?",
                new String[]{packageName}, null, null, null);
        try {
            return cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
    }

    public ArrayList<EntityInstallInfo> GetAllPackage() {
        ArrayList<EntityInstallInfo> list = new ArrayList<>();
        // Columns are named in this order so that the indices 0 to 4 below line up with them.
        Cursor cursor = getReadableDatabase().query(TABLE_PACKAGE, new String[]{DATE_OPEN, TIME_OPEN,
                PACKAGE_NAME, APP_ADD, STATE}, null, null, null, null, "id");
        try {
            while (cursor.moveToNext()) {
                list.add(new EntityInstallInfo(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                        cursor.getInt(3), cursor.getInt(4)));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    public void RemoveAppAdd(String appAdd) {
        // The integer column's affinity turns "1" into 1, so RemoveAppAdd("1") deletes every
        // user-added row and keeps those with 0.
        getWritableDatabase().delete(TABLE_PACKAGE, APP_ADD + " = ?", new String[]{appAdd});
    }

    public void UpdateStateToDef() {
        ContentValues values = new ContentValues();
        values.put(STATE, 0);
        // A null where clause sets state to 0 on every row.
        getWritableDatabase().update(TABLE_PACKAGE, values, null, null);
    }

    public void RemovePass() {
        // Deletes every password row, and the table itself stays.
        getWritableDatabase().delete(TABLE_PASSWORD, null, null);
    }
}
