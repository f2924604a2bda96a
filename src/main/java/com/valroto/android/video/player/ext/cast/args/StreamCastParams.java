/*
 * Groups the cast parameters: heartbeat setting, receipt string, ad parameters, source data and
 * utag data.
 */
package com.valroto.android.video.player.ext.cast.args;

public interface StreamCastParams {

    StreamCastHeartbeat getStreamCastHeartbeat();

    String getStreamCastIapReceipt();

    StreamCastParamsAds getStreamCastParamAds();

    StreamCastParamsSource getStreamCastParamsSource();

    StreamCastParamsUtagData getStreamCastParamsUtagData();
}
