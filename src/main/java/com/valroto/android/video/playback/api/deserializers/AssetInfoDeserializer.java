/*
 * Builds an AssetInfoResponse from one JSON object read three ways: the assetInfo member through
 * the caller's context, the whole object as Media through a plain Gson, and the top-level @type
 * tag, which sets the media type. That type then picks where tracking data comes from, so the tag
 * step must run before the final branch.
 */
package com.valroto.android.video.playback.api.deserializers;

import com.valroto.android.video.playback.api.models.AssetInfoResponse;
import com.valroto.android.video.playback.epg.delta.AssetInfo;
import com.valroto.android.video.playback.epg.delta.Media;
import com.valroto.android.video.playback.epg.delta.TrackingData;
import com.valroto.android.video.playback.player.args.StreamMedia;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.lang.reflect.Type;

@Instrumented
public class AssetInfoDeserializer implements JsonDeserializer<AssetInfoResponse> {

    @Override
    public AssetInfoResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject assetInfoJsonObject = json.getAsJsonObject();

        Gson gson = new Gson();

        AssetInfoResponse assetInfoResponse = new AssetInfoResponse();
        assetInfoResponse.assetInfo = context.deserialize(assetInfoJsonObject.get("assetInfo"), AssetInfo.class);

        // Parses the whole object, not a member, with a Gson that has none of the context's
        // adapters registered.
        Media parsedMedia = GsonInstrumentation.fromJson(gson, json.toString(), Media.class);

        if (assetInfoJsonObject.has("@type")) {
            String typeTag = assetInfoJsonObject.get("@type").getAsString();
            switch (typeTag) {
                //Replace the type tag in media with the updated tag for media type
                case "EPGListing":
                    parsedMedia.mediaType = StreamMedia.MediaType.Live;
                    break;
                case "Video":
                    parsedMedia.mediaType = StreamMedia.MediaType.VideoOnDemand;
                    break;
                // Any other tag still sets a non-null type, so a present @type always leads to the
                // media branch below.
                default:
                    parsedMedia.mediaType = StreamMedia.MediaType.Unknown;
                    break;
            }
        }

        // Example: @type Video gives VideoOnDemand, so trackingData comes from the Media; without
        // @type and with a null parsed type, mediaInfo stays null and the top-level trackingData
        // member is used.
        if (parsedMedia.mediaType != null) {
            assetInfoResponse.mediaInfo = parsedMedia;
            assetInfoResponse.trackingData = parsedMedia.trackingData;
        } else {
            assetInfoResponse.trackingData = context.deserialize(assetInfoJsonObject.get("trackingData"), TrackingData.class);
        }

        return assetInfoResponse;
    }
}
