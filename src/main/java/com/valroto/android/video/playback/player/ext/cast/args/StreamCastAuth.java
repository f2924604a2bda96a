/*
 * Read-only view of a geo position, an mvpd id, a profile, an authorizing network and a list of
 * network entitlements.
 */
package com.valroto.android.video.playback.player.ext.cast.args;

import java.util.List;

public interface StreamCastAuth {

    StreamCastGeo getGeo();

    String getMvpdId();

    StreamCastProfile getProfile();

    String getAuthorizingNetwork();

    List<String> getNetworkEntitlementList();
}
