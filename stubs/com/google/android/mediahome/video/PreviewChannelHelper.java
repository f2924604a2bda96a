// Stand-in for Google's media home video library (com.google.android.mediahome.video), which the registry does
// not serve. There is no TV launcher home screen here: the helper reports that home-screen channels are not
// supported, and what is published is kept in memory for this process (channels, preview programs and
// watch-next programs, each with the id given on publishing), so callers reading it back see it.
package com.google.android.mediahome.video;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PreviewChannelHelper {

    /**
     * One store for the process, as a home screen would be one for all helpers.
     */
    private static final Object LOCK = new Object();
    private static final Map<Long, PreviewChannel> CHANNELS = new LinkedHashMap<>();
    private static final Map<Long, PreviewProgram> PREVIEW_PROGRAMS = new LinkedHashMap<>();
    private static final Map<Long, WatchNextProgram> WATCH_NEXT_PROGRAMS = new LinkedHashMap<>();
    private static long nextId = 1;

    /**
     * The context is not needed: nothing is written to a provider.
     */
    public PreviewChannelHelper(Context context) {
    }

    /**
     * No home screen takes channels here.
     */
    public boolean isSupported() {
        return false;
    }

    /**
     * A request can only reach a home screen where channels are supported.
     */
    public boolean isRequestValid() {
        return isSupported();
    }

    public List<PreviewChannel> getAllChannels() {
        synchronized (LOCK) {
            return new ArrayList<>(CHANNELS.values());
        }
    }

    /**
     * Keeps the channel under a new id and returns that id.
     */
    public long publishChannel(PreviewChannel channel) {
        synchronized (LOCK) {
            long id = nextId++;
            CHANNELS.put(id, new PreviewChannel.Builder(channel).setId(id).build());
            return id;
        }
    }

    /**
     * Replaces the channel kept under the id; an id that was never published is left alone.
     */
    public void updatePreviewChannel(long channelId, PreviewChannel update) {
        synchronized (LOCK) {
            if (CHANNELS.containsKey(channelId)) {
                CHANNELS.put(channelId, new PreviewChannel.Builder(update).setId(channelId).build());
            }
        }
    }

    /**
     * Keeps the program under a new id and returns that id; a program for an unknown channel is refused.
     */
    public long publishPreviewProgram(PreviewProgram program) {
        synchronized (LOCK) {
            if (!CHANNELS.containsKey(program.channelId)) {
                throw new IllegalArgumentException("No channel with id " + program.channelId);
            }
            long id = nextId++;
            PREVIEW_PROGRAMS.put(id, new PreviewProgram.Builder(program).setId(id).build());
            return id;
        }
    }

    public void deleteAllPreviewProgramsByChannelId(long channelId) {
        synchronized (LOCK) {
            Iterator<PreviewProgram> programs = PREVIEW_PROGRAMS.values().iterator();
            while (programs.hasNext()) {
                if (programs.next().channelId == channelId) {
                    programs.remove();
                }
            }
        }
    }

    /**
     * Keeps the program under a new id and returns that id.
     */
    public long publishWatchNextProgram(WatchNextProgram program) {
        synchronized (LOCK) {
            long id = nextId++;
            WATCH_NEXT_PROGRAMS.put(id, new WatchNextProgram.Builder(program).setId(id).build());
            return id;
        }
    }

    /**
     * Replaces the program kept under the id; an id that was never published is left alone.
     */
    public void updateWatchNextProgram(long programId, WatchNextProgram update) {
        synchronized (LOCK) {
            if (WATCH_NEXT_PROGRAMS.containsKey(programId)) {
                WATCH_NEXT_PROGRAMS.put(programId, new WatchNextProgram.Builder(update).setId(programId).build());
            }
        }
    }

    public void deleteWatchNextProgram(long programId) {
        synchronized (LOCK) {
            WATCH_NEXT_PROGRAMS.remove(programId);
        }
    }
}
