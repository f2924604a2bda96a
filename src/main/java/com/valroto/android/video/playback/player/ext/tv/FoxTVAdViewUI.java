package com.valroto.android.video.playback.player.ext.tv;

/**
 * The TV ad layout's button listeners: the play/pause and skip-ad buttons tell their listeners
 * when they are clicked.
 */
public interface FoxTVAdViewUI {

    interface OnPlayPauseButtonClickedListener {
        void onPauseButtonClicked();
    }

    interface OnSkipAdButtonClickedListener {
        void onSkipAdButtonClicked();
    }

    void addPauseButtonClickedListener(OnPlayPauseButtonClickedListener listener);

    void removePauseButtonClickedListener(OnPlayPauseButtonClickedListener listener);

    void addSkipAdButtonClickedListener(OnSkipAdButtonClickedListener listener);

    void removeSkipAdButtonClickedListener(OnSkipAdButtonClickedListener listener);
}
