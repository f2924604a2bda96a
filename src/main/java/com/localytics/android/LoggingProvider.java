/*
 * Keeps log entries in a single SQLite table and reports when the database file has grown too
 * large to accept more. The constructor opens a writable database through DatabaseHelper, whose
 * onCreate turns on incremental auto-vacuum and then runs onUpgrade from version 0, which creates
 * the table through migrateV2ToV3. canAddToDB compares the file's current size with maxSiloDbSize.
 */
package com.localytics.android;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.io.File;

/**
 * Provides interface for storing logs to disk.
 */
class LoggingProvider extends BaseProvider
{
	static final int DATABASE_VERSION = 1;

	/**
	 * Fields for various columns in the database.
	 */
	static final class LoggingColumns implements BaseColumns
	{
		// table and column names
		static final String TABLE_NAME = "live_monitor_logs";
		static final String LOG_ENTRY = "log";
	}

	@Instrumented
	static class DatabaseHelper extends LocalyticsDatabaseHelper
	{

		DatabaseHelper(final String file, final int version,  @NonNull final LocalyticsDelegate localyticsDelegate, final Logger logger)
		{
			super(file, version, localyticsDelegate, logger);
		}

		@Override
		public void onCreate(@Nullable final SQLiteDatabase db)
		{
			if (db == null)
			{
				throw new IllegalArgumentException("db cannot be null");
			}

			// enable auto garbage clean up
			if (!(db instanceof SQLiteDatabase)) {
				// Set before any table exists, since SQLite only applies a change of auto_vacuum
				// mode to a database that has no tables unless a VACUUM follows.
				db.execSQL("PRAGMA auto_vacuum = INCREMENTAL;");
			} else {
				SQLiteInstrumentation.execSQL(db,"PRAGMA auto_vacuum = INCREMENTAL;");
			}

			// pass through upgrade logic to create tables
			onUpgrade(db, 0, DATABASE_VERSION);
		}

		@Override
		public void onUpgrade(@NonNull final SQLiteDatabase db, final int oldVersion, final int newVersion)
		{
			// Version 1 is the only schema, so the table is created only when coming from 0, which
			// is what onCreate passes.
			if (oldVersion < 1)
			{
				migrateV2ToV3(db);
			}
		}

		@Override
		protected void migrateV2ToV3(SQLiteDatabase db)
		{
			// Each row gets an autoincrementing _id and a non-null text log entry.
			final String sql = String.format("CREATE TABLE %s (" +
					"%s INTEGER PRIMARY KEY AUTOINCREMENT, " +
					"%s TEXT NOT NULL" +
					");", LoggingColumns.TABLE_NAME, LoggingColumns._ID, LoggingColumns.LOG_ENTRY);
			if(!(db instanceof SQLiteDatabase))
				db.execSQL(sql);
			else
				SQLiteInstrumentation.execSQL(db, sql);

		}


		@Override
		public void onOpen(@NonNull final SQLiteDatabase db)
		{
			super.onOpen(db);

			// log the sqlite version
			final String version = DatabaseUtils.stringForQuery(db, "select sqlite_version()", null);
			logger.log(Logger.LogLevel.VERBOSE, String.format("SQLite library version is: %s", version));
		}
	}

	LoggingProvider(@NonNull final LocalyticsDelegate localyticsDelegate, @NonNull final String dbPath, Logger logger)
	{
		super(localyticsDelegate, dbPath, logger);
		// Opening the writable database here runs the helper's create or upgrade callbacks before
		// the provider is used.
		db = new DatabaseHelper(dbPath, DATABASE_VERSION, localyticsDelegate, logger)
				.getWritableDatabase();
	}

	@Override
	long maxSiloDbSize()
	{
		return Constants.BYTES_IN_A_MEGABYTE * 10L; // 10 megs
	}

	@Override
	boolean canAddToDB()
	{
		// File.length returns 0 for a missing file, so the check passes then; only the main
		// database file's size is counted.
		final File f = new File(db.getPath());
		final long size = f.length();

		return size < maxSiloDbSize();
	}
}
