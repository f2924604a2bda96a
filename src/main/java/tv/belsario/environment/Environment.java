package tv.belsario.environment;

import android.app.Application;

import androidx.annotation.NonNull;

import tv.belsario.environment.net.info.NetworkInfo;
import tv.belsario.environment.net.manager.DefaultNetworkManager;
import tv.belsario.environment.net.manager.INetworkManager;
import tv.belsario.environment.net.manager.NetworkManagerFactory;

/**
 * Static holder for the application context and the network manager. Until init runs, the context
 * is null and a DefaultNetworkManager is used.
 */
public final class Environment {

    private static Application context;

    /**
     * Replaced by init and inject, so callbacks added before init stay registered on the previous
     * manager, not on the new one.
     */
    @NonNull
    private static INetworkManager networkManager = new DefaultNetworkManager();

    public static void addNetworkChangeCallback(@NonNull INetworkManager.NetworkChangeCallback networkChangeCallback) {
        networkManager.addNetworkChangeCallback(networkChangeCallback);
    }

    /**
     * Get the application context
     *
     * @return The global application context
     */
    public static Application getApplicationContext() {
        return context;
    }

    @NonNull
    public static NetworkInfo getNetworkInfo() {
        return networkManager.getNetworkInfo();
    }

    /**
     * @return NetworkManager to check for local (LAN/WiFi) network and cellular
     */
    @NonNull
    public static INetworkManager getNetworkManager() {
        return networkManager;
    }

    /**
     * Initialize the environment
     *
     * @param context      The application
     */
    public static void init(@NonNull Application context) {
        init(context, new EnvironmentOptions.Builder().build());
    }

    /**
     * Package-private hook that swaps the manager without touching the context.
     */
    static void inject(INetworkManager environmentApi) {
        networkManager = environmentApi;
    }

    /**
     * @return Boolean if the user is on the cellular network or not
     */
    public static boolean isConnectedToCellularNetwork() {
        return networkManager.isConnectedToCellularNetwork();
    }

    /**
     * @return Boolean if the user is on the local network or not
     */
    public static boolean isConnectedToLocalNetwork() {
        return networkManager.isConnectedToLocalNetwork();
    }

    public static void removeNetworkChangeCallback(@NonNull INetworkManager.NetworkChangeCallback networkChangeCallback) {
        networkManager.removeNetworkChangeCallback(networkChangeCallback);
    }

    /**
     * Initialize the environment, with customized options
     *
     * Note:
     *  EnvironmentOptions contain a networkHandlerChain array. You can change the order in which
     *  the network handlers are used by calling EnvironmentOptions.Builder.setNetworkHandlerChain()
     *  where elements of the array contain indices in the network handler chain.
     *
     * @param context      The application
     * @param configuration The environment options
     */
    public static void init(@NonNull Application context, @NonNull EnvironmentOptions configuration) {
        // The context is stored before the manager is built. Calling init again replaces both.
        Environment.context = context;
        networkManager = NetworkManagerFactory.create(context, configuration);
    }

}
