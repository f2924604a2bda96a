/*
 * Holds the client context (IP, location and time zone) and converts it to a parcelable stream
 * context, passing null when no location is present.
 */
package com.valroto.android.video.playback.epg.delta;

import com.valroto.android.video.playback.player.args.ParcelableStreamContext;
import com.valroto.android.video.playback.player.args.StreamContext;

/**
 * <pre>
 * "Context": {
 * "Ip": "10.1.100.227\/32",
 * "Location": {
 * "Dma": "7"
 * },
 * "TimeZone": "GMT -8:00"
 * },
 * </pre>
 */
public class Context {

  public String ip;
  public Location location;
  public String timeZone;

  public StreamContext toStreamContext() {
    return new ParcelableStreamContext(this.ip,
      this.location != null ? this.location.toStreamLocation() : null,
      this.timeZone);
  }
}
