package com.google.android.gms.cast;

import cast.CastDeviceClient;

/**
 * A player request that, when run, sends the stored track ids to l_2's media service as the active
 * tracks. y() supplies the request's callback.
 */
final class p0_2 extends b1_2
{
	final long[] u;
	final l_2 v;
	
	p0_2(l_2 player, com.google.android.gms.common.api.f_2 apiClient, long[] trackIds)
	{
		super(player, apiClient);
		v = player;
		u = trackIds;
	}

	@Override
	protected final void x(CastDeviceClient client)
	{
		l_2.p(v).setActiveTracks(y(), u);
	}
}
