/*
 * Extends the base page map with a second map, returned by getPageParams. That map repeats the
 * base entries except the two test-name keys and adds collection title, collection type, and
 * optional playlist and collection lengths. Both maps are filled during construction, the second
 * one after super returns, so the feature flag is read again for the second map. The length keys
 * appear only when their inputs are non-empty; every other key is always present.
 */
package app.analytics15;

import android.text.TextUtils;

import com.privoza.delta.featureflag.FeatureFlagKey;
import com.privoza.delta.featureflag.reader.legacy.StaticFeatureFlagReader;

import java.util.HashMap;

/**
 * Generalized page data for use in analytics tracking for all pages
 */
public abstract class PageData extends BasePageData {
    /**
     * Separate from the base map; getData still returns the base map, which lacks the collection
     * and length keys.
     */
    private HashMap pageData2;
    private String collectionTitle;
    private String collectionType;

    public PageData(String name,
                    String contentLevel1,
                    String contentLevel2,
                    String contentLevel3,
                    String contentLevel4,
                    String type,
                    String profileId,
                    String timeDay,
                    String timeHour,
                    String mvpd,
                    String authState,
                    String bu,
                    String collectionTitle,
                    String collectionType,
                    String sport,
                    String matchup,
                    String homeTeam,
                    String awayTeam,
                    String playlistLength,
                    String collectionLength){
        // Sport and team arguments are passed in the base constructor's order; the collection and
        // length parameters are used only in this class.
        super(name, contentLevel1, contentLevel2, contentLevel3, contentLevel4, type, profileId, timeDay, timeHour, mvpd, authState, bu, sport, matchup, homeTeam, awayTeam);
        pageData2 = new HashMap();
        this.collectionTitle = collectionTitle;
        this.collectionType = collectionType;

        // The shared keys are normalized the same way as in the base map.
        pageData2.put("page.name", normalize(name));
        pageData2.put("page.contentLevel1", normalize(contentLevel1));
        pageData2.put("page.contentLevel2", normalize(contentLevel2));
        pageData2.put("page.contentLevel3", normalize(contentLevel3));
        pageData2.put("page.contentLevel4", normalize(contentLevel4));
        pageData2.put("page.type", normalize(type));
        pageData2.put("user.dcg_profile_id", profileId);
        pageData2.put("page.timePartingDay", normalize(timeDay));
        pageData2.put("page.timePartingHour", normalize(timeHour));

        pageData2.put("page.mvpd", StaticFeatureFlagReader.Companion.getReader().isFeatureEnabled(FeatureFlagKey.ENABLE_TVE) ? normalize(mvpd) : "no mvpd");
        pageData2.put("page.authentication_state", StaticFeatureFlagReader.Companion.getReader().isFeatureEnabled(FeatureFlagKey.ENABLE_TVE) ? normalize(authState) : "not authenticated");

        pageData2.put("page.bu", normalize(bu));
        // Taken from the stored fields; a null title or type becomes an empty string.
        pageData2.put("page.collection_title", normalize(this.collectionTitle));
        pageData2.put("page.collection_type", normalize(this.collectionType));
        pageData2.put("page.sport", normalize(sport));
        pageData2.put("page.matchup", normalize(matchup));
        pageData2.put("page.home_team", normalize(homeTeam));
        pageData2.put("page.away_team", normalize(awayTeam));

        // TextUtils.isEmpty treats null and "" alike, so either one leaves the key out. Length
        // values are stored without lowercasing.
        if(!TextUtils.isEmpty(playlistLength)){
            pageData2.put("page.playlist_length", playlistLength);
        }

        if(!TextUtils.isEmpty(collectionLength)){
            pageData2.put("page.collection_length", collectionLength);
        }
    }

    /**
     * Returns the internal map itself, not a copy.
     */
    public HashMap getPageParams() {
        return pageData2;
    }
}
