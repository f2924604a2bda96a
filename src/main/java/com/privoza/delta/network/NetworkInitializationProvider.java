package com.privoza.delta.network;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import logging.Logger;

/**
 * Content provider used only as a startup hook: onCreate runs ProfileManagerProvider.init with the
 * context and logs under the "InitProviders" tag; every data method is a no-op.
 */
public class NetworkInitializationProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        Logger.root.tag("InitProviders").info("creating NetworkInitializationProvider");
        ProfileManagerProvider.init(getContext());
        // Returning false reports that the provider did not finish loading; nothing here serves
        // queries anyway.
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // No data is exposed; queries always yield null and delete/update always report zero rows.
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        return 0;
    }
}
