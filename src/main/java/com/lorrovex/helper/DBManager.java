/*
 * Keeps one process-wide handle to the notes_db SQLite database and reads and writes its single
 * table, tbl_records. getInstance builds the manager on first use and opens a writable connection
 * that every later call shares. The nested helper creates the table when the database file is
 * first made. Each row holds a title, a note, language and country codes, three count columns and
 * a date-time, all stored as non-null text.
 */
package com.lorrovex.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lorrovex.model.RecordModel;

import java.util.ArrayList;

public class DBManager {

    private static DBManager instance = null;
    /**
     * Static because getInstance opens the database through it right after the private constructor
     * assigns it.
     */
    private static DatabaseHelper dbHelper;
    private SQLiteDatabase database;
    private final Context context;


    private DBManager(Context c) {

        context = c;
        dbHelper = new DatabaseHelper(context);

    }

    // Singleton!

    /**
     * Returns a unique instance of this class
     *
     * @return database manager
     */
    public static DBManager getInstance(Context con) {


        // Only the first call builds the instance; the context passed on later calls is ignored.
        if (instance == null) {

            instance = new DBManager(con);
            instance.database = dbHelper.getWritableDatabase();
        }


        return instance;
    }


    public long insertRow(String table, String nullColumnHack, ContentValues values) {

        // Returns the new row id, or -1 when SQLite rejects the insert, for example when a
        // not-null column is missing.
        return database.insert(table, nullColumnHack, values);
    }


    /**
     * Gets all records.
     *
     * @return records
     */
    public ArrayList<RecordModel> getAllRecords() {
        ArrayList<RecordModel> records = new ArrayList<>();
        String[] columns = {"_id", "title", "date_time", "note", "lang_code", "country_code"};
        // Sorts by _id in descending order, so the most recently inserted row comes first. An
        // empty table gives an empty list.
        Cursor mCursor = database.query("tbl_records", columns,
                null, null, null,
                null, "_id DESC");
        if (mCursor.moveToFirst()) {
            do {
                int id = mCursor.getInt(
                        mCursor.getColumnIndex("_id"));
                String title = mCursor.getString(
                        mCursor.getColumnIndex("title"));
                String note = mCursor.getString(
                        mCursor.getColumnIndex("note"));
                String dateTime = mCursor.getString(
                        mCursor.getColumnIndex("date_time"));
                String langCode = mCursor.getString(
                        mCursor.getColumnIndex("lang_code"));
                String countryCode = mCursor.getString(
                        mCursor.getColumnIndex("country_code"));
                // This constructor takes the note before the title, unlike the column order above.
                RecordModel record = new RecordModel(id, note, title, dateTime, langCode, countryCode);
                records.add(record);
            } while (mCursor.moveToNext());
        }
        mCursor.close();

        return records;
    }

    /**
     * Checks if table has a record with the given title.
     *
     * @param title to search
     * @return true if title is present, and false otherwise
     */
    public boolean hasTitle(String title) {
        boolean hasEntry = false;
        // The title column is declared collate nocase, so this equality test ignores case. With
        // "Apple" stored, hasTitle("apple") returns true.
        Cursor cursor = database.query(
                "tbl_records", new String[]{"title"}, "title=?",
                new String[]{title}, null, null, null
        );
        if(cursor != null) {
            hasEntry = cursor.moveToFirst();
            cursor.close();
        }
        return hasEntry;
    }

    /**
     * Gets a single record by id
     *
     * @param id primary key
     * @return record
     */
    public RecordModel getRecordById(String id) {
        RecordModel record = null;

        String[] columns = {"_id", "title", "date_time", "note", "lang_code", "country_code", "word_count", "total_count", "sentences_count"};
        // _id is the primary key, so at most one row matches and the loop runs once or not at all.
        // When nothing matches, the result stays null.
        Cursor mCursor = database.query("tbl_records", columns,
                "_id=?", new String[]{id}, null,
                null, null);
        if (mCursor != null) {
            if (mCursor.moveToFirst()) {
                do {
                    String title = mCursor.getString(
                            mCursor.getColumnIndex("title"));
                    String note = mCursor.getString(
                            mCursor.getColumnIndex("note"));
                    String wordCount = mCursor.getString(
                            mCursor.getColumnIndex("word_count"));
                    String totalCount = mCursor.getString(
                            mCursor.getColumnIndex("total_count"));
                    String sentencesCount = mCursor.getString(
                            mCursor.getColumnIndex("sentences_count"));
                    // This five-argument form holds the text and the three counts, but not the id,
                    // the date or the codes.
                    record = new RecordModel(note, title, wordCount, totalCount, sentencesCount);
                } while (mCursor.moveToNext());
            }
            mCursor.close();
        }
        return record;
    }

    private static class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context c) {
            // The version is 1 and onUpgrade is empty, so raising the version would leave the
            // existing table unchanged.
            super(c, "notes_db", null, 1);

        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            //Create Record Table
            db.execSQL("create table tbl_records(_id integer primary key autoincrement, title text not null collate nocase, note text not null, lang_code text not null, country_code text not null, word_count text not null, total_count text not null, sentences_count text not null, date_time text not null);");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
