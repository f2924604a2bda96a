/*
 * Describes one document release of a media item: URL, size, aspect ratio and a FormatType decoded
 * from an integer code.
 */
package com.valroto.android.video.playback.player.args;

import java.util.HashMap;
import java.util.Map;

public interface StreamDocumentRelease
{
    enum FormatType {
        Invalid(-1),
        Filmstrip(0),
        SCC(1),
        /**
         * Unknown has code 2, not a negative value; Invalid is the -1 code.
         */
        Unknown(2),
        XML(3);

        FormatType(int value) {
            this.value = value;
        }

        private static final Map map = new HashMap<>();

        static {
            for (FormatType formatType : FormatType.values()) {
                map.put(formatType.value, formatType);
            }
        }

        @SuppressWarnings("unchecked")
        static FormatType valueOf(int pageType) {
            return (FormatType) map.get(pageType);
        }

        private int value;

        int getValue() {
            return value;
        }
    }
    
    Double getAspectRatio();

    FormatType getFormat();

    Integer getHeight();

    String getUrl();

    Integer getWidth();
}
