package com.valroto.android.video.playback.player.ext.tv;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valroto.android.video.player.views.FoxShutterView;

/**
 * A TV implementation of the FoxShutterView.
 */
public class FoxTVShutterView extends FoxShutterView implements FoxTVShutterViewUI {
    /**
     * The Title TextView member.
     */
    private final TextView titleTextView;
    /**
     * The Subtitle TextView member.
     */
    private final TextView subTitleTextView;

    /**
     * Fox TV Shutter View constructor.
     * @param context The context.
     * @param attrs The AttributeSet.
     */
    public FoxTVShutterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        titleTextView = findViewById(R.id.shutter_txt_title);
        subTitleTextView = findViewById(R.id.shutter_txt_subtitle);
    }

    @Override
    public void setTitle(String text) {
        if (titleTextView != null) {
            titleTextView.setText(text);
        }
    }

    @Override
    public void setSubTitle(String text) {
        // Null or empty text leaves the subtitle as it was, including hidden; it is only ever made
        // visible here, never hidden.
        if (subTitleTextView != null && text != null && !text.equals("")) {
            subTitleTextView.setText(text);
            subTitleTextView.setVisibility(VISIBLE);
        }
    }
}
