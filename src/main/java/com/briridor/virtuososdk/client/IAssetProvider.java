package com.briridor.virtuososdk.client;

import android.database.Cursor;
import android.net.Uri;

/**
 * A read-only view over one set of assets (downloaded, expired, ...) held in the asset database.
 */
public interface IAssetProvider {

    Uri CONTENT_URI();

    Cursor getCursor();

    Cursor getCursor(String[] projection, String selection, String[] selectionArgs);

    Cursor getCursor(String[] projection, String selection, String[] selectionArgs, String sortOrder);
}
