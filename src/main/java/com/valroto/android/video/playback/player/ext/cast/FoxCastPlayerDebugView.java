/*
 * Frame layout that shows cast debugging text. Once inflation completes, it finds its seven
 * TextView children by id and hands them out through the DebugUI getters, so the caller writes the
 * text. None of the constructors look up children. Every getter therefore returns null until
 * onFinishInflate has run, and also for any id missing from the inflated layout.
 */
package com.valroto.android.video.playback.player.ext.cast;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FoxCastPlayerDebugView extends FrameLayout implements FoxPlayerCastViewUI.CastPlaybackUI.DebugUI {
    /**
     * These fields are filled only in onFinishInflate, so a view created from code without
     * inflated children keeps them null.
     */
    private TextView castVersionTextView, castDeviceTextView, castStateTextView, castSessionTextView,
            castPlayerStateTextView, castPlayerProgressTextView, castPlayerAdTextView;

    public FoxCastPlayerDebugView(@NonNull Context context) {
        super(context);
    }

    public FoxCastPlayerDebugView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FoxCastPlayerDebugView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FoxCastPlayerDebugView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Getters return the cached view without a fresh lookup, so a child replaced later is not
     * seen.
     */
    @Override
    public TextView getCastSessionTextView() {
        return castSessionTextView;
    }

    @Override
    public TextView getCastVersionTextView() { return castVersionTextView; }

    @Override
    public TextView getCastDeviceTextView() {
        return castDeviceTextView;
    }

    @Override
    public TextView getCastStateTextView() {
        return castStateTextView;
    }

    @Override
    public TextView getCastPlayerStateTextView() {
        return castPlayerStateTextView;
    }

    @Override
    public TextView getCastPlayerProgressTextView() {
        return castPlayerProgressTextView;
    }

    @Override
    public TextView getCastPlayerAdTextView() {
        return castPlayerAdTextView;
    }

    @Override
    protected void onFinishInflate() {
        // findViewById searches this view and its descendants, so each id has to belong to a child
        // inflated into this layout; an absent id yields null.
        super.onFinishInflate();

        castVersionTextView = findViewById(R.id.cast_version_text_view);
        castDeviceTextView = findViewById(R.id.cast_device_text_view);
        castStateTextView = findViewById(R.id.cast_state_text_view);
        castSessionTextView = findViewById(R.id.cast_session_text_view);
        castPlayerStateTextView = findViewById(R.id.cast_player_state_text_view);
        castPlayerProgressTextView = findViewById(R.id.cast_player_progress_text_view);
        castPlayerAdTextView = findViewById(R.id.cast_player_ad_text_view);
    }
}
