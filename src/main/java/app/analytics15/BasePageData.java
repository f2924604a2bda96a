/*
 * Builds a map of lowercase analytics page keys from a fixed set of page, user, time, provider and
 * sport fields. The map is filled once in the constructor, and getData returns it as is. Null
 * inputs become empty strings through normalize, except the profile id, which is stored unchanged.
 * The provider and authentication-state entries depend on a feature flag read during construction:
 * when the flag is off, fixed placeholder strings are stored instead of the inputs.
 */
package app.analytics15;

import com.privoza.delta.featureflag.FeatureFlagKey;
import com.privoza.delta.featureflag.reader.legacy.StaticFeatureFlagReader;

import java.util.HashMap;
import java.util.Locale;

/**
 * All pages should have the keys that this page data has
 */
public abstract class BasePageData{
    /**
     * Keyed by dotted analytics names; the constructor puts every key below, so subclasses and
     * callers can rely on all of them existing.
     */
    private HashMap pageData;
    private String pageName;

    public BasePageData(String name,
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
                        String sport,
                        String matchup,
                        String homeTeam,
                        String awayTeam
                     ){
        pageData = new HashMap();
        pageName = name;

        pageData.put("page.name", normalize(name));
        // The test-name keys are always present but hold empty strings.
        pageData.put("page.testname", "");
        pageData.put("user.testname", "");
        pageData.put("page.contentLevel1", normalize(contentLevel1));
        pageData.put("page.contentLevel2", normalize(contentLevel2));
        pageData.put("page.contentLevel3", normalize(contentLevel3));
        pageData.put("page.contentLevel4", normalize(contentLevel4));
        pageData.put("page.type", normalize(type));
        // Stored without normalize, so a null profile id stays null in the map.
        pageData.put("user.dcg_profile_id", profileId);
        pageData.put("page.timePartingDay", normalize(timeDay));
        pageData.put("page.timePartingHour", normalize(timeHour));

        // With the flag on, a null mvpd becomes an empty string; with it off, the argument is
        // ignored.
        pageData.put("page.mvpd", StaticFeatureFlagReader.Companion.getReader().isFeatureEnabled(FeatureFlagKey.ENABLE_TVE) ? normalize(mvpd) : "no mvpd");
        pageData.put("page.authentication_state", StaticFeatureFlagReader.Companion.getReader().isFeatureEnabled(FeatureFlagKey.ENABLE_TVE) ? normalize(authState) : "not authenticated");

        pageData.put("page.bu", normalize(bu));
        pageData.put("page.sport", normalize(sport));
        pageData.put("page.matchup", normalize(matchup));
        pageData.put("page.home_team", normalize(homeTeam));
        pageData.put("page.away_team", normalize(awayTeam));
    }

    /**
     * Turns null into an empty string and lowercases with the root locale so the result does not
     * depend on device language, e.g. "Home:Feed" gives "home:feed".
     */
    public static String normalize(String orig){
        return orig == null ? "" : orig.toLowerCase(Locale.ROOT);
    }

    /**
     * Returns the internal map itself, so changes made by one caller are visible to later callers.
     */
    public HashMap getData() {
        return pageData;
    }

}
