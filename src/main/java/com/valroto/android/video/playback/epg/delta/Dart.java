/*
 * Gson model for one DART extension entry: a list of AdServingDatum objects, each holding
 * DeliveryDatum records. toStreamDart walks the list and converts each entry, so the whole DART
 * subtree becomes parcelable stream objects in one call.
 */
package com.valroto.android.video.playback.epg.delta;

import com.valroto.android.video.playback.player.args.ParcelableStreamDart;
import com.valroto.android.video.playback.player.args.StreamAdServingDatum;
import com.valroto.android.video.playback.player.args.StreamDart;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 <pre>
 "extensions": [
 {
 "GEODATA": [
 {
 "GeoData": "{...}"
 }
 ],
 "DART": [
 {
 "AdServingData": [
 {
 "DeliveryData": [
 {
 "GeoData": "{\"key\":\"dart_cat\",\"values\":[\"DTV\"]}"
 },


 <!-- ... -->

 ]
 }
 ]
 }
 ],
 </pre>
 */
public class Dart {

  /**
   * Maps the capitalised AdServingData key onto the camelCase field.
   */
  @SerializedName("AdServingData")
  public List<AdServingDatum> adServingData;

  public Dart() {}

  public Dart(List<AdServingDatum> adServingData) {
    this.adServingData = adServingData;
  }

  public StreamDart toStreamDart() {
    ArrayList<StreamAdServingDatum> streamAdServingData = new ArrayList<StreamAdServingDatum>();
    // Absent AdServingData yields an empty list rather than null.
    if (this.adServingData != null) {
      for (AdServingDatum adServingDatum : this.adServingData) {
        streamAdServingData.add(adServingDatum.toStreamAdServingDatum());
      }
    }
    return new ParcelableStreamDart(streamAdServingData);
  }
}
