package com.briridor.virtuososdk.interfaces.toolkit;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briridor.virtuososdk.Common;
import com.briridor.virtuososdk.backplane.data.AssetPermissionResponse;
import com.briridor.virtuososdk.backplane.DownloadStartPermissionRequest;
import com.briridor.virtuososdk.backplane.ScheduledRequestWorker;
import com.briridor.virtuososdk.client.IAsset;
import com.briridor.virtuososdk.client.IAssetPermission;
import com.briridor.virtuososdk.client.IAssetProvider;
import com.briridor.virtuososdk.client.IFile;
import com.briridor.virtuososdk.client.IIdentifier;
import com.briridor.virtuososdk.client.IQueue;
import com.briridor.virtuososdk.client.ISegmentedAsset;
import com.briridor.virtuososdk.client.ISegmentedAssetFromParserObserver;
import com.briridor.virtuososdk.client.autodownload.IPlaylistManager;
import com.briridor.virtuososdk.client.builders.FileAssetBuilder;
import com.briridor.virtuososdk.client.builders.HLSAssetBuilder;
import com.briridor.virtuososdk.client.builders.MPDAssetBuilder;
import app.status.LicenseStatus;
import com.briridor.virtuososdk.command.DeleteAllCommand;
import com.briridor.virtuososdk.database.impl.provider.AdVideoCache;
import com.briridor.virtuososdk.database.impl.provider.AssetViewed;
import com.briridor.virtuososdk.download.DownloaderImpl;
import com.briridor.virtuososdk.exceptions.AssetCreationFailedException;
import com.briridor.virtuososdk.internal.impl.AddAssetProcessor;
import com.briridor.virtuososdk.internal.interfaces.IEngVAdManager;
import com.briridor.virtuososdk.internal.interfaces.IEngVAsset;
import com.briridor.virtuososdk.internal.interfaces.IEngVEvent;
import com.briridor.virtuososdk.internal.interfaces.IEngVFile;
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile;
import com.briridor.virtuososdk.internal.interfaces.IEventInstance;
import com.briridor.virtuososdk.internal.interfaces.IInternalAssetManager;
import com.briridor.virtuososdk.internal.interfaces.IInternalBackplaneSettings;
import com.briridor.virtuososdk.internal.interfaces.IInternalLanguageSettings;
import com.briridor.virtuososdk.internal.interfaces.IInternalQueue;
import com.briridor.virtuososdk.internal.interfaces.IInternalSettings;
import com.briridor.virtuososdk.internal.interfaces.IParsingServiceManager;
import com.briridor.virtuososdk.internal.interfaces.IRegistryInstance;
import com.briridor.virtuososdk.internal.interfaces.IVirtuosoClock;
import com.briridor.virtuososdk.internal.interfaces.autodownload.IInternalPlaylistManager;
import com.briridor.virtuososdk.manager.ExpiryWorker;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.FileUtilities;
import com.briridor.virtuososdk.utility.MultiDeleteHelper;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * @exclude
 */
public class Assets implements IInternalAssetManager {

    private static final String CONTENT_PREFIX = "content://";
    private static final String CONTENT_ENDPOINT = "/content";
    private final Context mContext;
    private final Queue mQueue;
    private final Downloaded mDownloaded;
    private final Expired mExpired;
    private final Deferred mDeferred;
    private final IInternalBackplaneSettings mBackplaneSettings;
    private final IInternalSettings mSettings;
    private final IRegistryInstance mRegistry;
    private final IEventInstance mEventInstance;
    private ParserQueue mParserQueue = null;
    private final String mAuthority;
    private IParsingServiceManager mParsingServiceManager;
    private IInternalPlaylistManager mPlaylistManager;
    private IEngVAdManager mAdManager;
    private final IVirtuosoClock mClock;

    public static final String HANDLED_LOG_STRING = "Exception is gracefully handled.  Logging for tracking purposes.";

    private final Uri CONTENT_SILENTUPDATE_URI() {
        return Uri.parse(CONTENT_PREFIX + mAuthority + "/internal/silentupdate");
    }

    private final Uri CONTENT_INTERNALUPDATE_URI() {
        return Uri.parse(CONTENT_PREFIX + mAuthority + "/internal/update");
    }

    static final Uri CONTENT_PARSER_UPDATE_URI(String authority) {
        return Uri.parse(CONTENT_PREFIX + authority + "/internal/parserupdate");
    }

    private final Uri CONTENT_CLIENTUPDATE_URI() {
        return Uri.parse(CONTENT_PREFIX + mAuthority + "/assets/update");
    }

    private final Uri CONTENT_INSERTION_URI() {
        return Uri.parse(CONTENT_PREFIX + mAuthority + "/content");
    }

    private final Uri CONTENT_DELETION_URI() {
        return Uri.parse(CONTENT_PREFIX + mAuthority + "/assets/delete");
    }

    private final Uri CONTENT_MULTIDELETE_URI() {
        return Uri.parse(CONTENT_PREFIX + mAuthority + "/assets/multidelete");
    }

    private final Uri CONTENT_EXPIRE_URI() {
        return Uri.parse(CONTENT_PREFIX + mAuthority + "/assets/expire");
    }

    private final Uri INTERNAL_CONTENT_URI() {
        return Uri.parse(CONTENT_PREFIX + mAuthority + "/internal/root");
    }

    @Override
    public final Uri CONTENT_URI() {
        return Uri.parse(CONTENT_PREFIX + mAuthority + "/assets/root");
    }

    @Inject
    public Assets(@Named("ApplicationContext") Context context,
                  @Named("AppAuthority") String authority,
                  IInternalSettings settings,
                  IInternalBackplaneSettings backplaneSettings,
                  IRegistryInstance registry,
                  IEventInstance eventInstance,
                  IParsingServiceManager manager,
                  IEngVAdManager adManager,
                  IInternalPlaylistManager playlistManager,
                  IVirtuosoClock clock)
    {
        mAuthority = authority;
        mContext = context;
        // The queue is built with the event instance passed in, before mEventInstance is assigned.
        mQueue = new Queue(this, eventInstance);
        mDownloaded = new Downloaded();
        mExpired = new Expired();
        mDeferred = new Deferred();
        mEventInstance = eventInstance;
        mBackplaneSettings = backplaneSettings;
        mSettings = settings;
        mRegistry = registry;
        mParsingServiceManager = manager;
        mAdManager = adManager;
        mClock = clock;
        mPlaylistManager = playlistManager;
        // This hands out "this" while the constructor is still running. The playlist manager must
        // not call back into this object before construction ends.
        mPlaylistManager.setAssetManager(this);
    }


    /**
     * Allows a client to create a file asset for downloading.
     * <p>
     * This API can be used by the client to create File assets for download. Only valid media mime types are supported. This call will 
     * trigger an asset refresh and will queue and download the asset based on the supplied priority.
     * 
     * @param   aFileAssetParameters  Defines the parameters to use in the creation of a file asset.
     * @return  Returns an object that represents the file asset that was created.   Will be null if the creation failed.
     */
    @Override
    public IFile createFileAsset(FileAssetBuilder.FileAssetParams aFileAssetParameters) {
        // The -1.0 is passed straight to the factory. The remaining fields are set on the engine
        // view before create(), so that create() sees them and only fills in the fields still at
        // -1.
        IFile vFile = InterfaceFactory.virtuosoFile(aFileAssetParameters.getAssetUrl().toString(),
                aFileAssetParameters.getAssetId(),
                -1.0,
                aFileAssetParameters.getMimetype(),
                aFileAssetParameters.metadata);

        IEngVAsset eAsset = (IEngVAsset)vFile;
        eAsset.setEad(aFileAssetParameters.getExpireAfterDownload());
        eAsset.setEap(aFileAssetParameters.getExpireAfterPlay());
        eAsset.setStartWindow(aFileAssetParameters.getAvailabilityWindowStart());
        eAsset.setEndWindow(aFileAssetParameters.getAvailabilityWindowEnd());
        ((VirtuosoAsset) eAsset).setAssetDownloadLimit(aFileAssetParameters.getAssetDownloadLimit());
        eAsset.setAdSupport(aFileAssetParameters.getAdSupport());

        // A failed insert is reported as a null result rather than an exception. The create event
        // is only generated for a stored asset.
        try {
            create(eAsset);
        } catch (AssetCreationFailedException e) {
            vFile = null;
        }

        if (vFile != null) {
            generateSingleFileCreateEvent(eAsset);
        }

        return vFile;
    }

    /**
     * Allows a client to create an asset for downloading.
     * <p>
     * Allows a client to create an asset for downloading. This can be any supported asset type. This call will cause an asset refresh 
     * and then queue the asset. It will be automatically downloaded at a pre-determined priority.
     * 
     * @param   aAssetId    Identifier for the asset. It must be unique for the client application
     * @param   aUrl            The URL of the item to download.   For HLS and Apple or other streams based on playlist files, this is the asset URL 
     *                          and NOT any 'master' playlist file. For e.g. with Apple, its the 'Playlist URL' or 'Index File' for the 
     *                          particular stream and bitrate; not the HTTP Live Streaming URL
     * @param   aMetaData       Optional metadata for the asset.  Can be used internally for your own custom information to associate.
     * @param   aDoStreamKey    If set to true, any encryption keys are downloaded and made available to a local http proxy.
     * @param   aConfigure      If set to true, the asset will be added to the offline cache, else it is just added as reference to enable redemption of play rights
     * @param   aUsePelvaRa    If set uses pelvara strategy for this asset if supported by the backplane
     * @param   aAdSupport      Control how ad downloading is performed for this asset
     * @param   aVideoBitrate   Optional bitrate parameter to request for the asset.  If the asset has renditions of multiple bitrates defined
     *                          then the bitrate closest to this is selected.  If set to a value less than '0' then the lowest bitrate is used and if 
     *                          set to a number greater than 0 the highest.  The default is 0  
     * @param   aExpireAfterDownload Optional override to use a shorter egress window than configuration specifies on the backend
     * @param   aExpireAfterPlay Optional override for play egress based expiry
     * @param   aAvailabilityWindowStart Optional override for availability start date for the asset
     * @param   aAvailabilityWindowEnd Optional override for availability end date for the asset
     * @param   assetDownloadLimit Download limit for the asset
     * @return Returns an object that represents HLS segmented asset that was created.
     * @throws  AssetCreationFailedException thrown when the creation of the asset was not able to complete.
     */
    @Override
    public VirtuosoSegmentedFile createHLSSegmentedAsset (String aAssetId, String aUrl, String aMetaData, boolean aDoStreamKey, boolean aConfigure, boolean aUsePelvaRa, int aAdSupport, int aVideoBitrate, long aExpireAfterDownload, long aExpireAfterPlay, long aAvailabilityWindowStart, long aAvailabilityWindowEnd, int assetDownloadLimit) throws AssetCreationFailedException {
        // create an asset for the specified item.  have to generate values for the various fields...
        VirtuosoSegmentedFile hlsFile = VirtuosoSegmentedFile.createHlsFile(aAssetId, aMetaData, aDoStreamKey, aConfigure);
        if(aUrl != null)
            hlsFile.setAssetUrl(aUrl);
        hlsFile.setUsePelvaRa(aUsePelvaRa);
        hlsFile.setAdSupport(aAdSupport);
        hlsFile.setEad(aExpireAfterDownload);
        hlsFile.setEap(aExpireAfterPlay);
        hlsFile.setStartWindow(aAvailabilityWindowStart);
        hlsFile.setEndWindow(aAvailabilityWindowEnd);
        hlsFile.setAssetDownloadLimit(assetDownloadLimit);
        // The pelvara event is recorded before the row is inserted, so it is still added when
        // create() then throws.
        if(aUsePelvaRa){
            IEngVEvent event = InterfaceFactory.virtuosoEvent("pelvara_triggered", hlsFile.getAssetId(), hlsFile.getUuid());
            event.setCustom();
            mEventInstance.addEvent (event);
        }

        hlsFile.bitrate = aVideoBitrate;
        // HLS assets are always marked with the playlist type "VOD" and version "U3".
        hlsFile.setPlaylistInfo("VOD", "U3");

        create(hlsFile);
        return hlsFile;
    }

    /**
     * Allows a client to create a local proxy playable asset.
     * <p>
     * Allows a client to create a parser based MPEG DASH asset. This request will cause the manifest to be logged and queued for download.
     * <p>
     *
     * @param   aAssetId            Identifier for the asset. It must be unique for the client application.
     * @param   aManifestURL        The URL of the mpd manifest to download.
     * @param   aMetaData           Optional metadata for the asset.  Can be used internally for your own custom information to associate.
     * @param   aDoStreamKey        If set to true, any encryption keys are downloaded and made available to a local http proxy.
     * @param   aUsePelvaRa        If set uses pelvara strategy for this asset if supported by the backplane
     * @param   aAdSupport          Control how ad downloading is performed for this asset
     * @param   aVideoBitrate       Optional bitrate parameter to request for the asset.  If the asset has renditions of multiple bitrates defined
     *                              then the bitrate closest to this is selected.  If set to a value less than '0' then the lowest bitrate is used and if
     *                              set to a number greater than 0 the highest.  The default is 0
     * @param   aAudioBitrate       Optional bitrate parameter to request for the audio portion of the asset.  If the asset has renditions defined
     *                              then the bitrate closest to this is selected.  If set to a value less than '0' then the lowest bitrate is used and if
     *                              set to a number greater than 0 the highest.  The default is 0
     * @param   aExpireAfterDownload Optional override to use a shorter egress window than configuration specifies on the backend
     * @param   aExpireAfterPlay Optional override for play egress based expiry
     * @param   aAvailabilityWindowStart Optional override for availability start date for the asset
     * @param   aAvailabilityWindowEnd Optional override for availability end date for the asset
     * @param   assetDownloadLimit Download limit for the asset
     * @return Returns an object that represents MPEG DASH segmented asset that was created.
     * @throws AssetCreationFailedException thrown when the creation of the asset was not able to complete.
     */
    @Override
    public VirtuosoSegmentedFile createMPDSegmentedAsset (String aAssetId, String aManifestURL, String aMetaData, boolean aDoStreamKey, boolean aUsePelvaRa, int aAdSupport, int aVideoBitrate, int aAudioBitrate, long aExpireAfterDownload, long aExpireAfterPlay, long aAvailabilityWindowStart, long aAvailabilityWindowEnd, int assetDownloadLimit) throws AssetCreationFailedException {
        // create an asset for the specified item.  have to generate values for the various fields...
        VirtuosoSegmentedFile mpdFile = VirtuosoSegmentedFile.mpdSegmentedFile(aAssetId, aMetaData, aDoStreamKey);
        if (aManifestURL != null) {
            mpdFile.setAssetUrl(aManifestURL);
        }
        mpdFile.setUsePelvaRa(aUsePelvaRa);
        mpdFile.setAdSupport(aAdSupport);
        mpdFile.bitrate = aVideoBitrate;
        mpdFile.audioBitrate = aAudioBitrate;
        mpdFile.setEad(aExpireAfterDownload);
        mpdFile.setEap(aExpireAfterPlay);
        mpdFile.setStartWindow(aAvailabilityWindowStart);
        mpdFile.setEndWindow(aAvailabilityWindowEnd);
        mpdFile.setAssetDownloadLimit(assetDownloadLimit);
        if (aUsePelvaRa) {
            IEngVEvent event = InterfaceFactory.virtuosoEvent("pelvara_triggered", mpdFile.getAssetId(), mpdFile.getUuid());
            event.setCustom();
            mEventInstance.addEvent(event);
        }

        create(mpdFile);
        return mpdFile;
    }



    /**
     * Stores a new asset row. Type 4 (segmented) gets a local base directory, download status -3
     * and pending=false. Type 1 gets a file path. Fields still at -1 are then filled from
     * defaults: the start window becomes now, the end window becomes Long.MAX_VALUE, and ead and
     * eap come from the backplane settings. The row id assigned by the provider is written back
     * into the asset. A null insert result raises AssetCreationFailedException. The boolean result
     * is always false.
     */
    private boolean create(IEngVAsset aAsset) throws AssetCreationFailedException {
        String lPath = FileUtilities.generateFilePath(aAsset, mSettings, mRegistry, mContext);
        if (aAsset.getType() == 4) {
            ((IEngVSegmentedFile)aAsset).setLocalBaseDir(lPath);
            aAsset.internalUpdateDownloadStatus(-3);
            aAsset.setPending(false);
        } else if ( aAsset.getType() == 1){
            ((IEngVFile)aAsset).setFilePath(lPath);
        }
        // set out modify time.
        long currentTime = mClock.timeInSeconds();
        if (aAsset.getStartWindow() == -1) {
            aAsset.setStartWindow(currentTime);
        }
        if (aAsset.getEndWindow() == -1) {
            aAsset.setEndWindow(Long.MAX_VALUE);
        }

        if (aAsset.getEad() == -1) {
            aAsset.setEad(mBackplaneSettings.getExpiryAfterDownload());
        }
        if (aAsset.getEap() == -1) {
            aAsset.setEap(mBackplaneSettings.getExpiryAfterPlay());
        }

        ContentValues values = getAssetContentValues(aAsset);
        values.put("modifyTime", currentTime);
        values.put("creationTime", currentTime);
        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
            CnCLogger.Log.d("inserting into db:  " + aAsset.getUuid());
        }
        Uri uri = mContext.getContentResolver().insert(CONTENT_INSERTION_URI(), values);
        if (uri == null) {
            throw new AssetCreationFailedException("DB creation error");
        } else {
            // The inserted URI's second path segment holds the new row id, for example
            // ".../content/42" gives 42. A non-numeric segment would throw NumberFormatException.
            int assetId = Integer.parseInt(uri.getPathSegments().get(1));
            // Expiry is rescheduled only after a successful insert, because the new asset's
            // windows may bring the next expiry forward.
            ExpiryWorker.scheduleNextExpiry(mContext);
            aAsset.setId(assetId);
        }
        return false;
    }

    /**
     * Builds the analytics event for a non-segmented asset. The bitrate, protection and pelvara
     * fields are fixed. An unconfigured codec or language list is reported as "All". An expiry of
     * Long.MAX_VALUE is reported as "-1". The expiry date is left out when the end window is
     * unbounded.
     */
    private void generateSingleFileCreateEvent(IEngVAsset asset){
        IEngVEvent event = InterfaceFactory.virtuosoEvent("download_requested");
        event.setCustom();
        event.setAssetId(asset.getAssetId());
        event.setAssetUuId(asset.getUuid());

        HashMap<String, String> data = new HashMap<>();

        data.put("ads_required", asset.adSupport() == 0 ? "NO" : "YES");
        IInternalLanguageSettings langSettings = mSettings.getInternalLanguageSettings();

        if (asset.autoCreated())
        {
            data.put("asset_creation_reason", "push");
        }else{
            data.put("asset_creation_reason", "user");
        }

        String[] audioCodecs = mSettings.getAudioCodecsToDownload();

        data.put("asset_audio_codecs",
                audioCodecs != null && audioCodecs.length>0 ? TextUtils.join(",", audioCodecs) : "All"
        );
        data.put("asset_audio_languages",
                langSettings.hasAudioLanguagesConfigured() ? TextUtils.join(",", langSettings.getConfiguredAudioLanguages()) : "All"
        );
        data.put("asset_cc_languages",
                langSettings.hasCCLanguagesConfigured()? TextUtils.join(",", langSettings.getConfiguredCCLanguages()) : "All"
        );


        data.put("asset_protection_type", "Passthrough");
        data.put("asset_request_audio_bitrate", "0");
        data.put("asset_request_video_bitrate", "0");
        data.put("asset_selected_audio_bitrate", "-1");
        data.put("asset_selected_video_bitrate","-1");
        data.put("asset_type", "NonSegmented");
        data.put("asset_pelvara", "NO");

        data.put("asset_expiryAfterDownload",
                asset.getEad() != Long.MAX_VALUE ? "" + asset.getEad() : "-1"
        );
        data.put("asset_expiryAfterPlay",
                asset.getEap() != Long.MAX_VALUE ? "" + asset.getEap() : "-1"
        );
        if(asset.getEndWindow()!= Long.MAX_VALUE)
            data.put("asset_expiry_date", "" + asset.getEndWindow());
        event.setData(data);
        event.save(mContext, mAuthority);
    }

    @Override
    public void deleteAll() {
        deleteAll(false, false);
    }

    @Override
    public void delete(IAsset aAsset) {
        if(aAsset == null)
            return;
        delete (mContext, aAsset.getId(), 0);
    }

    @Override
    public void delete(int aAssetId) {
        delete (mContext, aAssetId, 0);
    }

    /**
     * Deletion is requested by an update to the delete URI. The reason goes with it as
     * delete_reason, which the provider turns into the row's contentState. Public deletes use 0,
     * remote deletes use 1 and internal deletes use 2.
     */
    private void delete (Context context, int aAssetId, int aDeleteReason) {
        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
            CnCLogger.Log.i("requesting delete on " + aAssetId);
        }
        // set the deletion reason in the asset record.
        ContentValues content = new ContentValues();
        content.put("delete_reason", aDeleteReason);
        Uri uri =  ContentUris.withAppendedId(CONTENT_DELETION_URI(), aAssetId);
        context.getContentResolver().update(uri, content, null, null);
        return;
    }

    /**
     * A single asset is deleted directly and its own uuid is returned. Any other size, including
     * zero, is sent as one multi-delete update with the row ids as selection arguments. In that
     * case a new tracking uuid is returned, which MultiDeleteHelper links to the uuids of the
     * assets.
     */
    @Override
    public String deleteAssets(List<IAsset> assets) {
        if(assets.size() == 1) {
            delete (mContext, assets.get(0).getId(), 0);
            return assets.get(0).getUuid();
        } else {
            String uuid = UUID.randomUUID().toString();
            String assetIds[] = new String[assets.size()];
            String uuidArray[] = new String[assets.size()];
            for(int i = 0; i < assets.size(); ++i) {
                IAsset asset = assets.get(i);
                assetIds[i] = Integer.toString(asset.getId());
                uuidArray[i] = asset.getUuid();
            }

            ContentValues content = new ContentValues();
            content.put("delete_reason", 0);

            ContentResolver contentResolver = mContext.getContentResolver();
            contentResolver.update(CONTENT_MULTIDELETE_URI(),content,null,assetIds);

            MultiDeleteHelper.registerMultiDeleteUUID(mContext, uuid, new HashSet<>(Arrays.asList(uuidArray)));

            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
                CnCLogger.Log.i("requesting multi item delete for ids: (" + TextUtils.join(",", assetIds) + ") with tracking uuid + " + uuid);
            }

            return uuid;
        }
    }

    @Override
    public void internalDelete(IAsset aAsset) {
        delete (mContext, aAsset.getId(), 2);
    }

    @Override
    public void remotedelete(IAsset aAsset) {
           delete (mContext, aAsset.getId(), 1);
    }

    @Override
    public void internalDelete(int aAssetId) {
        delete (mContext, aAssetId, 2);
    }

    @Override
    public void expire(IAsset aAsset) {
        if(aAsset == null)
            return;
        expire(aAsset.getId());
    }

    @Override
    public void expire(int aAssetId) {
        // request expiry of the asset record.
        ContentValues content = new ContentValues();
        Uri uri =  ContentUris.withAppendedId(CONTENT_EXPIRE_URI(), aAssetId);
        mContext.getContentResolver().update(uri, content, null, null);
        return;
    }

    /**
     * Writes only the fields a client may change, through the client update URI. Expiry is
     * rescheduled only when at least one row changed, since the window, ead and eap values may
     * have moved.
     */
    @Override
    public boolean update(IAsset aAsset) {
        if(aAsset == null)
            return false;
        ContentValues values = new ContentValues();
        long currentTime = mClock.timeInSeconds();
        values.put("modifyTime", currentTime);
        values.put("description", aAsset.getMetadata());
        values.put("endWindow", aAsset.getEndWindow());
        values.put("startWindow", aAsset.getStartWindow());
        values.put("eap", aAsset.getEap());
        values.put("ead", aAsset.getEad());
        values.put("customHeaders", CommonUtil.bundleToJson(aAsset.getCustomHeaders(), "headers"));
        values.put("firstPlayTime", aAsset.getFirstPlayTime());
        values.put("assetDownloadLimit", aAsset.getAssetDownloadLimit());
        values.put("adSupport", aAsset.adSupport());
        boolean result = update(ContentUris.withAppendedId(CONTENT_CLIENTUPDATE_URI(), aAsset.getId()), values);
        if (result) {
            ExpiryWorker.scheduleNextExpiry(mContext);
        }
        return result;
    }

    @Override
    public boolean updateFromEngine(IEngVAsset aAsset, boolean silently) {
        return update(ContentUris.withAppendedId((silently)? CONTENT_SILENTUPDATE_URI() : CONTENT_INTERNALUPDATE_URI(), aAsset.getId()), aAsset.getContentValues());
    }

    @Override
    public boolean updateFromParser(IEngVAsset aAsset) {
        return update(ContentUris.withAppendedId(CONTENT_PARSER_UPDATE_URI(mAuthority), aAsset.getId()), aAsset.getContentValues());
    }


    /**
     * Provider exceptions are logged and swallowed, so a failure is reported as false, the same as
     * zero rows updated.
     */
    private boolean update(Uri aLoc, ContentValues values) {
        int rows = 0;
        try {
            rows = mContext.getContentResolver().update(aLoc, values, null, null);
        } catch(Exception e){
             if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                 CnCLogger.Log.d(HANDLED_LOG_STRING, e);
             }
        }
        return (rows>0);
    }

    @Override
    public void recordOfflinePlay (int aAssetid) {
        IIdentifier id = get(aAssetid);
        if(id != null && id instanceof IAsset) {
            IAsset asset = (IAsset) id;
            recordOfflinePlay(asset);
        }
    }

    @Override
    public void recordOfflinePlay (IAsset aAsset) {
        if(aAsset != null) {
            ContentValues values = new ContentValues();
            values.put("assetId", aAsset.getAssetId());
            values.put("uuid", aAsset.getUuid());
            mContext.getContentResolver().insert(AssetViewed.Columns.CONTENT_URI(mAuthority), values);
            ScheduledRequestWorker.scheduleAssetViewedRequest(mContext);
        }
    }

    @Override
    public void resumeDownload (IAsset aAsset) {
        if(aAsset != null) {
            // if asset is paused, check bytes availability and permission to pick the state to move to
            // if not paused, the call is only logged
            int status = aAsset.getDownloadStatus();
            // Status 9 is the paused state. Resuming uses code 1 when bytes already exist or the
            // last permission was granted, and code 15 otherwise. Both go through the pause URI as
            // the new errorType.
            if (status == 9) {
                boolean granted = aAsset.getCurrentSize() > 0  ||  aAsset.getLastPermissionResponse() != null && aAsset.getLastPermissionResponse().isPermitted();
                mQueue.pause(aAsset.getId(), granted ? 1 : 15);
            } else {
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
                    CnCLogger.Log.i("Resume download called on asset which is not in paused state : " + LicenseStatus.DownloadState.describeState(aAsset.getDownloadStatus()));
                }
            }
        }
    }

    @Override
    public void pauseDownload (IAsset aAsset) {
        if(aAsset != null) {
            final int currentStatus = aAsset.getDownloadStatus();
            // Pausing is accepted only from these six states. Any other state is logged and left
            // unchanged.
            if ( currentStatus == -1 || currentStatus == 15 || currentStatus == 1 ||
                    currentStatus == 2 || currentStatus == 12 || currentStatus == 13) {
                mQueue.pause(aAsset.getId(), 9);
            } else {
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
                    CnCLogger.Log.i("Pause download called on asset in invalid state " +  LicenseStatus.DownloadState.describeState(aAsset.getDownloadStatus()));
                }
            }
        }
    }

    @Override
    public void pauseDownload (int aAssetid) {
        // A lookup or pause failure is rethrown as IllegalArgumentException. When the id simply
        // matches no asset, the call does nothing.
        try {
            IIdentifier id = get(aAssetid);
            if (id != null && id instanceof IAsset) {
                IAsset asset = (IAsset) id;
                pauseDownload(asset);
            }
        } catch (Exception e) {
            CnCLogger.Log.w( "Could not find asset matching id");
            throw new IllegalArgumentException("Could not find asset for id "+aAssetid);
        }
    }

    @Override
    public void resumeDownload (int aAssetid) {
        try {
            IIdentifier id = get(aAssetid);
            if (id != null && id instanceof IAsset) {
                IAsset asset = (IAsset) id;
                resumeDownload(asset);
            }
        } catch (Exception e) {
            CnCLogger.Log.w( "Could not find asset matching id");
            throw new IllegalArgumentException("Could not find asset for id "+aAssetid);
        }
    }


    /**
     * Retrieves and returns values for asset for input to provider.
     *
     * @param   aAsset  Input object to deconstruct
     * @return  Returns content values for use in database insert or update calls
     */
    private ContentValues getAssetContentValues(IAsset aAsset) {
        ContentValues values;
        if (aAsset instanceof IEngVAsset) {
            values = ((IEngVAsset) aAsset).getContentValues();
        } else {
            values = new ContentValues();
            if (aAsset != null) {
                values.put("firstPlayTime", aAsset.getFirstPlayTime());
                values.put("description", aAsset.getMetadata());
                values.put("startWindow", aAsset.getStartWindow());
                values.put("ead", aAsset.getEad());
                values.put("eap", aAsset.getEap());
                values.put("endWindow", aAsset.getEndWindow());
                values.put("customHeaders", CommonUtil.bundleToJson(aAsset.getCustomHeaders(), "headers"));
                values.put("assetDownloadLimit", aAsset.getAssetDownloadLimit());
                if (aAsset instanceof ISegmentedAsset) {
                    ISegmentedAsset segAsset = ((ISegmentedAsset) aAsset);
                    values.put("bitrate", segAsset.getBitRate());
                    values.put("audio_bitrate", segAsset.getAudioBitRate());
                    values.put("resolution", segAsset.getResolution());
                    values.put("targetDuration", segAsset.getTargetDuration());
                    values.put("hlsFragmentCount", segAsset.getTotalSegments());
                    values.put("assetDownloadLimit", aAsset.getAssetDownloadLimit());
                    values.put("pelvara", segAsset.usesPelvaRa());
                } else if (aAsset instanceof IFile) {
                    // File asset.
                }
            }
        }
        return values;
    }

    @Override
    public boolean addPermissionsObserverForAsset(ISegmentedAsset id, IQueue.IQueuedAssetPermissionObserver observer) {
        if(id instanceof IEngVSegmentedFile) {
            return mParsingServiceManager.addPermissionsObserverForAsset((IEngVSegmentedFile)id, observer);
        } else {
            CnCLogger.Log.w("Asset passed to add permissions observer was an unsuitable type for monitoring");
            return false;
        }
    }

    @Override
    public int pendingPelvaRaDownloadsCount() {
        Cursor cursor = null;
        try {
            ContentResolver resolver = mContext.getContentResolver();
            cursor = resolver.query(CONTENT_URI(), new String[] { "_id" }, "pelvara =1 AND pelvaRaReady=0", null, null);

            // no results?
            return (cursor != null) ? cursor.getCount() : 0;
        }
        finally
        {
            // close up
            if(cursor != null && !cursor.isClosed()) cursor.close();
        }
    }

    /**
     * The internal asset manager implements the IInternalAssetManager interface after
     * the public IAssetManager api and extends down into the classes queue and downloaded
     * managers etc.
     */
    @Override
    public IQueue getQueue() {
        return mQueue;
    }

    @Override
    public IInternalQueue getDownloadQueue() {
        return mQueue;
    }

    @Override
    public IAssetProvider getDownloaded() {
        return mDownloaded;
    }

    @Override
    public IAssetProvider getExpired() {
        return mExpired;
    }

    @Override
    public void createHLSSegmentedAssetAsync(HLSAssetBuilder.HLSAssetParams params) {
        AddAssetProcessor.executeProcessor(params, this, mParsingServiceManager);
     }

    @Override
    public void createMPDSegmentedAssetAsync(MPDAssetBuilder.MPDAssetParams params) {
        AddAssetProcessor.executeProcessor(params, this, mParsingServiceManager);
    }

    /**
     * Blocks on a latch until the parser observer's complete() runs. The result is null if
     * creation throws or the parser reports a null asset. Calling this on the main thread throws a
     * RuntimeException before any work starts.
     */
    @Override
    public ISegmentedAsset createHLSSegmentedAsset(HLSAssetBuilder.HLSAssetParams params) {
        if(CommonUtil.runningOnMainThread()) {
            throw new RuntimeException("createHLSSegmentedAsset must be called from a background thread as it both does network processing and blocks the thread until mainfest parsing is comleted");
        }

        ISegmentedAsset result = null;

        final ResultHolder resultHolder = new ResultHolder();
        final CountDownLatch signal = new CountDownLatch(1);

        try {

            HLSAssetBuilder builder = new HLSAssetBuilder(params).assetObserver(new BlockingSegmentedAssetParserObserver(resultHolder, signal));
            if(params.ancillaryFiles !=null && params.ancillaryFiles.size()>0)
                builder.withAncillaryFiles(params.ancillaryFiles);
            AddAssetProcessor.executeProcessor(builder.build(), this, mParsingServiceManager);


            //Block here.
            signal.await();

        } catch(Exception e) {
            if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                CnCLogger.Log.d("Exception in createHLSSegmentedAsset: This exception is handled and reported for the sake of tracking.", e);
            // The catch path counts the latch down as well, so the latch is never left waiting.
            // resultHolder.identifier stays null and null is returned.
            signal.countDown();
        }

        //If all is well, resultHolder's ISegmentedAsset member will be filled out and we'll be able to return it.
        if(resultHolder.identifier != null) {
            result = (ISegmentedAsset)resultHolder.identifier;
        }

        return result;
    }

    /**
     * Allows a client to create a parser based MPEG DASH asset. This request will cause the manifest to be logged and queued for download.
     * <p>
     * If this is called on the UI Thread then a runtime exception will be thrown.
     *
     * @param mpdParameters Details needed to create the mpd file
     * @return Returns an object that represents MPEG DASH segmented asset that was created. Will be null if the creation failed.
     */
    @Override
    public ISegmentedAsset createMPDSegmentedAsset(MPDAssetBuilder.MPDAssetParams mpdParameters) {
        if(CommonUtil.runningOnMainThread()) {
            throw new RuntimeException("createMPDSegmentedAsset must be called from a background thread as it both does network processing and blocks the thread until mainfest parsing is comleted");
        }

        ISegmentedAsset result = null;

        final ResultHolder resultHolder = new ResultHolder();
        final CountDownLatch signal = new CountDownLatch(1);

        try {
            MPDAssetBuilder builder = new MPDAssetBuilder(mpdParameters).assetObserver(new BlockingSegmentedAssetParserObserver(resultHolder, signal));
            if(mpdParameters.ancillaryFiles !=null && mpdParameters.ancillaryFiles.size()>0)
                builder.withAncillaryFiles(mpdParameters.ancillaryFiles);

            AddAssetProcessor.executeProcessor(builder.build(), this, mParsingServiceManager);


            //Block here.
            signal.await();

        } catch(Exception e) {
            // we can safely ignore this exception, we are just trying to prevent a crash.
            if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                CnCLogger.Log.d("Exception in createMPDSegmentedAsset: This exception is handled and reported for the sake of tracking.", e);
            signal.countDown();
        }

        //If all is well, resultHolder's ISegmentedAsset member will be filled out and we'll be able to return it.
        if(resultHolder.identifier != null) {
            result = (ISegmentedAsset)resultHolder.identifier;
        }

        return result;

    }


    @Deprecated
    @Override
    public ISegmentedAsset createHLSSegmentedAsset (URL url, int aVideoBitrate, String aAssetId, String aMetadata, boolean aConfigure,
                                                    boolean aAutoProcess,
                                                    @Nullable IQueue.IQueuedAssetPermissionObserver permissionObserver) {
     return createHLSSegmentedAsset(new HLSAssetBuilder().assetId(aAssetId).manifestUrl(url).desiredVideoBitrate(aVideoBitrate)
     .addToQueue(aAutoProcess).downloadEncryptionKeys(aConfigure).withPermissionObserver(permissionObserver).withMetadata(aMetadata).build());
    }


    @Deprecated
    @Override
    public void createHLSSegmentedAssetAsync (ISegmentedAssetFromParserObserver assetFromParserObserver, URL url, int aVideoBitrate, String aAssetId, String aMetadata, boolean aConfigure,  boolean aAutoProcess,
                                              @Nullable IQueue.IQueuedAssetPermissionObserver permissionObserver){
        //For backward compatibility, a desired bitrate of less than zero is translated to 1.
        int bitrate = aVideoBitrate < 0 ? 1 : aVideoBitrate;

        createHLSSegmentedAssetAsync(new HLSAssetBuilder().assetId(aAssetId).manifestUrl(url).addToQueue(aAutoProcess).downloadEncryptionKeys(aConfigure)
                .desiredVideoBitrate(bitrate).assetObserver(assetFromParserObserver).withPermissionObserver(permissionObserver).withMetadata(aMetadata).build());
    }

    @Override
    public ISegmentedAsset createSegmentedAsset (String aAssetId, String aMetadata) {
        try {
            // This passes Long.MAX_VALUE for ead and eap, so create() keeps them instead of
            // replacing them with backplane defaults. The start window -1 becomes the creation
            // time. The download limit -1 is passed through as is.
            return createHLSSegmentedAsset(aAssetId, null, aMetadata, true, true, false, 0, 0, Long.MAX_VALUE, Long.MAX_VALUE, -1L, Long.MAX_VALUE, -1);
        } catch (AssetCreationFailedException e) {
        }
        return null;
    }


    @Deprecated
    @Override
    public ISegmentedAsset createMPDSegmentedAsset(URL aManifestURL, int aVideoBitrate, int aAudioBitrate, String aAssetId, String aMetadata, boolean aAutoProcess, @Nullable IQueue.IQueuedAssetPermissionObserver permissionObserver) {

        return createMPDSegmentedAsset(new MPDAssetBuilder().assetId(aAssetId).desiredVideoBitrate(aVideoBitrate)
                .desiredAudioBitrate(aAudioBitrate).manifestUrl(aManifestURL).addToQueue(aAutoProcess)
                .withMetadata(aMetadata).withPermissionObserver(permissionObserver).build());

    }

    @Deprecated
    @Override
    public void createMPDSegmentedAssetAsync(ISegmentedAssetFromParserObserver assetFromParserObserver, URL aManifestURL, int aVideoBitrate, int aAudioBitrate, String aAssetId, String aMetadata, boolean aAutoProcess, @Nullable IQueue.IQueuedAssetPermissionObserver permissionObserver) {

        //For backward compatibility, a desired bitrate of zero or less is translated to 1.
        int vBitrate = aVideoBitrate <= 0 ? 1 : aVideoBitrate;
        int sBitrate = aAudioBitrate <= 0 ? 1 : aAudioBitrate;

        createMPDSegmentedAssetAsync(new MPDAssetBuilder().assetId(aAssetId).manifestUrl(aManifestURL).desiredVideoBitrate(vBitrate)
                .desiredAudioBitrate(sBitrate).addToQueue(aAutoProcess).assetObserver(assetFromParserObserver)
                .withMetadata(aMetadata).withPermissionObserver(permissionObserver).build());

    }

    @Override
    public IFile createFileAsset(String uri, String assetId, String mimetype, String metadata) {
        IFile file = InterfaceFactory.virtuosoFile(uri, assetId, -1.0, mimetype, metadata);
        try {
            create((IEngVAsset) file);
        }catch (AssetCreationFailedException e){
            file = null;
        }

        if (file != null) {
            generateSingleFileCreateEvent((IEngVAsset) file);
        }

        return file;

    }


    /**
     * Bridges the asynchronous parser callback to a blocking caller. It stores the asset and then
     * releases the latch, in that order, so the waiting thread sees the result once await()
     * returns.
     */
    private static class BlockingSegmentedAssetParserObserver implements ISegmentedAssetFromParserObserver{

        private ResultHolder resultHolder;
        private CountDownLatch signal;

        public BlockingSegmentedAssetParserObserver(ResultHolder resultHolder, CountDownLatch signal) {
            this.resultHolder = resultHolder;
            this.signal = signal;
        }

        @Override
        public void complete(ISegmentedAsset asset, int parseStatus, boolean downloading) {
            resultHolder.identifier = asset;

            //Unblock.
            signal.countDown();
        }
    }

    private class ResultHolder {
        IIdentifier identifier = null;
    }


    /**
     * All methods of this base return null. Callers override only the four-argument getCursor that
     * getList uses.
     */
    private class CursorRetriever implements IAssetProvider {

        @Override
        public Cursor getCursor(String[] projection, String selection,
                                String[] selectionArgs) {
            return null;
        }

        @Override
        public Cursor getCursor() {
            return null;
        }

        @Override
        public Cursor getCursor(String[] projection, String selection,
                                String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public Uri CONTENT_URI() {
            return null;
        }
    }


    /**
     * The Queue class controls assets that are queued for download.
     *
     */
    public final class Queue implements IInternalQueue {

        private final IInternalAssetManager assetManager;
        private final IEventInstance eventInstance;

        /**
         * Create a new queue object.
         * @param am The asset manager
         * @param instance The event instance
         */
        public Queue(IInternalAssetManager am, IEventInstance instance) {
            assetManager = am;
            eventInstance = instance;
        }

        private final Uri CONTENT_COMPLETE_PARSE_URI() {
            return Uri.parse(CONTENT_PREFIX + mAuthority + "/internal/parsecomplete");
        }

        @Override
        public final Uri CONTENT_Q_OBS_URI() {
            return Uri.parse(CONTENT_PREFIX + mAuthority + "/queue/observerchange");
        }
        private final Uri CONTENT_DOWNLOADER_UPDATE_URI() {
            return Uri.parse(CONTENT_PREFIX + mAuthority + "/internal/downloaderupdate");
        }
        private final Uri CONTENT_DOWNLOADER_SILENT_UPDATE_URI() {
            return Uri.parse(CONTENT_PREFIX + mAuthority + "/internal/downloadersilentupdate");
        }

        @Override
        public final Uri CONTENT_URI() {
            return Uri.parse(CONTENT_PREFIX + mAuthority + "/queue/queuedAssets");
        }

        @Override
        public final Uri CONTENT_LOOKUP_DB_ID_URI() {
            return Uri.parse(CONTENT_PREFIX + mAuthority + "/content/#");
        }

        private final Uri INTERNAL_CONTENT_URI() {
            return Uri.parse(CONTENT_PREFIX + mAuthority + "/internal/queue/queuedAssets");
        }

        /**
         * When the backplane requires permission at queue time, the add, download, move and reset
         * URIs gain the "rpq" suffix. This lets the provider apply the permission-aware variant of
         * each operation.
         */
        private final String postfix() {
           return mBackplaneSettings.getRequirePermissionWhenQueued() ? "rpq" : "";
        }

        private final Uri CONTENT_ADD_URI() {
            return Uri.parse(CONTENT_PREFIX + mAuthority + "/queue/add" + postfix());
        }

        private final Uri CONTENT_DOWNLOAD_URI() {
            return Uri.parse(CONTENT_PREFIX + mAuthority + "/download/next" + postfix());
        }

        private final Uri CONTENT_DOWNLOAD_COMPLETE_URI() {
            return Uri.parse(CONTENT_PREFIX + mAuthority + "/download/complete" + postfix());
        }

        private final Uri CONTENT_DOWNLOAD_MAX_ERROR_URI() {
            return Uri.parse(CONTENT_PREFIX + mAuthority + "/download/maxerror" + postfix());
        }

        private final Uri CONTENT_DOWNLOAD_ERROR_URI() {
            return Uri.parse(CONTENT_PREFIX + mAuthority + "/download/error" + postfix());
        }

        private final Uri CONTENT_FLUSH_URI() {
            return Uri.parse(CONTENT_PREFIX + mAuthority + "/queue/flush");
        }

        private final Uri CONTENT_PAUSE_URI() {
            return Uri.parse(CONTENT_PREFIX + mAuthority + "/queue/pause");
        }

        private final Uri CONTENT_MOVE_URI() {
            return Uri.parse(CONTENT_PREFIX + mAuthority + "/queue/move" + postfix());
        }

        private final Uri CONTENT_RESET_URI() {
            return Uri.parse(CONTENT_PREFIX + mAuthority + "/queue/reset" + postfix());
        }

        /**
         * Unlike CONTENT_RESET_URI, this takes an explicit suffix and never adds the "rpq"
         * postfix.
         */
        private final Uri CONTENT_RESET_PERM_URI(String suffix) {
            return Uri.parse(CONTENT_PREFIX + mAuthority + "/queue/reset" + suffix);
        }

        /**
         * Add asset the the end of the download queue
         * @param asset The asset to add
         */
        @Override
        public void add(IAsset asset) {
            // Integer.MAX_VALUE as the position asks for the end of the queue. The final position
            // is chosen by the provider.
            addAt(asset, Integer.MAX_VALUE, null);
        }

        /**
         * Add asset at position for delayed download. Permission is checked utilizing client set permission checking mechanism(s).
         *
         * @param asset Asset to add.
         * @param position Asset queue position.
         */
        @Override
        public void addAt(IAsset asset, int position) {
            addAt(asset, position, null);
        }

        /**
         * Add asset at position for delayed download. Permission is checked utilizing specified observer. When a request for permission
         * either times out or fails, then permission is not queued and an updated asset is provided ( with permission information ).
         *
         * @param asset Asset to add.
         * @param position Asset queue position.
         * @param observer Permission check callback.
         */
        @Override
        public void addAt(IAsset asset, int position, @Nullable IQueue.IQueuedAssetPermissionObserver observer) {
            addAt(asset, position, observer, true);
        }

        /**
         * Add asset at position for delayed download.
         *
         * @param asset Asset to add.
         * @param position Asset queue position.
         * @param observer Permission check callback.
         * @param notifyListeners Whether a permission request is made before queuing when the asset requires permission.
         */
        public void addAt(IAsset asset, int position, @Nullable IQueue.IQueuedAssetPermissionObserver observer, boolean notifyListeners) {
            // A null asset is reported to the observer as neither queued nor downloadable, with
            // permission -1.
            if (asset == null) {
                CnCLogger.Log.w("AddAt called with null asset");
                if (observer != null) {
                    observer.onQueuedWithAssetPermission(false, false, asset, -1);
                }
                return;
            }

            // PelvaRa assets are refused here and reported to the observer the same way as a null
            // asset.
            if (asset.usesPelvaRa()) {
                CnCLogger.Log.w("AddAt called with an asset configured for pelvara");
                if (observer != null) {
                    observer.onQueuedWithAssetPermission(false, false, asset, -1);
                }
                return;
            }

            // The permission check runs as a FutureTask posted through CommonUtil.post, while this
            // thread blocks on get(). If posting runs the task on the calling thread's own looper
            // and the caller is that thread, get() would never return. A failure inside the task
            // surfaces here as an exception. The queue update is then skipped and the observer is
            // told the asset was neither queued nor downloadable.
            final FutureTask<IAssetPermission> future = new FutureTask<>(new PermissionCallable((IEngVAsset)asset, notifyListeners));
            CommonUtil.post(future);

            try {
                // wait for permission until it is returned.
                IAssetPermission permission = future.get();
                addAssetPostPermissionCheck(asset, position, permission.getPermissionCode(), observer);
            } catch (Exception e) {
                // a problem occurred checking permission.
                e.printStackTrace();
                if (observer != null) {
                    observer.onQueuedWithAssetPermission(false, false, asset, -1);
                }
            }
        }

        private final class PermissionCallable implements Callable<IAssetPermission> {

            private final IEngVAsset mAsset;
            private final boolean mClientPermissionObserver;

            PermissionCallable(@NonNull IEngVAsset asset, boolean clientPermissionObserver) {
                mAsset = asset;
                mClientPermissionObserver = clientPermissionObserver;
            }

            @Override
            public IAssetPermission call() throws Exception {
                // Three outcomes are possible. A real backplane request is made when permission is
                // required and either the caller asked for it or the backplane requires it at
                // queue time. A response with code Integer.MAX_VALUE is returned when permission
                // is required but the request is deferred. A response with code -1 is returned
                // when no permission is required.
                if (CommonUtil.assetRequiresPermission(mAsset, mBackplaneSettings, mSettings)) {
                    if (mClientPermissionObserver || mBackplaneSettings.getRequirePermissionWhenQueued()) {
                        final Bundle responseBundle = new Bundle();
                        // These two scheduled requests are run before the start request, so that
                        // end and removal reports reach the backplane before a new start is asked
                        // for.
                        ScheduledRequestWorker.runNowDownloadEndPermissionRequest(mContext);
                        ScheduledRequestWorker.runNowDownloadRemovedRequest(mContext);

                        try {
                            // The "PERM" sync lock serialises permission requests. It is released
                            // in the finally block even when the request throws.
                            ScheduledRequestWorker.getSyncLock(mContext, "PERM");
                            DownloadStartPermissionRequest permissionRequest = new DownloadStartPermissionRequest(mAsset.getAssetId(), mAsset.getUuid(), mAsset.getAssetDownloadLimit());
                            permissionRequest.executeToJson(mContext, responseBundle);
                            IAssetPermission permission = permissionRequest.getAssetPermission();
                            mAsset.setPermissionResponse(permission);
                            mAsset.setDownloadPermissionCode(permission.getPermissionCode());
                            // Only a denial overwrites the asset's download status. A permitted
                            // response leaves the status for the provider to set when the asset is
                            // queued.
                            if (permission.isNotPermitted()) {
                                mAsset.setDownloadStatus(permission.getResponseCategory());
                            }
                            return mAsset.getLastPermissionResponse();
                        } finally {
                            ScheduledRequestWorker.releaseSyncLock(mContext, "PERM");
                        }
                    } else {
                        // Integer.MAX_VALUE marks a deferred check. CanQueueWithPermission and
                        // CanDownloadWithPermission then allow it only while the backplane does
                        // not require permission when queued.
                        AssetPermissionResponse permission = new AssetPermissionResponse(Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE);
                        mAsset.setPermissionResponse(permission);
                        return permission;
                    }
                } else {
                    AssetPermissionResponse permission = new AssetPermissionResponse(-1, Integer.MIN_VALUE, Integer.MIN_VALUE);
                    mAsset.setPermissionResponse(permission);
                    return permission;
                }
            }
        }

        /**
         * Permission codes that allow the asset into the queue. This is a wider set than
         * CanDownloadWithPermission, so an asset can be queued without being allowed to download.
         * Any code not listed is refused.
         */
        private boolean CanQueueWithPermission(int permission) {
            boolean queue;
            switch (permission) {
                case -1:
                case 0:
                case 13:
                case 14:
                case 17:
                    queue = true;
                    break;
                case Integer.MAX_VALUE:
                    queue = !mBackplaneSettings.getRequirePermissionWhenQueued();
                    break;
                default:
                    queue = false;
            }

            return queue;
        }

        /**
         * Only -1, 0 and a deferred Integer.MAX_VALUE (the last only when queue-time permission is
         * not required) allow downloading. This value is passed to the observer as its second
         * argument.
         */
        private boolean CanDownloadWithPermission(int permission) {
            boolean download;
            switch (permission) {
                case -1:
                case 0:
                    download = true;
                    break;
                case Integer.MAX_VALUE:
                    download = !mBackplaneSettings.getRequirePermissionWhenQueued();
                    break;
                default:
                    download = false;
            }

            return download;
        }

        /**
         * Applies the permission outcome. When queuing is allowed, the asset goes through the add
         * URI with a queue position and pending=true. Otherwise it is saved silently with
         * pending=false and no queue position. The observer is called in both cases.
         */
        private void addAssetPostPermissionCheck(IAsset asset, int position, int permission, @Nullable IQueue.IQueuedAssetPermissionObserver observer) {
            final boolean queuePermitted = CanQueueWithPermission(permission);
            final ContentValues values = getAssetContentValues(asset);
            final IEngVAsset mAsset = (IEngVAsset) asset;
            final int responseCode = mAsset.getDownloadPermissionCode();

            if (queuePermitted) {
                values.put("queuePosition", position);
                // A response code of -1 means no permission response was recorded, so the
                // permission columns are left untouched.
                if (responseCode != -1) {
                    values.put("downloadPermissionCode", responseCode);
                    if (responseCode != 0) {
                        values.put("errorType", asset.getDownloadStatus());
                        // For these three response codes, errorCount is set straight to 3.
                        // Elsewhere in this class, a count of 3 or more is treated as having
                        // reached the error limit (see clearRetryCount and maxErroredCount).
                        if (responseCode == -62 || responseCode == -300 || responseCode == -64) {
                            values.put("errorCount", 3);
                        }
                    }
                    values.put("downloadPermissionResponse", mAsset.getBase64AssetPermission());
                }
                values.put("pending", true);
                final int vRes = mContext.getContentResolver().update(ContentUris.withAppendedId(CONTENT_ADD_URI(), asset.getId()), values, null, null);
                if (vRes > 0) {
                    // The add URI lets the provider change status, pending and content state.
                    // These are read back so that the caller's object matches the stored row.
                    final IEngVAsset out = (IEngVAsset) get(asset.getId());
                    // set values updated by the provider
                    mAsset.internalUpdateDownloadStatus(out.getDownloadStatus());
                    mAsset.setPending(out.isPending());
                    mAsset.setContentState(out.getContentState());
                }

                ExpiryWorker.scheduleNextExpiry(mContext);
                // and create analytics event
                IEngVEvent event = InterfaceFactory.virtuosoEvent("queue_for_download", asset.getAssetId(), asset.getUuid());
                mEventInstance.addEvent(event);
            } else {
                values.put("downloadPermissionCode", responseCode);
                values.put("downloadPermissionResponse", mAsset.getBase64AssetPermission());
                values.put("pending", false);
                final int vRes = mContext.getContentResolver().update(ContentUris.withAppendedId(CONTENT_SILENTUPDATE_URI(), asset.getId()), values, null, null);
                if (vRes != 1) {
                    CnCLogger.Log.w("Could not update asset after permissions prevented queuing: " + asset.getUuid());
                }
            }

            // now log details in debug
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                IAssetPermission lastResponse = asset.getLastPermissionResponse();
                if (lastResponse != null) {
                    final int permissionCode = lastResponse.getPermissionCode();
                    // For permission code 16, the name comes from the response object itself
                    // rather than from the static code table.
                    final String name = (permissionCode == 16 ? lastResponse.getFriendlyName() : IAssetPermission.PermissionCode.friendlyName(permission));
                    final String resultString = "Permission check: response " + (queuePermitted ? "" : "not ") + "permitted. Download permission: " + name + ". Response: " + lastResponse;
                    CnCLogger.Log.d(resultString);
                }
            }

            // Finally, if an observer was supplied, pass the permission response back to it.
            if (observer != null) {
                observer.onQueuedWithAssetPermission(queuePermitted, CanDownloadWithPermission(permission), asset, permission);
            }
        }

        /**
         * Add asset to the end of the download queue
         * @param asset The asset to add
         * @param observer Queued asset permission client callback.
         */
        @Override
        public void add(IAsset asset, @Nullable IQueue.IQueuedAssetPermissionObserver observer) {
            // Without an observer there is no client waiting for the result, so the permission
            // request is only made if the backplane requires it at queue time.
            addAt(asset, Integer.MAX_VALUE, observer, observer != null);
        }

        /**
         * Add asset to the end of the download queue
         * @param asset The asset to add
         * @param observer Queued asset permission client callback.
         * @param clientPermissionObserver Whether a permission request is made before queuing when the asset requires permission.
         */
        @Override
        public void add(IAsset asset, @Nullable IQueue.IQueuedAssetPermissionObserver observer, boolean clientPermissionObserver) {
            addAt(asset, Integer.MAX_VALUE, observer, clientPermissionObserver);
        }

        /**
         * Moves an asset to the given position in the queue.
         * @param asset The asset to move
         * @param position The new queue position
         */
        @Override
        public void move (IAsset asset, int position) {
            if(asset == null) return;
            move(asset.getId(), position, getAssetContentValues(asset));
        }

        @Override
        public void move(int aAssetId, int position) {
            move(aAssetId, position, null);
        }

        private void move(int aAssetId, int position, ContentValues values) {

            if(values == null) values = new ContentValues();
            values.put("queuePosition", position);
            Uri uri =  ContentUris.withAppendedId(CONTENT_MOVE_URI(), aAssetId);
            mContext.getContentResolver().update(uri, values, null, null);
            return;
        }

        public void pause(int aAssetId, int reason) {
            // set the user requested pause or error flag in the asset record.
            ContentValues values = new ContentValues();
            values.put("errorType", reason);
            Uri uri =  ContentUris.withAppendedId(CONTENT_PAUSE_URI(), aAssetId);
            mContext.getContentResolver().update(uri, values, null, null);
        }

        /**
         * The downloaded asset can have an updated record. This method will performs
         * this update and store the result in the database.
         *
         * @param aAsset The download asset to update
         * @return true if the record was updated
         */
        @Override
        public boolean updateFromDownloader(IEngVAsset aAsset, boolean silently){
            return update(ContentUris.withAppendedId((silently) ? CONTENT_DOWNLOADER_SILENT_UPDATE_URI() : CONTENT_DOWNLOADER_UPDATE_URI(), aAsset.getId()), aAsset.getContentValues());
        }

        /**
         * This method will get the next asset to be downloaded in the queue.  Assets are moved from
         * the Queued state to being Downloading.
         * @return The asset to be downloaded or null if the queue is empty
         */
        @Override
        public IIdentifier getNextDownload() {
            // firstMatch is the same cursor as cursor when a row is found, so the finally block
            // closes that one cursor exactly once.
            Cursor cursor = null;
            Cursor firstMatch = null;
            IIdentifier retval = null;
            try {
                ContentResolver resolver = mContext.getContentResolver();
                // The provider's "download/next" query picks the candidates. The lowest
                // queuePosition comes first.
                cursor = resolver.query(CONTENT_DOWNLOAD_URI(), null, null, null, "queuePosition ASC");

                // move to first if it exists.
                if (cursor != null && cursor.moveToFirst()) {
                    retval = hydrate(cursor);
                    firstMatch=cursor;
                }
            }
            catch(Exception e)
            {
                if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                    CnCLogger.Log.d("Exception is gracefully handled.  Logging for tracking.", e);
            }
            finally
            {
                if (firstMatch != null && !firstMatch.isClosed()) firstMatch.close();
                else if (cursor != null && !cursor.isClosed()) cursor.close();
            }
            return retval;
        }

        /**
         * This method will persist state change to the database once a download has
         * completed
         * @param aAsset The asset to update
         * @return true if the operation succeeds
         */
        @Override
        public boolean markComplete(IEngVAsset aAsset) {
            return update(ContentUris.withAppendedId(CONTENT_DOWNLOAD_COMPLETE_URI(), aAsset.getId()), getAssetContentValues(aAsset));
        }

        /**
         * This method will persist state change to the database if an error occurs during
         * download.  The asset will be requeued for download.
         * @param aAsset The asset to update
         * @return true if the operation succeeds
         */
        @Override
        public boolean markErrored(IEngVAsset aAsset) {
            // Once the error count reaches DownloaderImpl.MAX_DOWNLOAD_ERRORS, the max-error URI
            // is used instead of the ordinary error URI.
            return update(ContentUris.withAppendedId((aAsset.getErrorCount() >= DownloaderImpl.MAX_DOWNLOAD_ERRORS) ? CONTENT_DOWNLOAD_MAX_ERROR_URI() : CONTENT_DOWNLOAD_ERROR_URI(), aAsset.getId()), getAssetContentValues(aAsset));
        }

        @Override
        public void setParseComplete(IAsset aAsset) {
            ContentValues values = getAssetContentValues(aAsset);
            int vRes = mContext.getContentResolver().update(ContentUris.withAppendedId(CONTENT_COMPLETE_PARSE_URI(), aAsset.getId()), values, null, null);
            if(vRes > 0) {
                IEngVAsset out = (IEngVAsset) get(aAsset.getId());
                // set values updated by the provider
                IEngVAsset mAsset = (IEngVAsset)aAsset;
                mAsset.internalUpdateDownloadStatus(out.getDownloadStatus());
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                    CnCLogger.Log.d("After marking parse complete, download status : " + out.getDownloadStatus());
                }
                mAsset.setPending(out.isPending());
                mAsset.setContentState(out.getContentState());
            } else {
                CnCLogger.Log.w("Could not set parse complete on asset: "+aAsset.getId());
            }
        }

        /**
         * Get the size of the queue
         * @return The size of the queue
         */
        @Override
        public int size() {
            int retval = 0;
            Cursor cursor = null;
            try {
                ContentResolver resolver = mContext.getContentResolver();
                cursor = resolver.query(CONTENT_URI(), new String[] { "_id" }, null, null, null);

                if(cursor != null) {
                    retval = cursor.getCount();
                }

            } catch (Exception e) {
                CnCLogger.Log.w("Database issue getting cursor in queue.size()", e);
            }
            finally
            {
                // close up
                if (cursor != null && !cursor.isClosed()) cursor.close();
            }

            return retval;
        }

        /**
         * Resets an asset's retry count. When no row is found, the reset is still sent and no
         * event is raised. A max_error_reset event is raised only when the reset touched exactly
         * one row and the asset already had 3 or more errors.
         */
        @Override
        public boolean clearRetryCount(int aAssetId) {
            boolean retval = false;
            Cursor cursor = null;
            boolean hasError = false;
            IAsset asset;

            try {
                ContentResolver resolver = mContext.getContentResolver();
                cursor = resolver.query(ContentUris.withAppendedId(CONTENT_LOOKUP_DB_ID_URI(), aAssetId), null, null, null, null);

                // if the asset is found, check whether it had reached the maximum error count
                if(cursor != null && cursor.moveToFirst()) {
                    asset = (IAsset) hydrate(cursor);
                    // The cursor is closed early. The isClosed check in the finally block avoids a
                    // second close.
                    cursor.close(); // not needed to keep it open from now on
                    hasError = (asset.getErrorCount() >= 3L);
                } else {
                    // Asset not found. Just send the reset
                    int out = mContext.getContentResolver().update(ContentUris.withAppendedId(CONTENT_RESET_URI(), aAssetId), new ContentValues(), null, null);
                    retval = (out == 1);
                    return retval;
                }

                int out = mContext.getContentResolver().update(ContentUris.withAppendedId(CONTENT_RESET_URI(), aAssetId), new ContentValues(), null, null);
                retval = (out == 1);

                if (retval && hasError) {
                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                        CnCLogger.Log.d("Reporting max errors reset log event.");
                    IEngVEvent event = InterfaceFactory.virtuosoEvent("max_error_reset", asset.getAssetId(), asset.getUuid());
                    eventInstance.addEvent(event);
                }
            }
            catch(Exception e)
            {
                // a failure before the reset leaves the result false
                if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) CnCLogger.Log.d("Exception is gracefully handled.  Logging for tracking.", e);
            }
            finally
            {
                // close up
                if (cursor != null && !cursor.isClosed()) cursor.close();
            }

            return retval;
        }

        /**
         * Flushes the offline queue.  Effectively resets the queue.  Assets are not deleted
         * from the system.
         */
        @Override
        public void flush() {
            // The flush and flush_complete notifications surround the update, so observers can
            // hold back downloading while the queue is reset.
            mContext.getContentResolver().notifyChange(Uri.parse(CONTENT_PREFIX + mAuthority + "/downloads/flush"), null);
            mContext.getContentResolver().update(CONTENT_FLUSH_URI(), new ContentValues(),null, null);
            mContext.getContentResolver().notifyChange(Uri.parse(CONTENT_PREFIX + mAuthority + "/downloads/flush_complete"), null);
        }

        /**
         * This will get the number of queued assets which use PelvaRa but are not yet PelvaRa ready.
         * @return the number of such assets
         */
        @Override
        public int unavailablePelvaRaDownloadsCount() {
            Cursor cursor = null;
            try {
                ContentResolver resolver = mContext.getContentResolver();
                cursor = resolver.query(CONTENT_URI(), new String[] { "_id" }, "pelvara =1 AND pelvaRaReady=0", null, null);
                // no results?
                return (cursor != null) ? cursor.getCount() : 0;
            }
            finally
            {
                // close up
                if(cursor != null && !cursor.isClosed()) cursor.close();
            }
        }


        /**
         * This will signal to reset permissions on all assets.
         */
        @Override
        public void resetAllPermissionsOnAssets() {
            try {
                mContext.getContentResolver().update(CONTENT_RESET_PERM_URI("perm"), new ContentValues(), null, null);
            } catch(Exception e){
                if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) CnCLogger.Log.d("Exception is gracefully handled.  Logging for tracking.", e);
            }
        }

        /**
         * This will signal to reset permissions on all MAC auth permissible assets in the queue
         */
        @Override
        public void resetMACPermissionsOnAssets() {
            try {
                mContext.getContentResolver().update(CONTENT_RESET_PERM_URI("mac"), new ContentValues(), null, null);
            } catch(Exception e){
                if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) CnCLogger.Log.d("Exception is gracefully handled.  Logging for tracking.", e);
            }
        }

        /**
         * This will signal to reset permissions on all MAD authenticated permissible assets in the queue
         */
        @Override
        public void resetMADPermissionsOnAssets() {
            try {
                mContext.getContentResolver().update(CONTENT_RESET_PERM_URI("mad"), new ContentValues(), null, null);
            } catch(Exception e){
                if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) CnCLogger.Log.d("Exception is gracefully handled.  Logging for tracking.", e);
            }
        }

        /**
         * This will signal to reset permissions on all MDA permissible assets in the queue
         */
        @Override
        public void resetMDAPermissionsOnAssets() {
            try {
                mContext.getContentResolver().update(CONTENT_RESET_PERM_URI("mda"), new ContentValues(), null, null);
            } catch(Exception e){
                if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) CnCLogger.Log.d("Exception is gracefully handled.  Logging for tracking.", e);
            }
        }

        @Override
        public Cursor getCursor() {
            return getCursor(null, null, null, null);
        }

        @Override
        public Cursor getCursor(String[] projection, String selection,
                                String[] selectionArgs) {
            return getCursor(projection, selection, selectionArgs, null);
        }

        @Override
        public Cursor getCursor(String[] projection, String selection,
                                String[] selectionArgs, String sortOrder) {
            Uri uri = CONTENT_URI();
            ContentResolver resolver = mContext.getContentResolver();
            Cursor cursor = resolver.query(uri, projection, selection, selectionArgs, sortOrder);
            // The resolver may return a null cursor, and this line would then throw. The
            // notification URI ties the cursor to changes on the queue URI.
            cursor.setNotificationUri(resolver, uri);
            return cursor;
        }

        @Override
        public int deniedAccountCount() {
            Cursor cursor = null;
            try {
                ContentResolver resolver = mContext.getContentResolver();
                cursor = resolver.query(CONTENT_URI(), new String[] { "_id" }, "downloadPermissionCode=-61", null, null);

                // no results?
                return (cursor != null) ? cursor.getCount() : 0;
            }
            finally
            {
                // close up
                if(cursor != null && !cursor.isClosed()) cursor.close();
            }
        }

        @Override
        public int deniedAssetCopiesCount() {
            Cursor cursor = null;
            try {
                ContentResolver resolver = mContext.getContentResolver();
                cursor = resolver.query(CONTENT_URI(), new String[] { "_id" }, "downloadPermissionCode=-64", null, null);

                // no results?
                return (cursor != null) ? cursor.getCount() : 0;
            }
            finally
            {
                // close up
                if(cursor != null && !cursor.isClosed()) cursor.close();
            }
        }

        @Override
        public int deniedAssetCount() {
            Cursor cursor = null;
            try {
                ContentResolver resolver = mContext.getContentResolver();
                cursor = resolver.query(CONTENT_URI(), new String[] { "_id" }, "downloadPermissionCode=-62", null, null);

                // no results?
                return (cursor != null) ? cursor.getCount() : 0;
            }
            finally
            {
                // close up
                if(cursor != null && !cursor.isClosed()) cursor.close();
            }
        }

        @Override
        public int maxErroredCount() {
            Cursor cursor = null;
            try {
                ContentResolver resolver = mContext.getContentResolver();
                // errorCount>2 matches the limit of 3 errors used in clearRetryCount.
                cursor = resolver.query(CONTENT_URI(), new String[] { "_id" }, "errorCount>2", null, null);

                // no results?
                return (cursor != null) ? cursor.getCount() : 0;
            }
            finally
            {
                // close up
                if(cursor != null && !cursor.isClosed()) cursor.close();
            }
        }

        @Override
        public List<IIdentifier> getList() {
            return Assets.this.getList(new CursorRetriever(){
                @Override
                public Cursor getCursor(String[] projection, String selection, String[] selectionArgs, String sortOrder) {
                    ContentResolver resolver = mContext.getContentResolver();
                    return resolver.query(Queue.this.INTERNAL_CONTENT_URI(), projection, selection, selectionArgs, sortOrder);
                }
            }, "queuePosition ASC");
        }

        /**
         * Returns -1 when the row is missing or the query fails.
         */
        @Override
        public int contentstate(int assetId) {
            Cursor cursor = null;
            int retval = -1;
            try {
                ContentResolver resolver = mContext.getContentResolver();
                cursor = resolver.query(ContentUris.withAppendedId(Uri.parse(BASE_CONTENT_FOR_AUTHORITY(mAuthority) + CONTENT_ENDPOINT), assetId), new String[] { "contentState" }, null, null, null);

                // move to first if it exists.
                if (cursor != null && cursor.moveToFirst()) {
                    retval = cursor.getInt(0);
                    cursor.close();
                }
            }
            catch(Exception e)
            {
                CnCLogger.Log.e("Problem retrieving state",e);
            }
            finally
            {
                if (cursor != null && !cursor.isClosed()) cursor.close();
            }
            return retval;
        }
    }



    /**
     * The downloaded class manages the set of downloaded assets.
     *
     */
    public final class Downloaded implements IAssetProvider {

        @Override
        public final Uri CONTENT_URI() {
            return Uri.parse(CONTENT_PREFIX + mAuthority + "/assets/downloaded");
        }

        private final Uri INTERNAL_CONTENT_URI() {
            return Uri.parse(CONTENT_PREFIX + mAuthority + "/internal/downloaded");
        }

        @Override
        public Cursor getCursor() {
            return getCursor(null, null, null, null);
        }

        @Override
        public Cursor getCursor(String[] projection, String selection,
                                String[] selectionArgs) {
            return getCursor(projection, selection, selectionArgs, null);
        }

        @Override
        public Cursor getCursor(String[] projection, String selection,
                                String[] selectionArgs, String sortOrder) {
            Uri uri = CONTENT_URI();
            ContentResolver resolver = mContext.getContentResolver();
            Cursor cursor = resolver.query(uri, projection, selection, selectionArgs, sortOrder);
            cursor.setNotificationUri(resolver, uri);
            return cursor;
        }


        public List<IIdentifier> getList() {
            return Assets.this.getList(new CursorRetriever(){
                @Override
                public Cursor getCursor(String[] projection, String selection, String[] selectionArgs, String sortOrder) {
                    ContentResolver resolver = mContext.getContentResolver();
                    return resolver.query(Downloaded.this.INTERNAL_CONTENT_URI(), projection, selection, selectionArgs, sortOrder);
                }
            }, "creationTime ASC");
        }

    }


    /**
     * The Expired class manages the set of expired assets.
     *
     */
    public final class Expired implements IAssetProvider {

        @Override
        public final Uri CONTENT_URI() {
            return Uri.parse(CONTENT_PREFIX + mAuthority + "/assets/expiredAssets");
        }

        private final Uri INTERNAL_CONTENT_URI() {
            return Uri.parse(CONTENT_PREFIX + mAuthority + "/internal/expiredAssets");
        }

        @Override
        public Cursor getCursor() {
            return getCursor(null, null, null, null);
        }

        @Override
        public Cursor getCursor(String[] projection, String selection,
                                String[] selectionArgs) {
            return getCursor(projection, selection, selectionArgs, null);
        }

        @Override
        public Cursor getCursor(String[] projection, String selection,
                                String[] selectionArgs, String sortOrder) {
            Uri uri = CONTENT_URI();
            ContentResolver resolver = mContext.getContentResolver();
            Cursor cursor = resolver.query(uri, projection, selection, selectionArgs, sortOrder);
            cursor.setNotificationUri(resolver, uri);
            return cursor;
        }

        public List<IIdentifier> getList() {
            return Assets.this.getList(new CursorRetriever(){
                @Override
                public Cursor getCursor(String[] projection, String selection, String[] selectionArgs, String sortOrder) {
                    ContentResolver resolver = mContext.getContentResolver();
                    return resolver.query(Expired.this.INTERNAL_CONTENT_URI(), projection, selection, selectionArgs, sortOrder);
                }
            }, "modifyTime ASC");
        }
    }

    /**
     * Reads every row the provider returns, in pages of 250, by appending " LIMIT offset, 250" to
     * the sort order. It stops at the first empty or null page. For example, 600 rows are read as
     * pages of 250, 250 and 100, then an empty fourth page ends the loop. The provider's getCursor
     * must therefore pass sortOrder through to the query unchanged, or the LIMIT clause is lost.
     * Any exception stops paging and returns the rows gathered so far.
     */
    private List<IIdentifier> getList(IAssetProvider provider, String orderBy) {
        List<IIdentifier> out = new ArrayList<IIdentifier>();
        if(TextUtils.isEmpty(orderBy)){
            orderBy = "_id ASC";
        }
        // The LIMIT clause is attached to the ORDER BY text, so a sort order is always needed. An
        // empty or null sort order falls back to "_id ASC" so that the pages stay in a stable
        // order.
        orderBy += " LIMIT ";

        int MAX_ROWS_PER_PAGE = 250;
        int offset = 0;
        String vPageLimitParams = ""+offset+", "+MAX_ROWS_PER_PAGE;
        Cursor retval=null;
        try {
            // results are read in pages of (offset, length)
            retval = provider.getCursor(null, null, null, orderBy+vPageLimitParams);
            while(retval!=null && retval.getCount() > 0){
                CnCLogger.Log.dev(IAssetProvider.class.getName(), "retrieving paged results: ["+retval.getCount()+ ", "+vPageLimitParams+"]");
                if(retval.moveToFirst()) {
                    do {
                        out.add(hydrate(retval));
                    } while (retval.moveToNext());
                }
                offset += MAX_ROWS_PER_PAGE;
                vPageLimitParams = offset+", "+MAX_ROWS_PER_PAGE;
                // Each page cursor is closed before the next one is fetched, so at most one page
                // is held open at a time.
                retval.close();//since we are done with this cursor, lets close it to liberate memory resources.
                retval = provider.getCursor(null, null, null, orderBy+vPageLimitParams);
            }
        }
        catch(Exception e)
        {
            if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                CnCLogger.Log.d(HANDLED_LOG_STRING, e);
        }
        finally
        {
            // close up
            if (retval != null && !retval.isClosed())
                retval.close();
        }

        return out;
    }

    @Override
    public List<IIdentifier> getList() {
        return getList(new CursorRetriever(){
            @Override
            public Cursor getCursor(String[] projection, String selection, String[] selectionArgs, String sortOrder) {
                ContentResolver resolver = mContext.getContentResolver();
                // The projection and selection are ignored. Only the sort order and page limit are
                // passed on.
                return resolver.query(INTERNAL_CONTENT_URI(), null, null, null, sortOrder);
            }
        }, "creationTime ASC");
    }

    public List<IIdentifier> listAll() {
        return getList (new CursorRetriever(){
            @Override
            public Cursor getCursor(String[] projection, String selection, String[] selectionArgs, String sortOrder) {
                ContentResolver resolver = mContext.getContentResolver();
                return resolver.query(Uri.parse(CONTENT_PREFIX + mAuthority + "/content"), null, null, null, sortOrder);
            }
        }, "_id ASC");
    }

    public Cursor all() {
        ContentResolver resolver = mContext.getContentResolver();
        return resolver.query(Uri.parse(CONTENT_PREFIX + mAuthority + "/content"), null, null, null, "_id ASC");
    }


    @Override
    public List<String> getCurrentAssets (boolean withDuplicates) {
        List<String> retval = new ArrayList<String>();

        Cursor cursor = null;
        try
        {
            ContentResolver resolver = mContext.getContentResolver();
            cursor = resolver.query(
                    Uri.parse(CONTENT_PREFIX + mAuthority + "/content"),
                    new String[]{"assetId"},
                    "errorType >-2",
                    null,
                    null);

            // append assets that were just found
            if (cursor != null) {
                int idColumn = cursor.getColumnIndex("assetId");
                while (cursor.moveToNext()) {
                    String assetId = cursor.getString(idColumn);
                    if (withDuplicates) {
                        retval.add(assetId);
                    } else if (!retval.contains(assetId)) {
                        retval.add(assetId);
                    }
                }
            }
        }
        finally
        {
            if(cursor != null && !cursor.isClosed()) cursor.close();
        }

        return retval;
    }

    @Override
    public List<String> getPermittedAssets (boolean withDuplicates) {
        List<String> retval = new ArrayList<String>();

        // An empty list is returned when no permission is required at all, not a list of every
        // asset.
        if (!CommonUtil.requiresPermission(this.mBackplaneSettings, this.mSettings)) {
            return retval;
        }

        Cursor cursor = null;
        try
        {
            ContentResolver resolver = mContext.getContentResolver();
            cursor = resolver.query(
                    Uri.parse(CONTENT_PREFIX + mAuthority + "/content"),
                    new String[]{"assetId", "downloadPermissionResponse"},
                    "errorType >-2",
                    null,
                    null);

            // append assets that were just found
            if (cursor != null) {
                int idColumn = cursor.getColumnIndex("assetId");
                int responseColumn = cursor.getColumnIndex("downloadPermissionResponse");
                while (cursor.moveToNext()) {
                    String assetId = cursor.getString(idColumn);
                    IAssetPermission perm = (IAssetPermission) Common.ObjectCodec.decodeObject(cursor.getString(responseColumn));
                    if (perm != null) {
                        if (perm.isPermitted()) {
                            if (withDuplicates) {
                                retval.add(assetId);
                            } else if (!retval.contains(assetId)) {
                                retval.add(assetId);
                            }
                        }
                    } else {
                        // A row whose permission response cannot be read is included without the
                        // duplicate check.
                        retval.add(assetId);
                    }
                }
            }
        }
        finally
        {
            if(cursor != null && !cursor.isClosed()) cursor.close();
        }

        return retval;
    }

    public int getCount()
    {
        int retval = 0;
        Cursor cursor = null;
        try {
            cursor = getCursor(new String[]{"_id"}, null, null);
            retval = cursor==null?0:cursor.getCount();
        }
        finally
        {
            if(cursor != null && !cursor.isClosed()) cursor.close();
        }

        return retval;
    }

    public int getInternalCount()
    {
        int retval = 0;
        Cursor cursor = null;
        try
        {
            ContentResolver resolver = mContext.getContentResolver();
            Uri uri = Uri.parse(CONTENT_PREFIX + mAuthority + "/content");
            cursor = resolver.query(uri, new String[] { "_id" }, null, null, null);
            retval = (cursor != null) ? cursor.getCount() : 0;
        }
        finally
        {
            // close up
            if (cursor != null && !cursor.isClosed()) cursor.close();
        }
        return retval;
    }

    @Override
    public Cursor getCursor() {
        return getCursor (null, null, null, null);
    }

    @Override
    public Cursor getCursor (String[] projection,
                             String selection,
                             String[] selectionArgs) {
       return getCursor (projection, selection, selectionArgs, null);
    }

    @Override
    public Cursor getCursor (String[] projection,
                             String selection,
                             String[] selectionArgs,
                             String sortOrder) {
        Uri uri = CONTENT_URI();
        ContentResolver resolver = mContext.getContentResolver();
        Cursor cursor =  resolver.query(uri, projection, selection, selectionArgs, sortOrder);
        cursor.setNotificationUri(resolver, uri);
        return cursor;
    }


    /**
     * Runs on a new thread named "virtuosoDelete" and returns at once. The flush notifications
     * before and after DeleteAllCommand hold back the queue while the assets are removed.
     */
    @Override
    public void deleteAll(final boolean switch_account, final boolean clearAllLogs)
    {
        // spawn a thread for deletion
        Thread vWorkerThread = new Thread(new Runnable() {
            public void run() {
                //block the queue while deleting all assets
                mContext.getContentResolver().notifyChange(Uri.parse(CONTENT_PREFIX + mAuthority + "/downloads/flush"), null);
                DeleteAllCommand vCommand = new DeleteAllCommand(switch_account, clearAllLogs, mSettings);
                vCommand.init(mContext, mAuthority).execute();

                //unblock the queue
                mContext.getContentResolver().notifyChange(Uri.parse(CONTENT_PREFIX + mAuthority + "/downloads/flush_complete"), null);

            }
        },"virtuosoDelete");
        vWorkerThread.start();
        return ;
    }

    /**
     * Looks up an asset by row id through the paged reader. Null means no row was found or the row
     * has an unknown type.
     */
    @Override
    public IIdentifier get(int aId) {
        final int id = aId;
        List<IIdentifier> items = getList(new CursorRetriever(){
            @Override
            public Cursor getCursor(String[] projection, String selection, String[] selectionArgs, String sortOrder) {
                ContentResolver resolver = mContext.getContentResolver();
                return resolver.query(ContentUris.withAppendedId(Uri.parse(BASE_CONTENT_FOR_AUTHORITY(mAuthority)+CONTENT_ENDPOINT), id), projection, selection, selectionArgs, sortOrder);
            }
        }, null);

        return (items!=null && !items.isEmpty()) ? items.get(0) : null;
    }

    static final String BASE_CONTENT_FOR_AUTHORITY(String authority){
        return CONTENT_PREFIX+authority;
    }

    /**
     * Looks up an asset by uuid through the content "cid" path. Only the first match is returned.
     */
    @Override
    public IIdentifier get(String aUuid) {
        final String uuid = aUuid;
        List<IIdentifier> items =getList(new CursorRetriever(){
            @Override
            public Cursor getCursor(String[] projection, String selection, String[] selectionArgs, String sortOrder) {
                ContentResolver resolver = mContext.getContentResolver();
                return resolver.query(Uri.parse(BASE_CONTENT_FOR_AUTHORITY(mAuthority)+CONTENT_ENDPOINT+"/cid/"+uuid), projection, selection, selectionArgs, sortOrder);
            }
        }, null);
        return (items!=null && !items.isEmpty()) ? items.get(0) : null;
    }


    /**
     * Get the assets with the given asset id, oldest first.
     * @return The list of assets.
     */
    @Override
    public List<IIdentifier> getByAssetId(final String aAssetId)
    {
        return getList(new CursorRetriever(){
            @Override
            public Cursor getCursor(String[] projection, String selection, String[] selectionArgs, String sortOrder) {
                ContentResolver resolver = mContext.getContentResolver();
                return resolver.query(Uri.parse(BASE_CONTENT_FOR_AUTHORITY(mAuthority)+CONTENT_ENDPOINT), projection, "assetId=?", new String[]{aAssetId}, sortOrder);
            }
        }, "creationTime ASC");
    }

    /**
     * Gets estimate of used storage
     * @return Returns estimate of total used storage in bytes
     */
    @Override
    public double usedBytesStorage () {
        double totalSize = 0;
        Cursor cursor = null;
        try {
            cursor = getCursor (new String[]{"currentSize"}, null, null);
            if (cursor!=null && cursor.moveToFirst()) {
                do
                {
                    // The sum is kept as a double, so the total does not overflow a long.
                    totalSize+=cursor.getLong(0);
                }
                while (cursor.moveToNext());
            }
        } catch (Exception e) {
            CnCLogger.Log.e ("Caught exception while fetching total disk usage size: " + e);
        } finally {
            if (cursor != null && !cursor.isClosed()) cursor.close();
        }
        return totalSize;
    }

    /**
     * Gets estimate of used storage
     * @return Returns estimate of total used storage in megabytes
     */
    @Override
    public long usedMBStorage () {
        return (long) CommonUtil.bytesToMb(usedBytesStorage());
    }


    /**
     * This will turn a cursor in to a hydrated asset object.
     *
     * @param aCursor The cursor to process
     * @return The asset object, or null if the type is unknown.
     */
    private static IIdentifier hydrate(Cursor aCursor)
    {
        IIdentifier retval = null;
        // process based on type.
        int type = aCursor.getInt(aCursor.getColumnIndex("contentType"));
        if (type == 1)
        {
            retval = (IFile) InterfaceFactory.virtuosoFile(aCursor);
        }
        else if (type == 4)
        {
            retval = (ISegmentedAsset) InterfaceFactory.virtuosoSegmented(aCursor);
        }
        else
        {
            CnCLogger.Log.e("Unknown identifier type " + type);
        }
        return retval;
    }



    public final class ParserQueue implements IAssetProvider {

        @Override
        public final Uri CONTENT_URI() {
            return Uri.parse(CONTENT_PREFIX + mAuthority + "/queueParsing");
        }

        @Override
        public Cursor getCursor() {
            return getCursor(null, null, null, null);
        }

        @Override
        public Cursor getCursor(String[] projection, String selection,
                                String[] selectionArgs) {
            // The three-argument form sorts by creation time, unlike the other providers, which
            // leave the order to the query.
            return getCursor(projection, selection, selectionArgs, "creationTime ASC");
        }

        @Override
        public Cursor getCursor(String[] projection, String selection,
                                String[] selectionArgs, String sortOrder) {
            Uri uri = CONTENT_URI();
            ContentResolver resolver = mContext.getContentResolver();
            Cursor cursor = resolver.query(uri, projection, selection, selectionArgs, sortOrder);
            cursor.setNotificationUri(resolver, uri);
            return cursor;
        }

        public List<IIdentifier> getList() {
            return Assets.this.getList(new CursorRetriever(){
                @Override
                public Cursor getCursor(String[] projection, String selection, String[] selectionArgs, String sortOrder) {
                    ContentResolver resolver = mContext.getContentResolver();
                    return resolver.query(ParserQueue.this.CONTENT_URI(), projection, selection, selectionArgs, sortOrder);
                }
            }, "creationTime ASC");
        }
    }

    /**
     * Created lazily with double-checked locking. Because mParserQueue is not volatile, another
     * thread could see it before construction completes.
     */
    @Override
    public IAssetProvider getParserQueue() {
        if (mParserQueue == null) {
            synchronized (this) {
                if (mParserQueue == null) {
                    mParserQueue = new ParserQueue();
                }
            }
        }
        return mParserQueue;
    }

    @Override
    public IAssetProvider getDeferred() {
        return mDeferred;
    }

    public final class Deferred implements IAssetProvider {

        private final Uri INTERNAL_CONTENT_URI() {
            return Uri.parse(CONTENT_PREFIX + mAuthority + "/content/deferred");
        }

        @Override
        public final Uri CONTENT_URI() {
            return Uri.parse(CONTENT_PREFIX + mAuthority + "/assets/deferred");
        }

        @Override
        public Cursor getCursor() {
            return getCursor(null, null, null, null);
        }

        @Override
        public Cursor getCursor(String[] projection, String selection,
                                String[] selectionArgs) {
            return getCursor(projection, selection, selectionArgs, null);
        }

        @Override
        public Cursor getCursor(String[] projection, String selection,
                                String[] selectionArgs, String sortOrder) {
            Uri uri = CONTENT_URI();
            ContentResolver resolver = mContext.getContentResolver();
            Cursor cursor = resolver.query(uri, projection, selection, selectionArgs, sortOrder);
            cursor.setNotificationUri(resolver, uri);
            return cursor;
        }


        public List<IIdentifier> getList() {
            return Assets.this.getList(new CursorRetriever(){
                @Override
                public Cursor getCursor(String[] projection, String selection, String[] selectionArgs, String sortOrder) {
                    ContentResolver resolver = mContext.getContentResolver();
                    return resolver.query(Deferred.this.INTERNAL_CONTENT_URI(), projection, selection, selectionArgs, sortOrder);
                }
            }, "creationTime ASC");
        }
    }


    @Override
    public boolean addParserObserverForAsset(ISegmentedAsset id, ISegmentedAssetFromParserObserver observer) {
        if(id instanceof IEngVSegmentedFile) {
            return mParsingServiceManager.addParserObserverForAsset((IEngVSegmentedFile)id, observer);
        } else {
            CnCLogger.Log.w("Asset passed to add permissions observer was an unsuitable type for monitoring");
            return false;
        }
    }

    /**
     * Checks the ad media download queue and returns flag indicating state
     *
     * @return              true if pending ad downloads
     */
    @Override
    public boolean hasPendingAdDownloads() {
        Cursor cursor = null;
        try {
            ContentResolver contentResolver = mContext.getContentResolver();
            Uri uri = AdVideoCache.Columns.MEDIA_DOWNLOAD_QUEUE_URI(mAuthority);
            cursor = contentResolver.query(uri, new String[]{"_id"}, null, null, null);
            final int vSize = (cursor != null) ? cursor.getCount() : 0;
            return (vSize > 0);
        }
        finally
        {
            // close up
            if (cursor != null && !cursor.isClosed()) cursor.close();
        }
    }

    @Override
    public IEngVAdManager getAdManager() {
        return mAdManager;
    }

    public IPlaylistManager getPlaylistManager() { return mPlaylistManager; }

}
