/*
 * Static helpers that query device state: Google Play services availability, Wi-Fi and network
 * connectivity, battery level, temperature and charging, and status bar height. The Play services
 * check with a dialog builds on the Wi-Fi check. The combined Play-and-network check joins the
 * plain Play check with the ConnectivityManager check. The Rx variants wrap the network check in a
 * Single, so the check runs only when the Single is subscribed.
 */
package com.privoza.delta.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import io.reactivex.Single;

import timber.log.Timber;

public class SystemUtils {
    /**
     * Request code passed to the Play services error dialog; an Activity gets it back in
     * onActivityResult when the user returns from the resolution screen.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    /**
     * The height of the system status bar in pixels, from the platform's status_bar_height
     * dimension; 0 when the platform defines none.
     */
    public static int getStatusBarHeight(@NonNull Resources resources) {
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    public static boolean isGooglePlayServicesAvailable(Context context) {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(context);
        return resultCode == ConnectionResult.SUCCESS;
    }

    public static boolean isGooglePlayServicesAvailableWithErrorDialog(Context context) {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(context);
        // A failure counts only while Wi-Fi is connected. When Play services are unavailable and
        // Wi-Fi is not connected, control falls through and the method still returns true, so a
        // true result does not by itself mean that Play services are present.
        if (resultCode != ConnectionResult.SUCCESS) {
            if (isWifiOnAndConnected(context)) {
                if (apiAvailability.isUserResolvableError(resultCode)) {
                    // The dialog needs an Activity, so with any other Context a resolvable error
                    // returns false without showing anything.
                    if (context instanceof Activity) {
                        apiAvailability.getErrorDialog((Activity) context, resultCode, PLAY_SERVICES_RESOLUTION_REQUEST).show();
                    }
                } else {
                    Timber.tag("Google Play Service").e("This device is not supported.");
                }
                return false;
            }
        }
        return true;
    }

    public static boolean isWifiOnAndConnected(Context context) {
        if (context == null) {
            return false;
        }
        final WifiManager wifiMgr = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiMgr == null) {
            return false;
        }
        if (wifiMgr.isWifiEnabled()) {
            WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
            // getNetworkId is -1 when Wi-Fi is enabled but not associated with a network, which is
            // how this tells "enabled" apart from "connected".
            return wifiInfo.getNetworkId() != -1;
        } else {
            return false;
        }
    }

    public static Single<Boolean> hasInternetAccessObs(@NonNull Context context) {
        return checkInternetConnection(context);
    }

    public static Single<Boolean> checkInternetConnection(@Nullable final Context context) {
        // The check runs inside fromCallable, so nothing is read until subscription, and a null
        // Context emits false instead of throwing.
        return Single.fromCallable(() -> context != null && isNetworkAvailable(context));
    }

    public static boolean isNetworkAvailable(@NonNull Context context) {
        return isNetworkAvailable((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
    }

    public static boolean isNetworkAvailable(@Nullable ConnectivityManager connectivityManager) {
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // With no active network, the device counts as offline.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
        return isConnected;
    }

    /**
     * Returns battery level in percent
     */
    public static int getBatteryPercentage(Context context) {
        BatteryManager bm = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        return bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }

    /**
     * Returns battery temperature in degrees Celsius
     */
    public static String getBatteryTemperature(Context context) {
        // Registering a null receiver registers nothing and returns the sticky
        // ACTION_BATTERY_CHANGED intent at once; a missing temperature extra gives 0, which is
        // returned as "0.0".
        int temperature = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED))
                .getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
        // The extra is in tenths of a degree, so a reading of 253 becomes "25.3".
        return String.valueOf(((float) temperature / 10f));
    }

    public static boolean isCharging(Context context) {
        BatteryManager bm = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        return bm.isCharging();
    }

    public static boolean isGooglePlayAndNetworkAvailable(@NonNull Context context) {
        return isGooglePlayServicesAvailable(context) && isNetworkAvailable(context);
    }
}
