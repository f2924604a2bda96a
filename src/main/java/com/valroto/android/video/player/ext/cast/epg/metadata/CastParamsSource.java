/*
 * Holds the name, platform, version and build strings that identify a cast source and converts
 * them into a ParcelableStreamCastParamsSource.
 */
package com.valroto.android.video.player.ext.cast.epg.metadata;

import com.valroto.android.video.player.ext.cast.args.ParcelableStreamCastParamsSource;
import com.valroto.android.video.player.ext.cast.args.StreamCastParamsSource;

public class CastParamsSource {

    private String build;
    private String name;
    private String platform;
    private String version;

    /**
     * Arguments come in name, platform, version, build order, which differs from the field
     * declaration order; toStreamCastParamsSource passes them on in this constructor's order.
     */
    public CastParamsSource(final String argName,
                            final String argPlatform,
                            final String argVersion,
                            final String argBuild) {
        name = argName;
        platform = argPlatform;
        version = argVersion;
        build = argBuild;
    }

    public StreamCastParamsSource toStreamCastParamsSource() {

        return new ParcelableStreamCastParamsSource(name,
                                                    platform,
                                                    version,
                                                    build);
    }
}
