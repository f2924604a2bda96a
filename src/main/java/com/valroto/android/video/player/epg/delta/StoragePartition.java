package com.valroto.android.video.player.epg.delta;

import com.valroto.android.video.player.args.ParcelableStreamStoragePartition;
import com.valroto.android.video.player.args.StreamStoragePartition;

/**
 * One storage partition of an asset: its url and its start and end.
 */
public class StoragePartition
{
	public String url;
	public long start;
	public long end;

	public StreamStoragePartition toStreamStoragePartition()
	{
		return new ParcelableStreamStoragePartition(url, start, end);
	}
}
