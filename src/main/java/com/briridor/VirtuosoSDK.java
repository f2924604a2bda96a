package com.briridor;

import android.content.Context;
import android.content.res.Resources;

import com.briridor.virtuososdk.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/*
 * Holds the SDK version data, read from the release resources of the application
 * package, falling back to the SDK's default resources.
 */
public final class VirtuosoSDK {
    /**
     * A human readable version string.
     */
    public static String VERSION;
    /**
     * An integer code that represents the version.
     */
    public static int CODE;
    /**
     * The most detailed version string.
     */
    public static String FULL_VERSION;

    /**
     * A human readable string that represents the build version.
     */
    public static String BUILD_VERSION;

    /**
     * String representation of the build date. Falls back to the current date in the
     * medium date format.
     */
    public static String BUILD_DATE;

    /**
     * The comment included in the build.
     */
    public static String COMMENT;
    /**
     * Set only after every field is filled, so a failure part way leaves it false and the next
     * call retries the whole lookup.
     */
    private static boolean versionInitialized = false;

    private VirtuosoSDK() {
    }

    /**
     * Runs at most once per process; later calls return at once even with a different context, so
     * the first context's package decides the values.
     */
    public static void initVersionInfo(Context context) {
        if (versionInitialized) {
            // already initialized
            return;
        }
        Resources resources = context.getResources();

        // getIdentifier returns 0 when the application package has no such resource, which selects
        // the SDK default instead.
        int versionCodeIdentifier = resources.getIdentifier("release_version","string",
                                                          context.getPackageName());
        VERSION = resources.getString(versionCodeIdentifier > 0 ? versionCodeIdentifier : R.string.default_version);

        versionCodeIdentifier = resources.getIdentifier("release_version_code","integer",
                                                          context.getPackageName());
        CODE = resources.getInteger(versionCodeIdentifier > 0 ? versionCodeIdentifier : R.integer.default_version_code);

        versionCodeIdentifier = resources.getIdentifier("release_full_version","string",
                                                          context.getPackageName());
        FULL_VERSION =  resources.getString(versionCodeIdentifier > 0 ? versionCodeIdentifier : R.string.default_full_version);

        versionCodeIdentifier = resources.getIdentifier("release_build_version","string",
                                                          context.getPackageName());
        BUILD_VERSION = resources.getString(versionCodeIdentifier > 0 ? versionCodeIdentifier : R.string.default_build_version);

        versionCodeIdentifier = resources.getIdentifier("release_build_date","string",
                                                          context.getPackageName());
        // Unlike the other fields there is no default resource here, so without a release date the
        // value is the date of the first call, not the build.
        if (versionCodeIdentifier > 0){
            BUILD_DATE = resources.getString(versionCodeIdentifier);
        }else{
            BUILD_DATE = SimpleDateFormat.getDateInstance(SimpleDateFormat.MEDIUM)
                                         .format(new Date(System.currentTimeMillis()));
        }

        versionCodeIdentifier = resources.getIdentifier("release_comment","string",
                                                          context.getPackageName());
        COMMENT = resources.getString(versionCodeIdentifier > 0 ? versionCodeIdentifier : R.string.default_comment);
        versionInitialized = true;
    }
}
