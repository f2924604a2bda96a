/*
 * A ContentProvider used only as a startup hook: Android creates it when the app process starts,
 * and onCreate initializes DataManagerImpl with the provider's context.
 */
package com.privoza.delta.datamanager;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import timber.log.Timber;

public class DataManagerInitializationProvider
    extends ContentProvider {

    private static final String INIT_PROVIDERS = "InitProviders";

    public DataManagerInitializationProvider() {
    }

    @Override
    public boolean onCreate() {
        Timber.tag(INIT_PROVIDERS).d("creating DataManagerInitializationProvider");
        // getContext() is usable here because the platform attaches the context before it calls
        // onCreate.
        DataManagerImpl.init(getContext());
        return false;
    }

    /**
     * None of the data methods serves data: delete and update report zero rows, and insert and
     * query return null, whatever uri is given.
     */
    @Override
    public int delete(final Uri uri, final String selection, final String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(final Uri uri) {
        return "";
    }

    @Override
    public Uri insert(final Uri uri, final ContentValues values) {
        return null;
    }

    @Override
    public Cursor query(
        final Uri uri, final String[] projection, final String selection, final String[] selectionArgs,
        final String sortOrder
    ) {
        return null;
    }

    @Override
    public int update(
        final Uri uri, final ContentValues values, final String selection, final String[] selectionArgs
    ) {
        return 0;
    }
}
