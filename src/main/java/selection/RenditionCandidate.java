package selection;

import com.briridor.virtuososdk.client.IDASHManifestRenditionSelector;

/**
 * One video representation of a DASH manifest as a rendition selector sees it, with its place in
 * the period's video adaptation sets (set index, representation index) so the chosen one can be
 * found again.
 */
public class RenditionCandidate implements IDASHManifestRenditionSelector.IDASHVideoRendition {

    private final int setIndex;
    private final int representationIndex;
    private final int width;
    private final int height;
    private final int bandwidth;
    private final String frameRate;
    private final String codecs;
    private final String mimeType;
    private final String sar;

    public RenditionCandidate(int setIndex, int representationIndex, int width, int height, int bandwidth,
                              String frameRate, String codecs, String mimeType, String sar) {
        this.setIndex = setIndex;
        this.representationIndex = representationIndex;
        this.width = width;
        this.height = height;
        this.bandwidth = bandwidth;
        this.frameRate = frameRate;
        this.codecs = codecs;
        this.mimeType = mimeType;
        this.sar = sar;
    }

    public int getSetIndex() {
        return setIndex;
    }

    public int getRepresentationIndex() {
        return representationIndex;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getBandwidth() {
        return bandwidth;
    }

    public String getFrameRate() {
        return frameRate;
    }

    public String getCodecs() {
        return codecs;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getSar() {
        return sar;
    }
}
