/*
 * Holds lists of tracking strings for each ad event (clickthrough, impression, first quartile,
 * midpoint, third quartile and completion) plus a generic list; StreamAd and StreamCompanion each
 * expose one of these.
 */
package com.valroto.android.video.player.args;

import java.util.List;

public interface StreamEvents {
    public List<String> getClickthroughs();
    public List<String> getCompletes();
    public List<String> getFirstquartiles();
    public List<String> getImpressions();
    public List<String> getMidpoints();
    public List<String> getThirdquartiles();
    public List<String> getGENERIC();
}
