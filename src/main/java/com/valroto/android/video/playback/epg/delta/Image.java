package com.valroto.android.video.playback.epg.delta;

import com.valroto.android.video.playback.player.args.ParcelableStreamImage;
import com.valroto.android.video.playback.player.args.StreamImage;

/**
 * <pre>
 * "Image": {
 * "FHD": "202144258-717960.jpg",
 * "HD": "202144258-717960.jpg",
 * "SD": "202144258-717960.jpg",
 * "raw": "172144250-711994.jpg"
 * },
 * </pre>
 */
public class Image {

  /**
   * Field names match the JSON keys exactly, so no annotations are needed.
   */
  public String FHD;
  public String HD;
  public String SD;
  public String raw;

  /**
   * Passes all four names through unchanged, nulls included.
   */
  public StreamImage toStreamImage() {
    return new ParcelableStreamImage(this.FHD, this.HD, this.SD, this.raw);
  }
}
