/*
 * Applies the system window insets to chosen child views. onApplyWindowInsets stores the insets,
 * turns the system window insets into a Rect, and passes it first to the optional InsetListener,
 * then to every PlayerViewConfig added through addChildInsetSpec. For each child, the spec for the
 * current orientation (primary in portrait, secondary otherwise) decides per edge: a value of 2
 * puts the inset into the margin, 1 puts it into the padding, and anything else writes zero. Specs
 * added after insets arrive take effect only at the next dispatch.
 */
package com.privoza.delta.videoplayer.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.concurrent.CopyOnWriteArraySet;

import widgets.InsetSpec;

import logging.Logger;
import logging.Logger2;

public class VideoPlayerLayout extends ConstraintLayout {

	/**
	 * A set, so a spec equal to one already added is stored once.
	 */
	private CopyOnWriteArraySet<PlayerViewConfig> childInsetSpecs = new CopyOnWriteArraySet<>();

	public interface InsetListener {
		void onInsetsChanged(Rect insets);
	}

	private InsetListener insetListener;
	private WindowInsets windowInsets;

	public VideoPlayerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Each spec's type must name a child with ConstraintLayout params, because the cast and the
	 * null-free use below rely on it. Each edge's existing margin and padding are overwritten.
	 * Example: primary.top == 2 with insets.top 63 gives topMargin 63 and top padding 0.
	 */
	private void updateChildInsets(Rect insets) {
		if (insetListener != null) {
			insetListener.onInsetsChanged(insets);
		}

		if (!childInsetSpecs.isEmpty()) {
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				Logger2.INSTANCE.tag("Controls").debug("in updateChildInsets. Orientation is portrait");
				for (PlayerViewConfig childInsets : childInsetSpecs) {
					View childView = findViewById(childInsets.type);
					ViewGroup.MarginLayoutParams lp = (ConstraintLayout.LayoutParams) childView.getLayoutParams();
					InsetSpec primary = childInsets.primary;

					lp.topMargin = primary.top == 2 ? insets.top : 0;
					lp.leftMargin = primary.left == 2 ? insets.left : 0;
					lp.rightMargin = primary.right == 2 ? insets.right : 0;
					lp.bottomMargin = primary.bottom == 2 ? insets.bottom : 0;

					int top = (primary.top == 1) ? insets.top : 0;
					int left = (primary.left == 1) ? insets.left : 0;
					int right = (primary.right == 1) ? insets.right : 0;
					int bottom = (primary.bottom == 1) ? insets.bottom : 0;
					childView.setPadding(left, top, right, bottom);
					childView.setLayoutParams(lp);
				}
			}
			else {
				Logger2.INSTANCE.tag("Controls").debug("in updateChildInsets. Orientation is landscape");
				for (PlayerViewConfig childInsets : childInsetSpecs) {
					View childView = findViewById(childInsets.type);
					ViewGroup.MarginLayoutParams lp = (ConstraintLayout.LayoutParams) childView.getLayoutParams();
					InsetSpec secondary = childInsets.secondary;

					lp.topMargin = secondary.top == 2 ? insets.top : 0;
					lp.leftMargin = secondary.left == 2 ? insets.left : 0;
					lp.rightMargin = secondary.right == 2 ? insets.right : 0;
					lp.bottomMargin = secondary.bottom == 2 ? insets.bottom : 0;

					int top = (secondary.top == 1) ? insets.top : 0;
					int left = (secondary.left == 1) ? insets.left : 0;
					int right = (secondary.right == 1) ? insets.right : 0;
					int bottom = (secondary.bottom == 1) ? insets.bottom : 0;
					childView.setPadding(left, top, right, bottom);
					childView.setLayoutParams(lp);
				}
			}
		}
	}

	public WindowInsets getWindowInsets() {
		return windowInsets;
	}

	public void addChildInsetSpec(PlayerViewConfig playerViewConfig) {
		childInsetSpecs.add(playerViewConfig);
	}

	@Override
	public WindowInsets onApplyWindowInsets(WindowInsets insets) {
		windowInsets = insets;
		Rect rectInsets = new Rect(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
		Logger logger = Logger2.INSTANCE;
		logger.tag("Controls").debug("in onApplyWindowInsets. window insets = [top,right,left,bottom] = [%d,%d,%d,%d]",
						insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetBottom());
		// Computed only for the debug log line below.
		boolean isSystemUiShown = (getWindowSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0;
		logger.tag("Controls").debug("in onApplyWindowInsets. insets systemUiVisibility = %d windowVisibility = %d. SystemUiShown = " + isSystemUiShown, getSystemUiVisibility(), getWindowSystemUiVisibility());
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			logger.tag("Controls").debug("in onApplyWindowInsets. resources Orientation is landscape");
		}
		else {
			logger.tag("Controls").debug("in onApplyWindowInsets. resources Orientation is portrait");
		}

		updateChildInsets(rectInsets);

		// The consumed copy is returned, so these insets are not passed on to the children as
		// well.
		return insets.consumeSystemWindowInsets();
	}

	public void setInsetListener(InsetListener listener) {
		insetListener = listener;
	}
}
