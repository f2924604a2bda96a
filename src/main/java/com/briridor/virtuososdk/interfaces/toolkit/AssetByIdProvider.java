package com.briridor.virtuososdk.interfaces.toolkit;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;

class AssetByIdProvider extends AssetContentStore.BaseAssetProvider  {

    final AssetContentStore store;

    final int id;

    AssetByIdProvider(AssetContentStore store, int idToQuery) {
        // Binds the inner BaseAssetProvider superclass to the given store as its enclosing
        // instance.
        store.super();
        this.store = store;
        this.id = idToQuery;
    }

    @Override
    public Cursor query(String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        ContentResolver resolver = store.context.getContentResolver();
        return resolver.query(ContentUris.withAppendedId(Uri.parse(AssetContentStore.baseUri(store.authority) + "/content"), id),
                projection,
                selection,
                selectionArgs,
                sortOrder);
    }
}
