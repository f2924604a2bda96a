/*
 * Creates the collection-page analytics state with no behaviour of its own. The constructor only
 * reorders its arguments for BaseCollectionPageState. The nested Builder holds preset values, so a
 * caller sets just the fields that differ and then calls build. The resulting keys and values are
 * read through getCollectionMap, inherited from BaseCollectionPageState, not through
 * getAnalyticMap.
 */
package com.privoza.delta.analytics.metrics.adobe.trackanalytic.page;

@Deprecated
public class CollectionDefaultPageState extends BaseCollectionPageState {

    /**
     * The argument order differs from the parent's. Here, collection length comes right after
     * collection type and playlist length comes last, while the parent expects playlist length and
     * then collection length at the end. Because every parameter is a String, swapping two of them
     * still compiles and silently writes values under the wrong keys.
     */
    public CollectionDefaultPageState(String pageName, String pageContentLvl1, String pageContentLvl2, String pageContentLvl3, String pageContentLvl4, String pageType, String userDcgProfileId, String pageTimePartingDay, String pageTimePartingHour, String pageMvpd, String pageAuthenticationState, String pageBu,
                                      String pageCollectionTitle, String pageCollectionType, String pageCollectionLength,
                                      String pageSport, String pageMatchup, String pageHomeTeam, String pageAwayTeam, String pagePlaylistLength) {
        super(pageName, pageContentLvl1,
                pageContentLvl2, pageContentLvl3, pageContentLvl4,
                pageType,
                userDcgProfileId, pageTimePartingDay,
                pageTimePartingHour, pageMvpd,
                pageAuthenticationState, pageBu, pageCollectionTitle, pageCollectionType,
                pageSport,
                pageMatchup, pageHomeTeam, pageAwayTeam, pagePlaylistLength, pageCollectionLength);
    }

    /**
     * The Builder is a mutable holder whose setters return nothing, so calls cannot be chained.
     * build reads the current fields each time, so one Builder can produce several states, each
     * reflecting the setters called so far.
     */
    public static class Builder {
        /**
         * Defaults are lowercased when the state is built, so this name appears in the map as
         * "delta:android:watch:collection landing:". The trailing colons here and in level 4 are
         * kept as they are.
         */
        private String mPageName = "delta:Android:watch:collection landing:";
        private String mPageContentLvl1 = "delta:Android:watch";
        private String mPageContentLvl2 = "delta:Android:watch:collection landing";
        private String mPageContentLvl3 = "delta:Android:watch:collection landing:";
        private String mPageContentLvl4 = "delta:Android:watch:collection landing::";
        private String mPageType = "collection landing:";
        /**
         * Null defaults end up differently in the map. The time-parting keys and the collection
         * title and type become "". A null profile id is stored as null. A null collection or
         * playlist length leaves that key out.
         */
        private String mUserDcgProfileId = null;
        private String mPageTimePartingDay = null;
        private String mPageTimePartingHour = null;
        /**
         * These two defaults reach the map only when ENABLE_TVE is on. With the flag off, the base
         * classes substitute these same strings anyway.
         */
        private String mPageMvpd = "no mvpd";
        private String mPageAuthenticationState = "not authenticated";
        private String mPageBu = "fox";
        private String mPageCollectionTitle = null;
        private String mPageCollectionType = null;
        private String mPageCollectionLength = null;
        /**
         * "none" is lowercased to itself, so the sport, matchup and team keys read "none" unless a
         * setter replaces them.
         */
        private String mPageSport = "none";
        private String mPageMatchup = "none";
        private String mPageHomeTeam = "none";
        private String mPageAwayTeam = "none";
        private String mPagePlaylistLength = null;

        public Builder() {
        }

        /**
         * This returns the raw builder value, not lowercased, unlike getPageName on the built
         * state.
         */
        public String getPageName() {
            return mPageName;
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

        public void setPageCollectionTitle(String pageCollectionTitle) {
            this.mPageCollectionTitle = pageCollectionTitle;
        }

        public void setPageCollectionType(String pageCollectionType) {
            this.mPageCollectionType = pageCollectionType;
        }

        /**
         * A null or empty value leaves page.collection_length out of the built map entirely; any
         * other value is stored without lowercasing.
         */
        public void setPageCollectionLength(String pageCollectionLength) {
            this.mPageCollectionLength = pageCollectionLength;
        }

        /**
         * The same non-empty rule applies to page.playlist_length. Unlike
         * CollectionPlaylistItemPageState, this class adds no unconditional entry afterwards.
         */
        public void setPagePlaylistLength(String playListLength) {
            this.mPagePlaylistLength = playListLength;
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
         * build passes collection length before sport and playlist length last, matching this
         * class's constructor. Each call creates a new state and reads the ENABLE_TVE flag again.
         */
        public CollectionDefaultPageState build() {
            return new CollectionDefaultPageState(mPageName, mPageContentLvl1, mPageContentLvl2, mPageContentLvl3, mPageContentLvl4, mPageType, mUserDcgProfileId, mPageTimePartingDay, mPageTimePartingHour, mPageMvpd, mPageAuthenticationState, mPageBu, mPageCollectionTitle, mPageCollectionType, mPageCollectionLength, mPageSport, mPageMatchup, mPageHomeTeam, mPageAwayTeam, mPagePlaylistLength);
        }
    }
}
