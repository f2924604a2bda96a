/*
 * Plain page analytics state for the watch landing page. It adds no keys beyond BasePageState, so
 * its values are read through getAnalyticMap. The nested Builder supplies preset strings that a
 * caller overrides with setters before calling build. Unlike the collection states, it takes no
 * collection title, type or length, and its map has no collection keys.
 */
package com.privoza.delta.analytics.metrics.adobe.trackanalytic.page;

@Deprecated
public class CollectionLandingPageState extends BasePageState {

    /**
     * The arguments are passed to BasePageState in the same order as they are received, so this
     * signature must stay aligned with the parent's. All are Strings, so a reordering would not be
     * caught at compile time.
     */
    public CollectionLandingPageState(String pageName, String pageContentLvl1, String pageContentLvl2, String pageContentLvl3, String pageContentLvl4, String pageType, String userDcgProfileId, String pageTimePartingDay, String pageTimePartingHour, String pageMvpd, String pageAuthenticationState, String pageBu,
                                      String pageSport, String pageMatchup, String pageHomeTeam, String pageAwayTeam) {
        super(pageName, pageContentLvl1, pageContentLvl2, pageContentLvl3, pageContentLvl4, pageType, userDcgProfileId, pageTimePartingDay, pageTimePartingHour, pageMvpd, pageAuthenticationState, pageBu, pageSport, pageMatchup, pageHomeTeam, pageAwayTeam);
    }

    /**
     * Setters return void, so they cannot be chained. build reads the current fields on each call,
     * so the same Builder can be reused after further setter calls.
     */
    public static class Builder {
        /**
         * These defaults are lowercased in the map, for example "delta:android:watch:landing". The
         * page type "watch:section-front" is kept apart from the name-based values.
         */
        private String mPageName = "delta:Android:watch:landing";
        private String mPageContentLvl1 = "delta:Android:watch";
        private String mPageContentLvl2 = "delta:Android:watch:landing";
        private String mPageContentLvl3 = "delta:Android:watch:landing";
        private String mPageContentLvl4 = "delta:Android:watch:landing";
        private String mPageType = "watch:section-front";
        /**
         * This default is an empty string, not null as in the collection builders, so the profile
         * id key holds "" unless set. Setting null stores null, because this value bypasses
         * toLowerCase.
         */
        private String mUserDcgProfileId = "";
        /**
         * Left null, each time-parting value becomes "" in the map.
         */
        private String mPageTimePartingDay = null;
        private String mPageTimePartingHour = null;
        /**
         * These defaults reach the map only with ENABLE_TVE on; with it off, the same strings are
         * substituted anyway.
         */
        private String mPageMvpd = "no mvpd";
        private String mPageAuthenticationState = "not authenticated";
        private String mPageBu = "fox";
        /**
         * "none" is stored as is for sport, matchup and both teams unless overridden.
         */
        private String mPageSport = "none";
        private String mPageMatchup = "none";
        private String mPageHomeTeam = "none";
        private String mPageAwayTeam = "none";

        public Builder() {
        }

        public void setPageName(String pageName) {
            this.mPageName = pageName;
        }

        public void setPageContentLvl1(String pageContent1) {
            this.mPageContentLvl1 = pageContent1;
        }

        public void setPageContentLvl2(String pageContent2) {
            this.mPageContentLvl2 = pageContent2;
        }

        public void setPageContentLvl3(String pageContent3) {
            this.mPageContentLvl3 = pageContent3;
        }

        public void setPageContentLvl4(String pageContent4) {
            this.mPageContentLvl4 = pageContent4;
        }

        public void setPageType(String pageType) {
            this.mPageType = pageType;
        }

        public void setUserDcgProfileId(String dcgProfileId) {
            this.mUserDcgProfileId = dcgProfileId;
        }

        public void setPageTimePartingDay(String pageTimePartingDay) {
            this.mPageTimePartingDay = pageTimePartingDay;
        }

        public void setPageTimePartingHour(String pageTimePartingHour) {
            this.mPageTimePartingHour = pageTimePartingHour;
        }

        public void setPageMvpd(String pageMvpd) {
            this.mPageMvpd = pageMvpd;
        }

        public void setPageAuthenticationState(String pageAuthenticationState) {
            this.mPageAuthenticationState = pageAuthenticationState;
        }

        public void setPageBu(String pageBu) {
            this.mPageBu = pageBu;
        }

        public void setPageSport(String pageSport) {
            this.mPageSport = pageSport;
        }

        public void setmPageMatchup(String pageMatchup) {
            this.mPageMatchup = pageMatchup;
        }

        public void setmPageHomeTeam(String pageHomeTeam) {
            this.mPageHomeTeam = pageHomeTeam;
        }

        public void setmPageAwayTeam(String pageAwayTeam) {
            this.mPageAwayTeam = pageAwayTeam;
        }

        /**
         * build hands over every field in the constructor's order, and each call creates a new
         * state.
         */
        public CollectionLandingPageState build() {
            return new CollectionLandingPageState(mPageName, mPageContentLvl1, mPageContentLvl2, mPageContentLvl3, mPageContentLvl4, mPageType, mUserDcgProfileId, mPageTimePartingDay, mPageTimePartingHour, mPageMvpd, mPageAuthenticationState, mPageBu, mPageSport, mPageMatchup, mPageHomeTeam, mPageAwayTeam);
        }
    }
}
