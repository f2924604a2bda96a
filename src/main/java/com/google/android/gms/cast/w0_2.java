package com.google.android.gms.cast;

import cast.CastDeviceClient;

/**
 * Request that, when run, asks l_2's media service for status and passes y() as the callback for
 * the answer.
 */
final class w0_2 extends b1_2
{
	final l_2 u;

	w0_2(l_2 player, com.google.android.gms.common.api.f_2 apiClient)
	{
		super(player, apiClient);
		u = player;
	}

	@Override
	protected final void x(CastDeviceClient client)
	{
		l_2.p(u).getStatus(y());
	}
}
