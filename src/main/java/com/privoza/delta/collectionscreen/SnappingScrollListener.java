package com.privoza.delta.collectionscreen;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxrelay2.PublishRelay;
import com.jakewharton.rxrelay2.Relay;

/**
 * Snaps the topmost item to the list's top edge when scrolling stops, and fades items as they
 * cross that edge. Subclasses get first-item fade and scroll-limit callbacks.
 */
public abstract class SnappingScrollListener extends RecyclerView.OnScrollListener {
    Relay<Integer> snapSubject = PublishRelay.create();
    PublishRelay<Integer> endCollectionScrollSubject = PublishRelay.create();
    private float rvTop;
    private float rvBottom;
    private float rvHeight;
    private int tmpChildCount;
    private float tmpPercentToGone;
    private View tmpChildView;
    private int scrollDiffAdditional;
    private int snapDirection;
    private int snappingToItem;

    public Relay<Integer> getSnapSubject() {
        return snapSubject;
    }

    public PublishRelay<Integer> getEndCollectionScrollSubject() {
        return endCollectionScrollSubject;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        // Bounds are recomputed on every state change so onScrolled can use them. Until this runs,
        // rvHeight stays 0 and onScrolled does nothing.
        rvTop = recyclerView.getTop() + recyclerView.getPaddingTop();
        rvBottom = recyclerView.getBottom() - recyclerView.getPaddingBottom();
        rvHeight = rvBottom - rvTop;

        final int top;

        // Only the idle state snaps. Drag and settle return early, after the bounds are refreshed.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            top = recyclerView.getTop() + recyclerView.getPaddingTop();
        } else {
            return;
        }

        final SparseArray<View> visibleChildren = new SparseArray<>();
        final SparseArray<View> childrenById = new SparseArray<>();
        View targetView;
        // Children whose top sits exactly at the content top count as already snapped. Otherwise
        // only children on the side matching the last scroll direction are kept as candidates.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            final View child = recyclerView.getChildAt(i);
            final int cId = recyclerView.getChildAdapterPosition(child);
            childrenById.put(cId, child);
            final int diff = child.getTop() - top;
            // A zero offset means no scroll is needed, so the snap position is published and the
            // fade cleanup runs at once.
            if (diff == 0) {
                // already snapped
                snappingToItem = -1;
                scrollDiffAdditional = 0;
                snapSubject.accept(cId);
                cleanUpAfterSnap(recyclerView, i);
                return;
            }

            // For honing in on fringe items - we are not as worried with whether this item partially visible as
            // long as it is plausibly the item we are targeting to snap too.
            if ((diff < 0 && snapDirection > 0) || (diff > 0 && snapDirection < 0)) {
                visibleChildren.put(i, child);
            }
        }

        if (visibleChildren.size() > 0) {
            // Scrolling down picks the last candidate in child order and scrolling up the first.
            // Candidates are keyed by child index, so valueAt follows layout order.
            targetView = snapDirection > 0
                    ? visibleChildren.valueAt(visibleChildren.size() - 1)
                    : visibleChildren.valueAt(0);

            // If we are at end of list, use second to last
            int positionToSnapTo = recyclerView.getChildAdapterPosition(targetView);
            int numberItems = recyclerView.getAdapter().getItemCount();
            // The last adapter item is never a snap target, so the previous position is used. The
            // view only changes if that item is laid out; otherwise the original view is still
            // scrolled to.
            if (positionToSnapTo == numberItems - 1) {
                positionToSnapTo -= 1;
                View sneakyView = childrenById.get(positionToSnapTo);
                if (sneakyView != null) {
                    targetView = sneakyView;
                }
            }

            // snap and loop again
            snapSubject.accept(positionToSnapTo);
            // snappingToItem stays -1 when no scroll starts, so onScrolled lets the first item
            // fade freely. Otherwise it holds the target's position until the next idle state.
            if (!maybeSnap(recyclerView, top, targetView)) {
                snappingToItem = -1;
            } else {
                snappingToItem = recyclerView.getChildAdapterPosition(targetView);
            }
        }

        // The CTA offset is used for a single snap attempt and then cleared.
        scrollDiffAdditional = 0;
    }

    /**
     * IMPORTANT
     * This only handles the case when we initiate the snap with a scrollBy().
     * This DOES NOT handle user initiated scrolling, call this from onScrolled if you care about that.
     */
    public void cleanUpAfterSnap(RecyclerView recyclerView, int i) {
        // Bounds are refreshed because this can also be reached through restoreScrollPosition,
        // before any state change.
        rvTop = recyclerView.getTop() + recyclerView.getPaddingTop();
        rvBottom = recyclerView.getBottom() - recyclerView.getPaddingBottom();
        rvHeight = rvBottom - rvTop;

        // Perform fade-out on un-selected items as a result of snapping
        for (int x = 0; x < recyclerView.getChildCount(); x++) {
            View v = recyclerView.getChildAt(x);
            // A negative value means the child's top is above the padded top edge. Such children
            // fade out over 100 ms.
            int itemViewYTop = (int) (v.getTop() - rvTop);

            if (itemViewYTop < 0) { // starts above the top edge
                ViewPropertyAnimator animator = v.animate();
                long duration = 100;
                animator.setDuration(duration);
                animator.alpha(0f).start();

            }
        }
        onScrolled(recyclerView.canScrollVertically(-1), recyclerView.canScrollVertically(1));
        // Only a call with index 0 at the very top of the list publishes position 0.
        if (i == 0) {
            // if we are back at the top, just reset
            if (!recyclerView.canScrollVertically(-1)) {
                snapSubject.accept(0);
            }
        }
    }

    /*
     * Smooth-scrolls the target view to the top edge if the list can scroll in that direction.
     */
    private boolean maybeSnap(RecyclerView recyclerView, int top, View targetView) {
        boolean shouldSmoothScroll = false;
        // The sign of diff picks the direction, and canScrollVertically only checks that
        // direction. The extra CTA pixels are added after that check.
        int diff = targetView.getTop() - top;
        if (recyclerView.canScrollVertically(diff)) {
            shouldSmoothScroll = true;
            smoothScrollRecyclerView(diff + scrollDiffAdditional, recyclerView);
        }

        return shouldSmoothScroll;
    }

    private void smoothScrollRecyclerView(int diff, RecyclerView recyclerView) {
        recyclerView.smoothScrollBy(0, diff, new AccelerateDecelerateInterpolator());
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        if (rvHeight <= 0) {
            return;
        }

        tmpChildCount = recyclerView.getChildCount();

        // compareTo(0, dy) gives +1 when dy < 0 and -1 when dy > 0. So snapDirection is positive
        // when the content moves toward the start.
        snapDirection = new Integer(0).compareTo(dy);
        for (int i = 0; i < tmpChildCount; i++) {
            tmpChildView = recyclerView.getChildAt(i);

            // Fade factor relative to the top edge, offset by a quarter of it
            tmpPercentToGone = (float) ((tmpChildView.getTop() - (rvTop * .25)) / rvTop);
            // Fully visible
            if (tmpChildView.getTop() >= rvTop) {
                if (tmpChildView.getTop() == rvTop) {
                    tmpChildView.setAlpha(1);
                } else {
                    // solve for 1 = x + (top - rvTop / heightOfRV)
                    float alpha = (1 - ((tmpChildView.getTop() - rvTop) / rvHeight));
                    tmpChildView.setAlpha(alpha);
                }
                if (recyclerView.getChildAdapterPosition(tmpChildView) == 0) {
                    onFirstItemVisibilityChanged(1);
                }
            } else {
                if (recyclerView.getChildAdapterPosition(tmpChildView) == 0) {
                    // A first item that is already invisible stays hidden while scrolling onward.
                    if (tmpChildView.getAlpha() == 0 && dy > 0) continue;
                    // Do not snap back while drag adjust is pending
                    if (dy < 0 && snappingToItem != -1) {
                        continue;
                    }
                    tmpChildView.setAlpha(tmpPercentToGone);
                    onFirstItemVisibilityChanged(tmpPercentToGone);
                } else {
                    // Keep the second-to-last item fully visible
                    if (recyclerView.getChildAdapterPosition(tmpChildView) == recyclerView.getAdapter().getItemCount() - 2) {
                        tmpPercentToGone = 1;
                    }

                    tmpChildView.setAlpha(tmpPercentToGone);
                }
            }
            // Published for every laid-out child on each scroll event, not just once.
            endCollectionScrollSubject.accept(recyclerView.getChildAdapterPosition(tmpChildView));
        }
    }

    public void restoreScrollPosition(RecyclerView recyclerView, int via) {
        cleanUpAfterSnap(recyclerView, via);
    }

    /**
     * Adds extra pixels to the next snap scroll only; line 98 clears them.
     */
    public void scrollToCTA(int additionalPixels) {
        scrollDiffAdditional = additionalPixels;
    }

    public abstract void onFirstItemVisibilityChanged(float alpha);

    public abstract void onScrolled(boolean canScrollUp, boolean canScrollDown);
}
