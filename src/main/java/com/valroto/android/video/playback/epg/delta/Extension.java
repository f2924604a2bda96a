/*
 * Groups the optional extension sections (geo data, DART entries and ad verifications).
 * toStreamExtension converts each list element by element into its stream type and hands the three
 * lists to a parcelable stream extension.
 */
package com.valroto.android.video.playback.epg.delta;

import com.valroto.android.video.playback.player.args.ParcelableStreamExtension;
import com.valroto.android.video.playback.player.args.StreamAdVerification;
import com.valroto.android.video.playback.player.args.StreamDart;
import com.valroto.android.video.playback.player.args.StreamExtension;
import com.valroto.android.video.playback.player.args.StreamGeo;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 <pre>
 {
 "extensions": [ ...consider as Geo + Dart ... ]
 }
 </pre>
 */
public class Extension {

  /**
   * No SerializedName on geo and dart, so Gson matches these only through the exact field names.
   */
  public List<Geo> geo;
  public List<Dart> dart;

  @SerializedName("AdVerifications")
  public List<AdVerification> adVerifications;

  public Extension() {}

  public Extension(List<Geo> geo, List<Dart> dart, List<AdVerification> adVerifications) {
    this.geo = geo;
    this.dart = dart;
    this.adVerifications = adVerifications;
  }

  public StreamExtension toStreamExtension() {
    // Each of the three lists is built on its own. A null source list gives an empty result, so
    // the stream extension always receives three non-null lists.
    List<StreamGeo> streamGeo = new ArrayList<StreamGeo>();
    if (this.geo != null) {
      for (Geo geo : this.geo) {
        streamGeo.add(geo.toStreamGeo());
      }
    }

    List<StreamDart> streamDart = new ArrayList<StreamDart>();
    if (this.dart != null) {
      for (Dart dart : this.dart) {
        streamDart.add(dart.toStreamDart());
      }
    }

    List<StreamAdVerification> streamAdVerifications = new ArrayList<StreamAdVerification>();
    if (this.adVerifications != null) {
      for (AdVerification adVerification : this.adVerifications) {
        streamAdVerifications.add(adVerification.toStreamAdVerification());
      }
    }
    return new ParcelableStreamExtension(streamGeo, streamDart, streamAdVerifications);
  }
}
