/*
 * Wraps the device status card's JSON object. It reads each status text (selected, connecting,
 * pairing, powering on, installing, launching, connected, not connected) and two button labels as
 * Maybe values from top-level keys through JSONReadHelper.readString.
 */
package tv.belsario.config.api.ui.cards;

import androidx.annotation.NonNull;

import org.json.JSONObject;

import tv.belsario.config.controller.JSONReadHelper;
import tv.belsario.utils.Maybe;

public class DeviceStatusCardConfig {

    /**
     * Held by reference and read on each call, so every getter reflects the object's contents at
     * that moment.
     */
    @NonNull
    private final JSONObject config;

    DeviceStatusCardConfig(@NonNull JSONObject config) {
        this.config = config;
    }

    public @NonNull Maybe<String> getCancelButtonText() {
        return JSONReadHelper.readString(config, "cancelButtonText");
    }

    public @NonNull Maybe<String> getConnectedText() {
        return JSONReadHelper.readString(config, "connectedText");
    }

    public @NonNull Maybe<String> getConnectingText() {
        return JSONReadHelper.readString(config, "connectingText");
    }

    public @NonNull Maybe<String> getInstallingText() {
        return JSONReadHelper.readString(config, "installingText");
    }

    public @NonNull Maybe<String> getLaunchingText() {
        return JSONReadHelper.readString(config, "launchingText");
    }

    public @NonNull Maybe<String> getNotConnectedText() {
        return JSONReadHelper.readString(config, "notConnectedText");
    }

    public @NonNull Maybe<String> getPairingText() {
        return JSONReadHelper.readString(config, "pairingText");
    }

    public @NonNull Maybe<String> getPoweringOnText() {
        return JSONReadHelper.readString(config, "poweringOnText");
    }

    public @NonNull Maybe<String> getSelectedText() {
        return JSONReadHelper.readString(config, "selectedText");
    }

    /**
     * Reads the top-level disconnectButtonText key, which, like cancelButtonText, is a button
     * label rather than a status text.
     */
    public @NonNull Maybe<String> getnDisconnectButtonText() {
        return JSONReadHelper.readString(config, "disconnectButtonText");
    }
}
