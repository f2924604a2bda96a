/*
 * One row of the category list. setItem stores the item and chooses its label text. A click posts
 * a CategorySelectedEvent carrying the stored item on the shared bus. updateSelection fades the
 * white text between full and quarter opacity, but only when the selection flag changes. That flag
 * persists when the holder is recycled.
 */
package category.selection;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources15.ViewIds;
import app.resources15.StringResources;
import app.ui.instrumentation.ViewInstrumentation;
import com.squareup.otto.Bus;

import com.privoza.delta.modeladaptation.detailscreenredesign.model.DetailsScreenPanel;
import com.privoza.delta.network.model.shared.item.AbstractItem;
import com.privoza.delta.network.model.shared.item.SeasonItem;
import com.privoza.delta.network.model.shared.item.VideoItem;
import com.privoza.delta.network.model.shared.item.VideoListItem;

public class CategoryViewHolder extends RecyclerView.ViewHolder {
    private final TextView titleView;
    private final Bus eventBus;
    /**
     * Starts false. An unselected first bind therefore does not animate, and the text keeps its
     * layout color.
     */
    private boolean selected;
    private AbstractItem item;

    public CategoryViewHolder(View itemView, Bus eventBus) {
        super(itemView);
        this.titleView = itemView.findViewById(ViewIds.text1);
        this.eventBus = eventBus;
        // The item is read at click time, so the event carries whatever setItem last stored. That
        // is null if setItem has not yet run.
        itemView.setOnClickListener((view) -> {
            onClick(view);
        });
    }

    private void onClick(View view) {
        ViewInstrumentation.onViewClick(view);
        publishSelection();
    }

    private void applyAlpha(ValueAnimator animator) {
        float alpha = (Float) animator.getAnimatedValue();
        // Maps alpha to a 0–255 white. For example, 0.25 gives 63, because the int cast truncates
        // 63.75.
        int color = Color.argb((int) (alpha * 255), 255, 255, 255);
        titleView.setTextColor(color);
    }

    public void publishSelection() {
        eventBus.post(new CategorySelectedEvent(item));
    }

    /**
     * The animator always spans 1.0 to 0.25 over 200 ms. Selecting plays it in reverse,
     * brightening to opaque white. Deselecting plays it forward, dimming to quarter opacity.
     */
    public void updateSelection(boolean selected) {
        if (this.selected != selected) {
            ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 0.25f);
            animator.addUpdateListener((anim) -> {
                applyAlpha(anim);
            });
            animator.setDuration(200L);

            if (selected) {
                animator.reverse();
            }
            else {
                animator.start();
            }
        }
        this.selected = selected;
    }

    public void setItem(AbstractItem item) {

        this.item = item;

        // An item of any other type leaves the previous text in place.
        if (item instanceof SeasonItem) {
            SeasonItem seasonItem = (SeasonItem) item;
            if (seasonItem.getHeadline() != null) {
                ViewInstrumentation.setTextCharSequence(titleView, seasonItem.getHeadline());
            }
            else {
                String title = itemView.getContext()
                                       .getString(StringResources.detail_title_season_fmt, seasonItem.getSeasonNumber());
                ViewInstrumentation.setTextCharSequence(titleView, title);
            }
        }
        else if (item instanceof VideoListItem) {
            ViewInstrumentation.setTextCharSequence(titleView, ((VideoListItem) item).getName());
        }
        else if (item instanceof VideoItem) {
            ViewInstrumentation.setTextCharSequence(titleView, ((VideoItem) item).getName());
        }
        else if (item instanceof DetailsScreenPanel) {
            DetailsScreenPanel panel = (DetailsScreenPanel) item;
            String category = panel.getHeadline();

            if (category == null) {
                category = panel.getName();
            }

            ViewInstrumentation.setTextCharSequence(titleView, category);
        }
    }

}
