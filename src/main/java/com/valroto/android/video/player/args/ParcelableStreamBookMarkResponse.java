/*
 * Holds a bookmark record (position, id, percent watched, watched flag and a map of extra fields)
 * and moves it through an Android Parcel. All fields are final and set once, from the all-args
 * constructor, the Builder, or the private Parcel constructor reached through CREATOR. Only the
 * four scalar fields cross the Parcel, so additionalFields is null after unparcelling. It is also
 * left out of equals and hashCode, so a round trip still yields an equal object.
 */
package com.valroto.android.video.player.args;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Map;
import java.util.Objects;

public class ParcelableStreamBookMarkResponse implements StreamBookMarkResponse, Parcelable {

    /**
     * Compares bookmark, id, percentWatched and watched, boxing the primitives for the comparison.
     * additionalFields is ignored, so two responses that differ only in their extra map are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        ParcelableStreamBookMarkResponse other = (ParcelableStreamBookMarkResponse) obj;
        return !(
                !Long.valueOf(this.bookmark).equals(other.bookmark)
                        || !Objects.equals(this.id, other.id)
                        || !Integer.valueOf(this.percentWatched).equals(other.percentWatched)
                        || !Boolean.valueOf(this.watched).equals(other.watched)
        );
    }

    /**
     * Uses the same four fields as equals, keeping equal objects' hashes equal.
     */
    @Override
    public int hashCode() {
        return Objects.hash(bookmark, id, percentWatched, watched);
    }

    public static final Parcelable.Creator<ParcelableStreamBookMarkResponse> CREATOR = new Parcelable.Creator<ParcelableStreamBookMarkResponse>() {
        @Override
        public ParcelableStreamBookMarkResponse createFromParcel(Parcel source) {
            return new ParcelableStreamBookMarkResponse(source);
        }

        @Override
        public ParcelableStreamBookMarkResponse[] newArray(int size) {
            return new ParcelableStreamBookMarkResponse[size];
        }
    };

    /**
     * Never written to the Parcel; it survives only on instances built directly.
     */
    private final Map<String, Object> additionalFields;
    private final long bookmark;
    private final String id;
    private final int percentWatched;
    private final boolean watched;

    @Override
    public Map<String, Object> getAdditionalFields() {
        return additionalFields;
    }

    @Override
    public long getBookmark() {
        return bookmark;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public int getPercentWatched() {
        return percentWatched;
    }

    @Override
    public boolean getWatched() {
        return watched;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes a long, a string, an int and a byte in that order, which the Parcel constructor must
     * read back in the same order.
     */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeLong(bookmark);
        dest.writeString(id);
        dest.writeInt(Integer.valueOf(percentWatched).equals(null) ? 0 : percentWatched);
        // watched travels as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (watched ? 1 : 0));
    }

    public ParcelableStreamBookMarkResponse(
            Map<String, Object> additionalFields,
            long bookmark,
            String id,
            int percentWatched,
            boolean watched
    ) {
        this.additionalFields = additionalFields;
        this.bookmark = bookmark;
        this.id = id;
        this.percentWatched = percentWatched;
        this.watched = watched;
    }

    /**
     * The Parcel holds no extra fields, so the map is set to null to satisfy the final field.
     */
    private ParcelableStreamBookMarkResponse(Parcel in) {
        additionalFields = null;
        bookmark = in.readLong();
        id = in.readString();
        percentWatched = in.readInt();
        // Only a byte of 1 restores true.
        watched = in.readByte() == 0x1;
    }

    /**
     * id is required and fixed once given. bookmark and percentWatched default to 0, watched to
     * false and additionalFields to null until set.
     */
    public static class Builder {
        private Map<String, Object> additionalFields;
        private long bookmark;
        private final String id;
        private int percentWatched;
        private boolean watched;

        public Builder(String id) {
            this.id = id;
        }

        /**
         * Creates a new instance on each call; the additionalFields map is passed by reference,
         * not copied.
         */
        public ParcelableStreamBookMarkResponse build() {
            return new ParcelableStreamBookMarkResponse(
                    additionalFields,
                    bookmark,
                    id,
                    percentWatched,
                    watched
            );
        }

        public Builder setAdditionalFields(Map<String, Object> additionalFields) {
            this.additionalFields = additionalFields;
            return this;
        }

        public Builder setBookmark(long bookmark) {
            this.bookmark = bookmark;
            return this;
        }

        public Builder setPercentWatched(int percentWatched) {
            this.percentWatched = percentWatched;
            return this;
        }

        public Builder setWatched(boolean watched) {
            this.watched = watched;
            return this;
        }
    }
}
