/*
 * Declares seven consecutive int IDs, 2131951616 to 2131951622. episode_count and season_count
 * hold IDs, not counts.
 */
package app.resources15;

public abstract class StringRes {
   public static final int episode_count = 2131951616;
   public static final int exo_controls_fastforward_by_amount_description = 2131951617;
   public static final int exo_controls_rewind_by_amount_description = 2131951618;
   public static final int mtrl_badge_content_description = 2131951619;
   public static final int season_count = 2131951620;
   public static final int series_multiple_seasons = 2131951621;
   public static final int series_single_season = 2131951622;
}
