/*
 * Read-only view of cast authorization data: network, geo, mvpd id, entitlement list and profile.
 */
package com.valroto.android.video.player.ext.cast.args;

import java.util.List;

public interface StreamCastAuth {

    String getAuthorizingNetwork();

    StreamCastGeo getGeo();

    String getMvpdId();

    List<String> getNetworkEntitlementList();

    StreamCastProfile getProfile();
}
