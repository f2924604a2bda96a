/*
 * Read-only build, name, platform and version strings describing the source of a cast.
 */
package com.valroto.android.video.player.ext.cast.args;

public interface StreamCastParamsSource {

    String getVideoCastSourceBuild();

    String getVideoCastSourceName();

    String getVideoCastSourcePlatform();

    String getVideoCastSourceVersion();

}
