package app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

/**
 * Cursor factory that makes the database return CursorColumns instead of the default cursor type.
 */
class SqlCursorFactory implements SQLiteDatabase.CursorFactory {
    @Override
    public Cursor newCursor(SQLiteDatabase database, SQLiteCursorDriver cursorDriver, String editTable, SQLiteQuery sqLiteQuery) {
        return new CursorColumns(database, cursorDriver, editTable, sqLiteQuery);
    }
}
