/*
 * Wraps the list of delivery data entries for one ad-serving record.
 */
package com.valroto.android.video.player.args;

import java.util.List;

public interface StreamAdServingDatum {
    public List<StreamDeliveryDatum> getDeliveryData();
}
