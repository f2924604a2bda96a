/*
 * A named group of media items; Content keeps the items in display order and starts empty.
 */
package com.valroto.android.video.playback.poc;

import java.util.ArrayList;

public class ScreenPanel extends MediaContent {
    public ArrayList<MediaContent> Content = new ArrayList<>();

    public ScreenPanel(){}

    public ScreenPanel(String id, String name){
        this.id = id;
        this.name = name;
    }
}
