/*
 * Wraps a screen whose panels hold the video to play and, optionally, an end card listing further
 * videos. Lookups search the panel list for a panel of the PLAYER or ENDCARD type and fall back to
 * ScreenPanel.Companion.empty(). Callers therefore get a list or an item rather than null.
 */
package com.privoza.delta.network.model.player;

import app.util3.ListUtilsKt;

import com.privoza.delta.network.model.shared.AbstractScreen;
import com.privoza.delta.network.model.shared.ScreenPanel;
import com.privoza.delta.network.model.shared.ScreenPanelType;
import com.privoza.delta.network.model.shared.item.AbstractItem;
import com.privoza.delta.network.model.shared.item.VideoItem;

import java.util.ArrayList;
import java.util.List;

public class PlayerScreen extends AbstractScreen{

    public PlayerScreen(){
    }

    /**
     * Returns the first panel that isOfType reports as ENDCARD. Gives the empty panel when there
     * is no panel list or no panel matches.
     */
    private ScreenPanel getEndCardPanel(){
        if(getPanels() == null)
            return ScreenPanel.Companion.empty();
        return ListUtilsKt.firstMatchOr(getPanels().getMembers(), ScreenPanel.Companion.empty(),
                panel -> ScreenPanel.Companion.isOfType(ScreenPanelType.ENDCARD,panel));

    }

    private ScreenPanel getVideoPanel(){
        if(getPanels() == null)
            return ScreenPanel.Companion.empty();
        return ListUtilsKt.firstMatchOr(getPanels().getMembers(), ScreenPanel.Companion.empty(),
                panel -> ScreenPanel.Companion.isOfType(ScreenPanelType.PLAYER,panel));

    }

    /**
     * Keeps only members that are VideoItem instances and skips other item kinds. Returns an empty
     * list, not null, when the panel has no items.
     */
    public List<VideoItem> getEndCardVideos(){
        List<VideoItem> videos = new ArrayList<>();
        ScreenPanel endCardPanel = getEndCardPanel();
        if(endCardPanel.getItems() != null && endCardPanel.getItems().getMembers() != null && !endCardPanel.getItems().getMembers().isEmpty()) {
            for(AbstractItem member : endCardPanel.getItems().getMembers()) {
                if(member instanceof VideoItem) {
                    videos.add((VideoItem) member);
                }
            }
        }
        return videos;
    }

    public VideoItem getVideo(){
        // For the published key live-player the panel type is not checked; the first item of the
        // first panel is taken as the video.
        if(getPublishedKey()!=null&&getPublishedKey().equals("live-player")) {
            if(getPanels()!=null && getPanels().getMembers() != null && !getPanels().getMembers().isEmpty()) {
                ScreenPanel videosPanel = getPanels().getMembers().get(0);
                if(videosPanel.getItems() != null && videosPanel.getItems().getMembers() != null && !videosPanel.getItems().getMembers().isEmpty()) {
                    return((VideoItem) (videosPanel.getItems().getMembers()).get(0));
                }
            }
        } else {
            ScreenPanel videoPanel = getVideoPanel();
            if(videoPanel != null && videoPanel.getItems() != null && videoPanel.getItems().getMembers() != null && !videoPanel.getItems().getMembers().isEmpty()) {
                return ((VideoItem) videoPanel.getItems().getMembers().get(0));
            }
        }
        // Fallback for a missing panel or item, so the caller gets a new default VideoItem rather
        // than null.
        return  new VideoItem();
    }

    /**
     * Copy constructor that passes the whole copy to AbstractScreen, since PlayerScreen declares
     * no fields of its own.
     */
    public PlayerScreen(PlayerScreen screen) {
        super(screen);
    }
}
