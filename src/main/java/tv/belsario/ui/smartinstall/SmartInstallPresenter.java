/*
 * Keeps a live list of devices where an app can be installed, built from the device cache's
 * allowed devices and each device's app status checker. The start method registers a receiver
 * whose device-cache broadcasts call refreshInstallableDevices. setCallback seeds the list with
 * the current device, reports it and then refreshes. A refresh prunes entries that are no longer
 * allowed, then queries install status only for allowed devices not yet listed. Qualifying devices
 * are added on the UI thread, and every change is reported to the callback by passing this same
 * list object.
 */
package tv.belsario.ui.smartinstall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import tv.belsario.config.controller.JSONReadHelper;
import tv.belsario.devices.cache.store.DeviceCache;
import tv.belsario.devices.model.device.DeviceInfo;
import tv.belsario.devices.model.device.DeviceType;
import tv.belsario.ui.UiManager;
import tv.belsario.ui.config.UiConfigManager;
import tv.belsario.ui.controllers.core.cards.device.DevicePresenter;
import tv.belsario.ui.controllers.core.selection.AutoDeviceSelectionState;
import tv.belsario.ui.controllers.core.selection.SelectionState;
import tv.belsario.ui.controllers.host.base.PresenterHost;
import tv.belsario.ui.presentations.multidevice.MultiDeviceSmartInstallContract;
import tv.belsario.utils.Async.AsyncManager;
import tv.belsario.utils.ICommandCallback;
import tv.belsario.utils.Logger;
import tv.belsario.utils.BelsarioError;

public class SmartInstallPresenter extends DevicePresenter {
    /**
     * The same instance is returned by getInstallableDevices and passed to every callback, so
     * callers see later changes. The contains checks before each add keep it free of duplicates.
     */
    private final List<DeviceInfo> installableDevices = new ArrayList<>();
    public MultiDeviceSmartInstallContract.AppInstallableDevicesCallback
            installableDevicesCallback;

    public SmartInstallPresenter(PresenterHost presenterHost) {
        super(presenterHost);
    }

    public void start() {
        registerDeviceCacheReceiver();
    }

    /**
     * Without a callback nothing is pruned or fetched. setCallback assigns the callback before
     * calling this, so that path always proceeds.
     */
    public void refreshInstallableDevices() {
        if (installableDevicesCallback == null) {
            Logger.w(logTag, "AppInstallableDevicesCallback must not be null");
            return;
        }

        // A copy, because removeAll below shrinks it and the cache's own collection must stay
        // untouched.
        ArrayList<DeviceInfo> allowedDevices =
                new ArrayList<>(DeviceCache.getInstance().getAllowedDevices());

        // Drop installable devices that are no longer allowed
        Logger.v(logTag, "allowedDevices after the device list is changed");
        for (DeviceInfo deviceInfo : allowedDevices) {
            Logger.v(logTag, deviceInfo.name);
        }
        // retainAll returns true only if something was removed, so the callback fires only on a
        // real change. Example: list [A,B,C] and allowed [A,C,D] leave the list as [A,C] and fire
        // the callback. The removeAll then leaves [D] to be queried.
        if (installableDevices.retainAll(allowedDevices)) {
            if (installableDevicesCallback != null) {
                installableDevicesCallback.onInstallableDevicesChanged(installableDevices);
            }
        }

        // Remove already fetched devices from the device List
        allowedDevices.removeAll(installableDevices);
        Logger.v(logTag,
                "allowedDevices after removing the existing app installable devices");
        for (DeviceInfo deviceInfo : allowedDevices) {
            Logger.v(logTag, deviceInfo.name);
        }

        // Devices already listed are never queried again, so only newly allowed devices cost a
        // status fetch.
        if (!allowedDevices.isEmpty()) {
            checkAppInstallStatus(allowedDevices);
        }
    }

    public List<DeviceInfo> getInstallableDevices() {
        return installableDevices;
    }

    /**
     * A device is queried only when its type is not EXCLUDED and its checker exists and can fetch.
     * It must also be paired, or have the "enable" flag set in its type config, which reads as
     * false when absent. Results arrive through the callback, so nothing is added before this
     * method returns.
     */
    public void checkAppInstallStatus(ArrayList<DeviceInfo> allowedDevices) {
        for (DeviceInfo device : allowedDevices) {
            boolean canFetchAppStatus = device.appStatusChecker != null
                    && device.appStatusChecker.canFetchAppStatus();
            JSONObject deviceJsonObject = UiConfigManager.getInstance()
                    .getDeviceTypeConfig(device.getDeviceType().configKey);
            boolean forceDisplayForNonPairedDevice= (Boolean) JSONReadHelper.readBoolean(deviceJsonObject, "enable").getValueOrDefault(false);
            if (device.getDeviceType() != DeviceType.EXCLUDED && canFetchAppStatus && device.appStatusChecker != null
                && (device.appStatusChecker.isPaired() || forceDisplayForNonPairedDevice)) {
                device.appStatusChecker.fetchAppInstallStatus(new ICommandCallback() {
                    public void onAppStatusFetched(Boolean isAppInstalled) {
                        Logger.v(logTag,"App status is fetched successfully for " +
                                "device = " + device.name +
                                ", isAppInstalled = " + isAppInstalled);
                        // Only a device reporting the app as not installed counts as installable.
                        // Installed devices are just logged.
                        if (!isAppInstalled) {
                            addInstallableDevice(device);
                        }
                    }

                    @Override
                    public void onFailure(BelsarioError error) {
                        // When unpaired display is enabled and the device still needs pairing, a
                        // failed fetch still adds the device, so unpaired devices appear on the
                        // card. Every other failure is only logged.
                        if (UiConfigManager.getInstance().isUnpairedDeviceDisplayEnabled() && device.appStatusChecker.isPairingRequired()){
                            Logger.d(logTag,"UNPAIRED DEVICE FOUND " + device.getDeviceType()
                                        + " Adding to the SmartInstallCard Device = " + device.name);
                            addInstallableDevice(device);
                        } else {
                            String message = (error != null) ? error.getLocalizedMessage() : "Unknown error";
                            Logger.e(logTag,
                                    "Failure obtaining app install status from device = " +
                                            device.getDeviceType() +
                                            ", name = " + device.name +
                                            ", error = " + message + ")");
                        }
                    }

                    @Override
                    public void onSuccess(Object data) {
                         // The payload is cast to Boolean and handled exactly like a direct status
                         // report.
                         onAppStatusFetched((Boolean) data);
                    }
                });
            }
        }
    }

    private void addInstallableDevice(DeviceInfo deviceInfo) {
        // The list change and the callback both run on the UI thread. Checking contains inside run
        // means two results for the same device still add it only once.
        AsyncManager.runOnUI(new Runnable() {
            @Override
            public void run() {
                if (!installableDevices.contains(deviceInfo)) {
                    installableDevices.add(deviceInfo);

                    if (installableDevicesCallback != null) {
                        installableDevicesCallback.onInstallableDevicesChanged(
                                installableDevices);
                    }
                }
            }
        });
    }

    @Override
    protected void registerDeviceCacheReceiver() {
        super.registerDeviceCacheReceiver();
        IntentFilter intentFilter = new IntentFilter(
                "tv.belsario.action.DEVICE_CACHE_CHANGED");
        // Each matching broadcast triggers a full refresh: a prune followed by fetches for the new
        // devices.
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Logger.d(logTag,
                        "DEVICE_CACHE_ALLOWED_DEVICES_CHANGED_EVENT received");
                refreshInstallableDevices();
            }
        }, intentFilter);
    }

    @Override
    public void onDeviceChanged(DeviceInfo device) {
        super.onDeviceChanged(device);
        // Auto-selection is turned off and any previous selection is cleared first. The flow is
        // then set to the specific device before the presenter moves to AutoDeviceSelectionState.
        autoSelectEnabled = false;
        if (selectedDevice != null) {
            UiManager.getScreenManager().deselectDevice(selectedDevice);
        }
        UiManager.getFlowManager().getFlow(this).getDeviceSelection().setMode(SelectionState.FragmentType.SpecificDeviceInstance, false);
        UiManager.getFlowManager().getFlow(this).getDeviceSelection().setDevice(device);
        moveToState(new AutoDeviceSelectionState(this));
    }

    @Override
    public void setCallback(MultiDeviceSmartInstallContract.AppInstallableDevicesCallback cb) {
        super.setCallback(cb);
        if (cb != null) {
            installableDevicesCallback = cb;
            if (getCurrentDevice()!=null && !installableDevices.contains(getCurrentDevice())){
                // The current device is listed first, without any install-status check. The
                // contains check keeps a repeated setCallback from adding it twice.
                installableDevices.add(getCurrentDevice());
            }
            // The seeded list is reported right away, before the refresh below can prune it or
            // start fetches.
            installableDevicesCallback.onInstallableDevicesChanged(installableDevices);

            refreshInstallableDevices();
        }
    }

}
