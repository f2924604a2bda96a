/*
 * Holds page name, page type and platform version strings and converts them into a
 * ParcelableStreamCastParamsUtagData in that order.
 */
package com.valroto.android.video.player.ext.cast.epg.metadata;

import com.valroto.android.video.player.ext.cast.args.ParcelableStreamCastParamsUtagData;
import com.valroto.android.video.player.ext.cast.args.StreamCastParamsUtagData;

public class CastParamsUtagData {

    /**
     * Fields are package-private and non-final, so other classes in this package can change them
     * between construction and conversion.
     */
    String page_name;
    String page_type;
    String platform_version;

    public CastParamsUtagData(final String argPageName,
                              final String argPageType,
                              final String argPlatformVersion) {

        page_name = argPageName;
        page_type = argPageType;
        platform_version = argPlatformVersion;
    }

    public StreamCastParamsUtagData toStreamCastParamsUtagData() {

        return new ParcelableStreamCastParamsUtagData(page_name,
                                                      page_type,
                                                      platform_version);
    }

}
