/*
 * Keeps, for each manifest type and segment type, a list of allowed MIME types, held as a nested
 * map keyed by enum names and mirrored as a JSON object for storage. initialize parses a JSON
 * string and rebuilds the map from it. Each set call edits the map, rebuilds the JSON from the map
 * and passes its string to the settings object. Lookups read only the map: one returns the stored
 * lists, merging CC and SUBTITLES into TEXT, and the other checks a candidate type against one
 * manifest's lists and then the ALL lists. Until the map is built, lookups give empty lists or
 * false.
 */
package com.briridor.virtuososdk.database.impl.provider;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briridor.exoplayer.MimeTypesWrapper;
import com.briridor.virtuososdk.client.IMimeTypeSettings.ManifestType;
import com.briridor.virtuososdk.client.IMimeTypeSettings.SegmentType;
import com.briridor.virtuososdk.internal.interfaces.IInternalMimeTypeSettings;
import com.briridor.virtuososdk.internal.interfaces.IInternalSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MimeTypeSettings implements IInternalMimeTypeSettings, app.virtuoso.bridge.MimeTypeSettingsExt {

    /**
     * Receives the serialized JSON through updateMimeTypeSettings after each set call that has a
     * non-null manifest and segment type.
     */
    private IInternalSettings settings;
    /**
     * Mirror of mimeTypeMap that toString serializes; a failed parse in initialize sets it to
     * null.
     */
    private JSONObject settingsJson;
    /**
     * Outer keys are ManifestType names and inner keys are SegmentType names, so {"HLS": {"VIDEO":
     * [...]}} is read as HLS, then VIDEO.
     */
    private HashMap<String,HashMap<String,List<String>>> mimeTypeMap;

    public MimeTypeSettings(IInternalSettings settings) {
        super();
        this.settings = settings;
    }

    /**
     * A key whose list is null still gets an entry, written as an empty JSON array rather than
     * left out.
     */
    private JSONObject toJsonObject(Map<String, List<String>> map) throws JSONException {
        JSONObject json = new JSONObject();
        for (String key : map.keySet()) {
            JSONArray array = new JSONArray();
            List<String> values = map.get(key);
            if(values!=null){
                for (String s : values) {
                    array.put(s);
                }
            }
            json.put(key, array);
        }
        return json;
    }

    private void updateJsonSettings() {
        // Starts from an empty object each time, so entries removed from the map also disappear
        // from the JSON.
        settingsJson = new JSONObject();
        // Only HLS, DASH and ALL are written; a JSONException on one of them is printed and only
        // that entry is left out, while the others are still written.
        if(mimeTypeMap.containsKey(ManifestType.HLS.name())) {
            try {
                settingsJson.put(ManifestType.HLS.name(), toJsonObject(mimeTypeMap.get(ManifestType.HLS.name())));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if(mimeTypeMap.containsKey(ManifestType.DASH.name())) {
            try {
                settingsJson.put(ManifestType.DASH.name(), toJsonObject(mimeTypeMap.get(ManifestType.DASH.name())));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if(mimeTypeMap.containsKey(ManifestType.ALL.name())) {
            try {
                settingsJson.put(ManifestType.ALL.name(), toJsonObject(mimeTypeMap.get(ManifestType.ALL.name())));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public List<String> getMimeTypesForFileAndSegment(ManifestType type, SegmentType segmentType) {
        // The list returned here may be the stored list itself. TEXT lookups copy it before
        // appending CC and SUBTITLES entries.
        List<String> segmentMimeTypes = null;
        // If any level is missing, the method falls through to the empty list below, so callers
        // never get null.
        if(mimeTypeMap!=null){
            Map<String,List<String>> manifestMap = mimeTypeMap.get(type.name());
            if(manifestMap!=null){
                segmentMimeTypes = manifestMap.get(segmentType.name());
                if(segmentType == SegmentType.TEXT){
                    if(segmentMimeTypes!=null){
                        // The copy also matters because a list stored from the array setter is
                        // fixed-size, and addAll on it would throw UnsupportedOperationException.
                        segmentMimeTypes = new ArrayList<String>(segmentMimeTypes);
                    }
                    //see if we should add ccs or subtitles
                    if(manifestMap.containsKey(SegmentType.CC.name())){
                        if(segmentMimeTypes==null){
                            segmentMimeTypes = new ArrayList<String>();
                        }
                        // Example: with TEXT [a], CC [b] and SUBTITLES [c], the result is a new
                        // list [a, b, c]; with only CC [b], it is a new list [b].
                        segmentMimeTypes.addAll(manifestMap.get(SegmentType.CC.name()));
                    }
                    if(manifestMap.containsKey(SegmentType.SUBTITLES.name())){
                        if(segmentMimeTypes==null){
                            segmentMimeTypes = new ArrayList<String>();
                        }
                        segmentMimeTypes.addAll(manifestMap.get(SegmentType.SUBTITLES.name()));
                    }
                }
            }
        }

        if(segmentMimeTypes==null){
            segmentMimeTypes = new ArrayList<String>();
        }
        return segmentMimeTypes;
    }

    public void initialize(@NonNull String jsonString) {
        try {
            settingsJson =  new JSONObject(jsonString);
        } catch (JSONException e) {
            // Bad JSON clears the map too, so every lookup after this acts as if nothing were
            // configured.
            settingsJson = null;
            mimeTypeMap = null;
        }
        // A good parse replaces the whole map, discarding changes made earlier through the
        // setters; nothing is passed to the settings object here.
        if(settingsJson!=null) loadMimeTypeMap();
    }

    @Override
    public boolean isValidMimeTypeForSegment(int fileType, int segmentType, @NonNull String mimeType, @Nullable ArrayList<String> retValidTypesOut) {
        boolean retVal = false;
        if(mimeTypeMap!=null) {
            ManifestType manifestType = manifestTypeForCode(fileType);
            Map<String, List<String>> manifestMap = null;
            // A file code that manifestTypeForCode does not know leaves manifestMap null, so only
            // the ALL lists are checked.
            if(manifestType!=null) manifestMap = mimeTypeMap.get(manifestType.name());
            Map<String, List<String>> allMap = mimeTypeMap.get(ManifestType.ALL.name());

            SegmentType sType = segmentTypeForCode(segmentType);
            // A segment code that segmentTypeForCode does not know makes the result false with
            // nothing added to the out list.
            if (sType != null) {
                //check to see if we have a match with the specific manifest type values first
                if (manifestMap != null) {
                    if(manifestMap.containsKey(sType.name())) {
                        List<String> validMimeTypes = manifestMap.get(sType.name());
                        if (validMimeTypes != null) {
                            //see if we support the segment type, otherwise add the valid types to the return array if we have one
                            retVal = containsMatch(validMimeTypes, mimeType);
                            if(!retVal) {
                                // The out list collects every list that failed, so when both the
                                // specific and the ALL checks fail it holds both sets of types.
                                if (retValidTypesOut != null) retValidTypesOut.addAll(validMimeTypes);
                            }
                        }
                    }

                    //if still nothing then if we have a text type then check in the mime wrapper to see if we can support
                    if(!retVal && sType == SegmentType.TEXT){
                        // This fallback is reached only when the specific manifest has a map, even
                        // if that map has no TEXT entry; a lookup that only finds an ALL map never
                        // calls it.
                        retVal = MimeTypesWrapper.isText(mimeType, retValidTypesOut);

                    }
                }
                //check to see if we have a match with the all segment type
                if(!retVal && allMap!=null){
                    if(allMap.containsKey(sType.name())) {
                        List<String> validMimeTypes = allMap.get(sType.name());
                        if (validMimeTypes != null) {
                            //see if we support the segment type, otherwise add the valid types to the return array if we have one
                            retVal = containsMatch(validMimeTypes, mimeType);
                            if(!retVal) {
                                if (retValidTypesOut != null) retValidTypesOut.addAll(validMimeTypes);
                            }
                        }
                    }
                }
            }
        }
        return retVal;
    }

    @Override
    public void setMimeTypesForFileAndSegment(ManifestType type, SegmentType segmentType, String[] mimeTypes) {
        List<String> mimeTypeList = null;
        // A null or empty array becomes a null list, which the list overload treats as removing
        // the entry.
        if(mimeTypes!=null && mimeTypes.length>0) {
            // Arrays.asList is fixed-size and backed by the caller's array. Later changes to that
            // array show through.
            mimeTypeList = Arrays.asList(mimeTypes);
        }
        setMimeTypesForFileAndSegment(type, segmentType, mimeTypeList);
    }

    @Override
    public void setMimeTypesForFileAndSegment(ManifestType type, SegmentType segmentType, List<String> mimeTypes) {
        // A null manifest or segment type is ignored: nothing changes and nothing is passed to the
        // settings object.
        if(type!=null && segmentType!=null) {
            if(mimeTypeMap==null){
                mimeTypeMap = new HashMap<String, HashMap<String, List<String>>>();
            }
            HashMap<String,List<String>> manifestMap = null;
            if(mimeTypeMap.containsKey(type.name())){
                manifestMap = mimeTypeMap.get(type.name());
            } else {
                manifestMap = new HashMap<String, List<String>>();
            }
            // Clearing the last segment of a manifest also drops that manifest, so no empty inner
            // maps are kept or written.
            if(mimeTypes == null || mimeTypes.size()==0){
                manifestMap.remove(segmentType.name());
            } else {
                // The caller's list object is stored as given, so later changes to it show in
                // lookups until the next initialize.
                manifestMap.put(segmentType.name(), mimeTypes);
            }
            if(manifestMap.size()==0){
                mimeTypeMap.remove(type.name());
            } else {
                mimeTypeMap.put(type.name(), manifestMap);
            }
            // The JSON must be rebuilt before toString is called, or the settings object would
            // receive the old state.
            updateJsonSettings();
            settings.updateMimeTypeSettings(toString());
        }
    }

    private void loadMimeTypeMap() {
        // Manifest keys that are missing or whose values are not JSON objects are skipped; a
        // present object with no usable arrays still gets an empty segment map.
        mimeTypeMap = new HashMap<String,HashMap<String,List<String>>>();
        JSONObject hlsJson = settingsJson.optJSONObject(ManifestType.HLS.name());
        if(hlsJson!=null) {
            mimeTypeMap.put(ManifestType.HLS.name(), parseSegmentMap(hlsJson));
        }
        JSONObject dashJson = settingsJson.optJSONObject(ManifestType.DASH.name());
        if(dashJson!=null) {
            mimeTypeMap.put(ManifestType.DASH.name(), parseSegmentMap(dashJson));
        }
        JSONObject allJson = settingsJson.optJSONObject(ManifestType.ALL.name());
        if(allJson!=null) {
            mimeTypeMap.put(ManifestType.ALL.name(), parseSegmentMap(allJson));
        }
    }

    /**
     *
     * @param manifestFileOrdinal - the manifest file type code
     * @return the matching manifest type or null
     */
    private static  ManifestType manifestTypeForCode(int manifestFileOrdinal) {
        // Codes other than the three listed return null, which isValidMimeTypeForSegment treats as
        // having no specific manifest.
        switch (manifestFileOrdinal) {
            case 6:
                return ManifestType.HLS;

            case 8:
                return ManifestType.DASH;

            case 4:
                return ManifestType.ALL;
        }
        return null;
    }

    /**
     *
     * @param segmentTypeOrdinal - the segment type code
     * @return the matching segment type or null
     */
    private static  SegmentType segmentTypeForCode(int segmentTypeOrdinal) {
        // Codes 4 and 5 both map to TEXT, so both also get the CC and SUBTITLES handling and the
        // text fallback.
        switch (segmentTypeOrdinal) {
            case 6:
                return SegmentType.INIT;

            case 8:
                return SegmentType.IFRAME;

            case 2:
                return SegmentType.VIDEO;

            case 3:
                return SegmentType.AUDIO;

            case 4:
                return SegmentType.TEXT;

            case 5:
                return SegmentType.TEXT;

            case 7:
                return SegmentType.LICENSE;

            case 9:
                return SegmentType.ANCILLARY;
        }
        return null;
    }

    private static HashMap<String,List<String>> parseSegmentMap(JSONObject typeMapJson){
        HashMap<String,List<String>> segmentMap = new HashMap<String, List<String>>();
        // Only keys named after SegmentType constants are read, so other keys in the JSON are
        // dropped, and empty arrays leave no entry.
        for(SegmentType type : SegmentType.values()){
            JSONArray array = typeMapJson.optJSONArray(type.name());
            if(array!=null && array.length()>0) {
                List<String> stringArray = new ArrayList<String>();
                for (int i = 0; i < array.length(); i++) {
                    // Each element is read with optString, with an empty string as the fallback.
                    String string = array.optString(i, "");
                    stringArray.add(string);
                }
                segmentMap.put(type.name(), stringArray);
            }
        }
        return segmentMap;
    }

    private static boolean containsMatch(List<String> mimeTypes, String item){
        for (String s: mimeTypes) {
            // Only the candidate is lowercased, and stored entries are compared as stored.
            // Example: the candidate "Video/MP4" becomes "video/mp4", which matches the stored
            // "video/mp4" exactly and also the stored "video/mp4; codecs=avc1" as a substring.
            if(item.toLowerCase(Locale.US).equals(s) || s.contains(item.toLowerCase(Locale.US))){
                return true;
            }
        }
        return false;
    }

    @NonNull
    @Override
    public String toString(){
        // The empty string appears only before any initialize or set call, or after bad JSON; a
        // successful set call always leaves a JSON object here.
        if(settingsJson!=null) return settingsJson.toString();
        else return "";
    }

    /** MimeTypeSettingsExt's name of isValidMimeTypeForSegment. */
    @Override
    @SuppressWarnings("unchecked")
    public boolean matchMimeType(int mediaType, int variantId, String streamUrl, ArrayList candidateUrls) {
        // candidateUrls is passed straight in as the out list, so on a failed match it receives
        // the allowed MIME types.
        return isValidMimeTypeForSegment(mediaType, variantId, streamUrl, candidateUrls);
    }
}
