package app.resources13;

import com.privoza.delta.dcgdelta.R;

/**
 * Ids of the colour resources, each the number the packaged R.color gives its name.
 */
public abstract class ColorResources {
    public static final int fox_gray_dark = R.color.fox_gray_dark;
    public static final int mvpd_other_providers_hint_text = R.color.mvpd_other_providers_hint_text;
    public static final int transparent = R.color.transparent;
    public static final int white = R.color.white;
}
