/*
 * Pairs a screen panel with one video item as a single entry; equals needs both parts equal, while
 * areContentsTheSame keeps the panel check but compares the video by its own content method.
 */
package com.privoza.delta.livetvscreen;

import androidx.annotation.NonNull;

import com.privoza.delta.network.model.shared.ScreenPanel;
import com.privoza.delta.network.model.shared.item.VideoItem;

public class LiveTvItem {

    public static final String PRIMETIME_PLACE_HOLDER_ID = "PRIMETIME_PLACE_HOLDER_ID";

    private ScreenPanel panel;
    private VideoItem videoItem;


    public LiveTvItem(@NonNull ScreenPanel panel, @NonNull VideoItem videoItem) {
        this.panel = panel;
        this.videoItem = videoItem;
    }

    public ScreenPanel getPanel() {
        return panel;
    }

    public VideoItem getVideoItem() {
        return videoItem;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || !(o instanceof LiveTvItem)) return false;

        LiveTvItem that = (LiveTvItem) o;
        // A null panel or video makes the item unequal to everything except itself, even to
        // another item holding the same nulls.
        return panel != null && panel.equals(that.panel) && videoItem != null && videoItem.equals(that.videoItem);
    }

    @Override
    public int hashCode() {
        int result = panel != null ? panel.hashCode() : 0;
        // Null parts count as 0, so items that equals treats as equal always get the same hash.
        result = 31 * result + (videoItem != null ? videoItem.hashCode() : 0);
        return result;
    }

    public boolean areContentsTheSame(Object o) {
        // Unlike equals there is no identity shortcut, so an item with a null panel or video fails
        // even when compared with itself.
        if (o == null || !(o instanceof LiveTvItem)) return false;

        LiveTvItem that = (LiveTvItem) o;
        return panel != null && panel.equals(that.panel) && videoItem != null && videoItem.areContentsTheSame(that.videoItem);
    }
}
