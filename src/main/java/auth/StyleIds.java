package auth;

import com.privoza.delta.dcgdelta.R;

/**
 * Ids of the style resources, each the number the packaged R.style gives its name.
 */
public abstract class StyleIds {
    public static final int FullScreen_Dialog = R.style.FullScreen_Dialog;
}
