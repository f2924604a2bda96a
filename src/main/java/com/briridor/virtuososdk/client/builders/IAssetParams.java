package com.briridor.virtuososdk.client.builders;

import java.util.Set;

/**
 * Read-only view of the parameters an asset is created with, as used by the manifest parsers.
 */
public interface IAssetParams {

    String getAssetId();

    int getDesiredVideoBitrate();

    boolean supportsPelvaRa();

    /**
     * @return the resolutions the download is limited to, or null/empty for no limit.
     */
    Set<String> getResolutionFilters();
}
