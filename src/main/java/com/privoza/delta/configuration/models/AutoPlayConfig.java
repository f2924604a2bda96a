/*
 * Holds three autoplay URLs, for portrait handset, portrait tablet and landscape, and getUrl picks
 * one by orientation and device type. AutoPlayConverter maps several JSON shapes onto these
 * fields: a bare primitive fills all three, while an object is read from "default" or "landscape",
 * "portrait", "portraitHandset" and "portraitTablet" in a fixed precedence. serialize writes
 * "landscape", "portraitHandset" and "portraitTablet" objects back. The Parcelable methods write
 * and read the three strings in the same order, and equals and hashCode compare exactly these
 * three fields.
 */
package com.privoza.delta.configuration.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.IntDef;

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

public class AutoPlayConfig implements Parcelable {

    /**
     * Orientation values accepted by getUrl; the IntDef has SOURCE retention, so it only guides
     * lint and any int still compiles.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({OREINTATION_PORTRAIT, OREINTATION_LANDSCAPE})
    public @interface Orientation {}
    public static final int OREINTATION_PORTRAIT = 0;
    public static final int OREINTATION_LANDSCAPE = 1;

    /**
     * Device type values for getUrl; like Orientation, the check is source-only.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({DEVICE_TYPE_TABLET, DEVICE_TYPE_HANDSET})
    public @interface DeviceType {}
    public static final int DEVICE_TYPE_TABLET = 0;
    public static final int DEVICE_TYPE_HANDSET = 1;


    /**
     * Each URL stays null until deserialize or the Parcel constructor sets it.
     */
    String portraitHandset;
    String portraitTablet;
    String landscape;

    /**
     * Rebuilds instances through the Parcel constructor, which reads fields in the order
     * writeToParcel wrote them.
     */
    public static final Creator<AutoPlayConfig> CREATOR = new Creator<AutoPlayConfig>() {
        @Override
        public AutoPlayConfig createFromParcel(Parcel in) {
            return new AutoPlayConfig(in);
        }

        @Override
        public AutoPlayConfig[] newArray(int size) {
            return new AutoPlayConfig[size];
        }
    };

    public static class AutoPlayConverter implements JsonSerializer<AutoPlayConfig>, JsonDeserializer<AutoPlayConfig> {

        private String getDefaultUrl(JsonObject jsonObject) {
            if (jsonObject.get("url").isJsonObject()) {
                return jsonObject.get("url").getAsJsonObject().get("raw").getAsString();
            } else {
                return jsonObject.get("url").getAsString();
            }
        }

        @Override
        public AutoPlayConfig deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

            // Every path starts from this empty config, so a null element or an object with no
            // members gives all three URLs null.
            AutoPlayConfig autoPlayConfig = new AutoPlayConfig();

            // A primitive fills handset portrait, tablet portrait and landscape alike.
            if (json == null) {
                return autoPlayConfig;
            } if (!json.isJsonObject()) {
                autoPlayConfig.portraitHandset = json.getAsString();
                autoPlayConfig.portraitTablet = json.getAsString();
                autoPlayConfig.landscape = json.getAsString();
                return autoPlayConfig;
            } else if (json.getAsJsonObject().entrySet().isEmpty()) {
                return autoPlayConfig;
            }

            // Each named entry, when present, is read as an object, and its flag is set only when
            // that object has a "url" member.
            boolean hasHandsetData = false;
            boolean hasDefaultData = false;
            boolean hasTabletData = false;
            boolean hasPortraitData = false;

            if (json.getAsJsonObject().has("portraitHandset")) {
                if (json.getAsJsonObject().get("portraitHandset").getAsJsonObject().get("url") != null) {
                    hasHandsetData = true;

                }
            }
            if (json.getAsJsonObject().has("default")) {
                if (json.getAsJsonObject().get("default").getAsJsonObject().get("url") != null) {
                    hasDefaultData = true;
                }
            }
            if (json.getAsJsonObject().has("portraitTablet")) {
                if (json.getAsJsonObject().get("portraitTablet").getAsJsonObject().get("url") != null) {
                    hasTabletData = true;
                }
            }
            if (json.getAsJsonObject().has("portrait")) {
                if (json.getAsJsonObject().get("portrait").getAsJsonObject().get("url") != null) {
                    hasPortraitData = true;
                }
            }

            // the "default" entry is used as the landscape view
            if (hasDefaultData) {
                autoPlayConfig.landscape = json.getAsJsonObject().get("default").getAsJsonObject().get("url").getAsString();
            } else if (json.getAsJsonObject().has("landscape") && json.getAsJsonObject().get("landscape").isJsonObject()) {
                JsonElement landscapeUrl = json.getAsJsonObject().get("landscape").getAsJsonObject().get("url");
                if (landscapeUrl != null && !landscapeUrl.isJsonNull()) {
                    autoPlayConfig.landscape = landscapeUrl.getAsString();
                }
            }
            // the "portrait" entry is used as the portrait view on both device types
            if (hasPortraitData)  {
                // Both portrait fields take the shared "portrait" URL first so the device-specific
                // entries below can override it;
                // {"portrait":{"url":"P"},"portraitTablet":{"url":"T"}} gives handset P, tablet T
                // and landscape null.
                autoPlayConfig.portraitTablet = json.getAsJsonObject().get("portrait").getAsJsonObject().get("url").getAsString();
                autoPlayConfig.portraitHandset = json.getAsJsonObject().get("portrait").getAsJsonObject().get("url").getAsString();
            }
            if (hasHandsetData) {
                autoPlayConfig.portraitHandset = json.getAsJsonObject().get("portraitHandset").getAsJsonObject().get("url").getAsString();
            }
            if (hasTabletData) {
                autoPlayConfig.portraitTablet = json.getAsJsonObject().get("portraitTablet").getAsJsonObject().get("url").getAsString();
            }

            return autoPlayConfig;

        }

        /**
         * Writes "landscape", not "default", and no "portrait" entry; deserialize reads "landscape"
         * when no "default" entry is present, so a round trip keeps the landscape URL.
         */
        @Override
        public JsonElement serialize(AutoPlayConfig autoPlayConfig, Type typeOfSrc, JsonSerializationContext context) {
            // A null config serializes to null, and a null field becomes a JSON null url through
            // addProperty.
            if (autoPlayConfig == null) {
                return null;
            }

            JsonObject serializedJson = new JsonObject();

            JsonObject landscapeJson = new JsonObject();
            landscapeJson.addProperty("url", autoPlayConfig.landscape);

            JsonObject portrailHandsetJson = new JsonObject();
            portrailHandsetJson.addProperty("url", autoPlayConfig.portraitHandset);

            JsonObject portraitTabletJson = new JsonObject();
            portraitTabletJson.addProperty("url", autoPlayConfig.portraitTablet);

            serializedJson.add("landscape", landscapeJson);
            serializedJson.add("portraitHandset", portrailHandsetJson);
            serializedJson.add("portraitTablet", portraitTabletJson);

            return serializedJson;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof AutoPlayConfig)) return false;

        AutoPlayConfig otherConfig = (AutoPlayConfig) obj;

        if (portraitHandset != null ? !portraitHandset.equals(otherConfig.portraitHandset) : otherConfig.portraitHandset != null) {
            return false;
        }
        if (portraitTablet != null ? !portraitTablet.equals(otherConfig.portraitTablet) : otherConfig.portraitTablet != null) {
            return false;
        }
        return landscape != null ? landscape.equals(otherConfig.landscape) : otherConfig.landscape == null;
    }

    public String getLandscape() {
        return landscape;
    }

    public String getPortraitHandset() {
        return portraitHandset;
    }

    public String getPortraitTablet() {
        return portraitTablet;
    }

    /**
     * Landscape ignores deviceType, and any deviceType other than DEVICE_TYPE_HANDSET falls to the
     * tablet URL; getUrl(OREINTATION_PORTRAIT, DEVICE_TYPE_TABLET) returns portraitTablet.
     */
    public String getUrl(@Orientation int orientationType, @DeviceType int deviceType) {
        if (orientationType == OREINTATION_LANDSCAPE) {
            return landscape;
        }

        if (deviceType == DEVICE_TYPE_HANDSET) {
            return portraitHandset;
        } else {
            return portraitTablet;
        }
    }

    @Override
    public int hashCode() {
        // Combines the fields with multiplier 31 in the order equals checks them; null fields
        // contribute 0, so a config with all three null hashes to 0.
        int result = portraitHandset != null ? portraitHandset.hashCode() : 0;
        result = 31 * result + (portraitTablet != null ? portraitTablet.hashCode() : 0);
        result = 31 * result + (landscape != null ? landscape.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "AutoPlayConfig{" +
                "portraitHandset='" + portraitHandset + '\'' +
                ", portraitTablet='" + portraitTablet + '\'' +
                ", landscape='" + landscape + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the reads in the Parcel constructor, or the fields would be
        // swapped on restore.
        dest.writeString(portraitHandset);
        dest.writeString(portraitTablet);
        dest.writeString(landscape);
    }

    protected AutoPlayConfig(Parcel in) {
        portraitHandset = in.readString();
        portraitTablet = in.readString();
        landscape = in.readString();
    }

    /**
     * Used by the deserializer as its empty starting point, with all three URLs null.
     */
    public AutoPlayConfig() {

    }
}
