/*
 * Holds one program listing for a station. Gson fills it from JSON, and it moves between Android
 * components by writing its fields into a Parcel in a fixed order. writeToParcel and the Parcel
 * constructor walk the fields in the same sequence, and that shared sequence is the only thing
 * that ties each written value back to its field. CREATOR is the entry point the platform calls to
 * rebuild an instance. The getters return the stored values as they are, except getImages, which
 * supplies a default when no images arrived.
 */
package com.privoza.delta.network.model.shared;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.privoza.delta.network.model.shared.item.Images;

import java.util.Map;

import com.google.gson.annotations.SerializedName;

/**
 * Listing of one program on a station, carried between components as a Parcelable. Fields are
 * filled by the SerializedName-annotated mapping, with several keys renamed from their wire names.
 */
public class StationProgramListing implements Parcelable {

    /**
     * When no images were mapped, this builds a fresh empty Images on every call and never stores
     * it back. Callers never get null, but any edits they make to that default object are dropped.
     */
    @NonNull public Images getImages() {
        return images != null ? images : new Images();
    }

    @SerializedName("@type")
    String refType;
    @SerializedName("@id")
    String refId;
    String showCode;
    String id;
    String title;
    String description;
    Images images;
    String contentRating;
    String programType;
    int durationInSeconds;
    int episodeNumber;
    int season;
    String network;
    String startDate;
    String endDate;
    String callSign;
    long mpxId;
    String guid;
    String pubDate;
    String video;
    String videoId;
    Map<String, String> customIds;
    @SerializedName("_isCustom")
    boolean isCustom;
    String secondaryTitle;
    boolean locked;
    String dateCreated;
    String dateModified;
    boolean approved;
    String uID;
    String timeZone;
    Relationship partOfSeries;
    String assetType;
    boolean requireAuth;


    /**
     * Rebuilds an instance by reading values in exactly the order writeToParcel emits them. A
     * parcel holds no field names, so adding, removing or reordering one read without the matching
     * write shifts every later value into the wrong field.
     */
    protected StationProgramListing(Parcel in) {
        mpxId = in.readLong();
        durationInSeconds = in.readInt();
        endDate = in.readString();
        refType = in.readString();
        description = in.readString();
        videoId = in.readString();
        video = in.readString();
        title = in.readString();
        showCode = in.readString();
        episodeNumber = in.readInt();
        callSign = in.readString();
        network = in.readString();
        uID = in.readString();
        // Booleans travel as one byte, so any nonzero byte reads back as true.
        approved = in.readByte() != 0;
        dateCreated = in.readString();
        secondaryTitle = in.readString();
        season = in.readInt();
        refId = in.readString();
        id = in.readString();
        locked = in.readByte() != 0;
        programType = in.readString();
        // A nested Parcelable needs a class loader to find its CREATOR. A null images field comes
        // back as null here, and getImages then supplies the default.
        images = in.readParcelable(Images.class.getClassLoader());
        timeZone = in.readString();
        dateModified = in.readString();
        pubDate = in.readString();
        assetType = in.readString();
        isCustom = in.readByte() != 0;
        partOfSeries = in.readParcelable(Relationship.class.getClassLoader());
        requireAuth = in.readByte() != 0;
        guid = in.readString();
        contentRating = in.readString();
        startDate = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel format and must stay in step with the Parcel constructor
        // line for line. For example, mpxId goes first as a long, then durationInSeconds as an
        // int, then endDate as a string.
        dest.writeLong(mpxId);
        dest.writeInt(durationInSeconds);
        dest.writeString(endDate);
        dest.writeString(refType);
        dest.writeString(description);
        dest.writeString(videoId);
        dest.writeString(video);
        dest.writeString(title);
        dest.writeString(showCode);
        dest.writeInt(episodeNumber);
        dest.writeString(callSign);
        dest.writeString(network);
        dest.writeString(uID);
        // Encodes the flag as byte 1 or 0, which the != 0 test on read turns back into a boolean.
        dest.writeByte((byte) (approved ? 1 : 0));
        dest.writeString(dateCreated);
        dest.writeString(secondaryTitle);
        dest.writeInt(season);
        dest.writeString(refId);
        dest.writeString(id);
        dest.writeByte((byte) (locked ? 1 : 0));
        dest.writeString(programType);
        // writeParcelable records the nested object's class name before its own data, which is why
        // the reader passes a class loader for images and partOfSeries.
        dest.writeParcelable(images, flags);
        dest.writeString(timeZone);
        dest.writeString(dateModified);
        dest.writeString(pubDate);
        dest.writeString(assetType);
        dest.writeByte((byte) (isCustom ? 1 : 0));
        dest.writeParcelable(partOfSeries, flags);
        dest.writeByte((byte) (requireAuth ? 1 : 0));
        dest.writeString(guid);
        dest.writeString(contentRating);
        dest.writeString(startDate);
    }

    @Override
    public int describeContents() {
        // No file descriptors are held, so no content flags are reported.
        return 0;
    }

    /**
     * The platform looks up this static CREATOR when unparceling. newArray only allocates an empty
     * array of the requested length.
     */
    public static final Creator<StationProgramListing> CREATOR = new Creator<StationProgramListing>() {
        @Override
        public StationProgramListing createFromParcel(Parcel in) {
            return new StationProgramListing(in);
        }

        @Override
        public StationProgramListing[] newArray(int size) {
            return new StationProgramListing[size];
        }
    };

    public long getMpxId() {
        return mpxId;
    }

    public int getDurationInSeconds() {
        return durationInSeconds;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getRefType() {
        return refType;
    }

    public String getDescription() {
        return description;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideo() {
        return video;
    }

    public String getTitle() {
        return title;
    }

    public String getShowCode() {
        return showCode;
    }

    public int getEpisodeNumber() {
        return episodeNumber;
    }

    public String getCallSign() {
        return callSign;
    }

    public String getNetwork() {
        return network;
    }

    public String getUID() {
        return uID;
    }

    public boolean getApproved() {
        return approved;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public String getSecondaryTitle() {
        return secondaryTitle;
    }

    public int getSeason() {
        return season;
    }

    public String getRefId() {
        return refId;
    }

    public String getId() {
        return id;
    }

    public boolean getLocked() {
        return locked;
    }

    public String getProgramType() {
        return programType;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public String getDateModified() {
        return dateModified;
    }

    public String getPubDate() {
        return pubDate;
    }

    public String getAssetType() {
        return assetType;
    }

    public boolean getRequireAuth() {
        return requireAuth;
    }

    public String getGuid() {
        return guid;
    }

    public String getContentRating() { return contentRating; }

    public String getStartDate() { return startDate; }

    public Map<String, String> getCustomIds() {
        return customIds;
    }

    public boolean getIsCustom() {
        return isCustom;
    }

    public Relationship getPartOfSeries() {
        return partOfSeries;
    }
}
