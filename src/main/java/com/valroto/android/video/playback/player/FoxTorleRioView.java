/*
 * Shows a preview-time countdown and a sign-in button inside a ConstraintLayout whose child views
 * come from a layout resource chosen at construction. The constructor reads an optional layout_id
 * attribute, inflates that layout (or the default one) into this view, then looks up the text and
 * button by id. Either view may be missing from the layout, so each later use checks for null.
 * Button clicks are passed to every listener registered through addSignInMvpdClickedListener, and
 * setExpirationTime rebuilds the whole text each time it is called.
 */
package com.valroto.android.video.playback.player;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valroto.android.video.playback.R;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * View that contains the information displayed to users when they are viewing content in preview mode.
 * <p>
 * The view includes a title with a countdown indicating how much time is left in their preview session,
 * and a button for signing in.
 */
public class FoxTorleRioView extends ConstraintLayout implements FoxPlayerDeviceViewUI.ControllerViewUI.TorleRioUI {

    private final TextView textView;
    private final Button signInButton;

    /**
     * Held in a HashSet, so adding the same listener twice registers it only once, and the order
     * in which listeners are notified is unspecified.
     */
    private Set<OnSignInMvpdClickedListener> signInMvpdClickedListeners = new HashSet<>();

    public FoxTorleRioView(Context context, AttributeSet attrs) {
        super(context, attrs);

        int layoutRes = R.layout.fox_preview_pass_view;

        if (attrs != null) {
            TypedArray a = context
                    .getTheme()
                    .obtainStyledAttributes(
                            attrs,
                            R.styleable.FoxTorleRioView,
                            0, 0);

            // getResourceId returns the default layout when the attribute is not set, and
            // recycling in finally releases the TypedArray even if the lookup throws.
            try {
                layoutRes = a.getResourceId(R.styleable.FoxTorleRioView_layout_id, layoutRes);
            } finally {
                a.recycle();
            }
        }

        // Inflating with this view as the root attaches the layout's views as children, which the
        // findViewById calls below depend on.
        LayoutInflater.from(context).inflate(layoutRes, this);

        textView = findViewById(R.id.preview_pass_text);
        signInButton = findViewById(R.id.preview_pass_button);

        if (signInButton != null) {
            signInButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (OnSignInMvpdClickedListener listener : signInMvpdClickedListeners) {
                        listener.onSignInMvpdClicked();
                    }
                }
            });
        }
    }

    @Override
    public void setExpirationTime(long milliseconds) {
        // Negative times are ignored, leaving the previous text on screen.
        if (milliseconds < 0) return;

        if (textView != null) {

            // Stays empty for any orientation other than portrait or landscape, so the text then
            // starts with a space.
            String screenSpecificCopy = "";

            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                screenSpecificCopy = getContext().getString(R.string.preview_pass_overlay_portrait_title);
            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                screenSpecificCopy = getContext().getString(R.string.preview_pass_overlay_landscape_title);
            }

            // Whole hours are counted in the minutes: 3,725,000 ms (1 h 2 min 5 s) shows as
            // "62:05".
            String expirationTime = String.format(
                    Locale.getDefault(),
                    "%s %02d:%02d %s",
                    screenSpecificCopy,
                    TimeUnit.MILLISECONDS.toMinutes(milliseconds),
                    TimeUnit.MILLISECONDS.toSeconds(milliseconds) % 60L,
                    getContext().getString(R.string.preview_pass_overlay_metric));

            textView.setText(expirationTime);
        }
    }

    @Override
    public void addSignInMvpdClickedListener(OnSignInMvpdClickedListener listener) {
        if (signInMvpdClickedListeners != null && listener != null)
            signInMvpdClickedListeners.add(listener);
    }

    @Override
    public void removeSignInMvpdClickedListener(OnSignInMvpdClickedListener listener) {
        if (signInMvpdClickedListeners != null && listener != null)
            signInMvpdClickedListeners.remove(listener);
    }
}
