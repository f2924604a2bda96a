/*
 * Result of a bookmark request: id, bookmark position, watched flag, percent watched and any extra
 * fields kept in a map.
 */
package com.valroto.android.video.player.args;

import java.util.Map;

public interface StreamBookMarkResponse {
    public String getId();
    public long getBookmark();
    public boolean getWatched();
    public int getPercentWatched();
    public Map<String, Object> getAdditionalFields();
}
