/*
 * Ad break model: a list of ads plus timing, size, position and type values. toStreamBreak
 * converts every Ad through Ad.toStreamAd and passes the other values unchanged to a parcelable
 * stream break.
 */
package com.valroto.android.video.playback.epg.delta;

import com.valroto.android.video.playback.player.args.ParcelableStreamBreak;
import com.valroto.android.video.playback.player.args.StreamAd;
import com.valroto.android.video.playback.player.args.StreamBreak;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 * "Breaks": [{
 * "Ads": [{
 * ...
 * }],
 * "duration": 4.000,
 * "height": 2.00,
 * "width": 3.00,
 * "time_offset": 0.000,
 * "position": "Preroll",
 * "type": "Empty",
 * "break_end": 4.000
 * }]
 * </pre>
 */
public class Break {

    public String breakId;
    public List<Ad> ads;
    /**
     * Primitive doubles, unlike the boxed fields in sibling classes, so an unset value reads as
     * 0.0 and can't be told apart from a real zero.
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

    public Break(String breakId,
                 List<Ad> ads,
                 double duration,
                 double height,
                 double width,
                 double timeOffset,
                 String position,
                 String type,
                 double breakEnd) {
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
        List<StreamAd> streamAds = new ArrayList<StreamAd>();
        // Null ads give an empty stream list. The conversion keeps the ad order, which matters for
        // playing ads within the break.
        if (this.ads != null) {
            for (Ad ad : this.ads) {
                streamAds.add(ad.toStreamAd());
            }
        }
        return new ParcelableStreamBreak(breakId, streamAds, duration, height, width, timeOffset, position, type, breakEnd);
    }
}
