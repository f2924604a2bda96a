/*
 * Holds the name, platform, version and build strings of a cast request's source and passes them,
 * unchanged, into a new ParcelableStreamCastParamsSource.
 */
package com.valroto.android.video.playback.player.ext.cast.epg.metadata;

import com.valroto.android.video.playback.player.ext.cast.args.ParcelableStreamCastParamsSource;
import com.valroto.android.video.playback.player.ext.cast.args.StreamCastParamsSource;

/**
 * Mechanism to marshall cast data to the Chromecast receiver.
 */
public class CastParamsSource{

    private String name;
    private String platform;
    private String version;
    private String build;

    public CastParamsSource(String name,String platform,String version,String build){
        this.name = name;
        this.platform = platform;
        this.version = version;
        this.build = build;
    }

    public StreamCastParamsSource toStreamCastParamsSource(){
        // Passes the four fields in constructor order and checks none of them for null.
        return new ParcelableStreamCastParamsSource(name,platform,version,build);
    }
}
