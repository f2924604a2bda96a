/*
 * Tracking URLs for a companion ad, held as one list of URLs per playback milestone plus a single
 * GENERIC URL. toStreamEvents hands every field to the parcelable stream object without
 * converting, filtering or null-checking, so a missing key arrives there as null.
 */
package com.valroto.android.video.playback.epg.delta;

import com.valroto.android.video.playback.player.args.ParcelableStreamEvents;
import com.valroto.android.video.playback.player.args.StreamEvents;

import java.util.List;

/**
 <pre>
 {
 "firstquartiles": [
 "http://beacons.amanzon.com/endemictest"
 ],
 "clicktrackings": [],
 "impressions": [
 "http://beacons.amazon.com/looks-good"
 ],
 "midpoints": [],
 "GENERIC": "http://tpx.adaptv.advertising.com/impression?...",
 "thirdquartiles": [],
 "completes": [
 "http://beacons.amazon.com/lofasz",
 "http://www.google.com/search?q=lofasz",
 "http://download.macromedia.com/pub/flash_player/updaters/11/flashplayer_11_sa_debug.exe"
 ],
 "clickthroughs": []
 }
 </pre>
 */
public class Events {

  /**
   * Field names are lower case to equal the JSON keys exactly, because this class uses no
   * SerializedName annotations.
   */
  public List<String> firstquartiles;
  public List<String> clicktrackings;
  /**
   * A single String, not a list; the upper-case field name is what matches the GENERIC key.
   */
  public String GENERIC;
  public List<String> midpoints;
  public List<String> thirdquartiles;
  public List<String> impressions;
  public List<String> completes;
  public List<String> clickthroughs;

  public Events() {}

  public Events(List<String> firstquartiles,
                List<String> clicktrackings,
                String GENERIC,
                List<String> midpoints,
                List<String> thirdquartiles,
                List<String> impressions,
                List<String> completes,
                List<String> clickthroughs) {
    this.firstquartiles = firstquartiles;
    this.clicktrackings = clicktrackings;
    this.GENERIC = GENERIC;
    this.midpoints = midpoints;
    this.thirdquartiles = thirdquartiles;
    this.impressions = impressions;
    this.completes = completes;
    this.clickthroughs = clickthroughs;
  }

  public StreamEvents toStreamEvents() {
    // GENERIC sits third among seven same-typed lists, so the argument order must stay in step
    // with ParcelableStreamEvents; the compiler can't catch two lists being swapped.
    return new ParcelableStreamEvents(this.firstquartiles,
      this.clicktrackings,
      this.GENERIC,
      this.midpoints,
      this.thirdquartiles,
      this.impressions,
      this.completes,
      this.clickthroughs);
  }
}
