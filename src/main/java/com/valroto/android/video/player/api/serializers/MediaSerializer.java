package com.valroto.android.video.player.api.serializers;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;

import com.valroto.android.video.player.args.StreamMedia;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Type;

/**
 * Used with {@link com.google.gson.GsonBuilder} to override the serialization process for {@link
 * StreamMedia} objects. The object is serialized as is; no image data is added.
 */
@Deprecated
public class MediaSerializer implements JsonSerializer {

  Context mContext;

  public MediaSerializer(Context context) {
    mContext = context;
  }

  /** Image loading is not implemented; always returns null. */
  private String getBase64Bitmap(Context context, String url) {
    // Because this returns null, serialize never adds image data and the context and URL go
    // unused.
    return null;
  }

  private String bitmapToBase64(Bitmap bitmap) {
    ByteArrayOutputStream byteArrayOS = new ByteArrayOutputStream();
    // Quality 100 is the maximum JPEG quality, which gives the largest output.
    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOS);
    return Base64.encodeToString(byteArrayOS.toByteArray(), Base64.DEFAULT);
  }

  @Override
  public JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
    // Delegates to the typed overload; any src that is not a StreamMedia throws
    // ClassCastException.
    return serialize((StreamMedia) src, typeOfSrc, context);
  }

  public JsonElement serialize(StreamMedia src, Type typeOfSrc, JsonSerializationContext context) {

    // A plain Gson on the object's own class does the default serialization; the context would
    // call this serializer again for StreamMedia.class.
    JsonObject jsonObject = new Gson().toJsonTree(src).getAsJsonObject();

    // The encoded image is not added to the JSON object
    if (src.getKeyArtImageUrl() != null) {
      // The return value is discarded, so this call has no effect on the JSON.
      getBase64Bitmap(mContext, src.getKeyArtImageUrl());
    }
    return jsonObject;
  }
}
