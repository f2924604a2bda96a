package com.google.android.gms.cast;

import cast.CastDeviceClient;

import org.json.JSONObject;

/**
 * Request that, when run, sends the stored JSON to l_2's media service through setMetadata, with
 * the callback from y().
 */
final class s0_2 extends b1_2
{
	final JSONObject u;
	final l_2 v;

	s0_2(l_2 player, com.google.android.gms.common.api.f_2 apiClient, JSONObject json)
	{
		super(player, apiClient);
		this.v = player;
		u = json;
	}

	@Override
	final void x(CastDeviceClient client)
	{
		l_2.p(v).setMetadata(y(), u);
	}
}
