/*
 * Holds the page-view values for a detail playlist screen and passes them to
 * BaseCollectionPageState. The constructor accepts all twenty superclass values and forwards them
 * unchanged. The nested Builder has no collection-length field, though. Its build() hands the
 * constructor a literal null in that slot. So a direct constructor call can set collection length,
 * and a built state never carries one. The Builder's void setters overwrite per-field defaults one
 * at a time before build().
 */
package com.privoza.delta.analytics.metrics.adobe.trackanalytic.page;

@Deprecated
public class DetailPlaylistItemPageState extends BaseCollectionPageState {

    /**
     * All twenty parameters are Strings in a fixed order, so callers must match this order
     * exactly; a swap compiles without error.
     */
    public DetailPlaylistItemPageState(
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
        // Forwards every argument to the superclass unchanged, including pageCollectionLength,
        // which Builder.build() always sets to null.
        super(pageName, pageContentLvl1, pageContentLvl2,
                pageContentLvl3, pageContentLvl4, pageType, userDcgProfileId, pageTimePartingDay,
                pageTimePartingHour, pageMvpd, pageAuthenticationState, pageBu, pageCollectionTitle,
                pageCollectionType, pageSport, pageMatchup, pageHomeTeam, pageAwayTeam, pagePlaylistLength, pageCollectionLength);
    }

    /**
     * The setters return void and cannot be chained. Each Builder keeps its own values, so build()
     * can run several times and reflects the fields at each call.
     */
    public static class Builder {
        private String mPageName = "delta:Android:detail:";
        private String mPageContentLvl1 = "delta:Android:detail";
        private String mPageContentLvl2 = "delta:Android:detail:";
        private String mPageContentLvl3 = "delta:Android:detail::";
        private String mPageContentLvl4 = "delta:Android:detail:::";
        /**
         * "detail::playlist-detail" is the default page type. The name and content-level defaults
         * match the menu-item builder's.
         */
        private String mPageType = "detail::playlist-detail";
        private String mUserDcgProfileId = null;
        private String mPageTimePartingDay = null;
        private String mPageTimePartingHour = null;
        private String mPageMvpd = "no mvpd";
        private String mPageAuthenticationState = "not authenticated";
        private String mPageBu = "fox";
        /**
         * Sport has no setter in this Builder, so it stays "none" in every built state.
         */
        private String mPageSport = "none";
        private String mPageMatchup = "none";
        private String mPageHomeTeam = "none";
        private String mPageAwayTeam = "none";
        private String mPageCollectionTitle = null;
        private String mPageCollectionType = null;
        /**
         * Playlist length starts as null and changes only through setPagePlaylistLength.
         */
        private String mPagePlaylistLength = null;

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
         * Stores the text as given, with no check that it is numeric or non-null.
         */
        public void setPagePlaylistLength(String mPagePlaylistLength) {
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
         * The last argument is a literal null rather than a field, so collection length is always
         * null for states made here.
         */
        public DetailPlaylistItemPageState build() {
            return new DetailPlaylistItemPageState(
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
                    null);
        }
    }
}
