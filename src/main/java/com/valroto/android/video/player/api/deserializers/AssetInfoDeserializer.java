/*
 * Builds an AssetInfoResponse by reading the nested assetInfo object through the context, then
 * parsing the whole top-level JSON again as Media. The asset type is decided in order: the ad
 * flag, then the meta slate type, then the top-level "@type", which overrides both. Tracking data
 * comes from Media when a media type was set, otherwise from the top-level trackingData field. If
 * neither type resolves, both default to live.
 */
package com.valroto.android.video.player.api.deserializers;

import com.valroto.android.video.player.api.models.AssetInfoResponse;
import com.valroto.android.video.player.args.StreamAssetInfo.AssetType;
import com.valroto.android.video.player.args.StreamMedia.MediaType;
import com.valroto.android.video.player.epg.delta.AssetInfo;
import com.valroto.android.video.player.epg.delta.Media;
import com.valroto.android.video.player.epg.delta.TrackingData;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class AssetInfoDeserializer implements JsonDeserializer<AssetInfoResponse> {
    @Override
    public AssetInfoResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();

        Gson gson = new Gson();

        AssetInfoResponse assetInfoResponse = new AssetInfoResponse();

        assetInfoResponse.assetInfo = context.deserialize(jsonObject.get("assetInfo"), AssetInfo.class);
        // An isAd of 1 takes priority over meta; a slateType of unknown leaves the deserialized
        // asset type in place.
        if (assetInfoResponse.assetInfo.isAd == 1) {
            assetInfoResponse.assetInfo.assetType = AssetType.ad;
        } else if (assetInfoResponse.assetInfo.meta != null &&
                assetInfoResponse.assetInfo.meta.slateType != AssetType.unknown) {
            assetInfoResponse.assetInfo.assetType = assetInfoResponse.assetInfo.meta.slateType;
        }

        // A fresh Gson is used here, so adapters registered on the context do not apply to Media.
        Media mediaInfo = gson.fromJson(json.toString(), Media.class);



        // Example: "@type":"Video" on an ad changes its asset type to vod; an unrecognised value
        // only marks the media Unknown and keeps the asset type.
        if (jsonObject.has("@type")) {
            String mediaType = jsonObject.get("@type").getAsString();

            switch (mediaType){
                case "Video":
                    mediaInfo.mediaType = MediaType.VideoOnDemand;
                   assetInfoResponse.assetInfo.assetType = AssetType.vod;
                    break;
                case "EPGListing":
                    mediaInfo.mediaType = MediaType.Live;
                    assetInfoResponse.assetInfo.assetType = AssetType.live;
                    break;

                default:
                    // this is un-known case
                    mediaInfo.mediaType = MediaType.Unknown;
            }
        }



        // mediaInfo is attached only when its media type is set.
        if (mediaInfo.mediaType != null) {
            assetInfoResponse.mediaInfo = mediaInfo;
            assetInfoResponse.trackingData = mediaInfo.trackingData;
        } else {
            assetInfoResponse.trackingData = context.deserialize(jsonObject.get("trackingData"), TrackingData.class);
        }

        // Example: no "@type", isAd 0 and no meta leave both types unresolved, so the response is
        // treated as live.
        if(mediaInfo.mediaType == null &&
                assetInfoResponse.assetInfo.assetType == AssetType.unknown) {
            //fallback media info resolution .
            assetInfoResponse.assetInfo.assetType = AssetType.live;
            mediaInfo.mediaType = MediaType.Live;
            assetInfoResponse.mediaInfo = mediaInfo;
        }

        return assetInfoResponse;
    }
}
