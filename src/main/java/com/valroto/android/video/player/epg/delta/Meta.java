/*
 * Holds stream-slicer metadata that Gson binds from snake_case and capitalised JSON keys, and
 * converts it to a parcelable StreamMeta. MetaDeserializer handles ad_list_meta, which arrives as
 * a string containing a JSON array. It rewrites that string into a real array, so binding always
 * yields a list.
 */
package com.valroto.android.video.player.epg.delta;

import com.valroto.android.video.player.args.ParcelableStreamMeta;
import com.valroto.android.video.player.args.StreamAdListMetum;
import com.valroto.android.video.player.args.StreamAssetInfo;
import com.valroto.android.video.player.args.StreamMeta;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Meta {
    public static final String AD_LIST_META = "ad_list_meta";

    @SerializedName("Original_UPID")
    public String originalUPID;
    @SerializedName("plugin_version")
    public String pluginVersion;
    @SerializedName("CityState")
    public String cityState;
    @SerializedName("slicer_version")
    public String slicerVersion;
    @SerializedName("Server")
    public String server;
    public String slicerID;
    @SerializedName("Timezone")
    public String timezone;
    @SerializedName(AD_LIST_META)
    public List<AdListMetum> adListMeta;
    @SerializedName("Ignore_Program_SCTE")
    public String ignoreProgramSCTE;
    @SerializedName("blackout_id")
    public String blackoutId;
    /**
     * Defaults to unknown; the no-arg constructor lets Gson keep this value when the JSON has no
     * slateType.
     */
    public StreamAssetInfo.AssetType slateType = StreamAssetInfo.AssetType.unknown;

    @SuppressWarnings("unused")
    public static class MetaDeserializer implements JsonDeserializer<Meta> {

        @Override
        public Meta deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {

            JsonObject jsonObject = json.getAsJsonObject();
            JsonElement adListMetaJson = jsonObject.get(AD_LIST_META);
            // A non-empty string is parsed as a JSON array and put back in place. A missing, null
            // or empty value is replaced with an empty array, so adListMeta becomes an empty list,
            // never null. A string that is not an array, or a value that is not a string, throws,
            // and this method does not catch it.
            if (adListMetaJson != null && !adListMetaJson.isJsonNull() && !adListMetaJson.getAsString().isEmpty()) {
                //ad_list_meta arrives as a string, parse it into an array
                jsonObject.add(AD_LIST_META, new JsonParser().parse(adListMetaJson.getAsString()).getAsJsonArray());
            } else {
                //We still want the ad list meta to be empty
                jsonObject.add(AD_LIST_META, new JsonArray());
            }

            // A plain Gson is used, so this deserializer is not invoked again on the rewritten
            // object.
            return new Gson().fromJson(jsonObject, Meta.class);
        }
    }

    public Meta() {
    }

    /**
     * A null adListMeta, possible through the all-arguments constructor, converts to an empty
     * list.
     */
    public StreamMeta toStreamMeta() {

        List<StreamAdListMetum> streamAdListMeta = new ArrayList<>();
        if (this.adListMeta != null) {
            for (AdListMetum adListMete : this.adListMeta) {
                streamAdListMeta.add(adListMete.toStreamAdListMetum());
            }
        }

        return new ParcelableStreamMeta(originalUPID, pluginVersion, cityState, slicerVersion, server, slicerID, timezone, streamAdListMeta, ignoreProgramSCTE, blackoutId, slateType);

    }

    /**
     * Stores the given list and values directly, with no defaulting; a null slateType stays null.
     */
    public Meta(String originalUPID, String pluginVersion, String cityState, String slicerVersion, String server, String slicerID, String timezone, List<AdListMetum> adListMeta, String ignoreProgramSCTE, String blackoutId, StreamAssetInfo.AssetType slateType) {
        this.originalUPID = originalUPID;
        this.pluginVersion = pluginVersion;
        this.cityState = cityState;
        this.slicerVersion = slicerVersion;
        this.server = server;
        this.slicerID = slicerID;
        this.timezone = timezone;
        this.adListMeta = adListMeta;
        this.ignoreProgramSCTE = ignoreProgramSCTE;
        this.blackoutId = blackoutId;
        this.slateType = slateType;
    }

}
