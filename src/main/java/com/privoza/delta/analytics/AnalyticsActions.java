/*
 * Integer codes for playback actions reported to analytics. PlayAction has source retention, so it
 * is discarded at compile time and its members are used as plain int constants.
 */
package com.privoza.delta.analytics;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AnalyticsActions {

    @Retention(RetentionPolicy.SOURCE)
    public @interface PlayAction {
        int NO_ACTION = 0;
        int WATCH_VOD = 1000;
        int RESUME_VOD = 1001;
        int RESTART_VOD = 1003;
        int RESUME_VOD_FROM_UPSELL = 1002;
        int WATCH_LIVE = 1104;
        int RESTART_LIVE = 1105;
        int END_CARD_VOD = 1106;
        int PROMPT_RESUME_UPSELL = 1200;
        int PROMPT_MVPD_SIGN_IN = 1201;
    }

}
