package com.briridor.virtuososdk.client;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Client view of a segmented (HLS, HSS or MPEG-DASH) download asset.
 */
public interface ISegmentedAsset
    extends IAsset
{
    /**
     * @return the segmented file type code: 6 for HLS, 7 for HSS, 8 for MPEG-DASH.
     */
    int segmentedFileType();

    /**
     * @return the URL the downloaded asset is played from.
     * @throws MalformedURLException when the stored location is not a valid URL.
     */
    URL getPlaybackURL() throws MalformedURLException;

    /**
     * @return the local directory the segments of this asset are stored in.
     */
    String getLocalBaseDir();

    /**
     * @return the duration of the asset.
     */
    long getDuration();

    /**
     * @return the target segment duration declared by the manifest.
     */
    long getTargetDuration();

    /**
     * @return the selected video bitrate.
     */
    long getBitRate();

    /**
     * @return the selected audio bitrate.
     */
    long getAudioBitRate();

    /**
     * @return the resolution of the selected rendition, as "widthxheight".
     */
    String getResolution();

    /**
     * @return the number of segments to download.
     */
    int getTotalSegments();
}
