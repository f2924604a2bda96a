/*
 * Holds the fields shared by every media item and gives them value equality. equals and hashCode
 * use the same six fields, id, description, imageUrl, labels, requiresMVPDAuth and mediaId, so
 * equal objects always hash alike. name is in neither, so two items that differ only in name
 * compare equal.
 */
package com.valroto.android.video.playback.poc;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.Objects;

/**
 * MediaContent (base class for all Media Content Objects)
 */
public class MediaContent {
    public String id;
    public String name;
    public List<String> labels;
    public String description;
    public String imageUrl;
    public String mediaId;

    public Boolean requiresMVPDAuth = true;

    @Override
    public boolean equals(@Nullable Object obj) {
        //obj == object we are comparing too
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // An exact class match is used rather than instanceof, so a subclass never equals a base
        // instance with the same fields.
        if (this.getClass() != obj.getClass()) {
            return false;
        }
        MediaContent mc = (MediaContent) obj;
        return  Objects.equals(id, mc.id)
                && Objects.equals(description, mc.description)
                && Objects.equals(imageUrl, mc.imageUrl)
                && Objects.equals(labels, mc.labels)
                && Objects.equals(requiresMVPDAuth, mc.requiresMVPDAuth)
                && Objects.equals(mediaId, mc.mediaId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, description, imageUrl, labels, requiresMVPDAuth, mediaId);
    }
}
