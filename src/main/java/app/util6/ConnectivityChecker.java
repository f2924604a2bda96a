/*
 * Static helpers that report device state. Network state comes from the active network of the
 * connectivity service, battery figures come from the battery service and the sticky battery
 * broadcast, and Play Services availability comes from GoogleApiAvailability. isOnline needs Play
 * Services and a connected network together. hasNetworkAccess is a null-tolerant wrapper around
 * hasNetwork, and getNetworkAccessObservable, which observeNetworkAccess returns, defers it into
 * an RxJava Single.
 */
package app.util6;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public abstract class ConnectivityChecker {
    public static io.reactivex.Single getNetworkAccessObservable(Context context) {
        // The check runs each time the Single is subscribed, not when it is built, so every
        // subscriber gets the connectivity state at that moment.
        return io.reactivex.Single.fromCallable(() -> {
            return hasNetworkAccess(context);
        });
    }

    public static int getBatteryLevel(Context context) {
        return ((BatteryManager) context.getSystemService("batterymanager")).getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }

    // Battery temperature in degrees Celsius; the sticky broadcast reports tenths of a degree.
    public static String getBatteryTemperature(Context context) {
        // Registering a null receiver only returns the last sticky battery intent and installs no
        // listener; for example a raw value of 315 becomes "31.5", and a missing extra falls back
        // to 0 and gives "0.0".
        return String.valueOf(ContextCompat.registerReceiver(context, null, new IntentFilter("android.intent.action.BATTERY_CHANGED"), ContextCompat.RECEIVER_NOT_EXPORTED)
                .getIntExtra("temperature", 0) / 10.0f);
    }

    public static io.reactivex.Single observeNetworkAccess(Context context) {
        return getNetworkAccessObservable(context);
    }

    public static boolean isCharging(Context context) {
        return ((BatteryManager) context.getSystemService("batterymanager")).isCharging();
    }

    public static boolean isOnline(Context context) {
        // The && short-circuits, so the connectivity service is not queried when Play Services is
        // unavailable.
        return isPlayServicesAvailable(context) && hasNetwork(context);
    }

    public static boolean isPlayServicesAvailable(Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    public static boolean hasNetwork(Context context) {
        return isNetworkConnected((ConnectivityManager) context.getSystemService("connectivity"));
    }

    public static boolean isNetworkConnected(ConnectivityManager connectivityManager) {
        NetworkInfo activeNetworkInfo;
        // A null manager and a missing active network both count as offline; the assignment inside
        // the condition runs only once the manager is known to be non-null.
        if (connectivityManager == null || (activeNetworkInfo = connectivityManager.getActiveNetworkInfo()) == null) {
            return false;
        }
        return activeNetworkInfo.isConnected();
    }

    private static Boolean hasNetworkAccess(Context context) {
        boolean hasAccess = false;
        // A null context yields false instead of reaching hasNetwork.
        if (context != null && hasNetwork(context)) {
            hasAccess = true;
        }
        return Boolean.valueOf(hasAccess);
    }
}
