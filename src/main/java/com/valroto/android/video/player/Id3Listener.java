package com.valroto.android.video.player;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.id3.PrivFrame;
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.regex.Pattern;

/**
 * Player listener that reads the ID3 frames of the stream's timed metadata and hands them on to a
 * TagEventListener: a PRIV frame whose owner names Nielsen as a DTVR tag, a text frame holding a
 * UTC time stamp as a wall clock, and any other text frame as a plain ID3 tag.
 */
public class Id3Listener implements Player.Listener {

    private static final String TAG = "ID3";
    private static final Pattern WALL_CLOCK = Pattern.compile("\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}.\\d{3}");

    public interface TagEventListener {
        void onID3Tag(@NonNull String id3Tag);

        void onNielsenDTVRTag(@NonNull String dtvrTag);

        void onWallClockTag(@NonNull Date wallClock);
    }

    private final TagEventListener tagEventListener;

    public Id3Listener(@NonNull TagEventListener tagEventListener) {
        this.tagEventListener = tagEventListener;
    }

    @Override
    public void onMetadata(@NonNull Metadata metadata) {
        // Entries are checked one at a time, so a single metadata block can fire several calls in
        // order.
        for (int index = 0; index < metadata.length(); index++) {
            Metadata.Entry entry = metadata.get(index);
            if (entry instanceof PrivFrame) {
                PrivFrame privFrame = (PrivFrame) entry;
                if (privFrame.owner.toLowerCase().contains("nielsen")) {
                    tagEventListener.onNielsenDTVRTag(privFrame.owner);
                }
            } else if (entry instanceof TextInformationFrame) {
                String value = ((TextInformationFrame) entry).value;
                if (value == null) continue;
                if (WALL_CLOCK.matcher(value).matches()) {
                    // A new formatter per frame, since SimpleDateFormat is not thread-safe; the time
                    // stamp is read as UTC.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
                    format.setTimeZone(TimeZone.getTimeZone("UTC"));
                    try {
                        tagEventListener.onWallClockTag(format.parse(value));
                    } catch (ParseException e) {
                        Log.e(TAG, e.getMessage());
                    }
                } else {
                    tagEventListener.onID3Tag(value);
                }
            }
        }
    }
}
