/*
 * Builds a linked chain of network handlers from an array of integer codes. create walks the array
 * in order and passes each code to addHandler, which constructs the matching handler and attaches
 * it to the chain. The first handler built becomes the root. Two handler kinds read static state
 * when they are constructed: WIFI_UPDATE gets the stored application context, and
 * WIFI_CHANGE_FALSE_POSITIVE gets the stored reachability provider. The matching setters must
 * therefore run before create, and a later setter call does not reach handlers already built.
 */
package tv.belsario.environment.net.handler.factory;

import android.content.Context;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import tv.belsario.environment.net.handler.INetworkHandler;
import tv.belsario.environment.net.handler.base.BaseNetworkHandler;
import tv.belsario.environment.net.handler.implementations.AppStateHandler;
import tv.belsario.environment.net.handler.implementations.ConnectivityUpdateHandler;
import tv.belsario.environment.net.handler.implementations.DeduplicationHandler;
import tv.belsario.environment.net.handler.implementations.IPUpdateHandler;
import tv.belsario.environment.net.handler.implementations.NetworkChangeFilterHandler;
import tv.belsario.environment.net.handler.implementations.SerializationHandler;
import tv.belsario.environment.net.handler.implementations.WifiChangeFalsePositiveHandler;
import tv.belsario.environment.net.handler.implementations.WifiUpdateHandler;
import tv.belsario.environment.net.handler.implementations.reachability.LocalReachabilityIpProvider;

public class NetworkHandlerFactory {

    /**
     * Codes accepted by create and the Handler annotation. Each code maps to exactly one handler
     * class in addHandler.
     */
    public static final int NETWORK_CHANGE_FILTER = 0;
    public static final int APP_STATE = 1;
    public static final int DEDUPLICATION = 2;
    public static final int SERIALIZATION = 3;
    public static final int CONNECTIVITY_UPDATE = 4;
    public static final int IP_UPDATE = 5;
    public static final int WIFI_UPDATE = 6;
    public static final int WIFI_CHANGE_FALSE_POSITIVE = 7;

    // The application context. This is needed by some handlers.
    private static Context applicationContext;
    /**
     * Handed to every WifiChangeFalsePositiveHandler this factory builds. It stays null until
     * setLocalReachabilityIPProvider is called, and that handler then skips its validation.
     */
    private static LocalReachabilityIpProvider localReachabilityIpProvider;

    /**
     * The annotation has source retention, so it only guides lint checks. At runtime any int is
     * accepted, and an unknown value reaches the default branch of addHandler.
     */
    @IntDef({NETWORK_CHANGE_FILTER, APP_STATE, DEDUPLICATION, SERIALIZATION, CONNECTIVITY_UPDATE, IP_UPDATE, WIFI_UPDATE,
            WIFI_CHANGE_FALSE_POSITIVE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Handler {}

    /**
     * Returns the chain's root. When parentHandler is null, the new handler becomes the root.
     * Otherwise the new handler goes to the root's addNext, so the same root object is returned on
     * every later call.
     */
    @NonNull
    private static INetworkHandler addHandler(INetworkHandler parentHandler, @Handler int handlerToAdd) {
        BaseNetworkHandler handler;
        switch (handlerToAdd) {
            case NETWORK_CHANGE_FILTER:
                handler = new NetworkChangeFilterHandler();
                break;
            case APP_STATE:
                handler = new AppStateHandler();
                break;
            case DEDUPLICATION:
                handler = new DeduplicationHandler();
                break;
            case SERIALIZATION:
                handler = new SerializationHandler();
                break;
            case CONNECTIVITY_UPDATE:
                handler = new ConnectivityUpdateHandler();
                break;
            case IP_UPDATE:
                handler = new IPUpdateHandler();
                break;
            case WIFI_UPDATE:
                WifiUpdateHandler wifiUpdateHandler = new WifiUpdateHandler();
                // May be null if setApplicationContext was never called. WifiUpdateHandler then
                // reports an empty SSID/BSSID.
                wifiUpdateHandler.setContext(applicationContext);
                handler = wifiUpdateHandler;
                break;
            case WIFI_CHANGE_FALSE_POSITIVE:
                WifiChangeFalsePositiveHandler wifiChangeFalsePositiveHandler = new WifiChangeFalsePositiveHandler();
                wifiChangeFalsePositiveHandler.setLocalReachabilityIPProvider(localReachabilityIpProvider);
                handler = wifiChangeFalsePositiveHandler;
                break;
            default:
                // An unknown code makes create throw, so no partly built chain is returned to the
                // caller.
                throw new IllegalArgumentException("Unsupported handler value = " + handlerToAdd);
        }

        if (parentHandler == null) {
            parentHandler = handler;
        } else {
            parentHandler.addNext(handler);
        }

        return parentHandler;
    }

    /**
     * Builds a chain of network handlers, linked in the order in which they appear in the array.
     * @param handlersToAdd the array that contains network handlers to add
     */
    public static INetworkHandler create(@NonNull @Handler int[] handlersToAdd) {

        // Stays null for an empty array, so create returns null rather than an empty chain.
        INetworkHandler rootHandler = null;

        for (int handler : handlersToAdd) {

            rootHandler = addHandler(rootHandler, handler);
        }

        return rootHandler;
    }

    /**
     * Set the application context which is required by some handlers
     */
    public static void setApplicationContext(@NonNull Context applicationContext) {
        // Only the application-level context is stored, so a shorter-lived context passed in is
        // not held by this static field.
        NetworkHandlerFactory.applicationContext = applicationContext.getApplicationContext();
    }

    public static void setLocalReachabilityIPProvider(LocalReachabilityIpProvider localReachabilityIpProvider) {
        NetworkHandlerFactory.localReachabilityIpProvider = localReachabilityIpProvider;
    }
}
