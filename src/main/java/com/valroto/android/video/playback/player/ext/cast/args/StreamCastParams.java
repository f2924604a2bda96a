/*
 * Read-only access to a source description, an iap receipt and utag data.
 */
package com.valroto.android.video.playback.player.ext.cast.args;

public interface StreamCastParams {

    StreamCastParamsSource getStreamCastParamsSource();

    String getStreamCastIapReceipt();

    StreamCastParamsUtagData getStreamCastParamsUtagData();
}
