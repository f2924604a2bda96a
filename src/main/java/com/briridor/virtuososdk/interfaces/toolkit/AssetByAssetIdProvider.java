/*
 * Looks up content rows whose assetId column equals one given string, using the owning store's
 * provider authority. queryPagedAssets drives it one page at a time through the sort order
 * argument.
 */
package com.briridor.virtuososdk.interfaces.toolkit;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

class AssetByAssetIdProvider extends  AssetContentStore.BaseAssetProvider  {

    AssetByAssetIdProvider(AssetContentStore store, String aAssetId) {
        // BaseAssetProvider is an inner class of the store, so this qualified super call binds the
        // new provider to that store instance as its enclosing object.
        store.super();
        this.store = store;
        this.assetId = aAssetId;
    }

    final AssetContentStore store;

    final String assetId;

    @Override
    public Cursor query(String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        ContentResolver resolver = store.context.getContentResolver();
        // The caller's selection and selectionArgs are ignored here; only this assetId filter and
        // the sort order reach the provider.
        String query = "assetId=?";
        return resolver.query(Uri.parse(AssetContentStore.baseUri(store.authority) + "/content"),
                projection,
                query,
                new String[]{assetId},
                sortOrder);
    }
}
