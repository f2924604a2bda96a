package com.privoza.delta.analytics.metrics.adobe.trackanalytic.page;

/**
 * @deprecated FindSearchPageState is no longer supported.
 */
@Deprecated
public class FindSearchPageState extends BasePageState {
    /**
     * Constructs a FindSearchPageState with the provided parameters
     * @param pageName Title of the page
     * @param pageContentLvl1 Primary product name
     * @param pageContentLvl2 Section or title of the page, a further descriptor of pageName
     * @param pageContentLvl3 Any further information or concatenation of PageName and PageContentLvl2
     * @param pageType Value varies based on page (i.e., section-front, search, etc)
     * @param userDcgProfileId     Unique DCG profile (Single Sign-On) id for the logged in user
     * @param pageAuthenticationState Indicates if a user is logged in.
     * @param pageBu        Business Unit/App Owner of the app
     * @param pageSport     Tracks user engagement with a sport
     * @param pageMatchup   Tracks user engagement with a matchup
     * @param pageHomeTeam  Tracks user engagement with a team
     * @param pageAwayTeam  Tracks user engagement with a team
     */
    public FindSearchPageState(String pageName, String pageContentLvl1, String pageContentLvl2, String pageContentLvl3, String pageContentLvl4, String pageType, String userDcgProfileId, String pageTimePartingDay, String pageTimePartingHour, String pageMvpd, String pageAuthenticationState, String pageBu, String pageSport, String pageMatchup, String pageHomeTeam, String pageAwayTeam) {
        super(pageName, pageContentLvl1, pageContentLvl2, pageContentLvl3, pageContentLvl4, pageType, userDcgProfileId, pageTimePartingDay, pageTimePartingHour, pageMvpd, pageAuthenticationState, pageBu, pageSport, pageMatchup, pageHomeTeam, pageAwayTeam);
    }

    /**
     * A mutable builder whose defaults describe the find search screen; the setters overwrite
     * single fields without validation.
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
         * Page name and levels 2 through 4 share the value "delta:Android:find:search", and level
         * 1 holds only the section prefix "delta:Android:find". Changing the name alone leaves the
         * levels on the search value.
         */
        public Builder() {
            mPageName = "delta:Android:find:search";
            mPageContentLvl1 = "delta:Android:find";
            mPageContentLvl2 = "delta:Android:find:search";
            mPageContentLvl3 = "delta:Android:find:search";
            mPageContentLvl4 = "delta:Android:find:search";
            // The page type is "find:search", while the landing screen uses "find:section-front";
            // both follow a "section:kind" pattern.
            mPageType = "find:search";
            // The profile id and the day and hour values default to null, so a state built without
            // setting them passes nulls to BasePageState.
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
         * These three setters keep the "setm" spelling, the same as in the other page-state
         * builders.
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
         * Builds a new state from the current field values. The builder keeps its values, so later
         * builds repeat them unless a setter changes them.
         */
        public FindSearchPageState build() {
            return new FindSearchPageState(mPageName, mPageContentLvl1, mPageContentLvl2, mPageContentLvl3, mPageContentLvl4, mPageType, mUserDcgProfileId, mPageTimePartingDay, mPageTimePartingHour, mPageMvpd, mPageAuthenticationState, mPageBu, mPageSport, mPageMatchup, mPageHomeTeam, mPageAwayTeam);
        }
    }
}
