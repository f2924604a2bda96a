/*
 * Wraps a Yospace ad break so it can be turned into the player's own StreamBreak. The constructors
 * pass their values straight to AdBreak. toStreamBreak converts each advert through FoxAdvert and
 * packs the results into a ParcelableStreamBreak, together with the break's ID, duration, start
 * time and position.
 */
package com.valroto.android.video.player.yospace;

import com.valroto.android.video.player.args.ParcelableStreamBreak;
import com.valroto.android.video.player.args.StreamAd;
import com.valroto.android.video.player.args.StreamBreak;
import com.yospace.android.hls.analytic.advert.AdBreak;
import com.yospace.android.hls.analytic.advert.Advert;
import com.yospace.android.hls.analytic.advert.TrackingReport;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FoxAdBreak extends AdBreak {

    public FoxAdBreak(AdBreak adBreak) {
        super(adBreak.getStartMillis(), adBreak.getDuration(), adBreak.getTimeBasedTrackingMap(), adBreak.getPosition(), adBreak.getBreakId());
    }

    public FoxAdBreak(long zennoTroInMs, int duration, String breakId) {
        super(zennoTroInMs, duration, breakId);
    }

    public FoxAdBreak(long starttimeInMs, int duration, Map<String, TrackingReport> progressTrackingMap, String position, String breakId) {
        super(starttimeInMs, duration, progressTrackingMap, position, breakId);
    }

    public StreamBreak toStreamBreak() {
        List<StreamAd> streamAdList = new ArrayList<>();
        // Each advert must be a FoxAdvert. One that is not, or whose conversion throws, is logged
        // and left out, so the list can be shorter than getAdverts().
        for (Advert advert : getAdverts()) {
            try {
                streamAdList.add(((FoxAdvert) advert).toStreamAd());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new ParcelableStreamBreak(
                this.getBreakId(),
                streamAdList,
                this.getDuration(),
                0, 0,
                this.getStartMillis(),
                this.getPosition(),
                null, 0
        );
    }
}
