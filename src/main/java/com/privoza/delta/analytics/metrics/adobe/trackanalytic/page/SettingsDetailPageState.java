package com.privoza.delta.analytics.metrics.adobe.trackanalytic.page;

/**
 * @deprecated SettingsDetailPageState is no longer supported.
 */
@Deprecated
public class SettingsDetailPageState extends BasePageState {
    /**
     * Construct a SettingsDetailPageState with the provided parameters
     * @param pageName Title of the page
     * @param pageContentLvl1 Primary product name
     * @param pageContentLvl2 Section or title of the page, a further descriptor of pageName
     * @param pageContentLvl3 Any further information or concatenation of PageName and PageContentLvl2
     * @param pageType Value varies based on page (i.e., section-front, detail, etc)
     * @param userDcgProfileId     Unique DCG profile (Single Sign-On) id for the logged in user
     * @param pageAuthenticationState Indicates if a user is logged in.
     * @param pageBu        Business Unit/App Owner of the app
     * @param pageSport     Tracks user engagement with a sport
     * @param pageMatchup   Tracks user engagement with a matchup
     * @param pageHomeTeam  Tracks user engagement with a team
     * @param pageAwayTeam  Tracks user engagement with a team
     */
    public SettingsDetailPageState(String pageName, String pageContentLvl1, String pageContentLvl2, String pageContentLvl3, String pageContentLvl4, String pageType, String userDcgProfileId, String pageTimePartingDay, String pageTimePartingHour, String pageMvpd, String pageAuthenticationState, String pageBu, String pageSport, String pageMatchup, String pageHomeTeam, String pageAwayTeam) {
        super(pageName, pageContentLvl1, pageContentLvl2, pageContentLvl3, pageContentLvl4, pageType, userDcgProfileId, pageTimePartingDay, pageTimePartingHour, pageMvpd, pageAuthenticationState, pageBu, pageSport, pageMatchup, pageHomeTeam, pageAwayTeam);
    }

    /**
     * A mutable builder for the settings detail screen. Several defaults end in a bare colon and
     * are meant to have text added by the caller.
     */
    public static class Builder {
        private String mPageName;
        private String mPageContentLvl1;
        private String mPageContentLvl2;
        private String mPageContentLvl3;
        private String mPageContentLvl4;
        private String mPageType;
        private String mUserDcgProfileId;
        private String mPageTimePartingDay;
        private String mPageTimePartingHour;
        private String mPageMvpd;
        private String mPageAuthenticationState;
        private String mPageBu;
        private String mPageSport;
        private String mPageMatchup;
        private String mPageHomeTeam;
        private String mPageAwayTeam;

        public Builder() {
            // The default name sits under the find:browse section with nothing after the final
            // colon, and it is not under settings like the content levels, so callers are expected
            // to supply the page name.
            mPageName = "delta:Android:find:browse:";
            mPageContentLvl1 = "delta:Android:settings";
            // Levels 2 through 4 default to "delta:Android:settings:" with an empty last segment.
            // Each setter replaces a whole string and does not append to it.
            mPageContentLvl2 = "delta:Android:settings:";
            mPageContentLvl3 = "delta:Android:settings:";
            mPageContentLvl4 = "delta:Android:settings:";
            // The type "settings:detail" is the only default here with no trailing colon, so it
            // identifies the screen even before the other fields are set.
            mPageType = "settings:detail";
            // These three fields default to null rather than a placeholder string.
            mUserDcgProfileId = null;
            mPageTimePartingDay = null;
            mPageTimePartingHour = null;
            mPageMvpd = "no mvpd";
            mPageAuthenticationState = "not authenticated";
            mPageBu = "fox";
            mPageSport = "none";
            mPageMatchup = "none";
            mPageHomeTeam = "none";
            mPageAwayTeam = "none";
        }

        /**
         * These setters keep the extra "m" in their names, as in the other page-state builders.
         */
        public void setmPageMatchup(String pageMatchup) {
            mPageMatchup = pageMatchup;
        }

        public void setmPageHomeTeam(String pageHomeTeam) {
            mPageHomeTeam = pageHomeTeam;
        }

        public void setmPageAwayTeam(String pageAwayTeam) {
            mPageAwayTeam = pageAwayTeam;
        }

        public void setPageName(String pageName) {
            mPageName = pageName;
        }

        public void setPageContentLvl1(String pageContentLvl1) {
            mPageContentLvl1 = pageContentLvl1;
        }

        public void setPageContentLvl2(String pageContentLvl2) {
            mPageContentLvl2 = pageContentLvl2;
        }

        public void setPageContentLvl3(String pageContentLvl3) {
            mPageContentLvl3 = pageContentLvl3;
        }

        public void setPageContentLvl4(String pageContentLvl4) {
            mPageContentLvl4 = pageContentLvl4;
        }

        public void setPageType(String pageType) {
            mPageType = pageType;
        }

        public void setUserDcgProfileId(String userDcgProfileId) {
            mUserDcgProfileId = userDcgProfileId;
        }

        public void setPageTimePartingDay(String pageTimePartingDay) {
            mPageTimePartingDay = pageTimePartingDay;
        }

        public void setPageTimePartingHour(String pageTimePartingHour) {
            mPageTimePartingHour = pageTimePartingHour;
        }

        public void setPageMvpd(String pageMvpd) {
            mPageMvpd = pageMvpd;
        }

        public void setPageAuthenticationState(String pageAuthenticationState) {
            mPageAuthenticationState = pageAuthenticationState;
        }

        public void setPageBu(String pageBu) {
            mPageBu = pageBu;
        }

        public void setPageSport(String pageSport) {
            mPageSport = pageSport;
        }

        /**
         * Builds from the current fields, so any trailing-colon default that was not overwritten
         * is passed on exactly as written.
         */
        public SettingsDetailPageState build() {
            return new SettingsDetailPageState(mPageName, mPageContentLvl1, mPageContentLvl2, mPageContentLvl3, mPageContentLvl4, mPageType, mUserDcgProfileId, mPageTimePartingDay, mPageTimePartingHour, mPageMvpd, mPageAuthenticationState, mPageBu, mPageSport, mPageMatchup, mPageHomeTeam, mPageAwayTeam);
        }

    }
}
