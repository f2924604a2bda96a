package com.valroto.android.video.player.loaders;

import androidx.annotation.NonNull;

/**
 * Sends Nielsen DAR tags. Sending is fire and forget: no result is reported.
 */
public interface NielsenDarLoader {

    void loadNielsenDarTag(@NonNull String pageCode, long refreshTimeStamp);

    /**
     * Told when a DAR tag is due for the content at the given position.
     */
    interface NielsenDarTagListener {
        void onNielsenDarTagEvent(@NonNull String tag, long position);
    }
}
