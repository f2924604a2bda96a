/*
 * Holds a list of ad breaks and turns it into a StreamAds by converting each Break with
 * toStreamBreak and wrapping the result in a ParcelableStreamBreak.
 */
package com.valroto.android.video.player.epg.delta;

import com.valroto.android.video.player.args.ParcelableStreamAds;
import com.valroto.android.video.player.args.ParcelableStreamBreak;
import com.valroto.android.video.player.args.StreamAds;
import com.valroto.android.video.player.args.StreamBreak;

import java.util.ArrayList;
import java.util.List;

public class Ads {

    public List<Break> breaks;

    public Ads() {
    }

    public Ads(List<Break> breaks) {
        this.breaks = breaks;
    }

    public StreamAds toStreamAds() {
        List<StreamBreak> cast = new ArrayList<>();
        // A null breaks list yields a StreamAds with an empty list rather than failing, but a null
        // entry inside the list would throw.
        if (breaks != null) {
            for (Break br : breaks) {
                cast.add(new ParcelableStreamBreak(br.toStreamBreak()));
            }
        }
        return new ParcelableStreamAds(cast);
    }
}
