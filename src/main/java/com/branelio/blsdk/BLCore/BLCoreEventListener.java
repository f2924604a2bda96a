/*
 * Callbacks the host app implements to follow the SDK: initialization, manifest request and
 * result, ad request, load, unavailability and destruction, overlay and microsite open and close,
 * and playback quartiles.
 */
package com.branelio.blsdk.BLCore;

public interface BLCoreEventListener {


	/**
	 * BLConfig calls this with the library version after a manifest parses successfully.
	 */
	public void BLInitialize(String libraryVersion);
	
	public void BLInitializeFailed(String libraryVersion,String reason);

	public void BLManifestLoaded();

	public void BLManifestUnavailable();

	public void BLManfiestRequested();

	public void BLAdRequested();

	public void BLAdLoaded();

	public void BLAdUnavailable();

	public void BLAdDestroyed();

	public void BLOverlayDidOpen();

	public void BLOverlayDidClose();

	public void BLPlayerSpotFirstQuartile();


	public void BLPlayerSpotMidPointQuartile();

	public void BLPlayerSpotThirdQuartile();

	public void BLPlayerSpotCompleteQuartile();

	public void BLMicrositeDidOpen();


	public void BLMicrositeDidClose();




}
