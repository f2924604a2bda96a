/*
 * Debug overlay whose text views are filled by other code through the DebugUI getters, plus a
 * table of timed metadata rows kept at most 250 long. All child references are found in
 * onFinishInflate. A player must be set with setPlayer before buildId3table, which inflates rows
 * with the player's context. The exit button's click calls closeDebugView, which turns off the
 * player's debug mode only when a player has been set.
 */
package com.valroto.android.video.player.views;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.instrumentation.ViewInstrumentation;

import com.valroto.android.video.player.FoxPlayer;
import com.valroto.android.video.player.R;

import java.util.ArrayList;

public class FoxPlayerDebugView extends ConstraintLayout implements FoxPlayerDeviceViewUI.DevicePlaybackUI.DebugUI {
    private TableLayout id3Table;
    /**
     * Counts only the rows added by buildId3table and is held at 250 or less.
     */
    private int numberOfViews = 0;
    private TextView deviceTextView;
    private TextView deviceTextViewCol2;
    private TextView contentTextView;
    private TextView filmStripTextView;
    private TextView pingTextView;
    private TextView playBackTextView;
    private TextView concurrencyMonitorTextView;
    private TextView torleRioTextView;
    private TextView analyticsMuxTextView;
    private TextView analyticsOMTextView;
    private TextView bookMarkTextView;
    private ImageView debugExitButton;

    /**
     * Null until setPlayer is called.
     */
    private FoxPlayer player;

    public FoxPlayerDebugView(@NonNull Context context) {
        super(context);
    }

    public FoxPlayerDebugView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FoxPlayerDebugView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FoxPlayerDebugView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Index 0 of metaDataList holds time tags and index 1 holds metadata tags, paired by position.
     * The loop runs over the metadata count, so the time list must be at least as long. Each row
     * is inserted at index 0, so the newest row is at the top. Example: with 250 rows, one more
     * makes 251, the oldest row at index 250 is removed, and the count returns to 250.
     */
    public void buildId3table(ArrayList<ArrayList<String>> metaDataList) {
        ArrayList<String> timeTagList = metaDataList.get(0);
        ArrayList<String> metaTagList = metaDataList.get(1);
        for (int i = 0; i < metaTagList.size(); i++) {
            // Inflated with a null root, so the row gets its layout params from the addView call
            // below.
            TableRow tr = (TableRow) LayoutInflater.from(player.getContext()).inflate(R.layout.id3row, null);
            final TextView timeTagTextView = (TextView) tr.findViewById(R.id.time_tag_text_view);
            // Both strings are parsed as HTML, so markup in the tags is rendered, not shown as
            // text.
            ViewInstrumentation.setTextCharSequence(timeTagTextView, Html.fromHtml(timeTagList.get(i)));
            final TextView metaTagTextView = (TextView) tr.findViewById(R.id.id3_tag_text_view);
            ViewInstrumentation.setTextCharSequence(metaTagTextView, Html.fromHtml(metaTagList.get(i)));
            // Add the TableRow to the TableLayout
            id3Table.addView(tr, 0, new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT));

            numberOfViews++;

            // Make id3Table only contain 250 rows
            if (numberOfViews > 250){
                id3Table.removeViewAt(250);
                numberOfViews--;
            }
        }
        // One layout request after the whole batch instead of one per row.
        id3Table.requestLayout();
    }

    /**
     * closes the debug view
     */
    public void closeDebugView() {
        // Without a player there is nothing to switch off, so the exit click only records the
        // click.
        if (player != null) {
            player.setDebugMode(false);
        }
    }

    @Override
    public TextView getAnalyticsMuxTextView() { return analyticsMuxTextView; }
    @Override
    public TextView getAnalyticsOpenMeasurementTextView() { return analyticsOMTextView; }
    @Override
    public TextView getBookMarkTextView() { return bookMarkTextView; }

    @Override
    public TextView getConcurrencyMonitorTextView() {
        return concurrencyMonitorTextView;
    }

    @Override
    public TextView getContentTextView() {
        return contentTextView;
    }

    @Override
    public TextView getDeviceTextView() {
        return deviceTextView;
    }

    @Override
    public TextView getDeviceTextViewCol2() {
        return deviceTextViewCol2;
    }

    @Override
    public TextView getFilmStripTextView() {
        return filmStripTextView;
    }

    @Override
    public TextView getPingTextView() {
        return pingTextView;
    }

    @Override
    public TextView getPlaybackTextView() {
        return playBackTextView;
    }

    @Override
    public TextView getTorleRioView() {
        return torleRioTextView;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        final OnClickListener onClick = new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click is recorded for instrumentation before the debug view is closed.
                ViewInstrumentation.onViewClick(view);
                closeDebugView();
            }
        };
        deviceTextView = findViewById(R.id.device_text_view);
        deviceTextViewCol2 = findViewById(R.id.device_text_view2);

        contentTextView = findViewById(R.id.content_debug_text_view);
        filmStripTextView = findViewById(R.id.filmstrip_debug_text_view);
        pingTextView = findViewById(R.id.ping_debug_text_view);
        playBackTextView = findViewById(R.id.playback_debug_text_view);
        torleRioTextView = findViewById(R.id.preview_pass_text_view);

        concurrencyMonitorTextView = findViewById(R.id.concurrency_monitor_debug_text_view);
        analyticsMuxTextView = findViewById(R.id.analytics_mux_debug_text_view);
        analyticsOMTextView = findViewById(R.id.analytics_om_debug_text_view);
        bookMarkTextView = findViewById(R.id.bookmark_debug_text_view);

        debugExitButton = findViewById(R.id.debug_exit_button);
        debugExitButton.setOnClickListener(onClick);
        // Moves the exit button to the top of the drawing order, so it is drawn over the other
        // children and gets touches first where they overlap.
        debugExitButton.bringToFront();

        id3Table = findViewById(R.id.id3_table);
    }

    /**
     * Must be called before buildId3table, which uses the player's context to inflate rows.
     */
    public void setPlayer(FoxPlayer player) {
        this.player = player;
    }
}
