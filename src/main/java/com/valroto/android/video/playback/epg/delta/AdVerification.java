/*
 * Gson model for an object holding a list of VAST ad verifications. toStreamAdVerification
 * converts each entry with VASTAdVerification.toStreamVASTAdVerification and wraps the results in
 * a parcelable stream object.
 */
package com.valroto.android.video.playback.epg.delta;

import com.valroto.android.video.playback.player.args.ParcelableStreamAdVerification;
import com.valroto.android.video.playback.player.args.StreamAdVerification;
import com.valroto.android.video.playback.player.args.StreamVASTAdVerification;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 <pre>
 {
 "AdVerifications": [
 {

 "VASTAdTagURI": "https://cdn.doubleverify.com/trex.php?...",
 "JSResource": "https://cdn.doubleverify.com/dvtp_src.js#...",
 "VendorKey": "doubleverify.com-...",
 "BrowserEnabled": false

 }
 ]
 }
 </pre>
 */

public class AdVerification {

  /**
   * Maps the capitalised AdVerifications key, which differs from the field name.
   */
  @SerializedName("AdVerifications")
  public List<VASTAdVerification> adVerifications;

  public AdVerification() {}

  public AdVerification(List<VASTAdVerification> adVerifications) {
    this.adVerifications = adVerifications;
  }

  public StreamAdVerification toStreamAdVerification() {
    ArrayList<StreamVASTAdVerification> streamAdVerifications = new ArrayList<StreamVASTAdVerification>();
    // A null list yields an empty ArrayList. Otherwise entries are converted in their original
    // order, so a list of two verifications gives a stream list of two.
    if (this.adVerifications != null) {
      for (VASTAdVerification adVerification : this.adVerifications) {
        streamAdVerifications.add(adVerification.toStreamVASTAdVerification());
      }
    }
    return new ParcelableStreamAdVerification(streamAdVerifications);
  }
}
