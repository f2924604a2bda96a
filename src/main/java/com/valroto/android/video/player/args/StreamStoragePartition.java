/*
 * One storage partition: a URL plus long start and end values.
 */
package com.valroto.android.video.player.args;

public interface StreamStoragePartition {
    public String getUrl();
    public long getStart();
    public long getEnd();
}
