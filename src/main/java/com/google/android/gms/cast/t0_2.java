package com.google.android.gms.cast;

import cast.CastDeviceClient;

import org.json.JSONObject;

/**
 * Request that, when run, sends the stored JSON object to l_2's media service through sendMessage,
 * tied to this request's callback from y().
 */
final class t0_2 extends b1_2
{
	final JSONObject u;
	final l_2 v;

	t0_2(l_2 player, com.google.android.gms.common.api.f_2 apiClient, JSONObject json)
	{
		super(player, apiClient);
		v = player;
		u = json;
	}

	@Override
	protected final void x(CastDeviceClient client)
	{
		l_2.p(v).sendMessage(y(), u);
	}
}
