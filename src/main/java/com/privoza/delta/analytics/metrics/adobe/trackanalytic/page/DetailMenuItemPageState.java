/*
 * Holds the page-view values for a detail menu screen and passes them to BaseCollectionPageState.
 * This is the only shown type that forwards a caller-supplied twentieth value,
 * pageCollectionLength, to the superclass. The nested Builder keeps a default for every value, and
 * void setters overwrite them one at a time. build() passes all twenty fields to the constructor.
 * No setter writes the collection-length field, so states from build() always carry null there.
 * Only direct constructor calls can supply that value.
 */
package com.privoza.delta.analytics.metrics.adobe.trackanalytic.page;

@Deprecated
public class DetailMenuItemPageState extends BaseCollectionPageState {

    /**
     * The parameter order must match the superclass call exactly. Every argument is a String, so a
     * swapped pair still compiles.
     */
    public DetailMenuItemPageState(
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
            String pageCollectionTitle,
            String pageCollectionType,
            String pageSport,
            String pageMatchup,
            String pageHomeTeam,
            String pageAwayTeam,
            String pagePlaylistLength,
            String pageCollectionLength) {
        // A plain pass-through: each argument goes to the superclass in the order received, and
        // none is altered or replaced.
        super(pageName, pageContentLvl1, pageContentLvl2,
                pageContentLvl3, pageContentLvl4, pageType, userDcgProfileId, pageTimePartingDay,
                pageTimePartingHour, pageMvpd, pageAuthenticationState, pageBu, pageCollectionTitle,
                pageCollectionType, pageSport, pageMatchup, pageHomeTeam, pageAwayTeam, pagePlaylistLength, pageCollectionLength);
    }

    /**
     * Each Builder holds its own copy of the values, and build() may be called repeatedly. The
     * void setters cannot be chained.
     */
    public static class Builder {
        private String mPageName = "delta:Android:detail:";
        private String mPageContentLvl1 = "delta:Android:detail";
        private String mPageContentLvl2 = "delta:Android:detail:";
        private String mPageContentLvl3 = "delta:Android:detail::";
        /**
         * The level 4 default ends in three colons, one more than level 3. The detail landing
         * builder's level 4 default has only two.
         */
        private String mPageContentLvl4 = "delta:Android:detail:::";
        /**
         * The page type default "detail::menu" is one of the two defaults, with level 4, that
         * differ from the detail landing builder.
         */
        private String mPageType = "detail::menu";
        private String mUserDcgProfileId = null;
        private String mPageTimePartingDay = null;
        private String mPageTimePartingHour = null;
        private String mPageMvpd = "no mvpd";
        private String mPageAuthenticationState = "not authenticated";
        private String mPageBu = "fox";
        /**
         * No setter here writes mPageSport, so every built state reports sport as "none".
         */
        private String mPageSport = "none";
        private String mPageMatchup = "none";
        private String mPageHomeTeam = "none";
        private String mPageAwayTeam = "none";
        /**
         * Title, type and playlist length stay null unless their setters run.
         */
        private String mPageCollectionTitle = null;
        private String mPageCollectionType = null;
        private String mPagePlaylistLength = null;
        /**
         * Starts at null, and no method in this Builder assigns it, so build() always passes null
         * as the collection length.
         */
        private String mPageCollectionLength = null;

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

        public void setPageCollectionTitle(String mPageCollectionTitle) {
            this.mPageCollectionTitle = mPageCollectionTitle;
        }

        public void setPageCollectionType(String mPageCollectionType) {
            this.mPageCollectionType = mPageCollectionType;
        }

        /**
         * Unlike the playlist-length setter in the landing and playlist builders, this one is
         * named with an "m" prefix. Code that works with several builders must use the name each
         * one defines.
         */
        public void setmPagePlaylistLength(String mPagePlaylistLength) {
            this.mPagePlaylistLength = mPagePlaylistLength;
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
         * Passes the fields in constructor order, ending with mPagePlaylistLength and then
         * mPageCollectionLength.
         */
        public DetailMenuItemPageState build() {
            return new DetailMenuItemPageState(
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
                    mPageCollectionTitle,
                    mPageCollectionType,
                    mPageSport,
                    mPageMatchup,
                    mPageHomeTeam,
                    mPageAwayTeam,
                    mPagePlaylistLength,
                    mPageCollectionLength);
        }
    }
}
