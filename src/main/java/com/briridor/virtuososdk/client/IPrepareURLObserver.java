package com.briridor.virtuososdk.client;

/**
 * Lets the application rewrite the url of a segment or encryption key just before the
 * downloader requests it. Returning null or an empty string keeps the original url.
 */
public interface IPrepareURLObserver {

    String prepareSegmentURL(String remotePath, ISegment segment, ISegmentedAsset asset);

    String prepareEncryptionKeyURL(String remotePath, ISegment segment, ISegmentedAsset asset);
}
