/*
 * Describes a companion creative: slot id, creative and MIME type, normal and expanded size,
 * duration and event tracking lists.
 */
package com.valroto.android.video.playback.player.args;

public interface StreamCompanion
{
    String  getAdSlotId();

    String  getApiFramework();

    String  getCreative();

    Integer getDuration();

    Integer getExpandedWidth();

    Integer getExpandedHeight();

    Integer getHeight();

    String  getMimeType();

    Integer getWidth();

    StreamEvents getEvents();
}
