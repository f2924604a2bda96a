/*
 * Holds one page's analytics values as a map keyed by the "page.*" and "user.*" names declared
 * here. The map is filled once in the constructor and returned live by getAnalyticMap. Almost
 * every text value passes through toLowerCase, which turns null into an empty string, so consumers
 * see lowercase, non-null strings. The one exception is the profile id, which goes in as given.
 * The subclasses shown pass their arguments straight up to this constructor, and the collection
 * variants also build a separate map of their own.
 */
package com.privoza.delta.analytics.metrics.adobe.trackanalytic.page;

import com.privoza.delta.featureflag.FeatureFlagKey;
import com.privoza.delta.featureflag.reader.legacy.StaticFeatureFlagReader;

import java.util.HashMap;
import java.util.Locale;

@Deprecated
public class BasePageState {

    /**
     * getAnalyticMap returns this map by reference, so changes made by a caller persist here.
     * Subclasses cannot reach it directly because it is private.
     */
    private HashMap<String, Object> mAnalyticMap = new HashMap<>();
    /**
     * The page name is kept in its original case; getPageName lowercases it on every read.
     */
    private String mPageName;

    public static final String PAGE_NAME = "page.name";
    public static final String PAGE_MVPD = "page.mvpd";
    public static final String PAGE_AUTHENTICATION_STATE = "page.authentication_state";
    public static final String USER_DCG_PROFILE_ID = "user.dcg_profile_id";
    public static final String DEFAULT_USER_DCG_PROFILE_ID = "";

    protected static final String PAGE_TEST_NAME = "page.testname";
    protected static final String USER_TEST_NAME = "user.testname";
    protected static final String PAGE_BU = "page.bu";
    protected static final String PAGE_CONTENT_LVL_1 = "page.contentLevel1";
    protected static final String PAGE_CONTENT_LVL_2 = "page.contentLevel2";
    protected static final String PAGE_CONTENT_LVL_3 = "page.contentLevel3";
    protected static final String PAGE_CONTENT_LVL_4 = "page.contentLevel4";
    protected static final String PAGE_TYPE = "page.type";
    protected static final String PAGE_TIME_PARTING_DAY = "page.timePartingDay";
    protected static final String PAGE_TIME_PARTING_HOUR = "page.timePartingHour";
    protected static final String PAGE_SPORT = "page.sport";
    protected static final String PAGE_MATCHUP = "page.matchup";
    protected static final String PAGE_HOME_TEAM = "page.home_team";
    protected static final String PAGE_AWAY_TEAM = "page.away_team";
    protected static final String PAGE_COLLECTION_TITLE = "page.collection_title";
    protected static final String PAGE_COLLECTION_TYPE = "page.collection_type";

    public BasePageState(String pageName, String pageContentLvl1, String pageContentLvl2, String pageContentLvl3, String pageContentLvl4, String pageType, String userDcgProfileId, String pageTimePartingDay, String pageTimePartingHour, String pageMvpd, String pageAuthenticationState, String pageBu, String pageSport, String pageMatchup, String pageHomeTeam, String pageAwayTeam) {
        this.mPageName = pageName;

        mAnalyticMap.put(PAGE_NAME, toLowerCase(pageName));
        // The two test-name keys are always present but always empty. BaseCollectionPageState's
        // own map does not carry them.
        mAnalyticMap.put(PAGE_TEST_NAME, "");
        mAnalyticMap.put(USER_TEST_NAME, "");
        mAnalyticMap.put(PAGE_CONTENT_LVL_1, toLowerCase(pageContentLvl1));
        mAnalyticMap.put(PAGE_CONTENT_LVL_2, toLowerCase(pageContentLvl2));
        mAnalyticMap.put(PAGE_CONTENT_LVL_3, toLowerCase(pageContentLvl3));
        mAnalyticMap.put(PAGE_CONTENT_LVL_4, toLowerCase(pageContentLvl4));
        mAnalyticMap.put(PAGE_TYPE, toLowerCase(pageType));
        // The profile id is not lowercased, so a null id is stored as a null value, which HashMap
        // accepts.
        mAnalyticMap.put(USER_DCG_PROFILE_ID, userDcgProfileId);
        mAnalyticMap.put(PAGE_TIME_PARTING_DAY, toLowerCase(pageTimePartingDay));
        mAnalyticMap.put(PAGE_TIME_PARTING_HOUR, toLowerCase(pageTimePartingHour));
        // The ENABLE_TVE flag is read once per key. With the flag off, the map gets "no mvpd" and
        // "not authenticated" whatever was passed. With it on, the passed values are lowercased,
        // and null becomes "".
        mAnalyticMap.put(PAGE_MVPD, StaticFeatureFlagReader.reader.isFeatureEnabled(FeatureFlagKey.ENABLE_TVE) ? toLowerCase(pageMvpd) : "no mvpd");
        mAnalyticMap.put(PAGE_AUTHENTICATION_STATE, StaticFeatureFlagReader.reader.isFeatureEnabled(FeatureFlagKey.ENABLE_TVE) ? toLowerCase(pageAuthenticationState) : "not authenticated");
        mAnalyticMap.put(PAGE_BU, toLowerCase(pageBu));
        mAnalyticMap.put(PAGE_SPORT, toLowerCase(pageSport));
        mAnalyticMap.put(PAGE_MATCHUP, toLowerCase(pageMatchup));
        mAnalyticMap.put(PAGE_HOME_TEAM, toLowerCase(pageHomeTeam));
        mAnalyticMap.put(PAGE_AWAY_TEAM, toLowerCase(pageAwayTeam));
    }

    public HashMap<String, Object> getAnalyticMap() {
        return mAnalyticMap;
    }

    public String getPageName() {
        // The name is lowercased on each call, so a state built with "Delta:Android:Watch" returns
        // "delta:android:watch", matching the page.name entry in the map.
        return toLowerCase(mPageName);
    }

    public static String toLowerCase(String chars) {
        return chars == null ? "" : chars.toLowerCase(Locale.ROOT);
    }
}
