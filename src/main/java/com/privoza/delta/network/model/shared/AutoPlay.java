/*
 * AutoPlay holds up to three URLs (landscape, portrait handset and portrait tablet) and picks one
 * for a given orientation and device type in getUrl. It travels between Android components as a
 * Parcelable and is read from and written to JSON by the nested Gson converter. The converter
 * accepts either a single string used for all three URLs or an object of per-slot entries, each
 * carrying a "url". Specific keys override generic ones while it reads. Equality and hashing cover
 * all three fields, so two instances with the same URLs, nulls included, are interchangeable.
 */
package com.privoza.delta.network.model.shared;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Type;

public class AutoPlay implements Parcelable {

    /**
     * Each URL field is null when the source JSON had no usable entry for that slot, and any of
     * them may be null after parceling.
     */
    String portraitHandset;
    String portraitTablet;
    String landscape;

    /**
     * The annotations have SOURCE retention, so nothing checks the int passed to getUrl at
     * runtime.
     */
    public static final int OREINTATION_PORTRAIT = 0;
    public static final int OREINTATION_LANDSCAPE = 1;
    @Retention(RetentionPolicy.SOURCE)
    public @interface Orientation{
    }

    public static final int DEVICE_TYPE_TABLET = 0;
    public static final int DEVICE_TYPE_HANDSET = 1;
    @Retention(RetentionPolicy.SOURCE)
    public @interface DeviceType {
    }

    public AutoPlay() {
    }

    public AutoPlay(String portraitHandset, String portraitTablet, String landscape) {
        this.portraitHandset = portraitHandset;
        this.portraitTablet = portraitTablet;
        this.landscape = landscape;
    }

    /**
     * The returned builder starts with this instance's three values, so a caller can change one
     * slot and keep the rest.
     */
    public AutoPlayBuilder newBuilder() {
        return new AutoPlayBuilder()
                .setLandscape(landscape)
                .setPortraitHandset(portraitHandset)
                .setPortraitTablet(portraitTablet);
    }

    public String getPortraitHandset() {
        return portraitHandset;
    }

    public String getPortraitTablet() {
        return portraitTablet;
    }

    public String getLandscape() {
        return landscape;
    }

    /**
     * The write order (handset, tablet, landscape) must match the read order in the Parcel
     * constructor below, or the fields come back swapped.
     */
    @Override public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(portraitHandset);
        parcel.writeString(portraitTablet);
        parcel.writeString(landscape);
    }

    protected AutoPlay(Parcel in) {
        portraitHandset = in.readString();
        portraitTablet = in.readString();
        landscape = in.readString();
    }

    public static final Creator<AutoPlay> CREATOR = new Creator<AutoPlay>() {
        @Override public AutoPlay createFromParcel(Parcel source) {
            return new AutoPlay(source);
        }

        @Override public AutoPlay[] newArray(int size) {
            return new AutoPlay[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int hashCode() {
        // Each null field counts as 0 and the fields are folded in with factor 31, which matches
        // equals treating two nulls as equal.
        int result = portraitHandset != null ? portraitHandset.hashCode() : 0;
        result = 31 * result + (portraitTablet != null ? portraitTablet.hashCode() : 0);
        result = 31 * result + (landscape != null ? landscape.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AutoPlay)) return false;

        AutoPlay autoPlay = (AutoPlay) o;

        if (portraitHandset != null ? !portraitHandset.equals(autoPlay.portraitHandset) : autoPlay.portraitHandset != null)
            return false;
        if (portraitTablet != null ? !portraitTablet.equals(autoPlay.portraitTablet) : autoPlay.portraitTablet != null)
            return false;
        return landscape != null ? landscape.equals(autoPlay.landscape) : autoPlay.landscape == null;

    }

    @Override
    public String toString() {
        return "AutoPlay{" +
                "portraitHandset='" + portraitHandset + '\'' +
                ", portraitTablet='" + portraitTablet + '\'' +
                ", landscape='" + landscape + '\'' +
                '}';
    }

    /**
     * Landscape orientation returns the landscape URL for any device type. Otherwise
     * DEVICE_TYPE_HANDSET selects portraitHandset, and every other value, tablet or not, falls
     * through to portraitTablet. For example, orientation 0 with device type 0 gives
     * portraitTablet.
     */
    public String getUrl(@AutoPlay.Orientation int orientation,@AutoPlay.DeviceType int deviceType){
        if (orientation == AutoPlay.OREINTATION_LANDSCAPE) {
            return this.landscape;
        } else if (deviceType == AutoPlay.DEVICE_TYPE_HANDSET) {
            return this.portraitHandset;
        }
        return this.portraitTablet;
    }

    public static class AutoPlayConverter implements JsonDeserializer<AutoPlay>, JsonSerializer<AutoPlay> {

        /**
         * Expects a "url" member that is either a nested object whose "raw" member holds the
         * string or a plain value read directly.
         */
        private String getDefaultUrl(JsonObject jsonObject) {
            String defaultUrl;

            if (jsonObject.get("url").isJsonObject()) {
               defaultUrl  = jsonObject.get("url").getAsJsonObject()
                        .get("raw").getAsString();
            } else {
                defaultUrl = jsonObject.get("url").getAsString();
            }

            return defaultUrl;
        }

        @Override
        public AutoPlay deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // A null element yields an instance whose three URLs are all null.
            AutoPlay autoPlay = new AutoPlay();
            if (json == null) {
                return autoPlay;
            }


            // autoplay provided url as String
            if(!json.isJsonObject()){
                // A bare value such as "clip.mp4" becomes the URL for all three slots.
                autoPlay.portraitHandset = json.getAsString();
                autoPlay.portraitTablet = json.getAsString();
                autoPlay.landscape = json.getAsString();

                return autoPlay;
            }

            // An object with no entries likewise leaves every URL null.
            if(json.getAsJsonObject().entrySet().isEmpty()){
                return autoPlay;
            }

            JsonObject autoPlayJsonObject = json.getAsJsonObject();

            // Each flag is true only when the key maps to an object whose "url" is a JSON
            // primitive. A JSON null, an array or a nested object under "url" leaves the slot
            // unset.
            boolean hasPortraitHandset = autoPlayJsonObject.has("portraitHandset")  &&  autoPlayJsonObject.get( "portraitHandset" ).isJsonObject() && (json.getAsJsonObject().get( "portraitHandset" ).getAsJsonObject().get("url")!=null ) && json.getAsJsonObject().get( "portraitHandset" ).getAsJsonObject().get("url").isJsonPrimitive();
            boolean hasLanscapeUrl = autoPlayJsonObject.has("default")  &&  autoPlayJsonObject.get( "default" ).isJsonObject() && (json.getAsJsonObject().get( "default" ).getAsJsonObject().get("url")!=null ) && json.getAsJsonObject().get( "default" ).getAsJsonObject().get("url").isJsonPrimitive();
            boolean hasTabletPortaitUrl = autoPlayJsonObject.has("portraitTablet")  &&  autoPlayJsonObject.get( "portraitTablet" ).isJsonObject() && (json.getAsJsonObject().get( "portraitTablet" ).getAsJsonObject().get("url")!=null ) && json.getAsJsonObject().get( "portraitTablet" ).getAsJsonObject().get("url").isJsonPrimitive();
            boolean hasGenericPortaitUrl = autoPlayJsonObject.has("portrait")  &&  autoPlayJsonObject.get( "portrait" ).isJsonObject() && (json.getAsJsonObject().get( "portrait" ).getAsJsonObject().get("url")!=null ) && json.getAsJsonObject().get( "portrait" ).getAsJsonObject().get("url").isJsonPrimitive();

            // "default" takes precedence over "landscape". If both are present, the landscape URL
            // comes from "default" and the "landscape" entry is ignored.
            if(hasLanscapeUrl){
                autoPlay.landscape = json.getAsJsonObject().get("default").getAsJsonObject().get("url").getAsString();
            } else if (autoPlayJsonObject.has("landscape") && autoPlayJsonObject.get("landscape").isJsonObject() && autoPlayJsonObject.get("landscape").getAsJsonObject().get("url") != null && autoPlayJsonObject.get("landscape").getAsJsonObject().get("url").isJsonPrimitive()) {
                autoPlay.landscape = autoPlayJsonObject.get("landscape").getAsJsonObject().get("url").getAsString();
            }

            //if we have a generic portrait url field, set that for portraitTablet & portraitHandset
            if(hasGenericPortaitUrl){
                // The generic portrait URL is applied first so that the handset and tablet checks
                // below can replace it. For example,
                // {"portrait":{"url":"p"},"portraitTablet":{"url":"t"}} gives handset "p" and
                // tablet "t".
                autoPlay.portraitTablet = json.getAsJsonObject().get("portrait").getAsJsonObject().get("url").getAsString();
                autoPlay.portraitHandset = json.getAsJsonObject().get("portrait").getAsJsonObject().get("url").getAsString();
            }

            //override portrait handset url
            if(hasPortraitHandset){
                autoPlay.portraitHandset = json.getAsJsonObject().get("portraitHandset").getAsJsonObject().get("url").getAsString();
            }

            //override portrait tablet url
            if(hasTabletPortaitUrl){
                autoPlay.portraitTablet = json.getAsJsonObject().get("portraitTablet").getAsJsonObject().get("url").getAsString();
            }

            return autoPlay;
        }

        /**
         * Writes landscape under "landscape"; deserialize reads "landscape" when no "default"
         * entry is present, so a round trip through this converter keeps the landscape URL.
         */
        @Override
        public JsonElement serialize(AutoPlay src, Type typeOfSrc, JsonSerializationContext context) {

            // A null source serializes to null rather than to an empty object.
            if (src == null) {
                return null;
            }

            JsonObject jsonObject = new JsonObject();

            JsonObject defaultObj = new JsonObject();
            // When a field is null, Gson stores a JSON null here. Deserialize does not treat that
            // as a primitive, so the field comes back null.
            defaultObj.addProperty("url", src.landscape);

            JsonObject portraitHandsetObj = new JsonObject();
            portraitHandsetObj.addProperty("url", src.portraitHandset);

            JsonObject portraitTabletObj = new JsonObject();
            portraitTabletObj.addProperty("url", src.portraitTablet);

            jsonObject.add("landscape", defaultObj);
            // Only the three specific keys are written, never "portrait" or "default", so reading
            // the result back fills each slot from its own entry.
            jsonObject.add("portraitHandset", portraitHandsetObj);
            jsonObject.add("portraitTablet", portraitTabletObj);

            return jsonObject;
        }
    }
}
