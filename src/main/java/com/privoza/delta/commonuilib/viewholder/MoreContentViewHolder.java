/*
 * Grid view holder whose title adds the release year for movie items and otherwise uses the base
 * class title.
 */
package com.privoza.delta.commonuilib.viewholder;

import android.text.TextUtils;
import android.view.View;

import com.privoza.delta.commonuilib.R;
import com.privoza.delta.network.model.shared.item.VideoItem;

public class MoreContentViewHolder extends SimpleItemGridViewHolder {
    public MoreContentViewHolder(final View itemView,
                          final int colorType,
                          final OnItemClickedListener onItemClickedListener) {
        super(itemView, colorType, true, onItemClickedListener);
    }

    @Override
    protected int getPlaceholderDrawable() {
        return R.drawable.translucent_placeholder_white;
    }

    /**
     * A movie named "Heat" with year "1995" shows "Heat (1995)"; with a null or empty year it
     * shows "Heat". Non-movies and non-video items use the base title.
     */
    @Override
    protected CharSequence getTitle() {
        if (( getItem() instanceof VideoItem) && ((VideoItem) getItem()).isVideoTypeMovie()) {
            VideoItem videoItem = (VideoItem) getItem();
            String releaseYear = (!TextUtils.isEmpty(videoItem.getReleaseYear())) ?
                    (" (" + videoItem.getReleaseYear() + ")") : "";
            return videoItem.getName() + releaseYear;
        }
        return super.getTitle();
    }

}
