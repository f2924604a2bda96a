/*
 * Holds a cast user's profile id, anonymous flag, last known and last anonymous profile ids and
 * access token, and converts them into a ParcelableStreamCastProfile.
 */
package com.valroto.android.video.player.ext.cast.epg.metadata;

import com.valroto.android.video.player.ext.cast.args.ParcelableStreamCastProfile;
import com.valroto.android.video.player.ext.cast.args.StreamCastProfile;

public class CastProfile {

    /**
     * Fields are package-private and mutable, so code in this package can change them between
     * construction and conversion.
     */
    String accessToken;
    boolean profileAnonymous;
    String lastAnonymousProfileId;
    String lastKnownProfileId;
    String profileId;

    /**
     * The conversion passes values in this constructor's argument order.
     */
    public CastProfile(final String argProfileId,
                       final boolean argProfileAnonymous,
                       final String argLastKnownProfileId,
                       final String argLastAnonymousProfileId,
                       final String argAccessToken) {

        profileId = argProfileId;
        profileAnonymous = argProfileAnonymous;
        lastKnownProfileId = argLastKnownProfileId;
        lastAnonymousProfileId = argLastAnonymousProfileId;
        accessToken = argAccessToken;
    }

    public StreamCastProfile toStreamCastProfile() {

        return new ParcelableStreamCastProfile(profileId,
                                               profileAnonymous,
                                               lastKnownProfileId,
                                               lastAnonymousProfileId,
                                               accessToken);
    }
}
