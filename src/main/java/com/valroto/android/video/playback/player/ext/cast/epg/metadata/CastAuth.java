/*
 * Holds a cast session's authorization data and converts it into a StreamCastAuth by building a
 * ParcelableStreamCastAuth, delegating the nested geo and profile to their own conversion methods.
 */
package com.valroto.android.video.playback.player.ext.cast.epg.metadata;

import androidx.annotation.Nullable;

import com.valroto.android.video.playback.player.ext.cast.args.ParcelableStreamCastAuth;
import com.valroto.android.video.playback.player.ext.cast.args.StreamCastAuth;
import com.valroto.android.video.playback.player.ext.cast.args.StreamCastGeo;

import java.util.List;

/**
 * Mechanism to marshall cast data to the Chromecast receiver.
 */
public class CastAuth {

    private final CastGeo geo;
    private final String mvpdId;
    private final CastProfile profile;
    private final String authorizingNetwork;
    private final List<String> networkEntitlementList;


    /**
     * Only geo may be null; a null profile makes toStreamCastAuth throw a NullPointerException.
     */
    public CastAuth(@Nullable CastGeo geo,String mvpdId,CastProfile profile,String authorizingNetwork, List<String> networkEntitlementList){
        this.geo = geo;
        this.mvpdId = mvpdId;
        this.profile = profile;
        this.authorizingNetwork = authorizingNetwork;
        this.networkEntitlementList = networkEntitlementList;
    }

    public StreamCastAuth toStreamCastAuth(){
        // Starts as null so that a missing geo is passed on as null instead of being converted.
        StreamCastGeo tempGeo = null;
        if(geo != null){
            tempGeo = geo.toStreamCastGeo();
        }

        return new ParcelableStreamCastAuth(tempGeo,mvpdId,profile.toStreamCastProfile(),authorizingNetwork,networkEntitlementList);
    }


}
