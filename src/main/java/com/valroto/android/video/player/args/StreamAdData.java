/*
 * Declares an empty interface, so implementing it requires no methods.
 */
package com.valroto.android.video.player.args;

public interface StreamAdData {
}
