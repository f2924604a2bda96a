/*
 * Holds the delivery data list for one ad serving entry.
 */
package com.valroto.android.video.playback.player.args;

import java.util.List;

public interface StreamAdServingDatum
{
    List<StreamDeliveryDatum> getDeliveryData();
}
