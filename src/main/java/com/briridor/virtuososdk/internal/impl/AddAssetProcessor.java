/*
 * Builds a segmented file from asset parameters and passes it on, either on a new thread through
 * start and run, or on the caller's thread through addAssetFromParams. createProcessor picks the
 * HLS or MPD subclass by asset type. createAsset then checks for duplicates, asks the subclass for
 * the file, copies its uuid into the parameters, attaches any ancillary files and hands the file
 * to assetStore, or to parsingManager when there is no store. A processor is wired either to
 * observer and assetStore (createProcessor) or to assetManager and parsingManager
 * (createAssetProcessor), and each step uses whichever pair is set. Every failure is reported to
 * params.parserObserver, and a file that already exists is given status 21 and flagged.
 */
package com.briridor.virtuososdk.internal.impl;

import com.briridor.common.utility.Logger2;
import com.briridor.common.utility.SdkSettings;
import com.briridor.virtuososdk.client.ISegmentedAssetFromParserObserver;
import com.briridor.virtuososdk.client.builders.AssetParams;
import com.briridor.virtuososdk.client.builders.HLSAssetBuilder;
import com.briridor.virtuososdk.client.builders.MPDAssetBuilder;
import com.briridor.virtuososdk.exceptions.AssetCreationFailedException;
import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoSegmentedFile;
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile;
import com.briridor.virtuososdk.internal.interfaces.IInternalAssetManager;
import com.briridor.virtuososdk.internal.interfaces.IParsingServiceManager;
import com.briridor.virtuososdk.utility.CommonUtil;

import java.util.List;

import app.virtuoso.bridge.ExtendedAssetManager;
import app.virtuoso.bridge.SegmentedFileCallback;

/**
 * <p>
 * Process new asset additions.  This class takes an AssetParams object, converts those parameters
 * into a segmented file on its own thread, passes the file on to the asset store and reports
 * failures to the observer held by the parameters.
 * </p>
 */
public abstract class AddAssetProcessor extends Thread{

	/**
	 * Thread.start throws IllegalThreadStateException only for a thread already started; it is
	 * rethrown as IllegalArgumentException with the same message.
	 */
	public static void startProcessor(AssetParams params, ExtendedAssetManager assetObserver, SegmentedFileCallback assetStore)
    {
		try {
            // createProcessor returns null for an unknown asset type after telling the observer,
            // so nothing is started then.
            AddAssetProcessor processor = createProcessor(params, assetObserver, assetStore);
            if (processor != null) processor.start();
		} catch (IllegalThreadStateException e) {
            throw new IllegalArgumentException(e.getMessage());
        }
    }

    /**
     * The SDK asset manager's form: the file is created with the asset manager and handed to the
     * parsing service manager, on the processor's own thread.
     */
    public static void executeProcessor(AssetParams params, IInternalAssetManager assetManager, IParsingServiceManager parsingManager)
    {
        try {
            AddAssetProcessor processor = createAssetProcessor(params, assetManager, parsingManager);
            if (processor != null) processor.start();
        } catch (IllegalThreadStateException e) {
            throw new IllegalArgumentException(e.getMessage());
        }
    }

    /**
     * As createProcessor, for the SDK asset manager and parsing service manager.
     */
    public static AddAssetProcessor createAssetProcessor(AssetParams params, IInternalAssetManager assetManager, IParsingServiceManager parsingManager)
    {
        // With no observer or store, this processor's createAsset hands files to parsingManager,
        // and setAssetFlag uses assetManager. A null from an unknown type is passed through, and
        // the parser observer has already received code 8.
        AddAssetProcessor processor = createProcessor(params, null, null);
        if (processor != null) {
            // Both managers are set before the caller can start the thread, so run sees them.
            processor.assetManager = assetManager;
            processor.parsingManager = parsingManager;
        }
        return processor;
    }

    /**
     * Creates the asset on the calling thread.
     */
    public IEngVSegmentedFile addAssetFromParams() {
        // If creation fails after the file exists, the flagged file is still returned; it is null
        // if the file was never created.
        return createAsset();
    }

    public static AddAssetProcessor createProcessor(AssetParams params, ExtendedAssetManager assetObserver, SegmentedFileCallback assetStore)
    {
        AddAssetProcessor processor = null;
        try {
            switch (params.getAssetType()) {
                case HLS:
                    processor = new HLSAddAssetProcessor(params, assetObserver, assetStore);
                    break;
                case MPD:
                    processor = new MPDAddAssetProcessor(params, assetObserver, assetStore);
                    break;
                default:
                    // This throw and the catch below turn an unknown type into code 8 with no file
                    // and a log line, and the caller gets null.
                    throw new IllegalArgumentException("Unrecognised asset params type");
            }
        } catch (IllegalArgumentException e) {
            if (params.parserObserver != null) {
                params.parserObserver.complete(null, 8, false);
            }
            Logger2.error("Failed to create asset: " + e.getMessage());
        }
        return processor;
    }
    
    public IEngVSegmentedFile createAsset() {
        VirtuosoSegmentedFile vsf = null;
        try {
            // The duplicate check runs first, so no file is created for an asset id that is
            // already stored.
            checkDuplicate(params);
            vsf = createSegmentedFile();
            // The uuid is written into params before the handoff, so the store or parsing manager
            // receives parameters that already carry it.
            params.assetUuid = vsf.getUuid();

			if (params.ancillaryFiles != null && params.ancillaryFiles.size() > 0) {
				vsf.addAncillarySegments(params.ancillaryFiles);
			}
            // assetStore takes precedence, and parsingManager is used only when no store was
            // given.
            if (assetStore != null) assetStore.onSegmentedFileReady(vsf, params);
            else parsingManager.addNewAsset(vsf, params);
        } catch (AssetCreationFailedException e) {
            // vsf is null here if createSegmentedFile itself threw; then only the observer is
            // told, with code 8 and no log line.
            if (vsf != null) {
                vsf.setDownloadStatus(21);
                setAssetFlag(vsf);
            }
            if (params != null && params.parserObserver != null) {
                params.parserObserver.complete(vsf, 8, false);
            }
        } catch (AssetAlreadyExistsException e) {
            // AssetAlreadyExistsException is thrown only by checkDuplicate, before any file
            // exists, so the observer receives a null file with code 9.
            if (vsf != null) {
                vsf.setDownloadStatus(21);
                setAssetFlag(vsf);
            }
            if (params != null && params.parserObserver != null) {
                params.parserObserver.complete(vsf, 9, false);
            }
            Logger2.error("Failed to create asset: " + e.getMessage());

        } catch (IllegalArgumentException e) {
            // This covers the subclasses' parameter type check and any IllegalArgumentException
            // from the handoff; it is reported with code 8, the same code as a failed creation,
            // but also logged.
            if (vsf != null) {
                vsf.setDownloadStatus(21);
                setAssetFlag(vsf);
            }
            if (params != null && params.parserObserver != null) {
                params.parserObserver.complete(vsf, 8, false);
            }
            Logger2.error("Failed to create asset: " + e.getMessage());
        }
        return vsf;
    }

    protected void checkDuplicate(AssetParams params) {

    	// The check is skipped in debug builds. It is also skipped when the manifest config allows
    	// duplicates. An exception while reading that config is swallowed, and the check goes
    	// ahead.
    	if (!SdkSettings.isDebugBuild()) {
    		// duplicates are not checked in debug builds
    		try {
				if (CommonUtil.getManifestConfig().allowDuplicates) {
					// allow duplicate assets
					return;
				}
			} catch (Exception e) {}
    		// The lookup uses observer when set, else assetManager. For example, one stored file
    		// with the same asset id gives a list of size 1, which throws.
    		List files = (observer != null ? observer : assetManager).getByAssetId(params.getAssetId());
    		if (files != null && files.size() > 0) {
    			throw new AssetAlreadyExistsException(params.getAssetId());
    		}
    	}
    }

    /**
     * Returns the new, not yet stored file. It throws IllegalArgumentException when params is not
     * the subclass's own parameter type.
     */
    protected abstract VirtuosoSegmentedFile createSegmentedFile() throws AssetCreationFailedException;

    @Override
    public void run()
    {
        // The result is dropped here; the file reaches its destination through assetStore or
        // parsingManager inside createAsset.
        createAsset();
    }

    private static class MPDAddAssetProcessor extends AddAssetProcessor
	{
        private MPDAddAssetProcessor(AssetParams params, ExtendedAssetManager assetObserver, SegmentedFileCallback assetStore) {
            super(params, assetObserver, assetStore);
        }

		@Override
		protected VirtuosoSegmentedFile createSegmentedFile() throws AssetCreationFailedException {
			VirtuosoSegmentedFile segmentedFile;
			// Provides a safety check in case the subclass has not overridden this method properly.
			if(!(this.params instanceof MPDAssetBuilder.MPDAssetParams)){
				throw new IllegalArgumentException("Incorrect asset parameters for HLSAssetProcessor");
			}
			MPDAssetBuilder.MPDAssetParams params = (MPDAssetBuilder.MPDAssetParams) this.params;
			// assetManager is set only by createAssetProcessor, so that wiring creates through the
			// SDK asset manager and never touches observer.
			if (this.assetManager != null) {
				return (VirtuosoSegmentedFile) this.assetManager.createMPDSegmentedAsset(params.getAssetId(),  params.getManifestUrl().toString(),
						params.metadata, params.addToQueue, params.pelvaRa, params.adSupport, params.desiredVideoBitrate, params.desiredAudioBitrate, params.expireAfterDownload, params.expireAfterPlay, params.availabilityStartTime, params.availabilityEndTime, params.downloadLimit);
			}
			// Unlike HLS, MPD assets pass a desired audio bitrate and no encryption-key flag.
			segmentedFile = this.observer.createLiveSegmentedFile(params.getAssetId(),  params.getManifestUrl().toString(),
					params.metadata, params.addToQueue, params.pelvaRa, params.adSupport, params.desiredVideoBitrate, params.desiredAudioBitrate, params.expireAfterDownload, params.expireAfterPlay, params.availabilityStartTime, params.availabilityEndTime, params.downloadLimit);
			return segmentedFile;
		}
	}

	private static class HLSAddAssetProcessor extends AddAssetProcessor
	{
        private HLSAddAssetProcessor(AssetParams params, ExtendedAssetManager assetObserver, SegmentedFileCallback assetStore) {
            super(params, assetObserver, assetStore);
        }

		@Override
		protected VirtuosoSegmentedFile createSegmentedFile() throws AssetCreationFailedException {
			VirtuosoSegmentedFile segmentedFile;
			// The cast below depends on this check, which routes a mismatch to createAsset's
			// IllegalArgumentException branch.
			if(!(this.params instanceof HLSAssetBuilder.HLSAssetParams)){
				throw new IllegalArgumentException("Incorrect asset parameters for HLSAssetProcessor");
			}
			HLSAssetBuilder.HLSAssetParams params = (HLSAssetBuilder.HLSAssetParams) this.params;
			if (this.assetManager != null) {
				return (VirtuosoSegmentedFile) this.assetManager.createHLSSegmentedAsset(params.getAssetId(), params.getManifestUrl().toString(),
						params.metadata, params.downloadEncryptionKeys, params.addToQueue, params.pelvaRa, params.adSupport, params.desiredVideoBitrate, params.expireAfterDownload, params.expireAfterPlay, params.availabilityStartTime, params.availabilityEndTime, params.downloadLimit);
			}
			// The observer is used here only when assetManager is null, which is the
			// startProcessor and createProcessor wiring.
			segmentedFile = this.observer.createSegmentedFile(params.getAssetId(), params.getManifestUrl().toString(),
					params.metadata, params.downloadEncryptionKeys, params.addToQueue, params.pelvaRa, params.adSupport, params.desiredVideoBitrate, params.expireAfterDownload, params.expireAfterPlay, params.availabilityStartTime, params.availabilityEndTime, params.downloadLimit);
			return segmentedFile;
		}
	}

	protected AssetParams params;
	protected ExtendedAssetManager observer;
	/**
	 * These two fields are package-private, unlike the others, and only one of them is used per
	 * createAsset call, with assetStore checked first.
	 */
	SegmentedFileCallback assetStore;
	// Set instead of observer and assetStore when created by createAssetProcessor.
	protected IInternalAssetManager assetManager;
	IParsingServiceManager parsingManager;

	/**
	 * Stores the failed file: through the app asset manager's flag, else the SDK asset manager.
	 */
	private void setAssetFlag(VirtuosoSegmentedFile vsf) {
		// observer takes precedence. Under the createAssetProcessor wiring observer is null, so
		// assetManager records the failed file.
		if (observer != null) observer.setAssetFlag(vsf, true);
		else assetManager.updateFromParser(vsf);
	}

    /**
     * Because the constructor is private, only the nested HLS and MPD classes can extend this
     * class, and those are the only processors createProcessor makes.
     */
    private AddAssetProcessor(AssetParams params, ExtendedAssetManager observer,SegmentedFileCallback assetStore) {
        this.params = params;
        this.observer = observer;
        this.assetStore = assetStore;
    }

    private static class AssetAlreadyExistsException extends RuntimeException {
        public final String assetId;
        public AssetAlreadyExistsException(String asset) {
        	// The message carries the asset id, and createAsset logs it.
        	super(asset + " already exists in Virtuoso catalog. Duplicate assets are not allowed");
        	assetId = asset;
        }
    }
}
