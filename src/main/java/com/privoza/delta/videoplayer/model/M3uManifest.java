/*
 * Turns playlist text into one object whose public fields hold the values of a fixed set of tags.
 * parseManifest builds a fresh instance on each call, so calls share no state. Any tag that is
 * absent or not recognized leaves its field at the default value: 0, false or null.
 */
package com.privoza.delta.videoplayer.model;

public class M3uManifest {
    public int extXVersion;
    public int extXTargetDuration;
    public int extXMediaSequence;
    public boolean extXTpIsException;
    public String extXTpTitle;
    public String extExTpDescription;
    public int extXTpResponseCode;
    public String extXTpException;
    public String extInf;

    /**
     * Splitting on "#" yields one section per tag; each section is split at its first ":" and
     * everything after that colon is kept as the value, colons included.
     */
    public static M3uManifest parseManifest(String manifest) {
        M3uManifest parsedManifest = new M3uManifest();
        // The text before the first "#" becomes a section of its own, and a "#" inside a value
        // cuts that value short at that point.
        String[] manifestSectionArray = manifest.split("#");
        for(String header : manifestSectionArray) {
            String[] headerKeyValueArray = header.split(":", 2);
            // Only headers that carry a value are parsed
            if (headerKeyValueArray.length > 1) {
                switch (headerKeyValueArray[0]) {
                    case "EXT-X-TP-RESPONSE-CODE":
                        // trim() strips the line break that ends each tag's line. A value that is
                        // not numeric throws NumberFormatException, and that aborts the whole
                        // parse.
                        parsedManifest.extXTpResponseCode = Integer.valueOf(headerKeyValueArray[1].trim());
                        break;
                    case "EXT-X-TP-IS-EXCEPTION":
                        // Only "true", in any letter case, gives true. Any other value gives false
                        // rather than throwing.
                        parsedManifest.extXTpIsException = Boolean.valueOf(headerKeyValueArray[1].trim());
                        break;
                    case "EXT-X-TP-TITLE":
                        parsedManifest.extXTpTitle = headerKeyValueArray[1].trim();
                        break;
                    case "EXT-X-TP-DESCRIPTION":
                        parsedManifest.extExTpDescription = headerKeyValueArray[1].trim();
                        break;
                    case "EXT-X-VERSION":
                        parsedManifest.extXVersion = Integer.valueOf(headerKeyValueArray[1].trim());
                        break;
                    case "EXT-X-TARGETDURATION":
                        parsedManifest.extXTargetDuration = Integer.valueOf(headerKeyValueArray[1].trim());
                        break;
                    case "EXT-X-MEDIA-SEQUENCE":
                        parsedManifest.extXMediaSequence = Integer.valueOf(headerKeyValueArray[1].trim());
                        break;
                    case "EXTINF":
                        // If the tag repeats, the last one wins. For "#EXTINF:10.0,\nseg1.ts" the
                        // value is "10.0,\nseg1.ts", which keeps the segment line.
                        parsedManifest.extInf = headerKeyValueArray[1].trim();
                        break;
                }
            }
        }

        return parsedManifest;
    }
}
