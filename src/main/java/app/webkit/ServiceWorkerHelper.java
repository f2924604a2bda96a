/*
 * Wraps the platform service-worker controller and its settings in static helpers, each forwarding
 * a get or set call unchanged to the framework object passed in. The controller comes from
 * getServiceWorkerController and its settings from getServiceWorkerWebSettings. The setters then
 * act on that settings object, so a change made through one helper is seen by later reads of the
 * same controller's settings. Two helpers wrap framework objects in this package's adapters, and a
 * few WebSettings, Context and request calls sit alongside.
 */
package app.webkit;

import android.content.Context;
import android.webkit.ServiceWorkerClient;
import android.webkit.ServiceWorkerController;
import android.webkit.ServiceWorkerWebSettings;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;

import androidx.annotation.NonNull;

import java.io.File;

import webcompat.ServiceWorkerCallback;

public abstract class ServiceWorkerHelper {
    public static boolean getAllowContentAccess(@NonNull ServiceWorkerWebSettings swSettings) {
        return swSettings.getAllowContentAccess();
    }

    public static boolean getAllowFileAccess(@NonNull ServiceWorkerWebSettings swSettings) {
        return swSettings.getAllowFileAccess();
    }

    public static boolean getBlockNetworkLoads(@NonNull ServiceWorkerWebSettings swSettings) {
        return swSettings.getBlockNetworkLoads();
    }

    public static int getCacheMode(@NonNull ServiceWorkerWebSettings swSettings) {
        return swSettings.getCacheMode();
    }

    @NonNull
    public static File getDataDir(@NonNull Context context) {
        return context.getDataDir();
    }

    public static int getDisabledActionModeMenuItems(@NonNull WebSettings settings) {
        return settings.getDisabledActionModeMenuItems();
    }

    @NonNull
    public static ServiceWorkerController getServiceWorkerController() {
        // Returns the framework's default controller, so repeated calls reach the same controller
        // and the same settings.
        return ServiceWorkerController.getInstance();
    }

    @NonNull
    public static ServiceWorkerWebSettings getServiceWorkerWebSettings(@NonNull ServiceWorkerController serviceWorkerController) {
        return serviceWorkerController.getServiceWorkerWebSettings();
    }

    @NonNull
    public static ServiceWorkerSettingsAdapter wrapServiceWorkerSettings(@NonNull ServiceWorkerController serviceWorkerController) {
        // Looks up the controller's settings first and then wraps them. The adapter therefore
        // works on the same settings object as the plain getters and setters here.
        return new ServiceWorkerSettingsAdapter(getServiceWorkerWebSettings(serviceWorkerController));
    }

    public static boolean isRedirect(@NonNull WebResourceRequest webResourceRequest) {
        return webResourceRequest.isRedirect();
    }

    public static void setAllowContentAccess(@NonNull ServiceWorkerWebSettings swSettings, boolean allow) {
        swSettings.setAllowContentAccess(allow);
    }

    public static void setAllowFileAccess(@NonNull ServiceWorkerWebSettings swSettings, boolean allow) {
        swSettings.setAllowFileAccess(allow);
    }

    public static void setBlockNetworkLoads(@NonNull ServiceWorkerWebSettings swSettings, boolean block) {
        swSettings.setBlockNetworkLoads(block);
    }

    /**
     * The mode int is passed through as is, so it must be one of the WebSettings cache-mode
     * constants the framework accepts.
     */
    public static void setCacheMode(@NonNull ServiceWorkerWebSettings swSettings, int mode) {
        swSettings.setCacheMode(mode);
    }

    public static void setDisabledActionModeMenuItems(@NonNull WebSettings settings, int menuItems) {
        settings.setDisabledActionModeMenuItems(menuItems);
    }

    public static void setServiceWorkerClient(@NonNull ServiceWorkerController controller, ServiceWorkerClient client) {
        // The client may be null here, unlike in the adapter variant below, which requires a
        // callback.
        controller.setServiceWorkerClient(client);
    }

    public static void setServiceWorkerClientAdapter(@NonNull ServiceWorkerController serviceWorkerController, @NonNull ServiceWorkerCallback callback) {
        // Wraps the callback in a ServiceWorkerClientAdapter before installing it, which takes the
        // place of any client set earlier on this controller.
        serviceWorkerController.setServiceWorkerClient(new ServiceWorkerClientAdapter(callback));
    }
}
