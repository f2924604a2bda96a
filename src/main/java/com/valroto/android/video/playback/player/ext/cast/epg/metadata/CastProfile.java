/*
 * Holds a viewer profile with its current, last known and last anonymous profile ids, an anonymous
 * flag and an access token, and converts it into a ParcelableStreamCastProfile.
 */
package com.valroto.android.video.playback.player.ext.cast.epg.metadata;

import com.valroto.android.video.playback.player.ext.cast.args.ParcelableStreamCastProfile;
import com.valroto.android.video.playback.player.ext.cast.args.StreamCastProfile;

/**
 * Mechanism to marshall cast data to the Chromecast receiver.
 */
public class CastProfile {

    /**
     * Package-private and mutable like the other fields, so the values converted are whatever they
     * hold when toStreamCastProfile runs.
     */
    String profileId;
    boolean profileAnonymous;
    String lastKnownProfileId;
    String lastAnonymousProfileId;
    String accessToken;

    public CastProfile(String profileId, boolean profileAnonymous, String lastKnownProfileId,String lastAnonymousProfileId, String accessToken){
        this.profileId = profileId;
        this.profileAnonymous = profileAnonymous;
        this.lastKnownProfileId = lastKnownProfileId;
        this.lastAnonymousProfileId = lastAnonymousProfileId;
        this.accessToken = accessToken;
    }

    public StreamCastProfile toStreamCastProfile(){
        return new ParcelableStreamCastProfile(profileId,profileAnonymous,lastKnownProfileId,lastAnonymousProfileId,accessToken);
    }
}
