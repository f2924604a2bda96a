/*
 * Provides a FrameLayout of player debug readouts, each a TextView that other code fills in and
 * reaches through the DebugUI getters. The views are found by id only in onFinishInflate, so every
 * getter returns null until the layout has been inflated from XML. Most readouts share two
 * gestures: a tap copies the text to the clipboard and then clears it, and a long press clears it
 * and hides the view.
 */
package com.valroto.android.video.playback.player;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valroto.android.video.playback.R;

public class FoxPlayerDebugView extends FrameLayout implements FoxPlayerDeviceViewUI.DevicePlaybackUI.DebugUI {
    /**
     * Every view field starts null and is set in onFinishInflate; a FoxPlayerDebugView built in
     * code with no inflated children never gets them set.
     */
    private TextView deviceTextView;
    private TextView debugTextView;
    private TextView playBackTextView;
    private TextView torleRioTextView;
    private TextView pingTextView;

    private TextView contentTextView;

    private TextView analyticsConvivaTextView;

    private TextView analyticsMuxTextView;

    private TextView analyticsOMTextView;

    private TextView ID3TextView;

    private TextView filmStripTextView;

    private TextView bookMarkTextView;

    private TextView concurrencyMonitorTextView;
    public FoxPlayerDebugView(@NonNull Context context) {
        super(context);
    }

    public FoxPlayerDebugView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FoxPlayerDebugView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FoxPlayerDebugView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public TextView getDeviceTextView() {
        return deviceTextView;
    }
    @Override
    public TextView getDebugTextView() {
        return debugTextView;
    }

    @Override
    public TextView getPlaybackTextView() {
        return playBackTextView;
    }

    /**
     * Returns the text readout, typed as TextView, not the FoxTorleRioView overlay that
     * FoxPlayerControllerView returns under the same method name.
     */
    @Override
    public TextView getTorleRioView() {
        return torleRioTextView;
    }
    @Override
    public TextView getPingTextView() {
        return pingTextView;
    }

    @Override
    public TextView getContentTextView() {
        return contentTextView;
    }

    @Override
    public TextView getAnalyticsConvivaTextView() {
        return analyticsConvivaTextView;
    }

    @Override
    public TextView getAnalyticsMuxTextView() {
        return analyticsMuxTextView;
    }

    @Override
    public TextView getAnalyticsOpenMeasurementTextView() {
        return analyticsOMTextView;
    }

    @Override
    public TextView getID3TagTextView() {
        return ID3TextView;
    }

    @Override
    public TextView getFilmStripTextView() {
        return filmStripTextView;
    }

    @Override
    public TextView getBookMarkTextView() {
        return bookMarkTextView;
    }

    @Override
    public TextView getConcurrencyMonitorTextView() {
        return concurrencyMonitorTextView;
    }

    /**
     * Runs once the XML children are attached, the earliest point at which findViewById can find
     * them.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // One listener instance serves every readout; it acts on the view passed to it, so it
        // works for whichever TextView it is attached to.
        OnClickListener debugClickListener = new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast holds because this listener is attached only to TextViews below.
                TextView textView = (TextView) view;
                ClipboardManager clipboard = (ClipboardManager)
                        getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip holds the text as shown at the moment of the tap, under the label
                // "Player Debug"; the text is cleared only after the clip is set, so the copy is
                // taken first.
                ClipData clip = ClipData.newPlainText("Player Debug", textView.getText());
                clipboard.setPrimaryClip(clip);
                textView.setText(null);
                // Clearing the compound drawables as well leaves the readout with neither text nor
                // icon until it is written again.
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        };

        // A long press wipes the readout without copying and sets it to GONE so it takes no layout
        // space. Returning true consumes the event, so the click listener does not also run for
        // the same press.
        OnLongClickListener debugLongClickListener = new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                TextView textView = (TextView) view;
                textView.setText(null);
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                view.setVisibility(GONE);
                return true;
            }
        };

        // Each id that gets listeners must exist in the inflated layout; findViewById returns null
        // for a missing id, and the listener call on the next line would then throw.
        analyticsConvivaTextView = findViewById(R.id.analytics_conviva_debug_text_view);
        analyticsConvivaTextView.setOnClickListener(debugClickListener);
        analyticsConvivaTextView.setOnLongClickListener(debugLongClickListener);

        analyticsMuxTextView = findViewById(R.id.analytics_mux_debug_text_view);
        analyticsMuxTextView.setOnClickListener(debugClickListener);
        analyticsMuxTextView.setOnLongClickListener(debugLongClickListener);

        analyticsOMTextView = findViewById(R.id.analytics_om_debug_text_view);
        analyticsOMTextView.setOnClickListener(debugClickListener);
        analyticsOMTextView.setOnLongClickListener(debugLongClickListener);

        bookMarkTextView = findViewById(R.id.bookmark_debug_text_view);
        bookMarkTextView.setOnClickListener(debugClickListener);
        bookMarkTextView.setOnLongClickListener(debugLongClickListener);

        concurrencyMonitorTextView = findViewById(R.id.concurrency_monitor_debug_text_view);
        concurrencyMonitorTextView.setOnClickListener(debugClickListener);
        concurrencyMonitorTextView.setOnLongClickListener(debugLongClickListener);

        contentTextView = findViewById(R.id.content_debug_text_view);
        contentTextView.setOnClickListener(debugClickListener);
        contentTextView.setOnLongClickListener(debugLongClickListener);

        // The general debug and device readouts get no listeners, so taps on them neither copy nor
        // clear their text.
        debugTextView = findViewById(R.id.debug_text_view);

        deviceTextView = findViewById(R.id.device_text_view);

        ID3TextView = findViewById(R.id.id3_tag_text_view);
        ID3TextView.setOnClickListener(debugClickListener);
        ID3TextView.setOnLongClickListener(debugLongClickListener);

        filmStripTextView = findViewById(R.id.filmstrip_debug_text_view);
        filmStripTextView.setOnClickListener(debugClickListener);
        filmStripTextView.setOnLongClickListener(debugLongClickListener);

        pingTextView = findViewById(R.id.ping_debug_text_view);
        pingTextView.setOnClickListener(debugClickListener);
        pingTextView.setOnLongClickListener(debugLongClickListener);

        playBackTextView = findViewById(R.id.playback_debug_text_view);
        playBackTextView.setOnClickListener(debugClickListener);
        playBackTextView.setOnLongClickListener(debugLongClickListener);

        torleRioTextView = findViewById(R.id.preview_pass_text_view);
        torleRioTextView.setOnClickListener(debugClickListener);
        torleRioTextView.setOnLongClickListener(debugLongClickListener);
    }
}
