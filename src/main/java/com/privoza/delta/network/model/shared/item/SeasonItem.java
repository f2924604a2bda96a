/*
 * Models one season of a series. Gson fills it from JSON, and it moves between components as a
 * Parcelable layered on AdsFreeItem. writeToParcel first lets the superclass write its part and
 * then appends this class's fields. The Parcel constructor reads them back in the same sequence,
 * starting with super(in). getImages never returns null, getRawThumbnail passes this item to an
 * image adapter to get the season image, and setters let the network logo and accessibility text
 * be replaced after mapping.
 */
package com.privoza.delta.network.model.shared.item;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.privoza.delta.network.adapter.ItemImagesAdapterKt;
import com.privoza.delta.network.model.shared.AutoPlay;
import com.privoza.delta.network.model.shared.Panels;

import java.util.Date;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

/**
 * This item represents the Season item
 */

public class SeasonItem extends AdsFreeItem implements Parcelable, Season, ThumbnailHolderItem {

    public static final String ORDER_ASC = "asc";

    @SerializedName("@brand")
    String refBrand;
    AutoPlay autoPlayStill;
    AutoPlay autoPlayVideo;
    Panels episodes;
    int fullEpisodeCount;
    String headline;
    String id;
    Images images;
    String name;
    String network;
    int numberOfEpisodes;
    PreviewVideo previewVideo;
    int seasonNumber;
    String seriesName;
    String showCode;
    Date startDate;
    List<String> contentSKU;
    String networkLogo;
    @SerializedName("accessibilityText")
    String accessibilityText;

    @NonNull
    public Images getImages() {
        // Builds a new empty Images on every call when none were mapped and does not store it, so
        // edits to that default are lost.
        return images != null ? images : new Images();
    }

    @Override
    public String getRawThumbnail() {
        // Passes this item to ItemImagesAdapterKt.getItemImages and uses its season image as the
        // raw thumbnail, rather than reading the images field directly.
        return ItemImagesAdapterKt.getItemImages(this).getSeasonImage();
    }

    public AutoPlay getAutoPlayStill() {
        return autoPlayStill;
    }

    public AutoPlay getAutoPlayVideo() {
        return autoPlayVideo;
    }

    public Panels getEpisodes() {
        return episodes;
    }

    public int getFullEpisodeCount() {
        return fullEpisodeCount;
    }

    public String getHeadline() {
        return headline;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int getSeasonNumber() {
        return seasonNumber;
    }

    public String getNetwork() {
        return network;
    }

    public int getNumberOfEpisodes() {
        return numberOfEpisodes;
    }

    public String getRefBrand() {
        return refBrand;
    }

    public PreviewVideo getPreviewVideo() {
        return previewVideo;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public String getShowCode() {
        return showCode;
    }

    public Date getStartDate() {
        return startDate;
    }

    @Override
    public List<String> getContentSKU() {
        return contentSKU;
    }

    @Override
    public String getNetworkLogo() {
        return networkLogo;
    }

    @Override
    public void setNetworkLogo(String networkLogo) {
        this.networkLogo = networkLogo;
    }

    public String getAccessibilityText() {
        return accessibilityText;
    }

    public void setAccessibilityText(String accessibilityText) {
        this.accessibilityText = accessibilityText;
    }

    // region public overrides
    @Override
    @NotNull
    public String toString() {
        return "Season{" +
            "refBrand='" + refBrand + '\'' +
            ", autoPlayStill='" + autoPlayStill + '\'' +
            ", autoPlayVideo='" + autoPlayVideo + '\'' +
            ", episodes=" + episodes +
            ", fullEpisodeCount=" + fullEpisodeCount +
            ", headline=" + headline +
            ", id='" + id + '\'' +
            ", images=" + images +
            ", name='" + name + '\'' +
            ", network='" + network + '\'' +
            ", numberOfEpisodes=" + numberOfEpisodes +
            ", previewVideo=" + previewVideo +
            ", seasonNumber=" + seasonNumber +
            ", seriesName='" + seriesName + '\'' +
            ", showCode='" + showCode + '\'' +
            ", startDate=" + startDate +
            ", contentSKU=" + contentSKU +
            "} " + super.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass fields must come first because the Parcel constructor calls super(in)
        // before reading anything here. Writing them later would misalign every read.
        super.writeToParcel(dest, flags);
        dest.writeString(this.refBrand);
        dest.writeParcelable(this.autoPlayStill, flags);
        dest.writeParcelable(this.autoPlayVideo, flags);
        // Nested Parcelables are tagged with their class name. A null field is written as a null
        // marker and reads back as null.
        dest.writeParcelable(this.episodes, flags);
        dest.writeInt(this.fullEpisodeCount);
        dest.writeString(this.headline);
        dest.writeString(this.id);
        dest.writeParcelable(this.images, flags);
        dest.writeString(this.name);
        dest.writeString(this.network);
        dest.writeInt(this.numberOfEpisodes);
        dest.writeInt(this.seasonNumber);
        dest.writeString(this.seriesName);
        dest.writeString(this.showCode);
        // The list is written with its length first, so createStringArrayList rebuilds it as an
        // ArrayList. A null list reads back as null.
        dest.writeStringList(this.contentSKU);
        dest.writeString(this.networkLogo);
        dest.writeString(this.accessibilityText);
    }

    @Override
    public int describeContents() {
        // No file descriptors are held, so no content flags are reported.
        return 0;
    }
    //endregion

    // region Empty constructor needed for Parcelable
    public SeasonItem() {
    }
    // endregion

    // region protected Parcelable constructor
    protected SeasonItem(Parcel in) {
        // Reads in writeToParcel's order, beginning with the superclass data. Any change on one
        // side has to be mirrored on the other, or later fields pick up the wrong values.
        super(in);
        this.refBrand = in.readString();
        // The two AutoPlay values are read still first, then video, matching the writes. Swapping
        // them would not fail; it would just exchange the two.
        this.autoPlayStill = in.readParcelable(AutoPlay.class.getClassLoader());
        this.autoPlayVideo = in.readParcelable(AutoPlay.class.getClassLoader());
        this.episodes = in.readParcelable(Panels.class.getClassLoader());
        this.fullEpisodeCount = in.readInt();
        this.headline = in.readString();
        this.id = in.readString();
        this.images = in.readParcelable(Images.class.getClassLoader());
        this.name = in.readString();
        this.network = in.readString();
        // numberOfEpisodes comes before seasonNumber, as in the writer. Both are plain ints, so
        // swapping them would go unnoticed.
        this.numberOfEpisodes = in.readInt();
        this.seasonNumber = in.readInt();
        this.seriesName = in.readString();
        this.showCode = in.readString();
        this.contentSKU = in.createStringArrayList();
        this.networkLogo = in.readString();
        this.accessibilityText = in.readString();
    }
    // endregion

    // region Creator is needed for Parcelable
    public static final Parcelable.Creator<SeasonItem> CREATOR = new Parcelable.Creator<SeasonItem>() {
        // The platform finds this static CREATOR to rebuild a SeasonItem. newArray only allocates
        // an empty array of the given length.
        @Override
        public SeasonItem createFromParcel(Parcel source) {
            return new SeasonItem(source);
        }

        @Override
        public SeasonItem[] newArray(int size) {
            return new SeasonItem[size];
        }
    };
    //endregion
}
