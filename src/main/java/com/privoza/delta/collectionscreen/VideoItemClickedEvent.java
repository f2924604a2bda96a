/*
 * Carries the details of a video item click between Android components as a Parcelable: the item,
 * its playback type with data, where the click came from, extra content settings, a detail item
 * reference id and a playback Bundle. Events are made through the constructors, with optional
 * fields set afterwards, or through the nested Builder, which can also start from a Bundle. The
 * two copy methods return new events that replace only the item or only the playback type.
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.privoza.delta.collectionscreen;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.privoza.delta.network.model.shared.item.VideoItem;
import com.valroto.playbacktypemodels.PlaybackTypeWithData;

/**
 * Still Parcelable despite the deprecation. playbackType is the only final field, so changing it
 * needs copy(PlaybackTypeWithData), while the other fields are set through setters, the Builder or
 * the Parcel constructor.
 */
@Deprecated
public class VideoItemClickedEvent implements Parcelable {

    /**
     * Android uses this to rebuild events from a Parcel: createFromParcel delegates to the
     * protected Parcel constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<VideoItemClickedEvent> CREATOR = new Creator<VideoItemClickedEvent>() {
        @Override
        public VideoItemClickedEvent createFromParcel(Parcel in) {
            return new VideoItemClickedEvent(in);
        }

        @Override
        public VideoItemClickedEvent[] newArray(int size) {
            return new VideoItemClickedEvent[size];
        }
    };

    @Override
    public String toString() {
        // Strings are wrapped in single quotes, while item, playbackType and the Bundle use their
        // own toString; a null field prints as null.
        return "VideoItemClickedEvent{" +
                "playbackType=" + playbackType +
                ", item=" + item +
                ", mSourceScreen='" + mSourceScreen + '\'' +
                ", mSourceName='" + mSourceName + '\'' +
                ", extraContentLang='" + extraContentLang + '\'' +
                ", extraContentAspectRatio='" + extraContentAspectRatio + '\'' +
                ", detailItemRefId='" + detailItemRefId + '\'' +
                ", playbackBundle=" + playbackBundle +
                '}';
    }

    private final PlaybackTypeWithData playbackType;
    private VideoItem item;
    private String mSourceScreen;
    private String mSourceName;
    private String extraContentLang;
    private String extraContentAspectRatio;
    private String detailItemRefId;
    private Bundle playbackBundle;

    /**
     * Delegates with a null detail item reference id, and all other optional fields start null.
     */
    public VideoItemClickedEvent(VideoItem mItem, PlaybackTypeWithData playbackType) {
        this(mItem, playbackType, null);
    }

    public VideoItemClickedEvent(VideoItem item, PlaybackTypeWithData playbackType, String detailItemRefId) {
        this.item = item;
        this.playbackType = playbackType;
        this.detailItemRefId = detailItemRefId;
    }

    /**
     * Reads in exactly the order writeToParcel writes: item, playback type, five strings, then the
     * Bundle. Reordering either side would shift every later value, and each readParcelable uses
     * that class's loader so the nested type can be found.
     */
    protected VideoItemClickedEvent(Parcel in) {
        item = in.readParcelable(VideoItem.class.getClassLoader());
        playbackType = in.readParcelable(PlaybackTypeWithData.class.getClassLoader());
        mSourceScreen = in.readString();
        mSourceName = in.readString();
        extraContentLang = in.readString();
        extraContentAspectRatio = in.readString();
        detailItemRefId = in.readString();
        playbackBundle = in.readBundle();
    }

    /**
     * Backs copy(VideoItem): it swaps in the new item and takes the playback type, source screen
     * and name, and both extra content fields from source.
     */
    private VideoItemClickedEvent(VideoItemClickedEvent source, VideoItem newItem) {
        item = newItem;
        playbackType = source.playbackType;
        mSourceScreen = source.mSourceScreen;
        mSourceName = source.mSourceName;
        extraContentLang = source.extraContentLang;
        extraContentAspectRatio = source.extraContentAspectRatio;
        // The Bundle is cloned so that adding or removing keys in one event's Bundle does not show
        // in the other. Bundle.clone is shallow, so the values inside are still shared.
        if (source.playbackBundle != null) {
            playbackBundle = (Bundle) source.playbackBundle.clone();
        } else {
            playbackBundle = null;
        }
    }

    /**
     * Backs copy(PlaybackTypeWithData), the only way to get a different final playback type; item
     * and the same other fields come from source.
     */
    private VideoItemClickedEvent(VideoItemClickedEvent source, PlaybackTypeWithData playbackType) {
        this.item = source.item;
        this.playbackType = playbackType;
        mSourceScreen = source.mSourceScreen;
        mSourceName = source.mSourceName;
        extraContentLang = source.extraContentLang;
        extraContentAspectRatio = source.extraContentAspectRatio;
        if (source.playbackBundle != null) {
            playbackBundle = (Bundle) source.playbackBundle.clone();
        } else {
            playbackBundle = null;
        }
    }

    public VideoItemClickedEvent copy(VideoItem item) {
        return new VideoItemClickedEvent(this, item);
    }

    public VideoItemClickedEvent copy(PlaybackTypeWithData playbackType) {
        return new VideoItemClickedEvent(this, playbackType);
    }

    public VideoItem getItem() {
        return item;
    }

    public String getSourceScreen() {
        return mSourceScreen;
    }

    public String getSourceName() {
        return mSourceName;
    }

    public String getDetailItemRefId() {
        return detailItemRefId;
    }

    public void setDetailItemRefId(final String detailItemRefId) {
        this.detailItemRefId = detailItemRefId;
    }

    public PlaybackTypeWithData getPlaybackType() {
        return playbackType;
    }

    public Bundle getPlaybackBundle() {
        return playbackBundle;
    }

    public VideoItemClickedEvent setSourceScreen(String sourceScreen) {
        mSourceScreen = sourceScreen;
        return this;
    }

    public VideoItemClickedEvent setSourceName(String sourceName) {
        mSourceName = sourceName;
        return this;
    }

    public String getExtraContentLang() {
        return extraContentLang;
    }

    public String getExtraContentAspectRatio() {
        return extraContentAspectRatio;
    }

    /**
     * Returns 0, declaring no special objects such as file descriptors in the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags are passed through to the item and playback type so that their own writeToParcel
        // receives them.
        dest.writeParcelable(item, flags);
        dest.writeParcelable(playbackType, flags);
        dest.writeString(mSourceScreen);
        dest.writeString(mSourceName);
        dest.writeString(extraContentLang);
        dest.writeString(extraContentAspectRatio);
        dest.writeString(detailItemRefId);
        dest.writeBundle(playbackBundle);
    }

    /**
     * Collects the same fields as the event and assigns them all at once in build. Item and
     * playback type come only from a constructor.
     */
    public static class Builder {
        private VideoItem item;
        private PlaybackTypeWithData playbackType;
        private String mSourceScreen;
        private String mSourceName;
        private String extraContentLang;
        private String extraContentAspectRatio;
        private String detailItemRefId;
        private Bundle playbackBundle;

        public Builder(VideoItem item, PlaybackTypeWithData playbackType) {
            this.item = item;
            this.playbackType = playbackType;
        }

        /**
         * Reads the playback type from the Bundle under the key EXTRA_PLAYBACK_TYPE_WITH_DATA and
         * keeps the Bundle itself as the playback Bundle. Item is not set here and the Builder has
         * no item setter, so an event built this way has a null item.
         */
        public Builder(Bundle bundle) {
            this.playbackBundle = bundle;
            this.playbackType = PlaybackTypeWithData.fromBundleSafely(bundle, "EXTRA_PLAYBACK_TYPE_WITH_DATA");
        }

        public String getSourceScreen() {
            return mSourceScreen;
        }

        public Builder setSourceScreen(String sourceScreen) {
            mSourceScreen = sourceScreen;
            return this;
        }

        /**
         * Stores the value as the built event's detailItemRefId.
         */
        public Builder setVideoItemRefId(String detailItemRefId) {
            this.detailItemRefId = detailItemRefId;
            return this;
        }

        public String getSourceName() {
            return mSourceName;
        }

        public Builder setSourceName(String sourceName) {
            mSourceName = sourceName;
            return this;
        }

        public String getExtraContentLang() {
            return extraContentLang;
        }

        public Builder setExtraContentLang(String extraContentLang) {
            this.extraContentLang = extraContentLang;
            return this;
        }

        public Builder setPlaybackBundle(Bundle playbackBundle) {
            this.playbackBundle = playbackBundle;
            return this;
        }

        public String getExtraContentAspectRatio() {
            return extraContentAspectRatio;
        }

        public Builder setExtraContentAspectRatio(String extraContentAspectRatio) {
            this.extraContentAspectRatio = extraContentAspectRatio;
            return this;
        }

        /**
         * Goes through the two-argument constructor, which leaves detailItemRefId null, then
         * overwrites every optional field directly. The Bundle is passed by reference, not cloned,
         * so it stays shared with whoever supplied it.
         */
        public VideoItemClickedEvent build() {
            VideoItemClickedEvent event = new VideoItemClickedEvent(this.item, this.playbackType);
            event.mSourceScreen = this.mSourceScreen;
            event.mSourceName = this.mSourceName;
            event.extraContentLang = this.extraContentLang;
            event.extraContentAspectRatio = this.extraContentAspectRatio;
            event.detailItemRefId = this.detailItemRefId;
            event.playbackBundle = this.playbackBundle;
            return event;
        }
    }
}
