/*
 * Describes a companion ad: normal and expanded sizes, duration, MIME type, creative, API
 * framework, slot id and tracking events.
 */
package com.valroto.android.video.player.args;

public interface StreamCompanion {
    /**
     * Sizes and duration are boxed Integers that can be null, so check them before unboxing.
     */
    public Integer getWidth();
    public Integer getHeight();
    public Integer getDuration();
    public Integer getExpandedHeight();
    public Integer getExpandedWidth();
    public String getMimeType();
    public String getCreative();
    public String getApiFramework();
    public String getAdSlotId();
    public StreamEvents getEvents();
}
