/*
 * Stores each searched word as one row of a single-column SQLite table, keeping the order in which
 * words were last added. add replaces any row with the same word, list reads the rows in
 * descending rowid order, and clear deletes every row. Each method opens the database and closes
 * it before returning.
 */
package com.lanrozo.shoppingguide.model.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The search history, one row a word; a word searched again is stored anew, so it comes first again.
 */
public class SearchHistoryDbHelper extends SQLiteOpenHelper {

    private static final String TABLE = "search_history";

    public SearchHistoryDbHelper(Context context) {
        // Passing the application context means the helper holds no reference to the activity that
        // created it.
        super(context.getApplicationContext(), "search_history.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The word is the primary key, so a repeated word conflicts with its old row. add resolves
        // that by replacing it.
        db.execSQL("CREATE TABLE " + TABLE + " (name TEXT PRIMARY KEY)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void add(String name) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        try (SQLiteDatabase db = getWritableDatabase()) {
            // CONFLICT_REPLACE deletes the old row and inserts a new one with a higher rowid.
            // Adding "a", "b", "a" therefore lists as ["a", "b"].
            db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    /**
     * The words, newest first.
     */
    public List<String> list() {
        // An empty table yields an empty list, never null.
        List<String> names = new ArrayList<>();
        try (SQLiteDatabase db = getReadableDatabase();
             Cursor cursor = db.query(TABLE, new String[]{"name"}, null, null, null, null, "rowid DESC")) {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(0));
            }
        }
        return names;
    }

    public void clear() {
        try (SQLiteDatabase db = getWritableDatabase()) {
            db.delete(TABLE, null, null);
        }
    }
}
