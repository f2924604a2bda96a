package com.briridor.virtuososdk.utility;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps which assets a multi-asset delete covers: the tracking uuid that deleteAssets returns to
 * the client, linked to the uuids of the assets it deletes.
 */
public final class MultiDeleteHelper {

    private static final String PREFERENCES = "virtuoso_multi_delete";

    private MultiDeleteHelper() {
    }

    public static void registerMultiDeleteUUID(Context context, String uuid, Set<String> uuids) {
        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        preferences.edit().putStringSet(uuid, new HashSet<>(uuids)).apply();
    }
}
