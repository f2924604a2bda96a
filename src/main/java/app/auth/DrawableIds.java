package app.auth;

import com.privoza.delta.dcgdelta.R;

/**
 * Ids of the drawable resources, each the number the packaged R.drawable gives its name.
 */
public abstract class DrawableIds {
    public static final int ic_success_single_logo = R.drawable.ic_success_single_logo;
}
