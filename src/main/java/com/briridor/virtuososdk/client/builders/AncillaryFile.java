package com.briridor.virtuososdk.client.builders;

/**
 * An extra file (artwork, subtitles, ...) downloaded with a segmented asset; the builders and AssetParams
 * hand a list of them on to the asset.
 */
public class AncillaryFile {
}
