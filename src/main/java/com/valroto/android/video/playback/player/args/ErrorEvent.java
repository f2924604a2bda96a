/*
 * Describes a player error with a numeric code, a message and whether it is fatal. These are set
 * once in the constructor on top of PlayerEvent's state and exposed through getters.
 */
package com.valroto.android.video.playback.player.args;

import android.content.Context;

import androidx.annotation.NonNull;

public class ErrorEvent extends PlayerEvent {

    private long errorCode;
    private String error;
    private boolean isFatal;

    public long getErrorCode() {
        return errorCode;
    }

    public String getError() {
        return error;
    }

    public boolean getIsFatal() {
        return isFatal;
    }

    public ErrorEvent(@NonNull Context context, @NonNull Object eventSource, long position, @NonNull StreamMedia streamMedia, boolean isDebugMode, long errorCode, @NonNull String error, boolean isFatal) {
        super(context, eventSource, position, streamMedia, isDebugMode);
        this.errorCode = errorCode;
        this.error = error;
        this.isFatal = isFatal;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(super.toString());
        // Appends the code, message and fatal flag to PlayerEvent's text, for example " | Code: -1
        // | Message: timeout | Is Fatal: false".
        sb.append(String.format(" | Code: %s | Message: %s | Is Fatal: %s", getErrorCode(), getError(), getIsFatal()));
        return sb.toString();
    }
}
