/*
 * Top-level ad schedule: its breaks, ad and break counts, and a JSON form of the whole.
 */
package com.valroto.android.video.player.args;

import java.util.List;

public interface StreamAds {
    public int getAdSize();
    public List<StreamBreak> getBreaks();
    public int getBreakSize();
    public String toJson();
}
