package com.briridor.virtuososdk.interfaces.toolkit;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

class AssetByCidProvider extends AssetContentStore.BaseAssetProvider{

        final AssetContentStore store;

        final String cid;

        AssetByCidProvider(AssetContentStore store, String cidToQuery) {
            // BaseAssetProvider is an inner class, so this qualified super call gives it the given
            // store as its enclosing instance.
            store.super();
            this.store = store;
            this.cid = cidToQuery;
        }

        @Override
        public Cursor query(String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            ContentResolver resolver = store.context.getContentResolver();
                return resolver.query(Uri.parse(AssetContentStore.baseUri(store.authority) + "/content/cid/" + cid),
                        projection,
                        selection,
                        selectionArgs,
                        sortOrder);
        }
    }
