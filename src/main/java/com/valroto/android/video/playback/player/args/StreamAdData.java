/*
 * Declares no methods; StreamAssetInfo.getAdData() returns this type.
 */
package com.valroto.android.video.playback.player.args;

public interface StreamAdData
{

}
