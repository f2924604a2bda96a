/*
 * Gson model for one ad-list metadata entry. It maps the snake_case JSON keys onto camelCase
 * fields and copies them unchanged into a parcelable stream object for the player.
 */
package com.valroto.android.video.playback.epg.delta;

import com.valroto.android.video.playback.player.args.ParcelableStreamAdListMetum;
import com.valroto.android.video.playback.player.args.StreamAdListMetum;
import com.google.gson.annotations.SerializedName;

/**
 <pre>
 "adListMeta": [
   {
     "scte_ad_duration": 60,
     "ad_start_time_utc": "Thu, 06 Nov 2014 10:37:05 GMT",
     "actual_ad_duration": 60
   }
 ],
 </pre>
 */
public class AdListMetum {

  /**
   * Boxed Integer, so a missing key leaves null rather than 0; actualAdDuration below behaves the
   * same way.
   */
  @SerializedName("scte_ad_duration")
  public Integer scteAdDuration;

  /**
   * Kept as the raw date text from the JSON; nothing here parses it.
   */
  @SerializedName("ad_start_time_utc")
  public String adStartTimeUtc;

  @SerializedName("actual_ad_duration")
  public Integer actualAdDuration;

  public AdListMetum() {}

  public AdListMetum(Integer scteAdDuration, String adStartTimeUtc, Integer actualAdDuration) {
    this.scteAdDuration = scteAdDuration;
    this.adStartTimeUtc = adStartTimeUtc;
    this.actualAdDuration = actualAdDuration;
  }

  /**
   * Passes the three values straight through, so any nulls reach the stream object as nulls.
   */
  public StreamAdListMetum toStreamAdListMetum() {
    return new ParcelableStreamAdListMetum(this.scteAdDuration, this.adStartTimeUtc, this.actualAdDuration);
  }
}
