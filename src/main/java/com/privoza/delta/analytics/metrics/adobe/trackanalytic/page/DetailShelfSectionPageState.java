/*
 * Holds the page-view values for a detail shelf screen and passes them to BasePageState. It has no
 * collection title, collection type, playlist length or collection length, which the
 * collection-based detail types carry. The constructor forwards its sixteen values unchanged and
 * in order. The nested Builder starts each value at a default, lets void setters overwrite them
 * one at a time, and build() passes the current fields to the constructor.
 */
package com.privoza.delta.analytics.metrics.adobe.trackanalytic.page;

@Deprecated
public class DetailShelfSectionPageState extends BasePageState {

    /**
     * The sixteen String parameters must be given in this exact order; two swapped values still
     * compile.
     */
    public DetailShelfSectionPageState(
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
        // Passes every argument straight to BasePageState in the order received, and adds nothing.
        super(pageName, pageContentLvl1, pageContentLvl2,
                pageContentLvl3, pageContentLvl4, pageType, userDcgProfileId, pageTimePartingDay,
                pageTimePartingHour, pageMvpd, pageAuthenticationState, pageBu, pageSport, pageMatchup, pageHomeTeam, pageAwayTeam);
    }

    /**
     * Setters return void, so configure the Builder with separate statements and then call
     * build(). Repeated build() calls each return a new state made from the current fields.
     */
    public static class Builder {
        /**
         * The default page name is "delta:Android:detail:::", identical to the level 4 default.
         * The other detail builders default the name to "delta:Android:detail:".
         */
        private String mPageName = "delta:Android:detail:::";
        private String mPageContentLvl1 = "delta:Android:detail";
        private String mPageContentLvl2 = "delta:Android:detail:";
        private String mPageContentLvl3 = "delta:Android:detail::";
        private String mPageContentLvl4 = "delta:Android:detail:::";
        /**
         * Only the page type default "detail::shelf" names the shelf.
         */
        private String mPageType = "detail::shelf";
        private String mUserDcgProfileId = null;
        private String mPageTimePartingDay = null;
        private String mPageTimePartingHour = null;
        private String mPageMvpd = "no mvpd";
        private String mPageAuthenticationState = "not authenticated";
        private String mPageBu = "fox";
        /**
         * Unlike the collection-based detail builders, this one has a setter for sport, so the
         * "none" default can be replaced.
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
         * Stores the argument as given, null included, with no validation.
         */
        public void setPageSport(String mPageSport) {
            this.mPageSport = mPageSport;
        }

        /**
         * The matchup and team setters use an extra "m" in their names, and callers must use those
         * names.
         */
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
         * Passes the sixteen fields in constructor order, with sport, matchup and teams last.
         */
        public DetailShelfSectionPageState build() {
            return new DetailShelfSectionPageState(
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
