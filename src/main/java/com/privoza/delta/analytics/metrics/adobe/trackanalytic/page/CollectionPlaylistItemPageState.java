/*
 * Collection playlist item analytics state. It reuses BaseCollectionPageState's map and, after the
 * parent constructor has filled it, overwrites both length entries so that they are always
 * present. collectionPlaylistItemMap and getCollectionMap return the same map object. The nested
 * Builder carries preset values for every field and hands them to the constructor on build.
 */
package com.privoza.delta.analytics.metrics.adobe.trackanalytic.page;

import java.util.HashMap;

@Deprecated
public class CollectionPlaylistItemPageState extends BaseCollectionPageState {

    /**
     * This field is an alias of the parent's collection map, not a copy, so writes through either
     * reference are seen by both.
     */
    private HashMap<String, Object> mCollectionPlaylistItemMap;

    /**
     * Playlist length follows collection type here, and collection length comes last. The call to
     * the parent moves both lengths to its final two positions, playlist first. Since every
     * parameter is a String, a swap would compile and misfile values.
     */
    public CollectionPlaylistItemPageState(String pageName, String pageContentLvl1, String pageContentLvl2, String pageContentLvl3, String pageContentLvl4, String pageType, String userDcgProfileId, String pageTimePartingDay, String pageTimePartingHour, String pageMvpd, String pageAuthenticationState, String pageBu, String pageCollectionTitle, String pageCollectionType, String pagePlaylistLength, String pageSport, String pageMatchup, String pageHomeTeam, String pageAwayTeam, String pageCollectionLength) {
        super(pageName, pageContentLvl1, pageContentLvl2, pageContentLvl3, pageContentLvl4, pageType, userDcgProfileId, pageTimePartingDay, pageTimePartingHour, pageMvpd, pageAuthenticationState, pageBu, pageCollectionTitle, pageCollectionType, pageSport, pageMatchup, pageHomeTeam, pageAwayTeam, pagePlaylistLength, pageCollectionLength);
        mCollectionPlaylistItemMap = getCollectionMap();
        // This write is unconditional, unlike the parent's non-empty check. A null playlist length
        // becomes "" here instead of the key being left out. A non-null value is lowercased; a
        // digit string such as "8" is unchanged.
        mCollectionPlaylistItemMap.put(PAGE_PLAYLIST_LENGTH,  BasePageState.toLowerCase(pagePlaylistLength));
        // This write is also unconditional and not lowercased. With no lengths set on the Builder,
        // the map holds page.playlist_length as "" and page.collection_length as null.
        mCollectionPlaylistItemMap.put(PAGE_COLLECTION_LENGTH, pageCollectionLength);
    }

    /**
     * This returns the same object as getCollectionMap, so the two can be used interchangeably.
     */
    public HashMap<String, Object> collectionPlaylistItemMap()
    {
        return mCollectionPlaylistItemMap;
    }

    public static class Builder {

        /**
         * These defaults match CollectionDefaultPageState's Builder and are lowercased when
         * stored, except for the profile id and the collection length.
         */
        private String mPageName = "delta:Android:watch:collection landing:";
        private String mPageContentLvl1 = "delta:Android:watch";
        private String mPageContentLvl2 = "delta:Android:watch:collection landing";
        private String mPageContentLvl3 = "delta:Android:watch:collection landing:";
        private String mPageContentLvl4 = "delta:Android:watch:collection landing::";
        private String mPageType = "collection landing:";
        /**
         * A null profile id is stored as null in both the parent and collection maps.
         */
        private String mUserDcgProfileId = null;
        private String mPageTimePartingDay = null;
        private String mPageTimePartingHour = null;
        private String mPageMvpd = "no mvpd";
        private String mPageAuthenticationState = "not authenticated";
        private String mPageBu = "fox";
        /**
         * A null title or type is stored as "" under its key.
         */
        private String mPageCollectionTitle = null;
        private String mPageCollectionType = null;
        private String mPagePlaylistLength = null;
        private String mPageCollectionLength = null;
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

        public void setPageBu(String pagrBu) {
            this.mPageBu = pagrBu;
        }

        public void setPageCollectionTitle(String pageCollectionTitle) {
            this.mPageCollectionTitle = pageCollectionTitle;
        }

        public void setPageCollectionType(String pageCollectionType) {
            this.mPageCollectionType = pageCollectionType;
        }

        /**
         * A value set here is lowercased before it is stored. Left null, it yields "" under
         * page.playlist_length.
         */
        public void setPagePlaylistLength(String pagePlaylistLength) {
            this.mPagePlaylistLength = pagePlaylistLength;
        }

        /**
         * This value reaches the map exactly as given; null is stored as a null entry rather than
         * being omitted.
         */
        public void setmPageCollectionLength(String pageCollectionLength) {
            mPageCollectionLength = pageCollectionLength;
        }

        public void setPageSport(String pageSport) {
            this.mPageSport = pageSport;
        }

        public void setPageMatchup(String pageMatchup) {
            this.mPageMatchup = pageMatchup;
        }

        public void setPageHomeTeam(String pageHomeTeam) {
            this.mPageHomeTeam = pageHomeTeam;
        }

        public void setPageAwayTeam(String pageAwayTeam) {
            this.mPageAwayTeam = pageAwayTeam;
        }

        /**
         * build passes playlist length after collection type and collection length last, in this
         * constructor's order. Each call builds a new state with its own map.
         */
        public CollectionPlaylistItemPageState build() {
            return new CollectionPlaylistItemPageState(mPageName, mPageContentLvl1, mPageContentLvl2, mPageContentLvl3, mPageContentLvl4, mPageType, mUserDcgProfileId, mPageTimePartingDay, mPageTimePartingHour, mPageMvpd, mPageAuthenticationState, mPageBu, mPageCollectionTitle, mPageCollectionType, mPagePlaylistLength, mPageSport, mPageMatchup, mPageHomeTeam, mPageAwayTeam, mPageCollectionLength);
        }

    }
}
