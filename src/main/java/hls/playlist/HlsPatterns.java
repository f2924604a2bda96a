/*
 * Holds compiled Kotlin Regex patterns for HLS playlist tags and attributes, shared through one
 * instance and exposed by getters. Tag patterns capture their values as groups. The EXT-X-MEDIA
 * and stream-info patterns repeat an optional key=value group, so one match captures up to a fixed
 * number of attributes, each value either quoted or unquoted. Key attribute patterns pull single
 * values such as the method, URI, IV, key id and byte range out of a tag line.
 */
package hls.playlist;

import kotlin.text.Regex;

public final class HlsPatterns {

    // Declared first: the tag patterns below are built through this instance during static init.
    public static final HlsPatterns instance = new HlsPatterns();

    /**
     * Group 1 is the duration, -1 or a decimal that may be empty; group 2 is the optional text
     * after the comma.
     */
    private static final Regex extInfPattern = new Regex("^#EXTINF\\s*:\\s*(-1|[0-9\\.]*)\\s*(?:,((.*)))?");

    /**
     * Each pair is a key up to '=' then a double-quoted value or an unquoted run up to a comma;
     * absent pairs leave their groups unmatched.
     */
    private static final Regex extXMediaPattern = new Regex("^#EXT-X-MEDIA\\s*:\\s*([^=]*)[=](([\"][^\"]*[\"])|([^,]+))([\\s,]*([^=]*)[=](([\"][^\"]*[\"])|([^,]+)))?([\\s,]*([^=]*)[=](([\"][^\"]*[\"])|([^,]+)))?([\\s,]*([^=]*)[=](([\"][^\"]*[\"])|([^,]+)))?([\\s,]*([^=]*)[=](([\"][^\"]*[\"])|([^,]+)))?([\\s,]*([^=]*)[=](([\"][^\"]*[\"])|([^,]+)))?([\\s,]*([^=]*)[=](([\"][^\"]*[\"])|([^,]+)))?([\\s,]*([^=]*)[=](([\"][^\"]*[\"])|([^,]+)))?([\\s,]*([^=]*)[=](([\"][^\"]*[\"])|([^,]+)))?([\\s,]*([^=]*)[=](([\"][^\"]*[\"])|([^,]+)))?");

    private static final Regex streamInfPattern = new Regex("^#EXT-X-STREAM-INF\\s*:\\s*([^=]*)[=](([\"][^\"]*[\"])|([^,]+))([\\s,]*([^=]*)[=](([\"][^\"]*[\"])|([^,]+)))?([\\s,]*([^=]*)[=](([\"][^\"]*[\"])|([^,]+)))?([\\s,]*([^=]*)[=](([\"][^\"]*[\"])|([^,]+)))?([\\s,]*([^=]*)[=](([\"][^\"]*[\"])|([^,]+)))?([\\s,]*([^=]*)[=](([\"][^\"]*[\"])|([^,]+)))?([\\s,]*([^=]*)[=](([\"][^\"]*[\"])|([^,]+)))?([\\s,]*([^=]*)[=](([\"][^\"]*[\"])|([^,]+)))?([\\s,]*([^=]*)[=](([\"][^\"]*[\"])|([^,]+)))?([\\s,]*([^=]*)[=](([\"][^\"]*[\"])|([^,]+)))?([\\s,]*([^=]*)[=](([\"][^\"]*[\"])|([^,]+)))?([\\s,]*([^=]*)[=](([\"][^\"]*[\"])|([^,]+)))?([\\s,]*([^=]*)[=](([\"][^\"]*[\"])|([^,]+)))?");

    private static final Regex targetDurationPattern = new Regex(instance.tagRegex("#EXT-X-TARGETDURATION") + "([0-9]*)");

    private static final Regex mediaSequencePattern = new Regex(instance.tagRegex("#EXT-X-MEDIA-SEQUENCE") + "([0-9]*)");

    private static final Regex mediaTimePattern = new Regex(instance.tagRegex("#EXT-X-MEDIA-TIME") + "([0-9]*\\.[0-9]*)");

    private static final String programDateTimePattern = instance.tagRegex("#EXT-X-PROGRAM-DATE-TIME") + new Regex("(.*)");

    /**
     * Requiring a comma or end of input after the name makes the match backtrack, so
     * SAMPLE-AES-CENC is not cut short to SAMPLE-AES.
     */
    private static final Regex methodPattern = new Regex("METHOD=(NONE|AES-128|SAMPLE-AES|SAMPLE-AES-CENC|SAMPLE-AES-CTR)\\s*(?:,|$)");

    /**
     * Lazy, so the value stops at the first closing quote.
     */
    private static final Regex uriPattern = new Regex("URI=\"(.+?)\"");

    /**
     * Inside the class, the dot and asterisk are literal, so the value ends at a comma, dot or
     * asterisk.
     */
    private static final Regex ivPattern = new Regex("IV=([^,.*]+)");

    private static final Regex keyIdPattern = new Regex("KEYID=([^,.*]+)");

    private static final Regex keyFormatPattern = new Regex("KEYFORMAT=\"(.+?)\"");

    private static final Regex keyFormatVersionsPattern = new Regex("KEYFORMATVERSIONS=\"(.+?)\"");

    private static final Regex lengthPattern = new Regex(":(\\d+(?:@\\d+)?)\\b");

    private static final Regex byteRangePattern = new Regex("BYTERANGE=\"(\\d+(?:@\\d+)?)\\b\"");

    private static final Regex iFrameStreamInfPattern = new Regex("^#EXT-X-I-FRAME-STREAM-INF\\s*:\\s*([^=]*)[=](([\"][^\"]*[\"])|([^,]+))([\\s,]*([^=]*)[=](([\"][^\"]*[\"])|([^,]+)))?([\\s,]*([^=]*)[=](([\"][^\"]*[\"])|([^,]+)))?([\\s,]*([^=]*)[=](([\"][^\"]*[\"])|([^,]+)))?([\\s,]*([^=]*)[=](([\"][^\"]*[\"])|([^,]+)))?([\\s,]*([^=]*)[=](([\"][^\"]*[\"])|([^,]+)))?([\\s,]*([^=]*)[=](([\"][^\"]*[\"])|([^,]+)))?([\\s,]*([^=]*)[=](([\"][^\"]*[\"])|([^,]+)))?([\\s,]*([^=]*)[=](([\"][^\"]*[\"])|([^,]+)))?");

    private static final String[] programDateTimeFormats = {"yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd'T'HH:mm:ssXXX",
            "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
            "yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ", "yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", "yyyy-MM-dd'T'HH:mm:ss.SSSSSSXXX"};

    /**
     * The tag is inserted unescaped, so it must not contain regex metacharacters.
     */
    private String tagRegex(String tag) {

        String regex = "\\s*$tag\\s*:\\s*".replace("$tag", tag);
        return regex;

    }

    public final Regex getExtInfPattern() {
        return extInfPattern;
    }

    public final Regex getByteRangePattern() {
        return byteRangePattern;
    }

    public final Regex getLengthPattern() {
        return lengthPattern;
    }

    public final Regex getKeyFormatPattern() {
        return keyFormatPattern;
    }

    public final Regex getKeyFormatVersionsPattern() {
        return keyFormatVersionsPattern;
    }

    public final Regex getKeyIdPattern() {
        return keyIdPattern;
    }

    public final Regex getIvPattern() {
        return ivPattern;
    }

    public final Regex getMethodPattern() {
        return methodPattern;
    }

    public final Regex getUriPattern() {
        return uriPattern;
    }

    public final Regex getExtXMediaPattern() {
        return extXMediaPattern;
    }

    public final Regex getStreamInfPattern() {
        return streamInfPattern;
    }

    /**
     * Private, so instance stays the only one.
     */
    private HlsPatterns() {
    }
}
