/*
 * Opens the io.heap.db SQLite file, creates the user, user property, session and message tables
 * when the file is first created, and enables foreign keys on writable connections. The schema
 * version is fixed at 1, and onUpgrade only logs a fatal message.
 */
package app.heap.storage

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import heaplogging.HeapLogger
import records.MessageRecord
import records.SessionRecord
import records.UserPropertyRecord
import records.UserRecord

class HeapDBHelper(context: Context) :
    SQLiteOpenHelper(context, "io.heap.db", null, DB_VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        // Tables are created in this order: users first, messages last.
        UserRecord.createTable(db)
        UserPropertyRecord.createTable(db)
        SessionRecord.createTable(db)
        MessageRecord.createTable(db)
    }

    override fun onOpen(db: SQLiteDatabase) {
        super.onOpen(db)
        if (!db.isReadOnly) {
            // Enables support for FOREIGN KEY and ON DELETE behavior.
            db.execSQL("PRAGMA foreign_keys=ON;")
        }
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        HeapLogger.fatal("Heap DB onUpgrade is not supported.")
        return
    }

    companion object {
        private const val DB_VERSION = 1
    }
}
