/*
 * Read-only name, platform, version and build strings of a source.
 */
package com.valroto.android.video.playback.player.ext.cast.args;

public interface StreamCastParamsSource {

    String getVideoCastSourceName();

    String getVideoCastSourcePlatform();

    String getVideoCastSourceVersion();

    String getVideoCastSourceBuild();
}
