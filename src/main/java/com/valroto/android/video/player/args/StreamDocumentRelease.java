/*
 * Describes one release of a media document: URL, width, height, aspect ratio, and a format whose
 * integer codes map back to constants.
 */
package com.valroto.android.video.player.args;

import java.util.HashMap;
import java.util.Map;

public interface StreamDocumentRelease {
    Double getAspectRatio();
    FormatType getFormat();
    Integer getHeight();
    String getUrl();
    Integer getWidth();
    enum FormatType {
        Invalid(-1),
        Filmstrip(0),
        SCC(1),
        Unknown(2),
        XML(3),
        ;

        private final int value;

        private static final Map map = new HashMap<>();
        FormatType(int value) {
            this.value = value;
        }

        static {
            for (FormatType site : FormatType.values()) {
                map.put(site.value, site);
            }
        }

        int getValue() {
            return value;
        }

        /**
         * valueOf(3) gives XML; an unmapped code such as 7 gives null, not Invalid.
         */
        static FormatType valueOf(int site) {
            return (FormatType) map.get(site);
        }
    }
}
