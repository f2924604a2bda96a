/*
 * Static helpers for moving data out of a legacy install: one reads favorited show titles from an
 * old SQLite database, and the others read and write a migrated flag in the default shared
 * preferences. isProfileMigrated can write the flag itself through setProfileMigrated.
 */
package app.network3;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

public class FavoriteShowsMigration {

    // Reads the titles of the favorited shows from the legacy provider database, if it exists.
    public static List getFavoriteShowTitles(Context context) {
        ArrayList<String> list = new ArrayList<String>();
        String[] databaseList = context.databaseList();
        // The name must appear in databaseList before it is opened, so the open below finds an
        // existing file rather than making a new one.
        if (databaseList != null && databaseList.length > 0) {
            for (final String s : databaseList) {
                if (s.equals("FoxNowProvider.db")) {
                    // Selects every dbShow row with user_favorited = 1; mode 0 is
                    // Context.MODE_PRIVATE.
                    final Cursor query = context.openOrCreateDatabase("FoxNowProvider.db", 0, null).query("dbShow", (String[])null, "user_favorited = 1", (String[])null, (String)null, (String)null, (String)null);
                    if (query != null) {
                        while (query.moveToNext()) {
                            list.add(query.getString(query.getColumnIndex("title")));
                        }
                        query.close();
                    }
                    // Database names are unique, so the scan stops at the first match; with no
                    // match the list comes back empty.
                    break;
                }
            }
        }
        return list;
    }

    public static boolean isProfileMigrated(final Context context) {
        final SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        boolean b;
        // Packages whose name lacks "com.valroto.now" have no legacy data, so they are flagged as
        // migrated at once and the flag is persisted.
        if (!context.getPackageName().contains("com.valroto.now")) {
            setProfileMigrated(context, true);
            return true;
        }
        // Defaults to false, so a legacy package with no stored flag counts as not yet migrated.
        b = defaultSharedPreferences.getBoolean("PREF_PROFILE_MIGRATED", false);
        return b;
    }

    public static void setProfileMigrated(final Context context, final boolean b) {
        // commit() writes synchronously, so the flag is stored before this method returns.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("PREF_PROFILE_MIGRATED", b).commit();
    }
}
