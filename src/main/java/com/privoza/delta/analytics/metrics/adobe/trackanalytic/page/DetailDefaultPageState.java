/*
 * Holds the page-view values for a detail landing screen and passes them to
 * BaseCollectionPageState. The nested Builder starts each value at a default. Callers overwrite
 * values one at a time through void setters. build() then hands the current values to the
 * constructor, which forwards them to the superclass with null in the last slot. Each Builder
 * keeps its own mutable fields, so build() can be called more than once and returns a new state
 * each time, taken from whatever the fields hold at that moment.
 */
package com.privoza.delta.analytics.metrics.adobe.trackanalytic.page;

/**
 * The annotation only makes javac warn at uses from code that is not itself deprecated; it changes
 * no behavior.
 */
@Deprecated
public class DetailDefaultPageState extends BaseCollectionPageState {

    /**
     * Every parameter is a String, so the compiler cannot catch two arguments passed in swapped
     * positions. Callers must keep this exact order, as Builder.build() does.
     */
    public DetailDefaultPageState(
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
            String pagePlaylistLength) {
        // Forwards the nineteen values unchanged and in the same order, then adds null as the
        // twentieth superclass argument. A state of this type therefore never carries that last
        // value, unlike DetailMenuItemPageState, which passes one through.
        super(pageName, pageContentLvl1, pageContentLvl2,
                pageContentLvl3, pageContentLvl4, pageType, userDcgProfileId, pageTimePartingDay,
                pageTimePartingHour, pageMvpd, pageAuthenticationState, pageBu, pageCollectionTitle,
                pageCollectionType, pageSport, pageMatchup, pageHomeTeam, pageAwayTeam, pagePlaylistLength, null);
    }

    /**
     * The setters return void, so calls cannot be chained. Create the Builder, call each needed
     * setter as its own statement, then call build().
     */
    public static class Builder {
        /**
         * The name and content-level defaults are colon-joined paths that end in empty segments.
         * For example, the level 3 default ends in two colons with nothing between or after them.
         * A setter replaces the whole string; nothing here appends to it.
         */
        private String mPageName = "delta:Android:detail:";
        private String mPageContentLvl1 = "delta:Android:detail";
        private String mPageContentLvl2 = "delta:Android:detail:";
        private String mPageContentLvl3 = "delta:Android:detail::";
        private String mPageContentLvl4 = "delta:Android:detail::";
        private String mPageType = "detail::landing";
        /**
         * These six fields stay null in the built state unless their setters are called. The
         * fields from mPageMvpd through mPageAwayTeam start with fixed text instead.
         */
        private String mUserDcgProfileId = null;
        private String mPageTimePartingDay = null;
        private String mPageTimePartingHour = null;
        private String mPageMvpd = "no mvpd";
        private String mPageAuthenticationState = "not authenticated";
        private String mPageBu = "fox";
        /**
         * No setter in this Builder writes mPageSport, so build() always passes "none" as the
         * sport.
         */
        private String mPageSport = "none";
        private String mPageMatchup = "none";
        private String mPageHomeTeam = "none";
        private String mPageAwayTeam = "none";
        private String mPageCollectionTitle = null;
        private String mPageCollectionType = null;
        private String mPagePlaylistLength = null;

        /**
         * Each setter stores its argument as given, including null or empty text, with no check.
         * The last call before build() wins.
         */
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
         * The matchup and team setters carry an extra "m" in their names, unlike the other setters
         * here, and callers must use those exact names.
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

        public void setPagePlaylistLength(String mPagePlaylistLength) {
            this.mPagePlaylistLength = mPagePlaylistLength;
        }

        /**
         * Passes the fields in the constructor's parameter order. Calling a setter after build()
         * does not alter a state already built, because that state received the String references
         * held at build time.
         */
        public DetailDefaultPageState build() {
            return new DetailDefaultPageState(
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
                    mPagePlaylistLength);
        }
    }
}
