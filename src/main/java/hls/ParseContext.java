package hls;

import com.briridor.virtuososdk.client.builders.HLSAssetBuilder;
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile;

import java.util.List;

import dai.cue.AdBreak2;

/**
 * The state one HLS parse shares between the manifest parser's callbacks and the populate tasks
 * of its streams.
 */
public class ParseContext {
    /** the params the asset is created from */
    public final HLSAssetBuilder.HLSAssetParams params;
    /** the asset being populated */
    public IEngVSegmentedFile segmentedFile;
    /** the video codecs the settings ask for */
    public String[] desiredCodecs;
    /** the DAI ad break found while fetching the manifest, if any */
    public AdBreak2 adBreak;
    /** the stream items found in the master manifest */
    public List segmentList;
    /** set once the permission request has been made for this parse */
    public boolean permissionRequested;
    /** the first permission result a populated stream produced */
    public CollectionItemModel permissionResult;
    /** set once the asset's metrics have been reported */
    public boolean metricsReported;

    public ParseContext(HLSAssetBuilder.HLSAssetParams params) {
        this.params = params;
    }
}
