/*
 * Builds a second, separate analytics map for collection pages. The constructor first passes the
 * shared page fields up to BasePageState, which fills its own private map. It then writes the same
 * values again, lowercased, into the map here, along with the collection title and type and the
 * optional length entries. Callers read this result through getCollectionMap. The parent's
 * getAnalyticMap still returns the parent's map, which lacks the collection keys but holds the two
 * test-name keys that this map does not. Subclasses can add or overwrite keys in the returned map
 * after this constructor finishes.
 */
package com.privoza.delta.analytics.metrics.adobe.trackanalytic.page;

import android.text.TextUtils;

import com.privoza.delta.featureflag.FeatureFlagKey;
import com.privoza.delta.featureflag.reader.legacy.StaticFeatureFlagReader;

import java.util.HashMap;

@Deprecated
public class BaseCollectionPageState extends BasePageState {

    /**
     * This map is distinct from the parent's private map of the same name. getCollectionMap hands
     * out this instance itself, so anything a caller or subclass puts into it changes this state.
     */
    private HashMap<String, Object> mAnalyticMap = new HashMap<>();
    private String mPageCollectionTitle;
    private String mPageCollectionType;

    /**
     * Both length keys are written here only when their value is non-empty; a subclass may still
     * add them later.
     */
    protected static final String PAGE_COLLECTION_LENGTH = "page.collection_length";
    protected static final String PAGE_PLAYLIST_LENGTH = "page.playlist_length";

    protected static final String PAGE_COLLECTION_ITEM_NUM = "page.collection_item_num";

    public BaseCollectionPageState(String pageName, String pageContentLvl1, String pageContentLvl2, String pageContentLvl3, String pageContentLvl4, String pageType, String userDcgProfileId, String pageTimePartingDay, String pageTimePartingHour, String pageMvpd, String pageAuthenticationState, String pageBu, String pageCollectionTitle, String pageCollectionType, String pageSport, String pageMatchup, String pageHomeTeam, String pageAwayTeam, String playlistLength, String collectionLength) {
        super(pageName, pageContentLvl1, pageContentLvl2, pageContentLvl3, pageContentLvl4, pageType, userDcgProfileId, pageTimePartingDay, pageTimePartingHour, pageMvpd, pageAuthenticationState, pageBu, pageSport, pageMatchup, pageHomeTeam, pageAwayTeam);
        this.mPageCollectionTitle = pageCollectionTitle;
        this.mPageCollectionType = pageCollectionType;

        mAnalyticMap.put(PAGE_NAME, BasePageState.toLowerCase(pageName));
        mAnalyticMap.put(PAGE_CONTENT_LVL_1, BasePageState.toLowerCase(pageContentLvl1));
        mAnalyticMap.put(PAGE_CONTENT_LVL_2, BasePageState.toLowerCase(pageContentLvl2));
        mAnalyticMap.put(PAGE_CONTENT_LVL_3, BasePageState.toLowerCase(pageContentLvl3));
        mAnalyticMap.put(PAGE_CONTENT_LVL_4, BasePageState.toLowerCase(pageContentLvl4));
        mAnalyticMap.put(PAGE_TYPE, BasePageState.toLowerCase(pageType));
        // The profile id is stored as given and not lowercased, so a null id stays null in the map
        // instead of becoming "".
        mAnalyticMap.put(USER_DCG_PROFILE_ID, userDcgProfileId);
        mAnalyticMap.put(PAGE_TIME_PARTING_DAY, BasePageState.toLowerCase(pageTimePartingDay));
        mAnalyticMap.put(PAGE_TIME_PARTING_HOUR, BasePageState.toLowerCase(pageTimePartingHour));
        // With the ENABLE_TVE flag off, the passed pageMvpd and pageAuthenticationState are
        // ignored and fixed placeholder strings are stored instead. The flag is read during
        // construction, so a later change to it does not update an existing state.
        mAnalyticMap.put(PAGE_MVPD, StaticFeatureFlagReader.reader.isFeatureEnabled(FeatureFlagKey.ENABLE_TVE) ? BasePageState.toLowerCase(pageMvpd) : "no mvpd");
        mAnalyticMap.put(PAGE_AUTHENTICATION_STATE, StaticFeatureFlagReader.reader.isFeatureEnabled(FeatureFlagKey.ENABLE_TVE) ? BasePageState.toLowerCase(pageAuthenticationState) : "not authenticated");
        mAnalyticMap.put(PAGE_BU, BasePageState.toLowerCase(pageBu));
        // The title and type go through toLowerCase, so a null title or type becomes "" under its
        // key rather than being left out.
        mAnalyticMap.put(PAGE_COLLECTION_TITLE, BasePageState.toLowerCase(mPageCollectionTitle));
        mAnalyticMap.put(PAGE_COLLECTION_TYPE, BasePageState.toLowerCase(mPageCollectionType));
        mAnalyticMap.put(PAGE_SPORT, BasePageState.toLowerCase(pageSport));
        mAnalyticMap.put(PAGE_MATCHUP, BasePageState.toLowerCase(pageMatchup));
        mAnalyticMap.put(PAGE_HOME_TEAM, BasePageState.toLowerCase(pageHomeTeam));
        mAnalyticMap.put(PAGE_AWAY_TEAM, BasePageState.toLowerCase(pageAwayTeam));

        // TextUtils.isEmpty is true for both null and "", so in either case the key is omitted
        // entirely. A value such as "12" is stored unchanged, with no lowercasing.
        if (!TextUtils.isEmpty(playlistLength)) {
            mAnalyticMap.put(PAGE_PLAYLIST_LENGTH, playlistLength);
        }

        if (!TextUtils.isEmpty(collectionLength)) {
            mAnalyticMap.put(PAGE_COLLECTION_LENGTH, collectionLength);
        }
    }

    public HashMap<String, Object> getCollectionMap() {
        return mAnalyticMap;
    }
}
