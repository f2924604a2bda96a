package com.privoza.delta.collectionscreen;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import com.privoza.delta.configuration.featureflags.DcgFeatureFlags;
import com.jakewharton.rxrelay2.PublishRelay;
import com.jakewharton.rxrelay2.Relay;

/**
 * Given a RecyclerView, fades its children depending on where they are placed.
 *
 * To use it, define a RecyclerView with a linear layout manager that is vertical,
 * set up the adapter and add this ItemDecoration, e.g.
 * rv.addItemDecoration(new FadingItemDecoration());
 *
 * You can also subscribe to a relay e.g. itemSelectedRelay.subscribe(id -> {}) to get a notification when something is centered
 *
 * Items are treated as full views (no cropping), so they appear to come from the bottom - there is thus a bottom rect
 * as well as a middle rect as well as the top offscreen rect; we calculate these here and apply the various rules for each accordingly
 */
public class FadingItemDecoration extends RecyclerView.ItemDecoration {

    // feature flag
    protected boolean enableDebugDrawingOnWatch;
    /**
     * on screen bounds of the RV
     */
    protected float rvTop;
    protected float rvBottom;
    protected int rvWidth;

    // object re-use to reduce gc
    protected View tempView;
    protected Rect tempVRect = new Rect();
    protected Rect selectionHitRect = new Rect();
    protected int tempViewCenter;

    protected float rvHeight;
    protected float secondChildHeight;
    protected Paint circlePaint;
    protected int scrollState;

    int previousScrollState = 0;
    protected Paint paint = new Paint();
    protected float childHeightOffsetCoefficient = 0.33f;
    protected View referenceView = null;
    protected Rect referenceViewRect = new Rect();

    protected AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();

    protected int cx;
    protected int cy;
    protected Rect topRect = new Rect();
    protected Rect middleRect = new Rect();
    protected Rect bottomRect = new Rect();
    // drawing / debugging
    protected int referenceViewColor = Color.parseColor("#0000FF");
    protected int middleRectColor = Color.parseColor("#2200AA00");
    protected int hitRectColor = Color.parseColor("#AAFFFFFF");
    protected Relay<Integer> itemSelectedRelay = PublishRelay.create();
    protected Relay<Integer> itemSelectionCandidateRelay = PublishRelay.create();
    protected Relay<Integer> itemIntersectsBottomRectRelay = PublishRelay.create();
    /**
     * used as a way to get the last item (end cta) to snap into place
     */
    protected Relay<Integer> itemSnapRelay = PublishRelay.create();
    /**
     * turn off fading down in special occasions, such as
     * the rv first loading
     */
    protected boolean mAnimate = true;

    public Relay<Integer> getItemSelectedRelay() {
        return itemSelectedRelay;
    }

    public Relay<Integer> getItemSelectionCandidateRelay() {
        return itemSelectionCandidateRelay;
    }

    public Relay<Integer> getItemIntersectsBottomRectRelay() {
        return itemIntersectsBottomRectRelay;
    }

    public Relay<Integer> getItemSnapRelay() {
        return itemSnapRelay;
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {

        // early return
        if (recyclerView.getChildCount() == 0) {
            return;
        }
        rvTop = recyclerView.getTop() + recyclerView.getPaddingTop();
        rvBottom = recyclerView.getBottom() - recyclerView.getPaddingBottom();
        rvHeight = rvBottom - rvTop;
        rvWidth = recyclerView.getWidth();
        scrollState = recyclerView.getScrollState();
        enableDebugDrawingOnWatch = DcgFeatureFlags.getFlag("enableDebugDrawingOnWatch");
        // With more than three children the third child is the reference, otherwise the second;
        // getChildAt returns null past the end, so a single child leaves the default height of a
        // third of the viewport.
        if (recyclerView.getChildCount() > 3) {
            referenceView = recyclerView.getChildAt(2);
        } else {
            referenceView = recyclerView.getChildAt(1);
        }
        secondChildHeight = rvHeight / 3;
        if (referenceView != null) {
            secondChildHeight = referenceView.getHeight();
            referenceView.getGlobalVisibleRect(referenceViewRect);
        }
        // we add a bit more height to below the centered one; to stop it from kissing the bottom
        // a bit of room necessary
        secondChildHeight = secondChildHeight + (childHeightOffsetCoefficient * secondChildHeight);
        // The top band covers only the top padding, the middle band starts at the padded top, and
        // the bottom band runs from the end of the middle band to the bottom edge.
        topRect.set(0, recyclerView.getTop(), rvWidth, (int) rvTop);
        middleRect.set(0, (int) rvTop, rvWidth, (int) (rvTop + secondChildHeight));
        bottomRect.set(0, (int) (rvTop + secondChildHeight), rvWidth, recyclerView.getBottom());
        // draw the reference view rect
        if (enableDebugDrawingOnWatch) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2);
            paint.setColor(referenceViewColor);
            canvas.drawRect(referenceViewRect, paint);
            paint.setColor(0xFFFFFFFF);
            canvas.drawRect(topRect, paint);
            canvas.drawRect(bottomRect, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(middleRectColor);
            canvas.drawRect(middleRect, paint);
            // A new Paint is made on every debug frame; the loops below dereference circlePaint
            // only when the flag is on, so it is never read while null.
            circlePaint = new Paint();
            circlePaint.setColor(0xFFFFFFFF);
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(5);
        }

        // if something is being selected, we can mark it here
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            tempView = recyclerView.getChildAt(i);
            // check whether the view's hit rect lies within the middle rect
            tempView.getGlobalVisibleRect(tempVRect);
            selectionHitRect.set(tempVRect);
            // Only the top 33% of each child takes part in hit tests. Example: a 300px tall rect
            // keeps 300 - 300 * 0.67 = 99px from its top.
            selectionHitRect.bottom =
                (int) (selectionHitRect.bottom - (selectionHitRect.height() * (1 - childHeightOffsetCoefficient)));
            if (middleRect.contains(selectionHitRect)) {
                // Only an idle list (scroll state 0) reports a final selection and stops at the
                // first match; while scrolling, every contained child is sent as a candidate
                // instead.
                if (scrollState == 0) {
                    itemSelectedRelay.accept(recyclerView.getChildAdapterPosition(tempView));
                    // A snap is requested only when the selected child's top is not yet level with
                    // the padded top of the list.
                    if (rvTop - tempView.getTop() != 0) {
                        itemSnapRelay.accept(recyclerView.getChildAdapterPosition(tempView));
                    }
                    break;
                } else {
                    itemSelectionCandidateRelay.accept(recyclerView.getChildAdapterPosition(tempView));
                }
            }
        }

        // for each view in the RecyclerView
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            tempView = recyclerView.getChildAt(i);

            tempView.getGlobalVisibleRect(tempVRect);

            selectionHitRect.set(tempVRect);

            selectionHitRect.bottom =
                (int) (selectionHitRect.bottom - (selectionHitRect.height() * (1 - childHeightOffsetCoefficient)));
            tempViewCenter = tempView.getWidth() / 2;

            if (enableDebugDrawingOnWatch) {
                paint.setColor(hitRectColor);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawRect(selectionHitRect, paint);
            }
            // fade out views that reach the top rect
            if (Rect.intersects(selectionHitRect, topRect)) {
                if (scrollState == 0) {
                    // Skipping views that are already transparent stops a new fade animation from
                    // restarting on every frame.
                    if (tempView.getAlpha() != 0F) {
                        if (mAnimate) {
                            tempView.animate().alpha(0.0f).setDuration(250).setInterpolator(interpolator).start();
                        } else {
                            tempView.setAlpha(0.0f);
                        }
                    }
                } else {
                    // While scrolling, alpha follows the hit rect's top between rvTop and getTop()
                    // + 2 * hit height; a top at rvTop gives alpha 1. The result is not clamped,
                    // so values can fall outside 0..1.
                    int origin = tempViewCenter;
                    float p1 = rvTop;
                    float p2 = recyclerView.getTop() + (selectionHitRect.height() * 2);
                    float value = selectionHitRect.top;
                    float percentage = percentage(value, p1, p2);
                    tempView.setAlpha(1 - percentage);
                    if (enableDebugDrawingOnWatch) {
                        cy = tempView.getTop() + (tempView.getHeight() / 2);
                        cx = (int) (origin * (1 - percentage));
                        circlePaint.setStyle(Paint.Style.STROKE);
                        circlePaint.setColor(0xFFFFFFFF);
                        canvas.drawCircle(cx, cy, 15, circlePaint);
                    }
                }
            // if it is 100% inside the centered rect, draw it fully opaque
            } else if (middleRect.contains(selectionHitRect)) {
                tempView.setAlpha(1.0f);
                if (enableDebugDrawingOnWatch) {
                    circlePaint.setStyle(Paint.Style.FILL);
                    circlePaint.setColor(0xFFFFFFFF);
                    cy = tempView.getTop() + (tempView.getHeight() / 2);
                    canvas.drawCircle(tempViewCenter, cy, 15, circlePaint);
                }
            // else if it intersects the bottom rect, fade it slowly in
            } else if (Rect.intersects(selectionHitRect, bottomRect)) {
                int origin = tempViewCenter;
                // The fraction runs from the bottom edge (0, transparent) to the top of the bottom
                // band (1, opaque), measured at the hit rect's bottom.
                float p1 = bottomRect.bottom;
                float p2 = bottomRect.top;
                float value = selectionHitRect.bottom;
                float percentage = percentage(value, p1, p2);
                tempView.setAlpha(percentage);
                if (enableDebugDrawingOnWatch) {
                    cy = tempView.getTop() + (tempView.getHeight() / 2);
                    circlePaint.setStyle(Paint.Style.STROKE);
                    circlePaint.setColor(0xFFFFFFFF);
                    cx = (int) (origin * (percentage));
                    canvas.drawCircle(cx, cy, 15, circlePaint);
                }
            }
            // This tests the full visible rect against the middle band, even though the relay is
            // named for the bottom band.
            if (Rect.intersects(middleRect, tempVRect)) {
                itemIntersectsBottomRectRelay.accept(recyclerView.getChildAdapterPosition(tempView));
            }
        }
        // setAnimate(false) lasts for a single frame only: after one pass, fading back to animated
        // is restored.
        if (!mAnimate) {
            mAnimate = true;
        }
    }

    /**
     * Modifies the bounding box of the last view in the RecyclerView
     * by adding empty space below it, so that it can be scrolled
     * into the middle of the viewport.
     *
     * @param outRect The bounding box modifications for the view to be rendered.
     * @param view The view itself
     * @param recyclerView The parent RecyclerView
     * @param state Holds the current state of recyclerview
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, recyclerView, state);
        // Only the last adapter item gets extra bottom space, so it can scroll up into the middle
        // band.
        if (recyclerView.getChildAdapterPosition(view) == state.getItemCount() - 1) {
            // Uses the band sizes from the last draw; before the first draw both rects are empty
            // and the offset is 0.
            outRect.bottom = (int) (middleRect.height() * childHeightOffsetCoefficient);
            // outRect.height() equals bottom here only when top is 0, so the offset is at least
            // the bottom band's height.
            if (outRect.height() < bottomRect.height()) {
                outRect.bottom = bottomRect.height();
            }
        }
    }

    public void setAnimate(boolean animate) {
        mAnimate = animate;
    }

    /**
     * Linear position of val1 from p1 (0) to p2 (1). Example: val1 = 150, p1 = 100, p2 = 200 gives
     * 0.5. Equal p1 and p2 divide by zero, which in float gives infinity or NaN.
     */
    public float percentage(float val1, float p1, float p2) {
        float size = p2 - p1;

        return (val1 - p1) / size;
    }
}
