/*
 * Wraps the cast bar card's JSON object and exposes its texts and flags as Maybe values, grouped
 * by the cast state each belongs to: connecting, connected, notConnected, noDeviceAvailable and
 * playing. Each getter fetches its state section with getJSONObject, which throws JSONException
 * when the section is missing or is not an object; the catch turns that into Maybe.ofNothing().
 * Two flags, disablePlayPauseButtonForLiveContent and showProgressBarAtTop, are read with
 * JSONReadHelper.readBoolean, and every other getter reads a string.
 */
package tv.belsario.config.api.ui.cards;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

import tv.belsario.config.controller.JSONReadHelper;
import tv.belsario.utils.Maybe;

public class CastBarCardConfig {

    /**
     * Kept by reference and read again on every call; no getter caches a result.
     */
    @NonNull
    private final JSONObject config;

    CastBarCardConfig(@NonNull JSONObject config) {
        this.config = config;
    }

    @NonNull
    public Maybe<Boolean> disablePlayPauseButtonForLiveContent() {
        try {
            // A card without a playing section returns nothing from all five playing getters, both
            // flags included, rather than a false default.
            JSONObject jsonPlaying = config.getJSONObject("playing");
            return JSONReadHelper.readBoolean(jsonPlaying, "disablePlayPauseButtonForLiveContent");
        } catch (JSONException e) {
            return Maybe.ofNothing();
        }
    }

    @NonNull
    public Maybe<String> getConnectedSubTitle() {
        try {
            JSONObject jsonConnected = config.getJSONObject("connected");
            // Keys in this card are spelled subtitle in lower case, unlike the subTitle used by
            // the app-install, introduction and finding cards.
            return JSONReadHelper.readString(jsonConnected, "subtitle");
        } catch (JSONException e) {
            return Maybe.ofNothing();
        }
    }

    @NonNull
    public Maybe<String> getConnectedTitle() {
        try {
            JSONObject jsonConnected = config.getJSONObject("connected");
            return JSONReadHelper.readString(jsonConnected, "title");
        } catch (JSONException e) {
            return Maybe.ofNothing();
        }
    }

    @NonNull
    public Maybe<String> getConnectingSubTitle() {
        try {
            // The connecting and connected sections each carry a title and a subtitle. Getters for
            // the same section fetch it independently, so reading both means two lookups.
            JSONObject jsonConnecting = config.getJSONObject("connecting");
            return JSONReadHelper.readString(jsonConnecting, "subtitle");
        } catch (JSONException e) {
            return Maybe.ofNothing();
        }
    }

    @NonNull
    public Maybe<String> getConnectingTitle() {
        try {
            JSONObject jsonConnecting = config.getJSONObject("connecting");
            return JSONReadHelper.readString(jsonConnecting, "title");
        } catch (JSONException e) {
            return Maybe.ofNothing();
        }
    }

    @NonNull
    public Maybe<String> getNoDeviceAvailableSubTitle() {
        try {
            // noDeviceAvailable is a separate section from notConnected and needs only one level
            // of lookup.
            JSONObject jsonNoDeviceAvailable = config.getJSONObject("noDeviceAvailable");
            return JSONReadHelper.readString(jsonNoDeviceAvailable, "subtitle");
        } catch (JSONException e) {
            return Maybe.ofNothing();
        }
    }

    @NonNull
    public Maybe<String> getNoDeviceAvailableTitle() {
        try {
            JSONObject jsonNoDeviceAvailable = config.getJSONObject("noDeviceAvailable");
            return JSONReadHelper.readString(jsonNoDeviceAvailable, "title");
        } catch (JSONException e) {
            return Maybe.ofNothing();
        }
    }

    @NonNull
    public Maybe<String> getNotConnectedMultipleDeviceSubTitle() {
        try {
            JSONObject jsonNotConnected = config.getJSONObject("notConnected");
            // notConnected nests one more level: its multipleDevice and singleDevice objects each
            // hold their own title and subtitle.
            Maybe<JSONObject> jsonDeviceMultipleMaybe = JSONReadHelper.readJSONObject(jsonNotConnected, "multipleDevice");
            // A missing notConnected section still throws and ends in the catch, but a missing
            // multipleDevice object does not. The empty JSONObject given as the default stands in,
            // so readString runs against an object with no keys.
            JSONObject jsonDeviceMultiple = jsonDeviceMultipleMaybe.getValueOrDefault(new JSONObject());
            return JSONReadHelper.readString(jsonDeviceMultiple, "subtitle");
        } catch (JSONException e) {
            return Maybe.ofNothing();
        }
    }

    @NonNull
    public Maybe<String> getNotConnectedMultipleDeviceTitle() {
        try {
            JSONObject jsonNotConnected = config.getJSONObject("notConnected");
            Maybe<JSONObject> jsonDeviceMultipleMaybe = JSONReadHelper.readJSONObject(jsonNotConnected, "multipleDevice");
            JSONObject jsonDeviceMultiple = jsonDeviceMultipleMaybe.getValueOrDefault(new JSONObject());
            return JSONReadHelper.readString(jsonDeviceMultiple, "title");
        } catch (JSONException e) {
            return Maybe.ofNothing();
        }
    }

    @NonNull
    public Maybe<String> getNotConnectedSingleDeviceSubTitle() {
        try {
            JSONObject jsonNotConnected = config.getJSONObject("notConnected");
            // The same two-level lookup as the multiple-device getters, reading the singleDevice
            // object instead.
            Maybe<JSONObject> jsonDeviceMultipleMaybe = JSONReadHelper.readJSONObject(jsonNotConnected, "singleDevice");
            JSONObject jsonDeviceMultiple = jsonDeviceMultipleMaybe.getValueOrDefault(new JSONObject());
            return JSONReadHelper.readString(jsonDeviceMultiple, "subtitle");
        } catch (JSONException e) {
            return Maybe.ofNothing();
        }
    }

    @NonNull
    public Maybe<String> getNotConnectedSingleDeviceTitle() {
        try {
            JSONObject jsonNotConnected = config.getJSONObject("notConnected");
            Maybe<JSONObject> jsonDeviceMultipleMaybe = JSONReadHelper.readJSONObject(jsonNotConnected, "singleDevice");
            JSONObject jsonDeviceMultiple = jsonDeviceMultipleMaybe.getValueOrDefault(new JSONObject());
            return JSONReadHelper.readString(jsonDeviceMultiple, "title");
        } catch (JSONException e) {
            return Maybe.ofNothing();
        }
    }

    @NonNull
    public Maybe<String> getPlayActionButtonTypeForLiveContent() {
        try {
            // Despite the local variable's name, this reads the playing section, where the other
            // live-content setting is also kept.
            JSONObject jsonNotConnected = config.getJSONObject("playing");
            return JSONReadHelper.readString(jsonNotConnected, "playActionButtonTypeForLiveContent");
        } catch (JSONException e) {
            return Maybe.ofNothing();
        }
    }

    @NonNull
    public Maybe<String> getPlayingSubTitle() {
        try {
            JSONObject jsonPlaying = config.getJSONObject("playing");
            return JSONReadHelper.readString(jsonPlaying, "subtitle");
        } catch (JSONException e) {
            return Maybe.ofNothing();
        }
    }

    @NonNull
    public Maybe<String> getPlayingTitle() {
        try {
            JSONObject jsonPlaying = config.getJSONObject("playing");
            return JSONReadHelper.readString(jsonPlaying, "title");
        } catch (JSONException e) {
            return Maybe.ofNothing();
        }
    }

    @NonNull
    public Maybe<Boolean> showProgressBarAtTop() {
        try {
            JSONObject jsonPlaying = config.getJSONObject("playing");
            return JSONReadHelper.readBoolean(jsonPlaying, "showProgressBarAtTop");
        } catch (JSONException e) {
            return Maybe.ofNothing();
        }
    }
}
