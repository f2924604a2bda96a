/*
 * Wraps the cast icon card's JSON object and reads each text, the help URL and the layout type as
 * a Maybe from top-level keys with JSONReadHelper.readString. There are no nested sections, so no
 * getter here catches JSONException.
 */
package tv.belsario.config.api.ui.cards;

import androidx.annotation.NonNull;

import org.json.JSONObject;

import tv.belsario.config.controller.JSONReadHelper;
import tv.belsario.utils.Maybe;

public class CastIconCardConfig {

    @NonNull
    private final JSONObject config;

    CastIconCardConfig(@NonNull JSONObject config) {
        this.config = config;
    }

    @NonNull
    public Maybe<String> getHelpTitle() {
        return JSONReadHelper.readString(config, "helpTitle");
    }


    @NonNull
    public Maybe<String> getHelpURL() {
        return JSONReadHelper.readString(config, "helpURL");
    }


    @NonNull
    public Maybe<String> getLayoutType() {
        // Reads the key layout, the same key the app-install, introduction and finding cards use
        // for their layout.
        return JSONReadHelper.readString(config, "layout");
    }


    @NonNull
    public Maybe<String> getNoDevicesSubTitle() {
        return JSONReadHelper.readString(config, "noDevicesSubTitle");
    }


    @NonNull
    public Maybe<String> getNoDevicesTitle() {
        return JSONReadHelper.readString(config, "noDevicesTitle");
    }


    @NonNull
    public Maybe<String> getTextLine() {
        return JSONReadHelper.readString(config, "textLine");
    }


    @NonNull
    public Maybe<String> getTitle() {
        return JSONReadHelper.readString(config, "title");
    }
}
