package com.privoza.delta.analytics.metrics.adobe.trackanalytic.page;

/**
 * @deprecated LiveTvSchedulePageState is no longer supported.
 */
@Deprecated
public class LiveTvSchedulePageState extends BasePageState {
    /**
     * Constructs a LiveTvSchedulePageState with the provided parameters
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
    public LiveTvSchedulePageState(String pageName, String pageContentLvl1, String pageContentLvl2, String pageContentLvl3, String pageContentLvl4, String pageType, String userDcgProfileId, String pageTimePartingDay, String pageTimePartingHour, String pageMvpd, String pageAuthenticationState, String pageBu, String pageSport, String pageMatchup, String pageHomeTeam, String pageAwayTeam) {
        super(pageName, pageContentLvl1, pageContentLvl2, pageContentLvl3, pageContentLvl4, pageType, userDcgProfileId, pageTimePartingDay, pageTimePartingHour, pageMvpd, pageAuthenticationState, pageBu, pageSport, pageMatchup, pageHomeTeam, pageAwayTeam);
    }

    /**
     * A mutable builder with defaults for the live TV schedule screen; the setters replace single
     * fields without any checks.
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
         * Level 1 "delta:Android:livetv" is the section prefix, and the name and levels 2 through
         * 4 add ":schedule". Overriding the name does not update the levels.
         */
        public Builder() {
            mPageName = "delta:Android:livetv:schedule";
            mPageContentLvl1 = "delta:Android:livetv";
            mPageContentLvl2 = "delta:Android:livetv:schedule";
            mPageContentLvl3 = "delta:Android:livetv:schedule";
            mPageContentLvl4 = "delta:Android:livetv:schedule";
            // The type "livetv:schedule" names the schedule screen within the livetv section, in
            // place of section-front.
            mPageType = "livetv:schedule";
            // The profile id and the day and hour values stay null unless set, unlike the other
            // fields, which default to placeholders such as "none" or "no mvpd".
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
         * The "setm" prefix on these three setters is part of the public name used by callers.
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
         * Returns a new instance on every call from the values the builder holds now, passed in
         * the constructor's parameter order.
         */
        public LiveTvSchedulePageState build() {
            return new LiveTvSchedulePageState(mPageName, mPageContentLvl1, mPageContentLvl2, mPageContentLvl3, mPageContentLvl4, mPageType, mUserDcgProfileId, mPageTimePartingDay, mPageTimePartingHour, mPageMvpd, mPageAuthenticationState, mPageBu, mPageSport, mPageMatchup, mPageHomeTeam, mPageAwayTeam);
        }

    }
}
