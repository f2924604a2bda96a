/*
 * Marks a URL covering a range given by long start and end values.
 */
package com.valroto.android.video.playback.player.args;

public interface StreamStoragePartition {
    long getEnd();
    long getStart();
    String getUrl();
}
