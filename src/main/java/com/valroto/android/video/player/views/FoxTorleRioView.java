package com.valroto.android.video.player.views;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.instrumentation.ViewInstrumentation;

import com.valroto.android.video.player.R;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Preview pass overlay that shows the remaining time and a sign-in button, and notifies listeners
 * when that button is clicked.
 */
public class FoxTorleRioView extends ConstraintLayout implements
		FoxPlayerDeviceViewUI.ControllerViewUI.TorleRioUI {
	// Sign in button clicked
	private final Set<OnSignInMvpdClickedListener> signInMvpdClickedListeners =
			new HashSet<>();

	// Sign in button
	private final Button signInButton;

	// Sign in text
	private final TextView textView;

	/**
	 * The layout can be replaced with the layout_id attribute. Any replacement must provide
	 * preview_pass_text and preview_pass_button, or that view stays null.
	 */
	public FoxTorleRioView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Default layout ID
		int layoutId = R.layout.fox_preview_pass_view;

		// Get custom XML attributes (if present)
		if (attrs != null) {
			TypedArray typedArray = context.getTheme().obtainStyledAttributes(
					attrs, R.styleable.FoxTorleRioView, 0, 0);

			try {
				// Without the attribute, the default fox_preview_pass_view layout is kept.
				layoutId = typedArray.getResourceId(
						R.styleable.FoxTorleRioView_layout_id, layoutId);
			} finally {
				typedArray.recycle();
			}
		}

		// Inflate layout, add to view tree as child
		LayoutInflater.from(context).inflate(layoutId, this);

		// Bind preview pass text view
		textView = findViewById(R.id.preview_pass_text);

		// Bind sign in button
		signInButton = findViewById(R.id.preview_pass_button);
		// Views are bound only after inflation, because before it they are not children of this
		// view.
		if (signInButton != null) {
			signInButton.setOnClickListener(v -> {     // sign in button
				ViewInstrumentation.onViewClick(v);
				for (OnSignInMvpdClickedListener listener :
						signInMvpdClickedListeners) {
					listener.onSignInMvpdClicked();
				}
			});
		}
	}

	@Override
	public void addSignInMvpdClickedListener(
			OnSignInMvpdClickedListener listener) {
		if ((this.signInMvpdClickedListeners != null)
				&& (listener != null)) {
			// Null listeners are ignored, and adding the same listener twice keeps a single entry.
			this.signInMvpdClickedListeners.add(listener);
		}
	}

	@Override
	public void removeSignInMvpdClickedListener(
			OnSignInMvpdClickedListener listener) {
		if ((this.signInMvpdClickedListeners != null)
				&& (listener != null)) {
			this.signInMvpdClickedListeners.remove(listener);
		}
	}

	/**
	 * Updates the small textview to reflect how much time is remaining on the current preview pass
	 * @param expirationTime The current total duration remaining on the current preview pass
	 */
	@Override
	public void setExpirationTime(long expirationTime) {
		// A negative time is ignored, and the previously shown text stays.
		if (expirationTime < 0) {
			return;
		}

		// Update text view
		if (textView != null) {
			// The prefix stays empty for an orientation other than portrait or landscape, so the
			// text then starts with a space. As a worked example, 3,725,000 ms is 62 minutes and
			// 3,725 seconds, which is shown as "62:05". Whole hours are counted in the minutes.
			String portrait = "";
			// Prepend the title for the current orientation
			if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				portrait = getContext().getString(R.string.preview_pass_overlay_portrait_title);
			} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
				portrait = getContext().getString(R.string.preview_pass_overlay_landscape_title);
			}

			// Format the preview pass time
			String timeString = String.format(
					// Locale is device default
					Locale.getDefault(),
					// Time format string
					"%s %02d:%02d %s",
					// Time format string arguments
					portrait,
					TimeUnit.MILLISECONDS.toMinutes(expirationTime),
					TimeUnit.MILLISECONDS.toSeconds(expirationTime) % 60,
					getContext().getString(R.string.preview_pass_overlay_metric));

			// The text is written through ViewInstrumentation rather than directly with setText.
			ViewInstrumentation.setTextCharSequence(textView, timeString);
		}
	}
}
