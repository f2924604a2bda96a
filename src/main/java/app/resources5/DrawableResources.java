/*
 * Each field holds the R.drawable id of its own name, so the field and the R entry are equal and
 * interchangeable in any call that takes a drawable id.
 */
package app.resources5;

import com.privoza.delta.dcgdelta.R;

/**
 * Ids of the drawable resources, each the number the packaged R.drawable gives its name.
 */
public abstract class DrawableResources {
    public static final int bg_black_dimmer = R.drawable.bg_black_dimmer;
    /**
     * The three exo_ ids sit beside the player_vector_ play and pause ids; both sets are listed,
     * and each name keeps its own id.
     */
    public static final int exo_controls_pause = R.drawable.exo_controls_pause;
    public static final int exo_icon_play = R.drawable.exo_icon_play;
    public static final int exo_icon_stop = R.drawable.exo_icon_stop;
    public static final int ic_stat_action_notification = R.drawable.ic_stat_action_notification;
    public static final int logo_legal = R.drawable.logo_legal;
    /**
     * cc, fullscreen, seek and play/pause come as player_vector_ pairs, and each half of a pair
     * has its own id.
     */
    public static final int player_vector_ic_cc_off = R.drawable.player_vector_ic_cc_off;
    public static final int player_vector_ic_cc_on = R.drawable.player_vector_ic_cc_on;
    public static final int player_vector_ic_fastforward15 = R.drawable.player_vector_ic_fastforward15;
    public static final int player_vector_ic_fullscreen_close = R.drawable.player_vector_ic_fullscreen_close;
    public static final int player_vector_ic_fullscreen_open = R.drawable.player_vector_ic_fullscreen_open;
    public static final int player_vector_ic_pause = R.drawable.player_vector_ic_pause;
    public static final int player_vector_ic_play = R.drawable.player_vector_ic_play;
    public static final int player_vector_ic_rewind15 = R.drawable.player_vector_ic_rewind15;
}
