/*
 * Holds three network strings and converts them into a ParcelableStreamNielsenNetwork; unlike the
 * sibling classes, the method returns the concrete parcelable type rather than an interface.
 */
package com.valroto.android.video.player.epg.delta;

import com.valroto.android.video.player.args.ParcelableStreamNielsenNetwork;

public class NielsenNetwork {

    public String videoNetwork;
    public String videoNielsenClientid;
    public String videoNielsenSubbrand;

    public ParcelableStreamNielsenNetwork toStreamNielsenNetwork() {
        return new ParcelableStreamNielsenNetwork(videoNetwork, videoNielsenClientid,
                                                  videoNielsenSubbrand);
    }
}
