/*
 * Opens or creates the SQLite file remote.db at schema version 1; when the file is first made,
 * onCreate builds the remote and power tables from one shared column list, and onUpgrade leaves
 * existing tables as they are.
 */
package com.sollaria.videocontvremote.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The local database: the stored remote buttons, and the power table that the power screens empty.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Both tables use this list, so a row of one fits the other column for column.
     */
    private static final String COLUMNS = " (_id INTEGER PRIMARY KEY, fragment TEXT, button_fragment TEXT,"
            + " device TEXT, brand TEXT, frequency TEXT, main_frame TEXT)";

    public DatabaseHelper(Context context) {
        super(context, "remote.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table remote" + COLUMNS);
        db.execSQL("create table power" + COLUMNS);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
