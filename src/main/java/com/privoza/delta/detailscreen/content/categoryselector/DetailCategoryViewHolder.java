/*
 * Shows one category row and reports taps on it. setItem stores the item and writes its label,
 * which has to match the label the adapter and fragment derive for selection. setSelected fades
 * the text between full-opacity and quarter-opacity white when the selected state changes, and a
 * click posts the stored item on the Bus.
 */
package com.privoza.delta.detailscreen.content.categoryselector;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privoza.delta.dcgdelta.R;
import com.privoza.delta.modeladaptation.detailscreenredesign.model.DetailsScreenPanel;
import com.privoza.delta.network.model.shared.item.AbstractItem;
import com.privoza.delta.network.model.shared.item.SeasonItem;
import com.privoza.delta.network.model.shared.item.VideoItem;
import com.privoza.delta.network.model.shared.item.VideoListItem;
import com.squareup.otto.Bus;

public class DetailCategoryViewHolder extends RecyclerView.ViewHolder {
    private final TextView textView;
    private final Bus bus;
    /**
     * Starts false, so a row first bound as unselected keeps the layout's text colour until it has
     * been selected once.
     */
    private boolean currentlySelected;
    private AbstractItem item;

    public DetailCategoryViewHolder(View itemView, Bus bus) {
        super(itemView);
        textView = itemView.findViewById(R.id.text1);
        this.bus = bus;
        // The listener is set once per holder and reads the item field at click time, so after a
        // rebind a tap reports the newly bound item.
        itemView.setOnClickListener((view) -> DetailCategoryViewHolder.this.onItemClicked());
    }

    public void setItem(AbstractItem item) {
        this.item = item;
        //set textView text
        if (item instanceof SeasonItem) {
            final SeasonItem seasonItem = (SeasonItem) item;
            if (seasonItem.getHeadline() != null) {
                final String headline = seasonItem.getHeadline();
                textView.setText(headline);
            } else {
                final String formatted = itemView.getContext().getString(R.string.detail_title_season_fmt, seasonItem.getSeasonNumber());
                textView.setText(formatted);
            }
        } else if (item instanceof VideoListItem) {
            final VideoListItem videoListItem = (VideoListItem) item;
            textView.setText(videoListItem.getName());
        } else if (item instanceof VideoItem) {
            final VideoItem videoItem = (VideoItem) item;
            textView.setText(videoItem.getName());
        } else if (item instanceof DetailsScreenPanel) {
            final DetailsScreenPanel panel = (DetailsScreenPanel)item;
            final String headline = panel.getHeadline();
            final String name = headline == null ? panel.getName() : headline;
            textView.setText(name);
        }
    }

    public void setSelected(boolean selected) {
        // Animating only on a change stops repeated binds with the same state from restarting the
        // fade.
        if (currentlySelected != selected) {
            ValueAnimator animator = ObjectAnimator.ofFloat(1.0f, 0.25f);
            animator.addUpdateListener((animation) -> {
                float animatedValue = (float) animation.getAnimatedValue();
                // Alpha goes from 255 at 1.0 down to 63 at 0.25, because the cast truncates 63.75.
                // The colour itself stays white.
                int color = Color.argb((int)(animatedValue * 255.0f), 255, 255, 255);
                textView.setTextColor(color);
            });
            animator.setDuration(200);
            // reverse plays the animation from 0.25 back to 1.0, brightening a newly selected row.
            // start dims a deselected row from 1.0 to 0.25.
            if (selected) {
                animator.reverse();
            } else {
                animator.start();
            }
        }
        currentlySelected = selected;
    }

    public void onItemClicked() {
        bus.post(new DetailCategorySelectedEvent(item));
    }
}
