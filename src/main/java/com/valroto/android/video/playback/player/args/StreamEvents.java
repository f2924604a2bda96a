/*
 * Groups an ad's tracking strings by event, as lists for clicks, impressions, quartiles, midpoint
 * and completion, with getGENERIC returning a single string.
 */
package com.valroto.android.video.playback.player.args;

import java.util.List;

public interface StreamEvents
{
    List<String> getClickthroughs();

    List<String> getClicktrackings();

    List<String> getCompletes();

    List<String> getFirstquartiles();

    String getGENERIC();

    List<String> getImpressions();

    List<String> getMidpoints();

    List<String> getThirdquartiles();
}
