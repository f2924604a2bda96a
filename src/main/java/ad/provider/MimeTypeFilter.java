/*
 * Holds mime-type acceptance rules parsed from a JSON string and answers whether a mime type is
 * accepted for a manifest and segment type given as integer codes. load parses the text, and
 * parseManifests turns its HLS, DASH and ALL objects into nested maps from segment-type name to
 * mime-string list, kept in segmentRules. matchMimeType converts the codes to enum values, then
 * tries the manifest's own list, a text-codec check for TEXT segments, and finally the ALL list.
 * Until load succeeds, segmentRules is null and every match returns false.
 */
package ad.provider;

import app.datasource.CodecUtil;
import app.virtuoso.bridge.MimeTypeSettingsExt;
import app.virtuoso.bridge.SettingsExt;

import com.briridor.virtuososdk.client.IMimeTypeSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MimeTypeFilter implements MimeTypeSettingsExt {

    private SettingsExt source;

    /**
     * Codes 6, 8 and 4 map to HLS, DASH and ALL; any other code yields null, which skips the
     * manifest-specific rules.
     */
    private static IMimeTypeSettings.ManifestType toManifestType(int boxManifestType) {
        IMimeTypeSettings.ManifestType retTyp = null;
        switch (boxManifestType) {
            default:
                return null;
            case 6:
                retTyp = IMimeTypeSettings.ManifestType.HLS;
                break;
            case 8:
                retTyp = IMimeTypeSettings.ManifestType.DASH;
                break;
            case 4:
                retTyp = IMimeTypeSettings.ManifestType.ALL;
                break;
        }

        return retTyp;
    }

    /**
     * Keys are SegmentType names; a missing, non-array or empty value leaves no entry, so
     * containsKey later fails for it. Missing elements become empty strings. For
     * {"VIDEO":["avc1"]} the result is {VIDEO=[avc1]}.
     */
    private static HashMap<String, List<String>> parseSegmentMap(JSONObject segmentJson) {
        HashMap<String, List<String>> retMap = new HashMap<>();
        for (IMimeTypeSettings.SegmentType segtyp : IMimeTypeSettings.SegmentType.values()) {
            JSONArray segArray = segmentJson.optJSONArray(segtyp.name());
            if (segArray != null && segArray.length() > 0) {
                List<String> segTypes = new ArrayList<>();
                for (int i = 0; i < segArray.length(); ++i) {
                    segTypes.add(segArray.optString(i, ""));
                }
                retMap.put(segtyp.name(), segTypes);
            }
        }
        return retMap;
    }

    private void parseManifests() {
        // Each load builds a fresh map; top-level keys other than the three manifest names are
        // ignored.
        segmentRules = new HashMap<>();
        JSONObject jsonSeg = json.optJSONObject(IMimeTypeSettings.ManifestType.HLS.name());
        if (jsonSeg != null) {
            segmentRules.put(IMimeTypeSettings.ManifestType.HLS.name(), parseSegmentMap(jsonSeg));
        }

        jsonSeg = json.optJSONObject(IMimeTypeSettings.ManifestType.DASH.name());
        if (jsonSeg != null) {
            segmentRules.put(IMimeTypeSettings.ManifestType.DASH.name(), parseSegmentMap(jsonSeg));
        }
        jsonSeg = json.optJSONObject(IMimeTypeSettings.ManifestType.ALL.name());
        if (jsonSeg != null) {
            segmentRules.put(IMimeTypeSettings.ManifestType.ALL.name(), parseSegmentMap(jsonSeg));
        }
    }

    /**
     * Only the candidate is lowercased, with Locale.US so the result does not depend on the device
     * locale; list entries are compared as stored. An entry matches if it contains the candidate,
     * so "mp4a" matches "audio/mp4a-latm". An empty list gives false.
     */
    private static boolean containsMatch(List<String> segList, String compareMime) {
        boolean ret = false;
        for (String type : segList) {
            if (compareMime.toLowerCase(Locale.US).equals(type) ||
                    type.contains(compareMime.toLowerCase(Locale.US))) {
                ret = true;
                break;
            }
        }
        return ret;
    }

    /**
     * Codes 4 and 5 both map to TEXT; unlisted codes return null, and matchMimeType then returns
     * false without touching the output list.
     */
    private static IMimeTypeSettings.SegmentType toSegmentType(int boxSegType) {
        IMimeTypeSettings.SegmentType retType = null;
        // maps the internal segment type codes to the settings' segment types
        switch (boxSegType) {
            case 6:
                retType = IMimeTypeSettings.SegmentType.INIT;
                break;
            case 2:
                retType = IMimeTypeSettings.SegmentType.VIDEO;
                break;
            case 3:
                retType = IMimeTypeSettings.SegmentType.AUDIO;
                break;
            case 4:
                retType = IMimeTypeSettings.SegmentType.TEXT;
                break;
            case 5:
                retType = IMimeTypeSettings.SegmentType.TEXT;
                break;
            case 7:
                retType = IMimeTypeSettings.SegmentType.LICENSE;
                break;
            case 8:
                retType = IMimeTypeSettings.SegmentType.IFRAME;
                break;
            case 9:
                retType = IMimeTypeSettings.SegmentType.ANCILLARY;
                break;
        }
        return retType;
    }

    /**
     * Raw map from manifest-type name to segment map; null until load parses valid JSON.
     */
    private HashMap segmentRules = null;

    /*
     * NOTE: Checks the rules under the manifest type first; if none matches,
     * the rules under 'ALL' mime types are checked.
     * Mime types checked without a match are added to out_mimeTypeList.
     *
     * return true if a match is found.
     */
    @Override
    public boolean matchMimeType(int boxManifestType, int boxSegmentType, String matchingMimeType, ArrayList out_mimeTypeList) {
        boolean matched = false;
        if (segmentRules != null) {
            IMimeTypeSettings.ManifestType manifestType = toManifestType(boxManifestType);
            // An unknown manifest code leaves segMap null, so only the ALL rules are consulted.
            Map<String, List<String>> segMap = (!(manifestType == null)) ?
                    (Map) segmentRules.get(manifestType.name()) : null;
            Map<String, List<String>> segMapAll = (Map) segmentRules.get(IMimeTypeSettings.ManifestType.ALL.name());

            IMimeTypeSettings.SegmentType segType = toSegmentType(boxSegmentType);
            if (segType != null) {
                List<String> mimeTypeList = null;
                if (segMap != null) {
                    if (segMap.containsKey(segType.name())) {
                        mimeTypeList = segMap.get(segType.name());
                        if (mimeTypeList != null) {
                            matched = containsMatch(mimeTypeList, matchingMimeType);
                            // On a miss the whole rule list is appended, so the caller can see
                            // which mime types were accepted for this segment.
                            if (!matched && out_mimeTypeList != null) {
                                out_mimeTypeList.addAll(mimeTypeList);
                            }
                        }
                    }
                    // Runs only when the manifest has its own rules, even if they hold no TEXT
                    // list; the CodecUtil result replaces matched and receives the same output
                    // list.
                    if (!matched && segType == IMimeTypeSettings.SegmentType.TEXT) {
                        matched = CodecUtil.matchesTextMimeType(matchingMimeType, out_mimeTypeList);
                    }
                }

                // ALL rules are checked only after the manifest-specific checks fail, so the
                // output list can collect both lists. When the manifest code maps to ALL, segMap
                // and segMapAll are the same map and its list is checked twice.
                if (!matched && segMapAll != null) {
                    if (segMapAll.containsKey(segType.name())) {
                        mimeTypeList = segMapAll.get(segType.name());
                        if (mimeTypeList != null) {
                            matched = containsMatch(mimeTypeList, matchingMimeType);
                            if (!matched && out_mimeTypeList != null) {
                                out_mimeTypeList.addAll(mimeTypeList);
                            }
                        }
                    }
                }
            }
        }

        return matched;
    }

    private JSONObject json;

    @Override
    public String toString() {
        return (json != null) ? json.toString() : "";
    }

    public MimeTypeFilter(SettingsExt srcSettings) {
        source = srcSettings;
    }

    /**
     * Malformed text clears both fields, so later matches return false; valid text rebuilds
     * segmentRules from scratch.
     */
    public void load(String jsonMimeTypes) {

        try {
            json = new JSONObject(jsonMimeTypes);

        } catch (JSONException e) {
            json = null;
            segmentRules = null;
        }

        if (json != null) {
            parseManifests();
        }
    }
}
