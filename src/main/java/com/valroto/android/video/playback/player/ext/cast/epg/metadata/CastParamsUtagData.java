/*
 * Holds page name, page type and platform version strings and converts them into a
 * ParcelableStreamCastParamsUtagData.
 */
package com.valroto.android.video.playback.player.ext.cast.epg.metadata;

import com.valroto.android.video.playback.player.ext.cast.args.ParcelableStreamCastParamsUtagData;
import com.valroto.android.video.playback.player.ext.cast.args.StreamCastParamsUtagData;

/**
 * Mechanism to marshall cast data to the Chromecast receiver.
 */
public class CastParamsUtagData{

    /**
     * Fields are package-private and not final, so other classes in this package can change them
     * before conversion.
     */
    String page_name;
    String page_type;
    String platform_version;

    public CastParamsUtagData(String page_name,String page_type,String platform_version){
        this.page_name = page_name;
        this.page_type = page_type;
        this.platform_version = platform_version;
    }


    public StreamCastParamsUtagData toStreamCastParamsUtagData(){
        return new ParcelableStreamCastParamsUtagData(page_name,page_type,platform_version);
    }
}
