/*
 * Offline video asset contract with a playback URL and a streaming format; each format carries an
 * integer code, and the Companion lookup maps a code back to its format.
 */
package com.privoza.delta.offlinevideo;

import java.net.URL;

public interface OfflineVideo extends Asset {
    public static final FormatLookup Companion = FormatLookup.INSTANCE;

    StreamingFormat getFormat();

    URL getPlaybackURL();

    public enum StreamingFormat {
        HLS(6),
        HSS(7),
        MPD(8);
        
        private final int value;

        private StreamingFormat(int value) {
            this.value = value;
        }

        public final int getValue() {
            return this.value;
        }
    }

    public static final class FormatLookup {
        static final FormatLookup INSTANCE = new FormatLookup();

        // Returns the format with the given value, or null when none matches.
        public final StreamingFormat fromValue(int value) {
            // Linear scan over the declared constants: fromValue(7) returns HSS, while
            // fromValue(5) matches no constant.
            for (StreamingFormat format : StreamingFormat.values()) {
                if (format.getValue() == value) {
                    return format;
                }
            }
            return null;
        }

        private FormatLookup() {
        }
    }
}
