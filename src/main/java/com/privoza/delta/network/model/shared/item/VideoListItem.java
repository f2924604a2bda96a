/*
 * Holds a named video list, its sort order, its video types and a Panels of screen panels,
 * parceled in a fixed field order after AbstractItem's own part. Both copy methods clone through
 * the shallow copy constructor and then replace items, leaving the source untouched.
 */
package com.privoza.delta.network.model.shared.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.privoza.delta.network.model.shared.Panels;
import com.privoza.delta.network.model.shared.ScreenPanel;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class VideoListItem extends AbstractItem implements Parcelable {

    String id;
    String name;
    String sortOrder;
    List<String> videoTypes;
    Panels items;

    public VideoListItem() {
    }

    /**
     * Requires items to be non-null, since Panels.copy is called on it directly; the clone gets
     * the Panels that this call returns for newPanels.
     */
    public VideoListItem copy(List<ScreenPanel> newPanels) {
        final VideoListItem videoListItem = new VideoListItem(this);
        videoListItem.items = this.items.copy(newPanels);

        return videoListItem;
    }

    @SuppressWarnings("unused")
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public List<String> getVideoTypes() {
        return videoTypes;
    }

    public Panels getItems() {
        return items;
    }

    @NotNull
    @Override
    public String toString() {
        return "VideoList{"
                + "id='"
                + id
                + '\''
                + ", name='"
                + name
                + '\''
                + ", sortOrder='"
                + sortOrder
                + '\''
                + ", videoTypes="
                + videoTypes
                + ", items="
                + items
                + '}'
                + " "
                + super.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.sortOrder);
        dest.writeStringList(this.videoTypes);
        dest.writeParcelable(this.items, flags);
    }

    /**
     * Shallow copy: videoTypes and items are shared with the source. Of the superclass state, only
     * refId and refType are carried over.
     */
    public VideoListItem(VideoListItem item) {
        setRefId(item.getRefId());
        setRefType(item.getRefType());
        this.id = item.id;
        this.name = item.name;
        this.sortOrder = item.sortOrder;
        this.videoTypes = item.videoTypes;
        this.items = item.items;
    }

    /**
     * Replaces items wholesale with the given Panels, which may be null, whereas copy(List)
     * derives the new value from the current items.
     */
    public VideoListItem copy(Panels panels) {
        VideoListItem item = new VideoListItem(this);
        item.items = panels;
        return item;
    }

    protected VideoListItem(Parcel in) {
        super(in);
        this.id = in.readString();
        this.name = in.readString();
        this.sortOrder = in.readString();
        this.videoTypes = in.createStringArrayList();
        this.items = in.readParcelable(com.privoza.delta.network.model.shared.Panels.class.getClassLoader());
    }

    public static final Creator<VideoListItem> CREATOR = new Creator<VideoListItem>() {
        @Override
        public VideoListItem createFromParcel(Parcel source) {
            return new VideoListItem(source);
        }

        @Override
        public VideoListItem[] newArray(int size) {
            return new VideoListItem[size];
        }
    };
}
