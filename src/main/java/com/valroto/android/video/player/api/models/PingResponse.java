package com.valroto.android.video.player.api.models;

import com.valroto.android.video.player.epg.delta.Ads;

import com.google.gson.annotations.SerializedName;

/** POJO for ping request response */
public class PingResponse {

  /** Time of the next poll */
  @SerializedName("next_time")
  public Double nextTime;

  /** End time of break currently being viewed */
  public Double currentBreakEnd;

  /** Contains information about the ads that should be inserted into the timeline of content. */
  public Ads ads;

  /** Potential error message */
  public String error;

  /**
   * The no-arg constructor leaves every field null until Gson fills those present in the response.
   */
  public PingResponse() {}

  /**
   * All values are boxed so a missing key stays null instead of becoming 0.
   */
  public PingResponse(Double nextTime, Double currentBreakEnd, Ads ads, String error) {
    this.nextTime = nextTime;
    this.currentBreakEnd = currentBreakEnd;
    this.ads = ads;
    this.error = error;
  }
}
