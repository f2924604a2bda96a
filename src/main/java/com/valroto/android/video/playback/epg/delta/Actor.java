package com.valroto.android.video.playback.epg.delta;

import com.valroto.android.video.playback.player.args.ParcelableStreamActor;
import com.valroto.android.video.playback.player.args.StreamActor;
import com.google.gson.annotations.SerializedName;

/**
 <pre>
 "actors": [
 {
 "@type": "Actor",
 "name": "Robin Williams",
 "creditType": "Actor",
 "personId": "p-1921",
 "characterName": "Edna Turnblad / Mrs. Doubtfire"
 },
 {
 "@type": "Actor",
 "name": "Sally Field",
 "creditType": "Actor",
 "personId": "p-5",
 "characterName": "Mice Hiller"
 }
 ]
 </pre>
 */
public class Actor {

  @SerializedName("@type")
  public String type;
  public String name;
  public String creditType;
  public String personId;
  public String characterName;

  public Actor() {}

  public Actor(String type, String name, String creditType, String personId, String characterName) {
    this.type = type;
    this.name = name;
    this.creditType = creditType;
    this.personId = personId;
    this.characterName = characterName;
  }

  /**
   * Copies all five fields unchanged into the parcelable form; null fields stay null.
   */
  public StreamActor toStreamActor() {
    return new ParcelableStreamActor(this.type, this.name, this.creditType, this.personId, this.characterName);
  }
}
