/*
 * Holds five values (width, prefix, bw, bh and height), set field by field or through the full
 * constructor, and toStreamThumb hands them unchanged to a new ParcelableStreamThumb.
 */
package com.valroto.android.video.player.epg.delta;

import com.valroto.android.video.player.args.ParcelableStreamThumb;
import com.valroto.android.video.player.args.StreamThumb;

public class Thumb {
    public Integer width;
    public String prefix;
    public Integer bw;
    public Integer bh;
    public Integer height;

    public Thumb() {
    }

    /**
     * Height comes last here, after bw and bh, and toStreamThumb passes the values on in this same
     * order.
     */
    public Thumb(Integer width, String prefix, Integer bw, Integer bh, Integer height) {
        this.width = width;
        this.prefix = prefix;
        this.bw = bw;
        this.bh = bh;
        this.height = height;
    }

    public StreamThumb toStreamThumb() {
        return new ParcelableStreamThumb(width, prefix, bw, bh, height);
    }
}
