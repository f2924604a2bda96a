/*
 * Builds, entirely in code, a full-screen scrolling panel with a themed background that shows two
 * stacked text blocks, a prefix line above a body, which callers fill through the two setters
 * after construction.
 */
package com.privoza.delta.authentication.concurrency.views;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.privoza.delta.authentication.R;

/**
 * Used to display the conflict dialog This view consists of -
 * <ul><li>mPrefixTextView</li>
 * <li>mBodyTextView</li> </ul>
 */

public class ACMConflictDialogView extends ScrollView {

    private TextView mPrefixTextView;
    private TextView mBodyTextView;

    public ACMConflictDialogView(Context context) {

        super(context);

        setBackgroundColor(ContextCompat.getColor(context, R.color.acm_conflict_view_background));
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Converts 6 dp to pixels, rounded to the nearest whole pixel: at density 2.0 this is
        // (int)(12 + 0.5) = 12 px, and at 1.5 it is (int)(9 + 0.5) = 9 px. The same value pads
        // both the scroll view and the inner layout, so the text sits about 12 dp from each edge.
        int padding = (int) ((6) * getResources().getDisplayMetrics().density + 0.5f);
        setPadding(padding, padding, padding, padding);

        // A ScrollView may hold only one direct child, so both text views go into this vertical
        // layout, which is then added as that single child.
        LinearLayout linearLayout_main = new LinearLayout(context);
        linearLayout_main.setOrientation(LinearLayout.VERTICAL);
        linearLayout_main.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        linearLayout_main.setPadding(padding, padding, padding, padding);

        mPrefixTextView = new TextView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPrefixTextView.setLayoutParams(layoutParams);
        linearLayout_main.addView(mPrefixTextView);

        mBodyTextView = new TextView(context);
        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBodyTextView.setLayoutParams(layoutParams);
        linearLayout_main.addView(mBodyTextView);

        addView(linearLayout_main);

    }

    public void setPrefixTitle(String string) {
        mPrefixTextView.setText(string);
    }

    public void setBodyTextView(String string) {
        mBodyTextView.setText(string);
    }

}
