/*
 * Wraps the app-install card's JSON object and exposes its texts as Maybe values read on demand.
 * Apart from the top-level layout, each getter first fetches one section object (prompt,
 * confirmation, waiting, launchAppStore, success or failure) with getJSONObject, then reads a
 * string key from it through JSONReadHelper. getJSONObject throws JSONException when the section
 * is missing or is not an object. Every such getter catches that exception and returns
 * Maybe.ofNothing(), so a missing section never reaches the caller as an exception.
 */
package tv.belsario.config.api.ui.cards;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

import tv.belsario.config.controller.JSONReadHelper;
import tv.belsario.utils.Maybe;

public class AppInstallCardConfig {

    /**
     * Stored as passed in, with no copy; each getter reads it afresh, so nothing is cached between
     * calls.
     */
    @NonNull
    private final JSONObject config;

    AppInstallCardConfig(@NonNull JSONObject config) {
        this.config = config;
    }

    @NonNull
    public Maybe<String> getCardAppInstallLayout() {
        // The layout is read straight from the card object, not from a section.
        return JSONReadHelper.readString(config, "layout");
    }

    @NonNull
    public Maybe<String> getConfirmationKeypadTitle() {
        try {
            JSONObject confirmation = config.getJSONObject("confirmation");
            return JSONReadHelper.readString(confirmation, "keypadTitle");
        } catch (JSONException e) {
            // Catching JSONException also covers a confirmation key that is present but holds a
            // non-object value, such as a string.
            return Maybe.ofNothing();
        }
    }

    @NonNull
    public Maybe<String> getConfirmationTitle() {
        try {
            JSONObject confirmation = config.getJSONObject("confirmation");
            return JSONReadHelper.readString(confirmation, "title");
        } catch (JSONException e) {
            return Maybe.ofNothing();
        }
    }

    @NonNull
    public Maybe<String> getFailureConfirmActionLabel() {
        try {
            JSONObject failure = config.getJSONObject("failure");
            return JSONReadHelper.readString(failure, "confirmActionLabel");
        } catch (JSONException e) {
            return Maybe.ofNothing();
        }
    }

    @NonNull
    public Maybe<String> getFailureSubTitle() {
        try {
            JSONObject failure = config.getJSONObject("failure");
            // Key spelling follows the response: the failure and prompt subtitles both use
            // subTitle with a capital T.
            return JSONReadHelper.readString(failure, "subTitle");
        } catch (JSONException e) {
            return Maybe.ofNothing();
        }
    }

    @NonNull
    public Maybe<String> getFailureTitle() {
        try {
            JSONObject failure = config.getJSONObject("failure");
            return JSONReadHelper.readString(failure, "title");
        } catch (JSONException e) {
            return Maybe.ofNothing();
        }
    }

    @NonNull
    public Maybe<String> getInstallNotStartedText() {
        try {
            JSONObject waiting = config.getJSONObject("waiting");
            // Read from the waiting section, like getRetryActionLabel and getWaitingTitle, not
            // from a section of its own.
            return JSONReadHelper.readString(waiting, "installNotStartedText");
        } catch (JSONException e) {
            return Maybe.ofNothing();
        }
    }

    @NonNull
    public Maybe<String> getLaunchAppStoreTitle() {
        try {
            JSONObject launchAppStore = config.getJSONObject("launchAppStore");
            return JSONReadHelper.readString(launchAppStore, "title");
        } catch (JSONException e) {
            return Maybe.ofNothing();
        }
    }

    @NonNull
    public Maybe<String> getPromptConfirmActionLabel() {
        try {
            JSONObject prompt = config.getJSONObject("prompt");
            return JSONReadHelper.readString(prompt, "confirmActionLabel");
        } catch (JSONException e) {
            return Maybe.ofNothing();
        }
    }

    @NonNull
    public Maybe<String> getPromptSubtitle() {
        try {
            JSONObject prompt = config.getJSONObject("prompt");
            return JSONReadHelper.readString(prompt, "subTitle");
        } catch (JSONException e) {
            return Maybe.ofNothing();
        }
    }

    @NonNull
    public Maybe<String> getPromptTitle() {
        try {
            JSONObject prompt = config.getJSONObject("prompt");
            return JSONReadHelper.readString(prompt, "title");
        } catch (JSONException e) {
            return Maybe.ofNothing();
        }
    }

    @NonNull
    public Maybe<String> getRetryActionLabel() {
        try {
            JSONObject waiting = config.getJSONObject("waiting");
            // The retry label lives under waiting rather than under failure.
            return JSONReadHelper.readString(waiting, "retryActionLabel");
        } catch (JSONException e) {
            return Maybe.ofNothing();
        }
    }

    @NonNull
    public Maybe<String> getSuccessTitle() {
        try {
            JSONObject success = config.getJSONObject("success");
            return JSONReadHelper.readString(success, "title");
        } catch (JSONException e) {
            return Maybe.ofNothing();
        }
    }

    @NonNull
    public Maybe<String> getWaitingTitle() {
        try {
            JSONObject waiting = config.getJSONObject("waiting");
            return JSONReadHelper.readString(waiting, "title");
        } catch (JSONException e) {
            return Maybe.ofNothing();
        }
    }
}
