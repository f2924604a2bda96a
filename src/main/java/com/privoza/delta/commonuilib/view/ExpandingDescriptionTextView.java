/*
 * Shows a description cut to a few lines with a colored expand label, and switches between that
 * and the full text with a colored collapse label when tapped. setDescription only stores a
 * one-shot layout listener, and onLayout runs it once the text has a Layout to count lines from.
 * setDescriptionInternal then checks whether the text runs past collapsedMinLines. If it does, the
 * view collapses and a click toggle is installed; if not, the full text is shown after a timed
 * animation. The animating flag guards collapseDescriptionText, and descriptionAnimation is
 * cancelled on detach.
 */
package com.privoza.delta.commonuilib.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.privoza.delta.commonuilib.R;

import com.privoza.delta.common.util.AnimatorUtils;

import app.ui.instrumentation.ViewInstrumentation;

public class ExpandingDescriptionTextView extends AppCompatTextView {
    /**
     * Duration in milliseconds of both the collapse ValueAnimator and the view-property animation
     * in the short-text path.
     */
    private static final long COLLAPSE_ANIMATIONS_DURATION = 200;

    private String expandText;
    private String collapseText;

    /**
     * Lines shown while collapsed, 2 unless set. It is also used as the index collapsedMinLines -
     * 1 of the last visible line, so it must be at least 1.
     */
    private int collapsedMinLines;
    private int expandTextColor;
    private int collapseTextColor;
    /**
     * True while a collapse animator runs, so that repeated taps during that time start no second
     * collapse.
     */
    private boolean animating;
    /**
     * Last non-empty description given to setDescriptionInternal; expand and collapse rebuild the
     * text from it.
     */
    private String description;

    private final TimeInterpolator collapseInterpolator;

    private ViewPropertyAnimator descriptionAnimation;
    private OnLayoutListener mOnLayoutListener;

    public ExpandingDescriptionTextView(Context context) {
        this(context, null);
    }

    public ExpandingDescriptionTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ExpandingDescriptionTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Read with no default style or resource, so missing attributes fall back to white colors
        // and 2 lines.
        TypedArray typedArray = context
                .getTheme()
                .obtainStyledAttributes(
                        attrs,
                        R.styleable.ExpandingDescriptionTextView,
                        0, 0);

        try {
            expandText = typedArray.getString(R.styleable.ExpandingDescriptionTextView_textExpand);

            collapseText = typedArray.getString(R.styleable.ExpandingDescriptionTextView_textCollapse);
            collapsedMinLines = typedArray.getInteger(R.styleable.ExpandingDescriptionTextView_collapsed_min_lines, 2);
            expandTextColor = typedArray.getColor(R.styleable.ExpandingDescriptionTextView_textExpandColor, context.getResources().getColor(R.color.white));
            collapseTextColor = typedArray.getColor(R.styleable.ExpandingDescriptionTextView_textCollapseColor, context.getResources().getColor(R.color.white));
        } finally {
            // Recycled in finally so the TypedArray is released even if a read throws.
            typedArray.recycle();
        }

        // An absent or empty attribute falls back to the string resource.
        if (TextUtils.isEmpty(expandText)) {
            expandText = getResources().getString(R.string.expanding_description_expand_text);
        }

        if (TextUtils.isEmpty(collapseText)) {
            collapseText = getResources().getString(R.string.expanding_description_collapse_text);
        }

        collapseInterpolator = new AccelerateDecelerateInterpolator();
    }

    @Override
    protected void onDetachedFromWindow() {
        AnimatorUtils.cancel(descriptionAnimation);

        super.onDetachedFromWindow();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Runs after the text is laid out, so the listener can read line ends from getLayout();
        // setDescription depends on this timing.
        if (mOnLayoutListener != null) {
            mOnLayoutListener.onLayout(this);
        }
    }

    /**
     * itemsEnd is the character offset where line collapsedMinLines ends in the layout of the full
     * description.
     */
    private void collapseDescriptionText(final int itemsEnd) {
        if (!animating) {
            invalidate();

            // Captured before setMaxLines and the new measure change the measured height.
            final int initialHeight = getMeasuredHeight();
            setMaxLines(collapsedMinLines);

            if (!TextUtils.isEmpty(description)) {
                ViewInstrumentation.setTextCharSequence(this, description);
            }

            //measure again with new maxLines configuration to determine target height
            measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // Taking the minimum keeps the animation from growing the view.
            final int targetHeight = Math.min(getMeasuredHeight(), initialHeight);

            animating = true;

            ValueAnimator animator = ValueAnimator.ofInt(initialHeight, targetHeight);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    animating = false;

                    String fullText = getText().toString();
                    // Reserves expandText.length() + 8 characters at the end of the last visible
                    // line for "... " and the label. For example, with a 4-character label and
                    // itemsEnd 80, the first 68 characters are kept, the result is 76 long, and
                    // the span covers the last 4. The getMaxLines check skips truncation if the
                    // view was expanded before the animation ended.
                    if (getMaxLines() == collapsedMinLines && fullText.length() > (expandText.length() + 8) && itemsEnd > (expandText.length() + 8) && itemsEnd <= fullText.length()) {
                        String finalText = fullText.substring(0, itemsEnd - (expandText.length() + 8)) + "... " + expandText;
                        Spannable spannableExpand = new SpannableString(finalText);
                        spannableExpand.setSpan(new ForegroundColorSpan(expandTextColor), finalText.length() - expandText.length(), finalText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ViewInstrumentation.setTextWithBufferType(ExpandingDescriptionTextView.this, spannableExpand, BufferType.SPANNABLE);
                    }

                    // Reveals the view if a caller hid it until the collapsed text was ready.
                    if (getVisibility() == View.INVISIBLE) {
                        setVisibility(View.VISIBLE);
                    }
                }
            });

            animator.setInterpolator(collapseInterpolator);
            Animator collapseAnimation = animator.setDuration(COLLAPSE_ANIMATIONS_DURATION);
            collapseAnimation.start();
        }
    }

    /**
     * Removes the line limit and appends the colored collapse label; for "abc" and "less" the text
     * is "abc less" with the span over characters 4 to 8.
     */
    private void expandDescriptionText() {
        invalidate();
        setMaxLines(Integer.MAX_VALUE);

        String fullText = description + " " + collapseText;
        Spannable spannableCollapse = new SpannableString(fullText);
        spannableCollapse.setSpan(new ForegroundColorSpan(collapseTextColor), fullText.length() - collapseText.length(), fullText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ViewInstrumentation.setTextWithBufferType(ExpandingDescriptionTextView.this, spannableCollapse, BufferType.SPANNABLE);
    }

    private void setOnLayoutListener(OnLayoutListener onLayoutListener) {
        mOnLayoutListener = onLayoutListener;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Set the description text on the next layout pass, once the line count is known
     */
    public void setDescription(final String description) {
        // Each call replaces the pending listener, so only the latest description before the next
        // layout pass is applied.
        ExpandingDescriptionTextView.OnLayoutListener onLayoutListener = v -> setDescriptionInternal(description);
        setOnLayoutListener(onLayoutListener);
    }

    private void setDescriptionInternal(final String description) {
        // Empty input is ignored, leaving the previous text, listeners and state unchanged.
        if (TextUtils.isEmpty(description)) {
            return;
        }

        ViewInstrumentation.setTextCharSequence(this, description);

        this.description = description;

        Layout layout = getLayout();
        // With no Layout yet, the text is set but no collapse or click handling is configured.
        if (layout == null) {
            return;
        }

        final int lines = layout.getLineCount();

        if (lines > collapsedMinLines
                && (layout.getLineEnd(collapsedMinLines - 1) < description.length())
                && (layout.getLineEnd(collapsedMinLines - 1) > 0)
        ) {
            final int itemsEnd = layout.getLineEnd(collapsedMinLines - 1);
            collapseDescriptionText(itemsEnd);

            // Cleared so that later layout passes, including those triggered by collapsing, do not
            // run this again.
            setOnLayoutListener(null);

            OnClickListener listener = v -> {
                ViewInstrumentation.onViewClick(v);
                int currentLines = getMaxLines();
                // Expanded state uses Integer.MAX_VALUE, which fails the first test and collapses.
                // The >= 0 test sends a negative getMaxLines to the collapse branch as well.
                if (currentLines <= collapsedMinLines && currentLines >= 0) {
                    expandDescriptionText();
                } else {
                    collapseDescriptionText(itemsEnd);
                }
            };
            setOnClickListener(listener);

        } else {
            // Short text needs no toggle; any click listener from an earlier long description is
            // removed.
            setOnLayoutListener(null);
            setOnClickListener(null);

            AnimatorListenerAdapter listener = new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    // Fixes the height to exactly the line count measured for this description.
                    setLines(lines);

                    ViewInstrumentation.setTextCharSequence(ExpandingDescriptionTextView.this, description);
                    setVisibility(View.VISIBLE);
                }
            };
            long duration = COLLAPSE_ANIMATIONS_DURATION;
            // The end listener applies the text and visibility once the duration has passed.
            descriptionAnimation = animate().setDuration(duration)
                    .setListener(listener);
            descriptionAnimation.start();
        }
    }

    /**
     * Callback that onLayout invokes with this view after each layout pass while it is set.
     */
    public interface OnLayoutListener {
        void onLayout(TextView v);
    }
}
