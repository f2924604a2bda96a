/*
 * Grid view holder that adds a duration label to the base item display. The label is filled after
 * the base class binds the item and is cleared on recycle.
 */
package com.privoza.delta.commonuilib.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.ui.instrumentation.ViewInstrumentation;

import com.privoza.delta.commonuilib.R;
import com.privoza.delta.commonuilib.formatter.TimeFormatter;
import com.privoza.delta.network.model.shared.item.AbstractItem;
import com.privoza.delta.network.model.shared.item.VideoItem;

public class ClipViewHolder extends SimpleItemGridViewHolder {
    private final TextView duration;

    public ClipViewHolder(final View itemView,
                          final int colorType,
                          final OnItemClickedListener onItemClickedListener) {
        // Passes false for the base class's boolean argument, where MoreContentViewHolder passes
        // true.
        super(itemView, colorType, false, onItemClickedListener);
        this.duration = itemView.findViewById(R.id.text_duration);
    }

    @Override
    public void onRecycled() {
        super.onRecycled();
        // Clearing the label stops a recycled holder from briefly showing the previous item's
        // duration.
        ViewInstrumentation.setTextCharSequence(this.duration, null);
    }

    /**
     * Only VideoItem has a duration; any other item yields an empty string, so the label is blank.
     * The duration is cast to long before formatting.
     */
    protected CharSequence getFormattedDuration()
    {
        if (getItem() instanceof VideoItem)
        {
            return TimeFormatter.secondsToTimeString((long) ((VideoItem)getItem()).getDurationInSeconds());
        }
        return "";
    }

    @Override
    public void setItem(@NonNull final AbstractItem item, final int position, final boolean shouldShowTitle) {
        // super runs first so that getItem returns the new item when the duration is computed.
        super.setItem(item, position, shouldShowTitle);

        ViewInstrumentation.setTextCharSequence(this.duration, getFormattedDuration());
    }

    @Override
    protected int getPlaceholderDrawable() {
        return R.drawable.translucent_placeholder_white;
    }
}
