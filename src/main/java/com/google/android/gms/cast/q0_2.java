package com.google.android.gms.cast;

import cast.MediaListener;

import java.util.List;

/**
 * Media listener bound to one l_2. Four events are forwarded to l_2's static hooks: metadata to r,
 * preload status to s, queue status to t and playback status to u. Every other callback has an
 * empty body, so those events, including media errors and queue item changes, are dropped here. To
 * react to one of them, forward it the same way to a new l_2 hook.
 */
final class q0_2 implements MediaListener
{
	final l_2 a;
	
	q0_2(l_2 player)
	{
		a = player;
	}

	@Override
	public final void onAdBreakStatusUpdated() {}

	@Override
	public final void onDownloadStatesUpdated(i_2[] items) {}

	@Override
	public final void onMediaError(MediaError error) {}

	@Override
	public final void onMetadataUpdated()
	{
		l_2.r(a);
	}

	@Override
	public final void onPreloadStatusUpdated()
	{
		l_2.s(a);
	}

	@Override
	public final void onPreloadedItemsUpdated(int[] paramArrayOfInt) {}

	@Override
	public final void onQueueItemsChanged(int[] paramArrayOfInt, int paramInt) {}

	@Override
	public final void onQueueItemsInserted(int[] paramArrayOfInt) {}

	@Override
	public final void onQueueItemsRemoved(int[] paramArrayOfInt) {}

	@Override
	public final void onQueueStatusUpdated()
	{
		l_2.t(a);
	}

	@Override
	public final void onQueueUpdated(List list1, List list2, int i)
	{

	}

	@Override
	public final void onSessionInfoUpdated() {}

	@Override
	public final void onStatusUpdated()
	{
		l_2.u(a);
	}
}
