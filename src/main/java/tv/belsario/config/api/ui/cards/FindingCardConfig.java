/*
 * Wraps the device-finding card's JSON object. The layout type is read from the top level, while
 * the title, subtitle, confirm label and the singleDevice and multipleDevice strings all come from
 * a nested text section. Each text getter fetches that section with getJSONObject and returns
 * Maybe.ofNothing() when it is missing or is not an object. A card without text therefore yields
 * nothing from all five text getters but can still report its layout.
 */
package tv.belsario.config.api.ui.cards;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

import tv.belsario.config.controller.JSONReadHelper;
import tv.belsario.utils.Maybe;

public class FindingCardConfig {

    @NonNull
    private final JSONObject config;

    FindingCardConfig(@NonNull JSONObject config) {
        this.config = config;
    }

    @NonNull
    public Maybe<String> getCardFindingDeviceConfirmActionLabel() {
        try {
            JSONObject jsonText = config.getJSONObject("text");
            return JSONReadHelper.readString(jsonText, "confirmActionLabel");
        } catch (JSONException e) {
            return Maybe.ofNothing();
        }
    }

    @NonNull
    public Maybe<String> getCardFindingDeviceSubtitle() {
        try {
            JSONObject jsonText = config.getJSONObject("text");
            // Reads subTitle with a capital T, matching the app-install and introduction cards
            // rather than the cast bar.
            return JSONReadHelper.readString(jsonText, "subTitle");
        } catch (JSONException e) {
            return Maybe.ofNothing();
        }
    }

    @NonNull
    public Maybe<String> getCardFindingDeviceTitle() {
        try {
            JSONObject jsonText = config.getJSONObject("text");
            return JSONReadHelper.readString(jsonText, "title");
        } catch (JSONException e) {
            return Maybe.ofNothing();
        }
    }

    @NonNull
    public Maybe<String> getLayoutType() {
        return JSONReadHelper.readString(config, "layout");
    }

    @NonNull
    public Maybe<String> getMultipleDevice() {
        try {
            JSONObject jsonText = config.getJSONObject("text");
            // Here multipleDevice is a string inside text, unlike the cast bar card, where it is
            // an object holding a title and a subtitle.
            return JSONReadHelper.readString(jsonText, "multipleDevice");
        } catch (JSONException e) {
            return Maybe.ofNothing();
        }
    }

    @NonNull
    public Maybe<String> getSingleDevice() {
        try {
            JSONObject jsonText = config.getJSONObject("text");
            return JSONReadHelper.readString(jsonText, "singleDevice");
        } catch (JSONException e) {
            return Maybe.ofNothing();
        }
    }
}
