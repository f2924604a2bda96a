/*
 * Reads carrier names from the Android TelephonyManager for the Context given at construction. One
 * method reports the SIM operator name and the other the name of the network the device is
 * registered on. Each builds a new list with at most one name, logs it at verbose level and
 * returns it. A null Context, no telephony service or a null name gives an empty list instead of
 * an exception.
 */
package tv.belsario.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.ArrayList;

public class CarrierInfo {
    private static final String LOG_TAG = CarrierInfo.class.getSimpleName();

    private final Context context;

    public CarrierInfo(Context ctx) {
        context = ctx;
    }

    /**
     * Returns null when the Context is null or the system has no telephony service; both public
     * methods then return an empty list.
     */
    private TelephonyManager getTelephonyManager() {
        TelephonyManager tm = null;
        if (context != null) {
            tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        }
        return tm;
    }

    public ArrayList<String> getCurrentCarriers() {
        ArrayList<String> carriers = new ArrayList<>();

        TelephonyManager tm = getTelephonyManager();
        if (tm != null) {

            String simCarrier = tm.getSimOperatorName();
            // Only null is skipped, so an empty operator name still adds an empty string to the
            // list.
            if (simCarrier != null) {
                carriers.add(simCarrier);
            }

        }

        Logger.v(LOG_TAG, "CurrentCarriers: " + carriers);
        return carriers;
    }

    public ArrayList<String> getRegisteredCarriers() {
        ArrayList<String> carriers = new ArrayList<>();

        TelephonyManager tm = getTelephonyManager();
        if (tm != null) {
            // The network operator name, which can differ from the SIM operator when roaming.
            String simCarrier = tm.getNetworkOperatorName();
            if (simCarrier != null) {
                carriers.add(simCarrier);
            }
        }
        Logger.v(LOG_TAG, "RegisteredCarriers: " + carriers);
        return carriers;
    }
}
