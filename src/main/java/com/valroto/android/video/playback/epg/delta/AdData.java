/*
 * Holds no fields, so toStreamAdData always returns a new, empty ParcelableStreamAdData and
 * carries no JSON content over.
 */
package com.valroto.android.video.playback.epg.delta;

import com.valroto.android.video.playback.player.args.ParcelableStreamAdData;
import com.valroto.android.video.playback.player.args.StreamAdData;

public class AdData {

  public AdData() {}

  public StreamAdData toStreamAdData() {
    return new ParcelableStreamAdData();
  }
}
