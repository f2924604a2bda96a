/*
 * Describes one analytics page state for the find landing screen. The nested Builder starts with a
 * full set of default strings for that screen, lets callers overwrite single fields, and passes
 * all sixteen values to the constructor in build(). The constructor hands them unchanged to
 * BasePageState.
 */
package com.privoza.delta.analytics.metrics.adobe.trackanalytic.page;

@Deprecated
public class FindLandingPageState extends BasePageState {
    /**
     * Constructs a FindLandingPageState with the provided parameters
     */
    public FindLandingPageState(String pageName, String pageContentLvl1, String pageContentLvl2, String pageContentLvl3, String pageContentLvl4, String pageType, String userDcgProfileId, String pageTimePartingDay, String pageTimePartingHour, String pageMvpd, String pageAuthenticationState, String pageBu, String pageSport, String pageMatchup, String pageHomeTeam, String pageAwayTeam) {
        // Forwards all sixteen arguments to BasePageState in the same order, with no checks of its
        // own, so any null given here is passed through as null.
        super(pageName, pageContentLvl1, pageContentLvl2, pageContentLvl3, pageContentLvl4, pageType, userDcgProfileId, pageTimePartingDay, pageTimePartingHour, pageMvpd, pageAuthenticationState, pageBu, pageSport, pageMatchup, pageHomeTeam, pageAwayTeam);
    }

    /**
     * Holds one pending value per page field. The setters return void, so each call is a separate
     * statement rather than a chain.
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

        /**
         * Page name and content levels 2 to 4 share "delta:Android:find:landing", while level 1
         * drops the last segment. Profile id and both time parting fields start as null, so a
         * builder whose setters are never called passes null for those three.
         */
        public Builder() {
            mPageName = "delta:Android:find:landing";
            mPageContentLvl1 = "delta:Android:find";
            mPageContentLvl2 = "delta:Android:find:landing";
            mPageContentLvl3 = "delta:Android:find:landing";
            mPageContentLvl4 = "delta:Android:find:landing";
            mPageType = "find:section-front";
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
         * None of the setters validates its input: passing null or an empty string simply replaces
         * the default.
         */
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
         * These three setters have "setm" names, unlike the others, and callers must use these
         * exact names.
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

        /**
         * Can be called more than once, and each call creates a new instance from whatever values
         * the fields hold at that moment.
         */
        public FindLandingPageState build() {
            // All arguments are positional Strings, so swapping two in this list still compiles
            // but files the values under the wrong fields.
            return new FindLandingPageState(mPageName, mPageContentLvl1, mPageContentLvl2, mPageContentLvl3, mPageContentLvl4, mPageType, mUserDcgProfileId, mPageTimePartingDay, mPageTimePartingHour, mPageMvpd, mPageAuthenticationState, mPageBu, mPageSport, mPageMatchup, mPageHomeTeam, mPageAwayTeam);
        }

    }
}
