/*
 * Gson model for a companion ad creative: display size, expanded size, slot id, duration, creative
 * URL and tracking events. toStreamCompanion copies the scalar fields as they are and converts the
 * nested Events through Events.toStreamEvents, passing null when no events object is present.
 */
package com.valroto.android.video.playback.epg.delta;

import com.valroto.android.video.playback.player.args.ParcelableStreamCompanion;
import com.valroto.android.video.playback.player.args.StreamCompanion;
import com.google.gson.annotations.SerializedName;

/**
 <pre>
 {
 "mimeType": "html",
 "height": 60,
 "width": 728,
 "expandedHeight": 0,
 "apiFramework": "",
 "expanededWidth": 0,
 "creative": "https://securepubads.g.doubleclick.net/pagead/adx?...",
 "duration": 30,

 "events": {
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
 },
 "adSlotID": "",
 "mediaFiles": {}
 }
 </pre>
 */
public class Companion {

  @SerializedName("mimeType")
  public String mimeType;

  @SerializedName("expandedHeight")
  public Integer expandedHeight;

  /**
   * The serialized name is spelled expanededWidth, matching the key in the sample JSON; changing
   * only this string would stop Gson from filling the field.
   */
  @SerializedName("expanededWidth")
  public Integer expandedWidth;
  /**
   * Boxed Integers, so absent size values stay null rather than 0.
   */
  public Integer height;
  public Integer width;

  /**
   * Maps the adSlotID key, whose capital ID differs from the field name.
   */
  @SerializedName("adSlotID")
  public String adSlotId;
  public Integer duration;

  public String apiFramework;
  public String creative;
  public Events events;

  public Companion() {}

  public Companion(String mimeType,
                   Integer expandedHeight,
                   Integer expandedWidth,
                   Integer height,
                   Integer width,
                   String adSlotId,
                   Integer duration,
                   String apiFramework,
                   String creative,
                   Events events) {
    this.mimeType = mimeType;
    this.expandedHeight = expandedHeight;
    this.expandedWidth = expandedWidth;
    this.height = height;
    this.width = width;
    this.adSlotId = adSlotId;
    this.duration = duration;
    this.apiFramework = apiFramework;
    this.creative = creative;
    this.events = events;
  }

  public StreamCompanion toStreamCompanion() {
    // Argument order must match the ParcelableStreamCompanion constructor. The size arguments are
    // all Integer, so swapping width and height would still compile.
    return new ParcelableStreamCompanion(this.mimeType,
      this.expandedHeight,
      this.expandedWidth,
      this.height,
      this.width,
      this.adSlotId,
      this.duration,
      this.apiFramework,
      this.creative,
      this.events != null ? this.events.toStreamEvents() : null);
  }
}
