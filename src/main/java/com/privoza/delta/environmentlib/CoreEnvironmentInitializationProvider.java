/*
 * Uses a ContentProvider's onCreate as a startup hook. In debug builds it sets up Timber logging,
 * then it writes a log line. The provider exposes no data: every query, getType and insert returns
 * null, and delete and update report zero rows.
 */
package com.privoza.delta.environmentlib;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import logging.Logger2;
import timber.log.Timber;
import app.res3.BoolResources;

public class CoreEnvironmentInitializationProvider extends ContentProvider {
    @Override // android.content.ContentProvider
    public boolean onCreate() {
        // Debug behaviour is chosen by a boolean resource, not a build-time constant. Timber trees
        // are planted only when BoolResources.isDebugBuild is true.
        if (getContext().getResources().getBoolean(BoolResources.isDebugBuild)) {
            Timber.plant(new Timber.DebugTree());
            // The file tree is created from the app's internal files directory through
            // FileLogTree.Companion.getOrCreate.
            Timber.plant(FileLogTree.Companion.getOrCreate(getContext().getFilesDir()));
        }
        // This line runs in every build, whether or not any Timber trees were planted.
        Logger2.INSTANCE.withTag("InitProviders").log("creating CoreEnvironmentInitializationProvider");
        return false;
    }

    @Override // android.content.ContentProvider
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override // android.content.ContentProvider
    public String getType(Uri uri) {
        return null;
    }

    @Override // android.content.ContentProvider
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override // android.content.ContentProvider
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override // android.content.ContentProvider
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
