/*
 * Holds one ad break's id, timing, size, position, type and ads in public mutable fields, and
 * converts it into a ParcelableStreamBreak after turning each Ad into a StreamAd.
 */
package com.valroto.android.video.player.epg.delta;

import com.valroto.android.video.player.args.ParcelableStreamBreak;
import com.valroto.android.video.player.args.StreamAd;
import com.valroto.android.video.player.args.StreamBreak;

import java.util.ArrayList;
import java.util.List;

public class Break {

    public String breakId;
    public List<Ad> ads;
    /**
     * Numeric fields stay 0.0 when the no-argument constructor is used and nothing is assigned
     * afterward.
     */
    public double duration;
    public double height;
    public double width;
    public double timeOffset;
    public String position;
    public String type;
    public double breakEnd;

    public Break() {
    }

    public Break(String breakId, List<Ad> ads, double duration, double height, double width, double timeOffset,
                 String position, String type, double breakEnd) {
        this.breakId = breakId;
        this.ads = ads;
        this.duration = duration;
        this.height = height;
        this.width = width;
        this.timeOffset = timeOffset;
        this.position = position;
        this.type = type;
        this.breakEnd = breakEnd;
    }

    public StreamBreak toStreamBreak() {
        List<StreamAd> cast = new ArrayList<>();
        // A null ads list gives a break with an empty ad list; otherwise the ads keep their order
        // and duplicates are kept.
        if (ads != null) {
            for (Ad ad : ads) {
                cast.add(ad.toStreamAd());
            }
        }

        return new ParcelableStreamBreak(breakId, cast, duration, height, width, timeOffset,
                                         position, type, breakEnd);
    }

}
