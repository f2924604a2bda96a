package com.briridor.virtuososdk.client.ads;

import java.util.List;

/**
 * The server-side (dynamic ad insertion) ad data of one asset: cue points, and the mapping
 * between stream time (with ads) and content time (without ads), in milliseconds.
 */
public interface IServerDAIPackage {

    long getContentDuration();

    long getTotalDuration();

    List<IServerDAICuePoint> getCuePoints();

    IServerDAICuePoint getPreviousCuePointForStreamTime(long streamTime);

    long getContentTimeForStreamTime(long streamTime);

    long getStreamTimeForContentTime(long contentTime);

    void setMediaPlaybackPosition(long position);

    void useAutomaticCueMarks(boolean setAutomatic);

    void sendMediaVerificationId(String verificationId, long mediaPosition);
}
