/*
 * Holds the page-view values for a find/browse filter screen and passes them to BasePageState. It
 * carries no collection-related values. The constructor forwards its sixteen values unchanged and
 * in order. The nested Builder starts each value at a default under a find-browse path, and void
 * setters overwrite them one at a time. build() hands the current fields to the constructor, so
 * each call returns a new state reflecting the Builder at that moment.
 */
package com.privoza.delta.analytics.metrics.adobe.trackanalytic.page;

@Deprecated
public class FindBrowseFilterPageState extends BasePageState {

    /**
     * All sixteen parameters are Strings in a fixed order, so a swapped pair compiles unnoticed;
     * Builder.build() follows this order.
     */
    public FindBrowseFilterPageState(
            String pageName,
            String pageContentLvl1,
            String pageContentLvl2,
            String pageContentLvl3,
            String pageContentLvl4,
            String pageType,
            String userDcgProfileId,
            String pageTimePartingDay,
            String pageTimePartingHour,
            String pageMvpd,
            String pageAuthenticationState,
            String pageBu,
            String pageSport,
            String pageMatchup,
            String pageHomeTeam,
            String pageAwayTeam) {
        // Forwards every argument to BasePageState unchanged and in the same order.
        super(pageName, pageContentLvl1, pageContentLvl2,
                pageContentLvl3, pageContentLvl4, pageType, userDcgProfileId, pageTimePartingDay,
                pageTimePartingHour, pageMvpd, pageAuthenticationState, pageBu, pageSport, pageMatchup, pageHomeTeam, pageAwayTeam);
    }

    /**
     * Each Builder holds its own mutable fields. The setters return void, so calls go in separate
     * statements before build().
     */
    public static class Builder {
        /**
         * The name, level 3 and level 4 defaults are the same string,
         * "delta:Android:find:browse:", which ends in one empty segment. Level 2 is the same path
         * without the trailing colon.
         */
        private String mPageName = "delta:Android:find:browse:";
        private String mPageContentLvl1 = "delta:Android:find";
        private String mPageContentLvl2 = "delta:Android:find:browse";
        private String mPageContentLvl3 = "delta:Android:find:browse:";
        private String mPageContentLvl4 = "delta:Android:find:browse:";
        /**
         * This page type default joins its parts with a single colon, while the detail builders
         * use a double colon, as in "detail::shelf".
         */
        private String mPageType = "find:browse";
        private String mUserDcgProfileId = null;
        private String mPageTimePartingDay = null;
        private String mPageTimePartingHour = null;
        private String mPageMvpd = "no mvpd";
        private String mPageAuthenticationState = "not authenticated";
        private String mPageBu = "fox";
        /**
         * Sport defaults to "none" but, like the other three game values, can be changed by its
         * setter.
         */
        private String mPageSport = "none";
        private String mPageMatchup = "none";
        private String mPageHomeTeam = "none";
        private String mPageAwayTeam = "none";

        public void setPageName(String mPageName) {
            this.mPageName = mPageName;
        }

        public void setPageContentLvl1(String mPageContentLvl1) {
            this.mPageContentLvl1 = mPageContentLvl1;
        }

        public void setPageContentLvl2(String mPageContentLvl2) {
            this.mPageContentLvl2 = mPageContentLvl2;
        }

        public void setPageContentLvl3(String mPageContentLvl3) {
            this.mPageContentLvl3 = mPageContentLvl3;
        }

        public void setPageContentLvl4(String mPageContentLvl4) {
            this.mPageContentLvl4 = mPageContentLvl4;
        }

        public void setPageType(String mPageType) {
            this.mPageType = mPageType;
        }

        public void setUserDcgProfileId(String mUserDcgProfileId) {
            this.mUserDcgProfileId = mUserDcgProfileId;
        }

        public void setPageTimePartingDay(String mPageTimePartingDay) {
            this.mPageTimePartingDay = mPageTimePartingDay;
        }

        public void setPageTimePartingHour(String mPageTimePartingHour) {
            this.mPageTimePartingHour = mPageTimePartingHour;
        }

        public void setPageMvpd(String mPageMvpd) {
            this.mPageMvpd = mPageMvpd;
        }

        public void setPageAuthenticationState(String mPageAuthenticationState) {
            this.mPageAuthenticationState = mPageAuthenticationState;
        }

        public void setPageBu(String mPageBu) {
            this.mPageBu = mPageBu;
        }

        /**
         * Stores the argument as given, with no check for null or empty text.
         */
        public void setPageSport(String mPageSport) {
            this.mPageSport = mPageSport;
        }

        public void setmPageMatchup(String mPageMatchup) {
            this.mPageMatchup = mPageMatchup;
        }

        public void setmPageHomeTeam(String mPageHomeTeam) {
            this.mPageHomeTeam = mPageHomeTeam;
        }

        public void setmPageAwayTeam(String mPageAwayTeam) {
            this.mPageAwayTeam = mPageAwayTeam;
        }

        /**
         * Passes the sixteen fields in constructor order. Setting a field afterward does not
         * change the state already returned.
         */
        public FindBrowseFilterPageState build() {
            return new FindBrowseFilterPageState(
                    mPageName,
                    mPageContentLvl1,
                    mPageContentLvl2,
                    mPageContentLvl3,
                    mPageContentLvl4,
                    mPageType,
                    mUserDcgProfileId,
                    mPageTimePartingDay,
                    mPageTimePartingHour,
                    mPageMvpd,
                    mPageAuthenticationState,
                    mPageBu,
                    mPageSport,
                    mPageMatchup,
                    mPageHomeTeam,
                    mPageAwayTeam);
        }
    }
}
