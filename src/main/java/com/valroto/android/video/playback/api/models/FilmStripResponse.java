/*
 * Film-strip reply type that adds nothing to FilmStrip; both constructors hand straight to the
 * parent, so its fields and rules are FilmStrip's.
 */
package com.valroto.android.video.playback.api.models;

import com.valroto.android.video.playback.epg.delta.FilmStrip;

import java.util.ArrayList;

public class FilmStripResponse extends FilmStrip {
    public FilmStripResponse(Integer pixHorizontal, Integer pixVertical, Long width, Long height, Integer colCount, ArrayList<String> items) {
        super(pixHorizontal, pixVertical, width, height, colCount, items);
    }

    public FilmStripResponse() {
    }
}
