/*
 * Wraps the cast introduction card's JSON object and reads its title, subtitle, confirm label and
 * layout as Maybe values straight from top-level keys, with no section lookup or exception
 * handling.
 */
package tv.belsario.config.api.ui.cards;

import androidx.annotation.NonNull;

import org.json.JSONObject;

import tv.belsario.config.controller.JSONReadHelper;
import tv.belsario.utils.Maybe;

public class CastIntroductionCardConfig {

    @NonNull
    private final JSONObject config;

    CastIntroductionCardConfig(@NonNull JSONObject config) {
        this.config = config;
    }

    @NonNull
    public Maybe<String> getConfirmActionLabel() {
        return JSONReadHelper.readString(config, "confirmActionLabel");
    }

    @NonNull
    public Maybe<String> getLayoutType() {
        return JSONReadHelper.readString(config, "layout");
    }

    @NonNull
    public Maybe<String> getSubtitle() {
        // The key is subTitle with a capital T, as in the app-install card.
        return JSONReadHelper.readString(config, "subTitle");
    }

    @NonNull
    public Maybe<String> getTitle() {
        return JSONReadHelper.readString(config, "title");
    }
}
