package com.google.android.gms.cast;

import cast.CastDeviceClient;
import cast.CastService;
import cast.RequestCallback;

import org.json.JSONObject;

/**
 * Load request for l_2's media service. It builds the load parameters with f_2.a_2 from the media
 * info, autoplay flag, start position, track ids and custom data, then sends them with the
 * request's callback.
 */
final class r0_2 extends b1_2
{
	final MediaInfo u;
	final boolean v;
	final long w;
	final long[] x;
	final JSONObject y;
	final l_2 z;

	r0_2(l_2 player, com.google.android.gms.common.api.f_2 apiClient, MediaInfo mediaInfo, boolean autoplay, long position, long[] trackIds, JSONObject customData)
	{
		super(player, apiClient);
		this.z = player;
		u = mediaInfo;
		v = autoplay;
		w = position;
		x = trackIds;
		y = customData;
	}

	@Override
	protected final void x(CastDeviceClient client)
	{
		// The builder is filled and load is called while holding the object returned by l_2.q. Any
		// other code that locks the same object cannot run in between.
		synchronized (l_2.q(z))
		{			
			CastService castService = l_2.p(z);
			RequestCallback callback = y();
			f_2.a_2 builder = new f_2.a_2();
			builder.j(u);
			builder.e(v);
			builder.h(w);
			builder.b(x);
			builder.i(y);
			castService.load(callback, builder.a());
		}
	}
}
