/*
 * Wraps a Yospace VAST payload and turns its ad break into a StreamAds holding one StreamBreak.
 * The adverts are converted one by one through FoxAdvert, skipping fillers, and the break's ID,
 * start time and position are carried over.
 */
package com.valroto.android.video.player.yospace;

import com.valroto.android.video.player.args.ParcelableStreamAds;
import com.valroto.android.video.player.args.ParcelableStreamBreak;
import com.valroto.android.video.player.args.StreamAd;
import com.valroto.android.video.player.args.StreamAds;
import com.valroto.android.video.player.args.StreamBreak;
import com.yospace.android.hls.analytic.advert.AdBreak;
import com.yospace.android.hls.analytic.advert.Advert;
import com.yospace.android.xml.VastPayload;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FoxVastPayload extends VastPayload {

    public FoxVastPayload(AdBreak adbreak, byte[] rawBytes, int statusCode) {
        super(adbreak, rawBytes, statusCode);
    }

    public FoxVastPayload(VastPayload vastPayload) {
        // Copies the source's ad break and raw bytes but sets the status code to 0.
        super(vastPayload.getAdbreak(), vastPayload.getRawBytes(), 0);
    }

    public StreamAds toStreamAds() {
        // With no ad break there is nothing to convert, so null is returned instead of an empty
        // StreamAds.
        if (Objects.equals(getAdbreak(), null)) {
            return null;
        }
        List<StreamAd> streamAdList = new ArrayList<>();
        for (Advert ad : getAdbreak().getAdverts()) {
            // Filler adverts are skipped, and an advert whose conversion throws is logged and
            // dropped. A break of only fillers therefore yields a break with an empty ad list.
            if (!ad.isFiller()) {
                try {
                    streamAdList.add((new FoxAdvert(ad).toStreamAd()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        StreamBreak streamBreak = new ParcelableStreamBreak(
                getAdbreak().getBreakId(),
                streamAdList,
                0,
                0,
                0,
                getAdbreak().getStartMillis(),
                getAdbreak().getPosition(),
                null,
                0
        );
        List<StreamBreak> subStreams = new ArrayList<>();
        subStreams.add(streamBreak);
        return new ParcelableStreamAds(subStreams);
    }

}
