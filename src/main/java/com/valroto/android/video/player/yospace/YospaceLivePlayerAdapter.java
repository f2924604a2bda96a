/*
 * Bridges the player to a Yospace live session through two event sources. onMetadata turns ID3
 * binary frames and EMSG messages under one scheme into TimedMetadata. The buffering, playing and
 * error methods turn positions into PlayerState notifications. setSession hands both sources to
 * the session. These state methods are plain public methods, not listener overrides, so code
 * outside this class has to call them.
 */
package com.valroto.android.video.player.yospace;

import androidx.annotation.NonNull;

import com.valroto.android.video.player.args.ErrorEvent;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataOutput;
import com.google.android.exoplayer2.metadata.emsg.EventMessage;
import com.google.android.exoplayer2.metadata.id3.BinaryFrame;
import com.yospace.android.hls.analytic.SessionLive;
import com.yospace.hls.TimedMetadata;
import com.yospace.hls.player.PlaybackState;
import com.yospace.hls.player.PlayerState;
import com.yospace.util.event.EventSourceImpl;

public class YospaceLivePlayerAdapter implements Player.EventListener, MetadataOutput {

    /**
     * Both sources are created once per adapter and handed to the session in setSession.
     */
    private final EventSourceImpl<TimedMetadata> mMetadataSource = new EventSourceImpl<>();
    private final EventSourceImpl<PlayerState> mPlayerStateSource = new EventSourceImpl<>();

    /**
     * Compared case-insensitively with each EMSG entry's schemeIdUri, and messages under any other
     * scheme are skipped.
     */
    private final String ID3_SCHEME_ID_YOSPACE = "urn:yospace:a:id3:2016";
    /**
     * These keys stay lower case because ID3 frame ids and EMSG keys are both lower-cased before
     * matching, so "YMID" and "ymid" both match.
     */
    private final String YMID = "ymid";
    private final String YSEQ = "yseq";
    private final String YTYP = "ytyp";
    private final String YDUR = "ydur";
    private final String YPRG = "yprg";

    @Override
    public void onMetadata(Metadata metadata) {
        String ymid = null;
        String yseq = null;
        String ydur = null;
        String yprg = null;
        String ytyp = null;

        // Values are gathered across all entries of one Metadata, and a key seen later overwrites
        // an earlier one. One result can therefore mix ID3 and EMSG values.
        for (int i = 0; i < metadata.length(); i++) {
            Metadata.Entry entry = metadata.get(i);

            if (entry instanceof BinaryFrame) {
                BinaryFrame frame = (BinaryFrame) entry;
                switch (frame.id.toLowerCase()) {
                    case YMID:
                        // Frame bytes are decoded with the platform default charset.
                        ymid = new String(frame.data);
                        break;
                    case YSEQ:
                        yseq = new String(frame.data);
                        break;
                    case YTYP:
                        ytyp = new String(frame.data);
                        break;
                    case YDUR:
                        ydur = new String(frame.data);
                        break;
                    case YPRG:
                        yprg = new String(frame.data);
                        break;
                }
                //  EMSG metadata - Yospace
            } else if (entry instanceof EventMessage) {
                EventMessage em = (EventMessage) entry;

                if (em.schemeIdUri.equalsIgnoreCase(ID3_SCHEME_ID_YOSPACE)) {
                    // The payload is read as comma-separated key=value pairs, and neither keys nor
                    // values are trimmed. Example: "ymid=A, ytyp=S" sets ymid but not ytyp,
                    // because the second key is " ytyp". "ymid=a=b" keeps only "a".
                    String timedMetadata = new String(em.messageData);
                    String[] split = timedMetadata.split(",");

                    for (String param : split) {
                        // A pair without "=" or with an empty value is skipped.
                        String[] values = param.split("=");
                        if (values.length < 2) {
                            continue;
                        }
                        switch (values[0].toLowerCase()) {
                            case YMID:
                                ymid = values[1];
                                break;
                            case YSEQ:
                                yseq = values[1];
                                break;
                            case YTYP:
                                ytyp = values[1];
                                break;
                            case YDUR:
                                ydur = values[1];
                                break;
                            case YPRG:
                                yprg = values[1];
                                break;
                        }
                    }
                }
            }
        }
        TimedMetadata timedMetadata = null;

        // A full set of ymid, yseq, ytyp and ydur takes priority. yprg is used only when any of
        // those four is missing. With neither, no notification is sent.
        if (ymid != null && yseq != null && ytyp != null && ydur != null) {
            timedMetadata = TimedMetadata.createFromMetadata(ymid, yseq, ytyp, ydur);
        }
        else if (yprg != null) {
            timedMetadata = TimedMetadata.createFromMetadata(yprg, 0.0F);
        }
        if (timedMetadata != null) {
            mMetadataSource.notify(timedMetadata);
        }
    }

    public void setSession(@NonNull SessionLive session) {
        session.setPlayerStateSource(mPlayerStateSource);
        session.setTimedMetadataSource(mMetadataSource);
    }

    public void onBufferingStarted(long position) {
        // The position is narrowed to int with a plain cast, so values above Integer.MAX_VALUE
        // wrap around.
        mPlayerStateSource.notify(new PlayerState(PlaybackState.BUFFERING_START, (int) position, false));
    }

    public void onBufferingCompleted(long position) {
        mPlayerStateSource.notify(new PlayerState(PlaybackState.BUFFERING_END, (int) position, false));
    }

    public void onPlaying(long position) {
        mPlayerStateSource.notify(new PlayerState(PlaybackState.PLAYING, (int) position, false));
    }

    /**
     * An error reaches the session as a stopped state at the position the error reports.
     */
    public void onError(ErrorEvent errorEvent) {
        mPlayerStateSource.notify(new PlayerState(PlaybackState.STOPPED, (int) errorEvent.getPosition(), false));
    }
}
