/*
 * Leaf of the DART delivery tree: one GeoData value, carried as a string and copied into a
 * parcelable stream delivery datum.
 */
package com.valroto.android.video.playback.epg.delta;

import com.valroto.android.video.playback.player.args.ParcelableStreamDeliveryDatum;
import com.valroto.android.video.playback.player.args.StreamDeliveryDatum;
import com.google.gson.annotations.SerializedName;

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
public class DeliveryDatum {

  /**
   * The value is itself JSON text, as the sample shows. It is kept as a String and is not parsed
   * here.
   */
  @SerializedName("GeoData")
  public String geoData;

  public DeliveryDatum() {}

  public DeliveryDatum(String geoData) {
    this.geoData = geoData;
  }

  public StreamDeliveryDatum toStreamDeliveryDatum() {
    return new ParcelableStreamDeliveryDatum(this.geoData);
  }
}
