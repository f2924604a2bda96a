/*
 * Holds four image strings and passes them, in FHD, HD, SD, raw order, into a new
 * ParcelableStreamImage.
 */
package com.valroto.android.video.player.epg.delta;

import com.valroto.android.video.player.args.ParcelableStreamImage;
import com.valroto.android.video.player.args.StreamImage;

public class Image {

    public String FHD;
    public String HD;
    public String SD;
    public String raw;

    public StreamImage toStreamImage() {
        return new ParcelableStreamImage(FHD, HD, SD, raw);
    }
}
