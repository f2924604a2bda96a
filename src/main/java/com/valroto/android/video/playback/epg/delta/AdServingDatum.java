/*
 * Gson model for one AdServingData entry, which wraps a list of DeliveryDatum records.
 * toStreamAdServingDatum converts each record in turn through DeliveryDatum.toStreamDeliveryDatum
 * and wraps the results, in source order, in a parcelable stream object.
 */
package com.valroto.android.video.playback.epg.delta;

import com.valroto.android.video.playback.player.args.ParcelableStreamAdServingDatum;
import com.valroto.android.video.playback.player.args.StreamAdServingDatum;
import com.valroto.android.video.playback.player.args.StreamDeliveryDatum;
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

               <!-- ... more non-relevant entries -->

             ]
           }
         ]
       }
     ]
   }
 ],
 </pre>
 */
public class AdServingDatum {

  /**
   * The JSON key is the capitalised DeliveryData, so the explicit name is needed for Gson to fill
   * this field.
   */
  @SerializedName("DeliveryData")
  public List<DeliveryDatum> deliveryData;

  public AdServingDatum() {}

  public AdServingDatum(List<DeliveryDatum> deliveryData) {
    this.deliveryData = deliveryData;
  }

  public StreamAdServingDatum toStreamAdServingDatum() {
    List<StreamDeliveryDatum> streamDeliveryData = new ArrayList<StreamDeliveryDatum>();
    // A missing DeliveryData key leaves the field null; the check turns that into an empty list,
    // so the stream object never receives a null list.
    if (this.deliveryData != null) {
      for (DeliveryDatum deliveryDatum : this.deliveryData) {
        streamDeliveryData.add(deliveryDatum.toStreamDeliveryDatum());
      }
    }
    return new ParcelableStreamAdServingDatum(streamDeliveryData);
  }
}
