package hls;

import com.briridor.virtuososdk.manifestparsing.ManifestIOException;

import java.io.IOException;
import java.util.List;

import app.stream.ManifestStreamItem;
import dai.cue.AdBreak2;

/**
 * Receives what the HLS manifest parser finds: the original and the rewritten manifests, each
 * parsed sub-manifest, the manifest hash and the DAI ad break; and answers the track selectors'
 * language, resolution and codec checks.
 */
public interface HlsParserListener {
    boolean isLanguageAllowed(String type, boolean isCCLanguage);

    boolean isResolutionAllowed(String resolution);

    boolean isCodecAllowed(String desiredVideoCodec);

    void setAdBreak(AdBreak2 adBreak);

    void setSegments(List segments);

    void onOriginalManifest(List<String> originalManifest);

    void onSubManifest(ManifestStreamItem stream, List<String> hlsFile) throws ManifestIOException;

    void onManifestHash(String key);

    void onMasterManifest(List<String> hlsFile) throws IOException;

    List getDesiredCodecs();

    boolean isResolutionSelected(String uri);
}
