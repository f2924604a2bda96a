/*
 * Mutable builder for AutoPlay: setters return the builder for chaining, build passes the current
 * three strings to the AutoPlay constructor, and the needs checks report which URL is still
 * missing.
 */
package com.privoza.delta.network.model.shared;

import android.text.TextUtils;

public class AutoPlayBuilder {
    private String portraitHandset;
    private String portraitTablet;
    private String landscape;

    public AutoPlay build() {
        return new AutoPlay(portraitHandset, portraitTablet, landscape);
    }

    /**
     * TextUtils.isEmpty treats both null and "" as missing, so an empty-string URL still counts as
     * needed.
     */
    public boolean needsLandscape() {
        return TextUtils.isEmpty(landscape);
    }
    public boolean needsPortraitHandset() {
        return TextUtils.isEmpty(portraitHandset);
    }
    public boolean needsPortraitTablet() {
        return TextUtils.isEmpty(portraitTablet);
    }
    public AutoPlayBuilder setLandscape(String landscape) {
        this.landscape = landscape;
        return this;
    }

    public AutoPlayBuilder setPortraitHandset(String portraitHandset) {
        this.portraitHandset = portraitHandset;
        return this;
    }

    public AutoPlayBuilder setPortraitTablet(String portraitTablet) {
        this.portraitTablet = portraitTablet;
        return this;
    }
}
