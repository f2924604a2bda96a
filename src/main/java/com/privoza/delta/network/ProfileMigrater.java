package com.privoza.delta.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Profile migrater will handle all the requirements for migrating shared preferences and profile information between
 * older and newer implementations of our app platform.
 */
public class ProfileMigrater {
    private static final String PREF_PROFILE_MIGRATED = "PREF_PROFILE_MIGRATED";


    /**
     * Reads the customer id from the LOCALYTICS prefs file; it stays null if none was stored.
     */
    public ProfileMigrater(Context context) {
        SharedPreferences localyticsPrefs = context.getSharedPreferences(LOCALYTICS, Context.MODE_PRIVATE);
        mCustomerId = localyticsPrefs.getString(LOCALYTICS_CUSTOMER_ID, null);
    }

    private String mCustomerId = null;

    /**
     * Will check if the profile has been migrated
     * @param context application context
     * @return true if the profile has already been migrated; else false
     */
    @SuppressWarnings("WeakerAccess")
    public static boolean isProfileMigrated(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

        // only need to migrate fox-related data, so set profile migrated if not fox app id
        if (!context.getPackageName().contains("com.valroto.now")) {
            setProfileMigrated(context, true);
            return true;
        }

        return preferences.getBoolean(PREF_PROFILE_MIGRATED, false);
    }

    /**
     * Will set the profile as being migrated
     * @param context application context
     */
    @SuppressWarnings("WeakerAccess")
    public static void setProfileMigrated(Context context, boolean migrated) {
        // commit() writes synchronously so the flag is on disk before the call returns, at the
        // cost of blocking the caller.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(PREF_PROFILE_MIGRATED, migrated).commit();
    }

    /**
     * Retrieves old user's favorites stored locally.
     * @param context the context with access to sqlite
     * @return list of favorited video titles stored locally
     */
    @SuppressWarnings("WeakerAccess")
    public static List<String> getLegacyFavorites(Context context) {
        List<String> favorites = new ArrayList<>();

        String[] databaseList = context.databaseList();
        // return an empty list if there are no database files stored in the directory
        if (databaseList != null && databaseList.length > 0) {
            for (String databaseName : databaseList) {

                // if the correct dbs were found
                if (databaseName.equals("FoxNowProvider.db")) {
                    // openOrCreate is safe here only because the file was just found in
                    // databaseList.
                    SQLiteDatabase db = context.openOrCreateDatabase("FoxNowProvider.db", Context.MODE_PRIVATE, null);
                    Cursor cursor = db.query("dbShow", null, "user_favorited = 1", null, null, null, null);
                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            // getColumnIndex returns -1 if the title column is missing, which
                            // makes getString fail.
                            String title = cursor.getString(cursor.getColumnIndex("title"));
                            favorites.add(title);
                        }
                        cursor.close();
                    }

                    return favorites;
                }
            }
        }

        // return empty favorites if legacy favorites database wasn't found
        return favorites;
    }

    private static final String LOCALYTICS = "LOCALYTICS";
    private static final String LOCALYTICS_CUSTOMER_ID = "LOCALYTICS_CUSTOMER_ID";
}
