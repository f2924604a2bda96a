package com.valroto.android.video.player.api.models;

import android.util.Log;

import com.valroto.android.video.player.args.ParcelableStreamBookMarkResponse;
import com.valroto.android.video.player.args.StreamBookMarkResponse;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * POJO for bookmark request response
 */
public class BookmarkResponseBody {

  /** Returns true if the show has been watched entirely, false otherwise. */
  public boolean watched;

  /** Returns a number specifying the current timestamp of the video */
  public long bookmark;

  /** Bookmark Id */
  @SerializedName("@id")
  public String id;

  /** Returns the percentage completed when the viewer last left the show */
  public int percentWatched;

  /** Map of additional fields contained within API response */
  public Map<String, Object> additionalFields;

  /**
   * Returns a parcelable StreamBookMarkResponse object which can be forwarded to App
   * listener for additional processing
   */
  public StreamBookMarkResponse toStreamBookMarkResponse() {
    // The Builder takes the id up front; additionalFields is null unless the deserializer was
    // built with includeAdditionalFields set.
    return new ParcelableStreamBookMarkResponse.Builder(id)
        .setAdditionalFields(additionalFields)
        .setBookmark(bookmark)
        .setPercentWatched(percentWatched)
        .setWatched(watched)
        .build();
  }

  /**
   * Custom deserializer used to handle response parsing according to client configuration setting
   * includeAdditionalFields
   */
  public static class Deserializer implements JsonDeserializer {

    private boolean includeAdditionalFields;

    public Deserializer(boolean includeAdditionalFields) {
      this.includeAdditionalFields = includeAdditionalFields;
    }

    @Override
    public BookmarkResponseBody deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
        throws JsonParseException {
      try {
        // Fails with an exception when the body is not a JSON object, which the catch below turns
        // into a null result.
        JsonElement jsonObject = json.getAsJsonObject();
        // A fresh Gson is used so this deserializer is not re-entered for BookmarkResponseBody,
        // which would recurse.
        BookmarkResponseBody
                bookmarkRespBody = new Gson()
                .fromJson(jsonObject.toString(), BookmarkResponseBody.class);

        if (includeAdditionalFields) {
          Map<String, Object> additionalFields;
          // Parses the whole body again as a plain map, so every top-level key starts out as a
          // candidate additional field.
          additionalFields = new Gson().fromJson(
                  json, new TypeToken<Map<String, Object>>() {}.getType());
          // Drop every declared field (by its serialized name) so only unknown fields remain
          for (Field field : bookmarkRespBody.getClass().getDeclaredFields()) {
            // Without a SerializedName the Java field name is the JSON key, so "id" is removed
            // under "@id" and never under "id".
            String fieldName = field.getName();
            Annotation[] annotations = field.getAnnotations();
            if (annotations.length > 0) {
              for (Annotation annotation : annotations) {
                if (annotation instanceof SerializedName) {
                  fieldName = ((SerializedName) annotation).value();
                  break;
                }
              }
            }
            // The loop also walks additionalFields itself, so an incoming key named
            // "additionalFields" is dropped too.
            additionalFields.remove(fieldName);
          }
          bookmarkRespBody.additionalFields = additionalFields;
        }
        return bookmarkRespBody;

      } catch (Exception e) {
        // Parsing errors are logged and swallowed; callers receive null instead of a
        // JsonParseException.
        Log.e("BookmarkRespDeserialize", e.getMessage());
      }
      return null;
    }
  }
}
