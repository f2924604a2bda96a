/*
 * Integer identifiers for array resources, one static final int each, numbered from 2130903040
 * upward by one in declaration order.
 */
package app.resources15;

public abstract class ArrayRes {
    /**
     * The ten fields take 2130903040 through 2130903049 with no gaps, so each value maps back to
     * exactly one name.
     */
    public static final int cast_expanded_controller_default_control_buttons = 2130903040;
    public static final int cast_mini_controller_control_buttons_VOD = 2130903041;
    public static final int cast_mini_controller_default_control_buttons = 2130903042;
    public static final int download_quality_entries_display = 2130903043;
    public static final int download_quality_entries_drop_down = 2130903044;
    public static final int exo_controls_playback_speeds = 2130903045;
    /**
     * The belsario and belsario_v3 control-widget lists are separate entries with different values.
     */
    public static final int belsario_player_control_buttons_cc_support = 2130903046;
    public static final int belsario_player_control_buttons_default = 2130903047;
    public static final int belsario_player_control_widgets_default = 2130903048;
    public static final int belsario_v3_player_control_widgets_default = 2130903049;
}
