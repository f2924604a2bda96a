package selection;

import com.briridor.virtuososdk.client.IDASHManifestRenditionSelector;

/**
 * One video representation of a DASH manifest as a rendition selector sees it, with its place in
 * the period's video adaptation sets (set index, representation index) so the chosen one can be
 * found again. The representation's width, height, bandwidth, frame rate, codecs, mime type and
 * sample aspect ratio are handed in with it; nothing in the program reads them back, so only the
 * place is kept.
 */
public class RenditionCandidate implements IDASHManifestRenditionSelector.IDASHVideoRendition {

    private final int setIndex;
    private final int representationIndex;

    public RenditionCandidate(int setIndex, int representationIndex, int width, int height, int bandwidth,
                              String frameRate, String codecs, String mimeType, String sar) {
        this.setIndex = setIndex;
        this.representationIndex = representationIndex;
    }

    public int getSetIndex() {
        return setIndex;
    }

    public int getRepresentationIndex() {
        return representationIndex;
    }
}
