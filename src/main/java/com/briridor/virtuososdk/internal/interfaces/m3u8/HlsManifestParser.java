package com.briridor.virtuososdk.internal.interfaces.m3u8;

import com.briridor.virtuososdk.ads.googledai.VirtuosoDAI;
import com.briridor.virtuososdk.hlsm3u8.impl.Playlist;

/**
 * Holder for the observer used when parsing an Apple HLS m3u8 manifest.
 * This is just a utility class so is final
 */
public final class HlsManifestParser {

	/**
	 * Private constructor
	 */
	private HlsManifestParser()
	{
		
	}
	/**
	 * The observer which will be notified upon completion or failure
	 *
	 */
	public interface M3u8ParserObserver
	{
		/**
		 * Called upon completion when parsing the manifest and assumed media playlist is successful
		 * @param audioTracks The list of audio tracks found in the manifest
		 * @param videoTracks The list of video tracks found in the manifest
		 * @param iFrameTracks The list of iframeTracks found in the manifest
		 * @param playlist the initial playlist representing the data retrieved from the url
		 * @param baseUrl the url the manifest was finally retrieved from
		 * @param manifestUrl The original url of the manifest
		 */
		void onPlaylistParseComplete(IHlsMediaInfo[] audioTracks,IHlsPlaylistInfo[] videoTracks,IHlsIFrameInfo[] iFrameTracks,Playlist playlist,String baseUrl, String manifestUrl);
		/**
		 * called upon success of parsing 
		 * @param manifest the returned manifest
		 */
		void onManifestParseComplete(IHlsManifest manifest);
		/**
		 * Called upon failure in some capacity
		 * @param errorCode some int error code if necessary
		 * @param message the error description
		 */
		void onError(int errorCode, String message);
		/**
		 * Called once the manifest and playlist are downloaded, but not parsed.
		 * @param url the url the manifest was finally retrieved from
		 * @param sourceUrl the original url of the manifest
		 * @param manifestData the manifest data that can be used when creating playlist objects from the asset manager
		 */
		void onManifestDownloadComplete(String url, String sourceUrl, String manifestData);
		/**
		 * Called by manifest parser if we have found a DAI document
		 * @param dai the parsed DAI document
		 */
		void onDAIDocument(VirtuosoDAI dai);

	}
}
