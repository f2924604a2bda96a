package com.valroto.android.video.playback.api.serializers;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;

import com.valroto.android.video.playback.player.args.StreamMedia;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Type;

/**
 * Gson serializer for StreamMedia that receives a Context for loading the key art image.
 */
public class MediaSerializer implements JsonSerializer<StreamMedia> {
    Context mContext;

    public MediaSerializer(Context context) {
        mContext = context;
    }

    @Override
    public JsonElement serialize(StreamMedia streamMedia, Type type, JsonSerializationContext jsonSerializationContext) {
        // The default field-by-field output of the media's own class is used as is (StreamMedia is
        // an interface with no fields), so the result carries exactly what Gson would produce.
        JsonObject je = new Gson().toJsonTree(streamMedia).getAsJsonObject();
        if(streamMedia.getKeyArtImageUrl() != null) {
            // The key art image is currently not added to the serialized output
            getBase64Bitmap(mContext, streamMedia.getKeyArtImageUrl());
        }

        return je;
    }

    /**
     * Encodes the bitmap as a full-quality JPEG, Base64 with line breaks per Base64.DEFAULT.
     */
    private String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream .toByteArray();
        return Base64.encodeToString(byteArray, Base64.DEFAULT);
    }

    private String getBase64Bitmap(Context context, String url) {
        return null;
    }


}
