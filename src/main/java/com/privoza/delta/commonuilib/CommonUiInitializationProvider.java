/*
 * Sets up the app-wide Picasso image loader in the provider's onCreate, which Android runs before
 * Application.onCreate. Picasso downloads through an OkHttp client with a disk cache in the app
 * cache directory. A request transformer warns about any image URI without a downsize query
 * parameter and passes every request on unchanged. The data methods return null or 0, since the
 * provider serves no data.
 */
package com.privoza.delta.commonuilib;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.privoza.delta.configuration.OkHttpClientBuilder;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import timber.log.Timber;

public class CommonUiInitializationProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        Timber.tag("InitProviders").d("creating CommonUiInitializationProvider");
        // The cap of 250000000 bytes gives about 250 MB of disk cache.
        final Cache okHttpCache = new Cache(getContext().getCacheDir(), 250000000);
        OkHttpClient okHttpClient = OkHttpClientBuilder.build().cache(okHttpCache).build();

        OkHttp3Downloader downloader = new OkHttp3Downloader(okHttpClient);
        Picasso.RequestTransformer requestTransformer = request -> {
            try {
                // getQueryParameter throws UnsupportedOperationException for non-hierarchical
                // URIs, hence the catch; those URIs are also only logged.
                if (request.uri != null && TextUtils.isEmpty(request.uri.getQueryParameter("downsize"))) {
                    String errorMessage = "Error while trying to process image: " + request.uri + " All images must include downsize query params";
                    Timber.w(new Throwable(errorMessage), "Image not downsized.");
                }
            } catch (UnsupportedOperationException e) {
                Timber.w(e, "Image not downsized.");
            }
            return request;
        };

        Picasso picasso = new Picasso.Builder(getContext())
                .downloader(downloader)
                .requestTransformer(requestTransformer)
                .loggingEnabled(false)
                .build();
        // Picasso allows its singleton to be set only once, before any Picasso.get() call, which
        // is why this is done at provider creation.
        Picasso.setSingletonInstance(picasso);


        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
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
    public int delete(Uri uri, String s, String[] strings) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String s, String[] strings) {
        return 0;
    }
}
