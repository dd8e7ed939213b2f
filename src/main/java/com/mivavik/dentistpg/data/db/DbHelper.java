/*
 * Builds the app's SQLite database the first time it is opened, by running each SQL statement from
 * the raw database resource in turn. Callers get the open writable database through the static
 * get, which keeps one shared helper.
 */
package com.mivavik.dentistpg.data.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.mivavik.dentistpg.R;

import java.io.InputStream;
import java.util.Scanner;

/** The local database, created from res/raw/database.sql: its schema and its content. */
public class DbHelper extends SQLiteOpenHelper {
    private static DbHelper instance;
    private final Context context;

    private DbHelper(Context context) {
        super(context, "dentistpg.db", null, 1);
        this.context = context;
    }

    public static synchronized SQLiteDatabase get(Context context) {
        Context app = context.getApplicationContext();
        // The helper is keyed to the application context, so calls from any activity reuse one
        // instance; a new helper is built only on the first call or if the application context is
        // a different object.
        if (instance == null || instance.context != app) instance = new DbHelper(app);
        return instance.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try (InputStream in = context.getResources().openRawResource(R.raw.database);
             Scanner statements = new Scanner(in, "UTF-8").useDelimiter(";\\s*\n")) {
            while (statements.hasNext()) {
                String sql = statements.next().trim();
                if (!sql.isEmpty()) db.execSQL(sql);
            }
        } catch (java.io.IOException e) {
            // A failed resource read aborts creation instead of leaving a half-built schema that
            // the version number would mark as done.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
