/*
 * Holds cast request parameters and converts them into a ParcelableStreamCastParams, passing the
 * receipt through as is and converting the source and tag data through their own methods.
 */
package com.valroto.android.video.playback.player.ext.cast.epg.metadata;

import com.valroto.android.video.playback.player.ext.cast.args.ParcelableStreamCastParams;
import com.valroto.android.video.playback.player.ext.cast.args.StreamCastParams;

/**
 * Mechanism to marshall cast data to the Chromecast receiver.
 */
public class CastParams{

    //Properties
    private String iapReceipt;
    private CastParamsSource source;
    private CastParamsUtagData utag_data;

    public CastParams(String iapReceipt,CastParamsSource source,CastParamsUtagData utag_data){
        this.iapReceipt = iapReceipt;
        this.source = source;
        this.utag_data = utag_data;
    }


    public StreamCastParams toStreamCastParams(){
        // Both source and utag_data are dereferenced, so neither may be null.
        return new ParcelableStreamCastParams(iapReceipt,source.toStreamCastParamsSource(),utag_data.toStreamCastParamsUtagData());
    }
}
