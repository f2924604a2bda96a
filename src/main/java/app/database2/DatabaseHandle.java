/*
 * Gives access to a readable and a writable SQLite database.
 */
package app.database2;

import android.database.sqlite.SQLiteDatabase;

public interface DatabaseHandle {
    SQLiteDatabase getReadableDatabase();
    SQLiteDatabase getWritableDatabase();
}
