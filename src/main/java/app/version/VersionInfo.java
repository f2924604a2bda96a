/*
 * Loads version metadata from the app's resources once into public static fields. Each value is
 * looked up by a resource name with a debug_ or release_ prefix, chosen by
 * SdkSettings.isDebugBuild(). When the name is absent, getIdentifier returns 0 and a bundled
 * default resource is used instead. buildDate is the exception: with no resource, it falls back to
 * the current date. Until load runs, the string fields are null and versionCode is 0.
 */
package app.version;

import android.content.Context;
import android.content.res.Resources;

import app.resources16.IntegerResources;
import app.resources16.StringResources;

import com.briridor.common.utility.SdkSettings;

import java.text.DateFormat;
import java.util.Date;

public abstract class VersionInfo {
    public static String buildDate;
    public static String buildVersion;
    public static String comment;
    public static String fullVersionName;
    /**
     * Set only after all six fields are filled. If a resource lookup throws, the flag stays false
     * and the next load call tries again.
     */
    private static boolean initialized;
    public static int versionCode;
    public static String versionName;

    public static void load(Context context) {
        if (!initialized) {
            Resources resources = context.getResources();
            // SdkSettings.isDebugBuild() picks the debug or the release resource name; a name that is not found
            // returns 0 and the bundled default is used.
            int identifier = resources.getIdentifier(SdkSettings.isDebugBuild() ? "debug_version" : "release_version", "string", context.getPackageName());
            if (identifier <= 0) {
                identifier = StringResources.default_version;
            }
            versionName = resources.getString(identifier);
            // This value is an integer resource, so it is read with getInteger instead of
            // getString.
            int identifier2 = resources.getIdentifier(SdkSettings.isDebugBuild() ? "debug_version_code" : "release_version_code", "integer", context.getPackageName());
            if (identifier2 <= 0) {
                identifier2 = IntegerResources.default_version_code;
            }
            versionCode = resources.getInteger(identifier2);
            int identifier3 = resources.getIdentifier(SdkSettings.isDebugBuild() ? "debug_full_version" : "release_full_version", "string", context.getPackageName());
            if (identifier3 <= 0) {
                identifier3 = StringResources.default_full_version;
            }
            fullVersionName = resources.getString(identifier3);
            // A name that is not found returns 0 and
            // default_build_version is used.
            int identifier4 = resources.getIdentifier(SdkSettings.isDebugBuild() ? "debug_build_version" : "release_build_version", "string", context.getPackageName());
            if (identifier4 <= 0) {
                identifier4 = StringResources.default_build_version;
            }
            buildVersion = resources.getString(identifier4);
            int identifier5 = resources.getIdentifier(SdkSettings.isDebugBuild() ? "debug_build_date" : "release_build_date", "string", context.getPackageName());
            // There is no bundled default for the date. For example, a build without a
            // *_build_date string gets today's date in DateFormat MEDIUM style (the value 2), in
            // the default locale, computed at load time.
            if (identifier5 > 0) {
                buildDate = resources.getString(identifier5);
            } else {
                buildDate = DateFormat.getDateInstance(2).format(new Date(System.currentTimeMillis()));
            }
            int identifier6 = resources.getIdentifier(SdkSettings.isDebugBuild() ? "debug_comment" : "release_comment", "string", context.getPackageName());
            if (identifier6 <= 0) {
                identifier6 = StringResources.default_comment;
            }
            comment = resources.getString(identifier6);
            // From here on, load does nothing, even if it is given a different context.
            initialized = true;
        }
    }
}
