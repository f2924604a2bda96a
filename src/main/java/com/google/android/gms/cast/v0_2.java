/*
 * Holds a seek position, mode and JSON payload taken at construction, and when run sends them as
 * one seek request through the player's cast service.
 */
package com.google.android.gms.cast;

import cast.CastDeviceClient;
import cast.CastService;
import cast.RequestCallback;

import org.json.JSONObject;

final class v0_2 extends b1_2
{
	final long u;
	final int v;
	final JSONObject w;
	final l_2 x;

	v0_2(l_2 player, com.google.android.gms.common.api.f_2 apiClient, long position, int mode, JSONObject json)
	{
		super(player, apiClient);
		// The player is kept so x can fetch its cast service when the request runs.
		x = player;
		u = position;
		v = mode;
		w = json;
	}

	@Override
	protected final void x(CastDeviceClient client)
	{
		CastService castService = l_2.p(x);
		RequestCallback callback = y();
		j_2.a_2 builder = new j_2.a_2();
		builder.d(u);
		builder.e(v);
		builder.b(w);
		// The result is reported through the callback from y().
		castService.seek(callback, builder.a());
	}
}
