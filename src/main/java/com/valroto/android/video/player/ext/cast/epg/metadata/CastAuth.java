/*
 * Immutable cast authorization record holding geo, mvpd id, profile, authorizing network and
 * entitlement list, converted into a ParcelableStreamCastAuth by also converting its nested
 * CastGeo and CastProfile.
 */
package com.valroto.android.video.player.ext.cast.epg.metadata;

import com.valroto.android.video.player.ext.cast.args.ParcelableStreamCastAuth;
import com.valroto.android.video.player.ext.cast.args.StreamCastAuth;
import com.valroto.android.video.player.ext.cast.args.StreamCastGeo;

import java.util.List;

public class CastAuth {

    private final String authorizingNetwork;
    private final CastGeo geo;
    private final String mvpdId;
    /**
     * Stored as the caller's list reference, not a copy.
     */
    private final List<String> networkEntitlementList;
    private final CastProfile profile;

    public CastAuth(final CastGeo argGeo,
                    final String argMvpdId,
                    final CastProfile argProfile,
                    final String argAuthorizingNetwork,
                    final List<String> argNetworkEntitlementList) {

        geo = argGeo;
        mvpdId = argMvpdId;
        profile = argProfile;
        authorizingNetwork = argAuthorizingNetwork;
        networkEntitlementList = argNetworkEntitlementList;
    }

    public StreamCastAuth toStreamCastAuth() {
        // geo may be null and then maps to null, but profile is dereferenced directly, so
        // constructing with a null profile makes this method throw NullPointerException.
        final StreamCastGeo streamCastGeo = geo != null ? geo.toStreamCastGeo() : null;
        return new ParcelableStreamCastAuth(streamCastGeo,
                                            mvpdId,
                                            profile.toStreamCastProfile(),
                                            authorizingNetwork,
                                            networkEntitlementList);
    }
}
