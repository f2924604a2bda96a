package com.privoza.delta.analytics.metrics.adobe.trackanalytic.page;

/**
 * @deprecated LiveTvLandingPageState is no longer supported.
 */
@Deprecated
public class LiveTvLandingPageState extends BasePageState {
    /**
     * Constructs a LiveTvLandingPageState with the provided parameters
     * @param pageName Title of the page
     * @param pageContentLvl1 Primary product name
     * @param pageContentLvl2 Section or title of the page, a further descriptor of pageName
     * @param pageContentLvl3 Any further information or concatenation of PageName and PageContentLvl2
     * @param pageType Value varies based on page (i.e., section-front, schedule, etc)
     * @param userDcgProfileId     Unique DCG profile (Single Sign-On) id for the logged in user
     * @param pageAuthenticationState Indicates if a user is logged in.
     * @param pageBu        Business Unit/App Owner of the app
     * @param pageSport     Tracks user engagement with a sport
     * @param pageMatchup   Tracks user engagement with a matchup
     * @param pageHomeTeam  Tracks user engagement with a team
     * @param pageAwayTeam  Tracks user engagement with a team
     */
    public LiveTvLandingPageState(String pageName, String pageContentLvl1, String pageContentLvl2, String pageContentLvl3, String pageContentLvl4, String pageType, String userDcgProfileId, String pageTimePartingDay, String pageTimePartingHour, String pageMvpd, String pageAuthenticationState, String pageBu, String pageSport, String pageMatchup, String pageHomeTeam, String pageAwayTeam) {
        super(pageName, pageContentLvl1, pageContentLvl2, pageContentLvl3, pageContentLvl4, pageType, userDcgProfileId, pageTimePartingDay, pageTimePartingHour, pageMvpd, pageAuthenticationState, pageBu, pageSport, pageMatchup, pageHomeTeam, pageAwayTeam);
    }

    /**
     * A mutable builder with defaults for the live TV landing screen; unset fields keep the values
     * assigned in the constructor.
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
         * Levels 2 through 4 repeat the page name "delta:Android:livetv:landing", and level 1 is
         * the shared section prefix "delta:Android:livetv", the same prefix the schedule screen
         * uses.
         */
        public Builder() {
            mPageName = "delta:Android:livetv:landing";
            mPageContentLvl1 = "delta:Android:livetv";
            mPageContentLvl2 = "delta:Android:livetv:landing";
            mPageContentLvl3 = "delta:Android:livetv:landing";
            mPageContentLvl4 = "delta:Android:livetv:landing";
            // The type "livetv:section-front" marks the landing screen, and the schedule screen
            // uses "livetv:schedule" under the same section.
            mPageType = "livetv:section-front";
            // These default to null instead of a placeholder string, so only these three fields
            // can reach BasePageState as null without a setter being called.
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
         * These setters use the "setm" spelling and are declared before the others, but their
         * order has no effect on the result.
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
         * The arguments follow the order of the constructor parameters, with matchup, home team
         * and away team last, whatever order the setters are declared in.
         */
        public LiveTvLandingPageState build() {
            return new LiveTvLandingPageState(mPageName, mPageContentLvl1, mPageContentLvl2, mPageContentLvl3, mPageContentLvl4, mPageType, mUserDcgProfileId, mPageTimePartingDay, mPageTimePartingHour, mPageMvpd, mPageAuthenticationState, mPageBu, mPageSport, mPageMatchup, mPageHomeTeam, mPageAwayTeam);
        }

    }
}
