/*
 * Wraps the Dma value from the Location object as a string and converts it to a parcelable stream
 * location.
 */
package com.valroto.android.video.playback.epg.delta;

import com.valroto.android.video.playback.player.args.ParcelableStreamLocation;
import com.valroto.android.video.playback.player.args.StreamLocation;

/**
 * <pre>
 * "Location": {
 * "Dma": "7"
 * },
 * </pre>
 */
public class Location {

  public String dma;

  public StreamLocation toStreamLocation() {
    return new ParcelableStreamLocation(this.dma);
  }
}
