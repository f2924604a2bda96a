/*
 * Rebuilds a CastConfig from receiver-style JSON by reading each key by hand and passing the
 * values to the full CastConfig constructor. auth and params go through the CastAuth and
 * CastParams metadata classes and are then converted to their stream types, while captionStyle is
 * parsed straight into CastCaptionStyle. The keys match what CastConfig.toJson writes, including
 * google_advertising_id. type, captionIndex and the URL fields are not read, so the result carries
 * no message type.
 */
package com.valroto.android.video.playback.player.ext.cast;

import com.valroto.android.video.playback.player.ext.cast.args.StreamCastAuth;
import com.valroto.android.video.playback.player.ext.cast.args.StreamCastParams;
import com.valroto.android.video.playback.player.ext.cast.epg.metadata.CastAuth;
import com.valroto.android.video.playback.player.ext.cast.epg.metadata.CastParams;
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
public class CastConfigDeserializer implements JsonDeserializer<CastConfig> {
    @Override
    public CastConfig deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();

        // Unlike the optional keys below, auth and params are read with no presence check before
        // their converter is called.
        JsonElement jsonAuthElement = jsonObject.get("auth");
        StreamCastAuth auth = GsonInstrumentation.fromJson(new Gson(), jsonAuthElement, CastAuth.class).toStreamCastAuth();

        JsonElement jsonParamsElement = jsonObject.get("params");
        StreamCastParams params = GsonInstrumentation.fromJson(new Gson(), jsonParamsElement, CastParams.class).toStreamCastParams();

        // Each optional key falls back to null only when it is absent from the object.
        String videoID = (jsonObject.get("videoID") != null) ? jsonObject.get("videoID").getAsString() : null;
        String listingID = (jsonObject.get("listingID") != null) ? jsonObject.get("listingID").getAsString() : null;
        String image = (jsonObject.get("image") != null) ? jsonObject.get("image").getAsString() : null;
        String mode = (jsonObject.get("mode") != null) ? jsonObject.get("mode").getAsString() : null;
        String captionLang = (jsonObject.get("captionLang") != null) ? jsonObject.get("captionLang").getAsString() : null;
        CastCaptionStyle captionStyle = (jsonObject.get("captionStyle") != null) ? GsonInstrumentation.fromJson(new Gson(), jsonObject.get("captionStyle"), CastCaptionStyle.class) : null;
        String sourcePlatform = (jsonObject.get("sourcePlatform") != null) ? jsonObject.get("sourcePlatform").getAsString() : null;
        String siteSection = (jsonObject.get("siteSection") != null) ? jsonObject.get("siteSection").getAsString() : null;
        String googleAdvertisingId = (jsonObject.get("google_advertising_id") != null) ? jsonObject.get("google_advertising_id").getAsString() : null;
        // A missing videoCastSourcePlatform becomes null, which replaces the "android" default
        // rather than keeping it.
        String videoCastSourcePlatform = (jsonObject.get("videoCastSourcePlatform") != null) ? jsonObject.get("videoCastSourcePlatform").getAsString() : null;
        // Missing booleans default to false. This differs from CastConfig's own true for
        // videoCrossDevicePlay, so a payload without that key deserializes with cross-device play
        // off.
        boolean nielsonOptOut = (jsonObject.get("nielsenOptOut") != null) ? jsonObject.get("nielsenOptOut").getAsBoolean() : false;
        // Only restart stays a nullable Boolean, which keeps an absent key distinct from false.
        Boolean restart = (jsonObject.get("restart") != null) ? jsonObject.get("restart").getAsBoolean() : null;
        boolean videoCrossDevicePlay = (jsonObject.get("videoCrossDevicePlay") != null) ? jsonObject.get("videoCrossDevicePlay").getAsBoolean() : false;

        // The arguments must follow the constructor's order, in which restart comes before
        // videoCrossDevicePlay.
        return new CastConfig(
                videoID,
                listingID,
                params,
                auth,
                image,
                mode,
                captionLang,
                captionStyle,
                sourcePlatform,
                siteSection,
                googleAdvertisingId,
                videoCastSourcePlatform,
                nielsonOptOut,
                restart,
                videoCrossDevicePlay
        );
    }
}
