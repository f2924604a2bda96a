/*
 * Runs HLS and MPEG-DASH manifest parsing on a dedicated handler thread and reports the results to
 * client Messengers. startParsingTask posts AssetParams to ParseHandler, which looks up the stored
 * segmented file by uuid. When that file's download status is -3 or -2, it hands a copy of the
 * params carrying SegmentObserver, plus PermissionObserver for observed uuids, to the manifest
 * parse manager. Clients register reply Messengers and uuids to observe through
 * ClientMessageHandler on its own thread, and both observers send a Bundle to every registered
 * Messenger. checkOutstandingTasks rebuilds params from a content-provider query on a background
 * thread and feeds them into the same startParsingTask path.
 */
package com.briridor.virtuososdk.manager;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.TrafficStats;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.briridor.virtuososdk.client.IAsset;
import com.briridor.virtuososdk.client.IQueue;
import com.briridor.virtuososdk.client.ISegmentedAsset;
import com.briridor.virtuososdk.client.ISegmentedAssetFromParserObserver;
import com.briridor.virtuososdk.client.builders.AssetParams;
import com.briridor.virtuososdk.client.builders.HLSAssetBuilder;
import com.briridor.virtuososdk.client.builders.HLSAssetBuilder.HLSAssetParams;
import com.briridor.virtuososdk.client.builders.MPDAssetBuilder;
import com.briridor.virtuososdk.client.builders.MPDAssetBuilder.MPDAssetParams;
import com.briridor.virtuososdk.interfaces.toolkit.InterfaceFactory;
import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoSegmentedFile;
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile;
import com.briridor.virtuososdk.internal.interfaces.IInternalAssetManager;
import com.briridor.virtuososdk.internal.interfaces.IParsingManager;
import com.briridor.virtuososdk.manifestparsing.HLSManifestProcessorState;
import com.briridor.virtuososdk.manifestparsing.IManifestParseManager;
import com.briridor.virtuososdk.utility.AssetBuilderHelper;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.CommonUtil.CnCLogLevel;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import app.virtuoso.bridge.AssetParamsHandler;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

/**
 * Both interfaces are served by one instance, so the AssetParamsHandler entry points share the
 * parse thread, the observers and the messenger list with the IParsingManager ones.
 */
@Singleton
public class ParsingManager implements IParsingManager, AssetParamsHandler
{
	/**
	 * One observer instance is attached to every parse request, and ParseHandler also calls it
	 * directly to report failures with mode 6.
	 */
	private final SegmentObserver segmentObserver;

	/**
	 * Attached to a request only when its uuid is in observedUuids; otherwise the cloned params
	 * get null for it.
	 */
	private PermissionObserver permissionObserver;

    /**
     * Created lazily by getClientObserverHandler and never torn down by cleanup.
     */
    private ClientMessageHandler clientHandler;
    private HandlerThread clientThread;
    /**
     * Created lazily by getParseHandler; cleanup nulls it, so the next startParsingTask builds a
     * fresh thread and handler.
     */
    private ParseHandler parseHandler;
    private HandlerThread parseThread;

    private final Context context;
    private final IManifestParseManager manifestParseManager;
	/**
	 * Resolved on the first startParsingTask; ParseHandler dereferences it, so it must be set
	 * before any parse message is handled.
	 */
	private IInternalAssetManager assetManager = null;

    private final String authority;
    /**
     * Set before the scan thread starts, so a second unforced call returns even while the first
     * scan is still running.
     */
    private boolean outstandingChecked;
    /**
     * Mutated from the client looper (register and unregister) and iterated from the parse looper
     * via the observers; every access holds the list's own lock.
     */
    private ArrayList<Messenger> messengers = new ArrayList<Messenger>();
	/**
	 * Uuids for which a client asked for permission callbacks; added via MSG_OBSERVE_PERMISSION,
	 * removed after each populate pass, emptied by releaseObservers.
	 */
	private Set<String> observedUuids;
	
	@Inject
	ParsingManager(@Named("ApplicationContext")Context context, @Named("AppAuthority")String authority, IManifestParseManager manifestParseManager) {
        this.context = context;
        this.authority = authority;
        this.manifestParseManager = manifestParseManager;
        // Synchronized because it is written on the client thread and read and removed on the
        // parse thread.
        this.observedUuids = Collections.synchronizedSet(new HashSet<String>());
    	segmentObserver = new SegmentObserver(this);
    	permissionObserver = new PermissionObserver(this);
    	outstandingChecked = false;
	}
	@Override
	public void checkOutstandingTasks(boolean force) {
		// For example, the first call with force false scans, a second with false only logs, and a
		// call with true scans again and may queue the same rows a second time.
		if (!outstandingChecked || force)
		{
    		outstandingChecked = true;
            if( CnCLogger.Log.shouldLog(CnCLogLevel.DEBUG))
                CnCLogger.Log.d( "Checking outstanding parse tasks ");
			// The provider query and row conversion run off the caller's thread; each rebuilt
			// request is then posted to the parse thread.
			new Thread(new Runnable() {
	            @Override
	            public void run() {
		            Cursor c = null;
	            	try {
		                
		            	ContentResolver cr = context.getContentResolver();
	                    Uri assetsUri = Uri.parse("content://" + authority + "/internal/queueParsing");
	                    if( CnCLogger.Log.shouldLog(CnCLogLevel.DEBUG))
	                    	CnCLogger.Log.d("Checking for existing items to parse");
	                    c = cr.query(assetsUri, null, null, null, null);
	                    if (c!=null && c.moveToFirst())
	                    {
	                    	AssetParams ap = null;
	                    	do {
	                    	try {
		                    	// The per-row try means a bad row, such as one whose URL string
		                    	// throws MalformedURLException, skips only that row and the loop
		                    	// continues.
		                    	IEngVSegmentedFile f = (IEngVSegmentedFile) InterfaceFactory.virtuosoSegmented(c);
		                    	// Only types 6 and 8 are rebuilt. The HLS builder carries the
		                    	// encryption-key flag, while the MPD builder carries an audio
		                    	// bitrate instead; both take their bitrates narrowed to int.
		                    	switch(f.segmentedFileType())
		                    	{
		                    	case 6: // HLS
		                    		
		                    		ap = new HLSAssetBuilder()
		                    				.assetId(f.getAssetId())
		                    				.addToQueue(f.addToQueue())
		                    				.desiredVideoBitrate((int)f.getBitRate())
		                    				.downloadEncryptionKeys(f.downloadEncryptionKeys())
		                    				.manifestUrl(new URL(f.getAssetURL()))
		                    				.usesPelvaRa(f.usesPelvaRa())
		                    				.build();
		                    		break;
		                    	case 8: // MPEG-DASH
		                    		
		                    		ap = new MPDAssetBuilder()
		                    				.assetId(f.getAssetId())
		                    				.addToQueue(f.addToQueue())
		                    				.desiredVideoBitrate((int)f.getBitRate())
		                    				.desiredAudioBitrate((int)f.getAudioBitRate())
		                    				.manifestUrl(new URL(f.getAssetURL()))
		                    				.usesPelvaRa(f.usesPelvaRa())
		                    				.build();
		                    		break;
                    		default:
                                CnCLogger.Log.w( "Could not reschedule parse for unrecognised asset type: "+f.segmentedFileType()+" with url "+f.getAssetURL());
                                // The reset is needed because ap is declared outside the loop, and
                                // a stale value would resend the previous row's params.
                                ap = null;
                    		}
		                    if (ap != null)
		                    {
			                    // The uuid is set after build because populate looks the stored
			                    // file up by it.
			                    ap.assetUuid = f.getUuid();
			                    startParsingTask(ap);
			                    if( CnCLogger.Log.shouldLog(CnCLogLevel.DEBUG))
			                    	CnCLogger.Log.d("Adding item with uuid: " + f.getUuid());
		                    }
	                    	} catch (Exception e) {
	                    		CnCLogger.Log.w( "Issue while rescheduling an outstanding parsing task:"+e.getMessage());
	                    	}
	                    } while(c.moveToNext());
	                    }
	                    
	                    
	                } catch (Exception e) {
	                    // A failure outside a single row, such as the query itself, aborts the
	                    // scan for this pass.
	                    CnCLogger.Log.w( "Issue while checking for outstanding parsing tasks:"+e.getMessage());
	                } finally {
	                	// The cursor is closed on every path, including when the query or a row
	                	// throws.
	                	if (c!=null) c.close();
	                }
	            }
	        }).start();
		}
		else if( CnCLogger.Log.shouldLog(CnCLogLevel.DEBUG))
        	CnCLogger.Log.d("Not checking outstanding parse tasks, already checked");

	}
	
	@Override
	public void cleanup()
	{
		if (parseHandler!=null)
		{
			// Cancelling first makes handleMessage return early for a message already being
			// dispatched, and removeMessages drops queued requests without any observer callback.
			parseHandler.cancel();
			parseHandler.removeMessages(MSG_PARSE_ASSET);
			parseThread.quit();
			parseHandler = null;
			parseThread = null;
		}
	}

	@Override
	public Handler getClientObserverHandler()
	{
		if (clientHandler == null)
		{
    		clientThread = new HandlerThread("ClientMessageThread");
    		try {clientThread.start();}
            catch (IllegalStateException e){
                // The handler below is still built from this thread's looper even after this
                // failure.
                CnCLogger.Log.severe( "Failed to start parsing handler thread. Nothing will be parsed.");
            }
    		clientHandler = new ClientMessageHandler(clientThread.getLooper(), this);
		}

		return clientHandler;
	}

	@Override
	public void releaseObservers()
	{
		// Only the permission-observer uuids are cleared; registered messengers stay.
		observedUuids.clear();
	}

	// The app generation's names (AssetParamsHandler) of the members above.
	@Override
	public void setReady(boolean force) { checkOutstandingTasks(force); }

	@Override
	public void applyAssetParams(AssetParams params) { startParsingTask(params); }

	@Override
	public Handler getHandler() { return getClientObserverHandler(); }
	@Override
	public void startParsingTask(final AssetParams ap)
	{
        // The manager is fetched on the caller's thread before posting, so the parse thread finds
        // it set.
        if (assetManager==null)
            assetManager = CommonUtil.getDIAssetHelper().getAssetManager();
        ParseHandler handler = getParseHandler();
        // A request reaching a cancelled handler is dropped silently, with no failure reported to
        // clients.
        if (!handler.isCancelled())
        {
    		// Requests are handled one at a time, in the order they are posted on the parse
    		// thread's looper.
    		Message message = handler.obtainMessage(MSG_PARSE_ASSET, ap);
            handler.sendMessage(message);
        }
	}
	
	private void addObservedUuid(String uuid)
	{
		observedUuids.add(uuid);
	}

	private AssetParams withPermissionObserver(AssetParams params) {
        final String uuid = params.assetUuid;
        PermissionObserver po = observedUuids.contains(uuid) ? this.permissionObserver : null;
        if (po != null)
        {
            if (CnCLogger.Log.shouldLog(CnCLogLevel.DEBUG))
                CnCLogger.Log.d("Registering a permission observer for " + uuid);
        }
        else
        {
            if (CnCLogger.Log.shouldLog(CnCLogLevel.DEBUG))
                CnCLogger.Log.d("Not registering a permission observer for " + uuid);
        }
        // The observer choice is made per request at parse time, so a uuid registered after
        // posting but before handling still gets permission callbacks.
        AssetParams out = AssetBuilderHelper.cloneWithObserver(params, segmentObserver, po);
        // The uuid is reassigned on the clone so the lookup key stays the same whatever the clone
        // carries over.
        out.assetUuid = uuid;
        return out;
	}
	
	private void populateMpdFile(MPDAssetParams ap)
	{

        // A missing file throws, and ParseHandler turns the exception into complete(null-or-asset,
        // 6, false) for clients.
        IEngVSegmentedFile mpd = (IEngVSegmentedFile) assetManager.get(ap.assetUuid);
        if (mpd == null)
        {
            throw new IllegalArgumentException("Asset unavailable for population with uuid: " + ap.assetUuid);
        }
        else 
        {
        	int complete = mpd.getDownloadStatus();
        	// Any other status skips parsing with no observer callback from here.
        	if (complete == -3 || complete == -2)
        	{
	        	AssetParams param = withPermissionObserver(ap);
        		manifestParseManager.virtuosoMPDFileFromManifest((MPDAssetParams) param, mpd);
        	}
        }
        // This runs after a parse or a skip, but not when an exception escapes. In that case the
        // uuid stays observed for a later attempt.
        observedUuids.remove(ap.assetUuid);
	}
	
	/**
	 * This mirrors populateMpdFile, but it wraps the cloned params in an HLSManifestProcessorState
	 * and passes the manifest URL from the original params.
	 */
	private void populateHlsFile(HLSAssetParams ap) throws InterruptedException
	{
        IEngVSegmentedFile hls = (IEngVSegmentedFile) assetManager.get(ap.assetUuid);
        if (hls == null)
        {
            throw new IllegalArgumentException("Asset unavailable for population with uuid: " + ap.assetUuid);
        }
        else
        {
        	int complete = hls.getDownloadStatus();
        	if (complete == -3 || complete == -2)
        	{
	        	final AssetParams param = withPermissionObserver(ap);
        		final HLSManifestProcessorState pState = new HLSManifestProcessorState((HLSAssetParams) param);
        		manifestParseManager.virtuosoHLSFileFromManifest(hls,pState,ap.getManifestUrl());
        	}
        }
        observedUuids.remove(ap.assetUuid);
	}
	
	
	// Parsing for individual asset type
	private static final int MSG_PARSE_ASSET = 1;

	// Messages received from clients
	private static final int MSG_REGISTER_CLIENT = 1;
	/**
	 * Inbound and outbound codes overlap: 1, 2 and 3 have different meanings per direction, so
	 * only the receiving handler decides the meaning.
	 */
	private static final int MSG_UNREGISTER_CLIENT = 2;
	private static final int MSG_OBSERVE_PERMISSION = 3;

	// Messages sent to clients
	private static final int MSG_OBSERVER_PARSE = 2;
	private static final int MSG_OBSERVER_PERMISSION = 3;
	
	/**
	 * Synchronized so that concurrent startParsingTask callers share one parse thread instead of
	 * each starting one.
	 */
	private synchronized ParseHandler getParseHandler()
	{
		if (parseHandler == null)
		{
    		parseThread = new HandlerThread("ParseThread");
    		try{parseThread.start();}
            catch (IllegalStateException e){
                CnCLogger.Log.severe( "Failed to start parsing handler thread. Nothing will be parsed.");
            }
    		parseHandler = new ParseHandler(parseThread.getLooper(), this);
		}
		
		return parseHandler;
	}

	static class PermissionObserver implements IQueue.IQueuedAssetPermissionObserver
	{
        private final ParsingManager manager;

        PermissionObserver(ParsingManager manager)
        {
            this.manager = manager;
        }

		@Override
		public void onQueuedWithAssetPermission(boolean queued, boolean permitted, IAsset asset, int reason) {
			// Clients read the keys queued, permitted, code and asset. The class loader is set so
			// the parcelable asset can be unparcelled.
			Bundle bundle = new Bundle();
			bundle.setClassLoader(PermissionObserver.class.getClassLoader());
			bundle.putBoolean("queued", queued);
			bundle.putBoolean("permitted", permitted);
			bundle.putInt("code", reason);
			bundle.putParcelable("asset", asset);
            synchronized (manager.messengers) {
            // The list is walked from the end, so remove(i) only shifts already-visited entries.
            // With three messengers, a RemoteException at index 2 removes it and the loop
            // continues at 1.
            for (int i=manager.messengers.size()-1; i>=0; i--)
            {
                try {
                    // A fresh Message is obtained per recipient because a sent Message can't be
                    // reused, while all recipients share the same Bundle.
                    Message msg = Message.obtain(null, ParsingManager.MSG_OBSERVER_PERMISSION);
                    msg.setData(bundle);
                    manager.messengers.get(i).send(msg);
                } catch (RemoteException e) {
                    manager.messengers.remove(i);
                }
            }
            }
		}
	}
	static class SegmentObserver implements ISegmentedAssetFromParserObserver
	{
        private final ParsingManager manager;

        SegmentObserver(ParsingManager manager) {
            this.manager = manager;
        }

		@Override
		public void complete(ISegmentedAsset asset, int mode, boolean complete) 
		{
			Bundle bundle = new Bundle();
			bundle.setClassLoader(SegmentObserver.class.getClassLoader());
			// The completion flag travels under the key queued and the mode under code, matching
			// the keys PermissionObserver uses.
			bundle.putParcelable("asset", asset);
			bundle.putBoolean("queued", complete);
			bundle.putInt("code", mode);
            synchronized (manager.messengers) {
            for (int i=manager.messengers.size()-1; i>=0; i--)
            {
                try {
                    Message msg = Message.obtain(null, ParsingManager.MSG_OBSERVER_PARSE);
                    msg.setData(bundle);
                    manager.messengers.get(i).send(msg);
                } catch (RemoteException e) {
                    manager.messengers.remove(i);
                }
            }
            }
		}
		
	}

    static class ParseHandler extends Handler
	{
        /**
         * The flag is one-way, with no reset; after cleanup a new handler replaces this one.
         */
        private boolean cancelled = false;
        private final ParsingManager manager;

        ParseHandler(Looper looper, ParsingManager manager)
        {
            super(looper);
            this.manager = manager;
        }

        boolean isCancelled() {
            return this.cancelled;
        }

        void cancel() {
            this.cancelled = true;
        }

		@Override
		public void handleMessage(Message msg) 
		{
			if (cancelled) return;
			if( msg.what == MSG_PARSE_ASSET)
			{
				// Set stats tag to cover network things.
				TrafficStats.setThreadStatsTag(0xEE000000);
				final AssetParams ap = (AssetParams) msg.obj;
				try
				{
					// Asset types other than HLS and MPD fall through without any callback to
					// clients.
					switch(ap.getAssetType())
			    	{
			    	case HLS:
						manager.populateHlsFile((HLSAssetParams)ap);
			    		break;
			    	case MPD:
			    		manager.populateMpdFile((MPDAssetParams)ap);
			    		break;
			    	default:
			    		break;
			    	}
				} catch (Exception e) {
					// Any failure, including a missing asset or an unexpected status path
					// throwing, is reported as complete with mode 6 and false.
					CnCLogger.Log.e( "Issue parsing asset",e);
					IEngVSegmentedFile asset = null;
					try {
						// If this lookup throws, the failure is still reported, with a null asset.
						asset = (IEngVSegmentedFile) manager.assetManager.get(ap.assetUuid);

					} catch (Exception e1) {
                        if( CnCLogger.Log.shouldLog(CnCLogLevel.DEBUG))
                            CnCLogger.Log.d("Asset not found in generating error for observer");
					}
					manager.segmentObserver.complete(asset, 6, false);
				}
				
			}
			else
			{
				CnCLogger.Log.e( "Parsing: Wrong message "+msg.what);
				IEngVSegmentedFile asset = null;
				try {
					// The cast sits inside the try, so an obj that isn't AssetParams still ends in
					// a null-asset failure report.
					AssetParams ap = (AssetParams) msg.obj;
					asset = (IEngVSegmentedFile) manager.assetManager.get(ap.assetUuid);

				} catch (Exception e) {
                    if( CnCLogger.Log.shouldLog(CnCLogLevel.DEBUG))
                        CnCLogger.Log.d("Asset not found in generating error for observer");
				}
				manager.segmentObserver.complete(asset, 6, false);
			}
		}
	}

    static class ClientMessageHandler extends Handler {
        private final ParsingManager manager;

        ClientMessageHandler(Looper looper, ParsingManager manager)
        {
            super(looper);
            this.manager = manager;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_REGISTER_CLIENT:
                    // ArrayList allows duplicates, so a Messenger registered twice receives each
                    // callback twice until it unregisters twice; remove drops one occurrence.
                    synchronized (manager.messengers) { manager.messengers.add(msg.replyTo); }
                    break;
                case MSG_UNREGISTER_CLIENT:
                    synchronized (manager.messengers) { manager.messengers.remove(msg.replyTo); }
                    break;
                case MSG_OBSERVE_PERMISSION:
                    Bundle data = msg.getData();
                    data.setClassLoader(ClientMessageHandler.class.getClassLoader());
                    // A message without a uuid registers nothing and only logs a warning.
                    String uuid = data.getString("uuid", null);
                    if (uuid != null)
                    {
                        if (CnCLogger.Log.shouldLog(CnCLogLevel.DEBUG))
                            CnCLogger.Log.d("Registering a permission observer");
                        manager.addObservedUuid(uuid);
                    } else {
                        CnCLogger.Log.w("Register permission missing uuid");
                    }

                    break;
                default:
                    CnCLogger.Log.w("Unhandled message in client message handler: " + msg.what);
                    break;
            }
        }
    }
}
