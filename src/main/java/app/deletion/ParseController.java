/*
 * Runs HLS and MPEG-DASH parse requests one at a time on a background HandlerThread that is
 * started on first use, and reports results to registered client Messengers. applyAssetParams
 * queues a what=1 message. The parse handler looks the asset up by uuid, hands it to the segmented
 * parser when its p() value is -3 or -2, and routes callbacks through two observers that broadcast
 * what=2 and what=3 messages to every client. A second thread, returned by getHandler, maintains
 * the client list and the uuids wanting permission callbacks. setReady re-queues outstanding items
 * read from a content provider, and cleanup cancels and stops the parse thread.
 */
package app.deletion;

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

import com.briridor.common.utility.Logger2;
import com.briridor.virtuososdk.client.IAsset;
import com.briridor.virtuososdk.client.IQueue;
import com.briridor.virtuososdk.client.ISegmentedAsset;
import com.briridor.virtuososdk.client.ISegmentedAssetFromParserObserver;
import com.briridor.virtuososdk.client.builders.AssetParams;
import com.briridor.virtuososdk.client.builders.HLSAssetBuilder;
import com.briridor.virtuososdk.client.builders.MPDAssetBuilder;
import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoSegmentedFile;
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile;
import com.briridor.virtuososdk.utility.CommonUtil;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import app.http.range.RangeParamsFactory;
import app.virtuoso.bridge.AssetParamsHandler;
import app.virtuoso.bridge.ExtendedAssetManager;
import hls.ads.HlsAdsObserver;
import hls.ads.MpfFragment;

/**
 * The ParseController is able to spin up a thread for parsing hls and mpds.
 */
public class ParseController implements AssetParamsHandler 
{

	/**
	 * Runs on the parse thread. Once cancel is called, every later message is dropped, including
	 * ones already queued.
	 */
	static class ParseHandler extends Handler {
		private final ParseController parent;
		private boolean cancelled = false;
		
		ParseHandler(Looper looper,ParseController parent){
			super(looper);
			this.parent = parent;
		}
		
		boolean isCancelled(){
			return cancelled;
		}
		
		void cancel(){
			cancelled = true;
		}
		
		@Override
		public void handleMessage(Message message) {
			
			// Checked per message, so requests queued before cleanup are ignored rather than
			// parsed.
			if(cancelled)
				return;
			
			switch(message.what){
			case 1:
			{
				// Tag the traffic generated while parsing
				TrafficStats.setThreadStatsTag(-301989888);
				
				AssetParams params = (AssetParams) message.obj;
				try
				{
					// The casts assume the params subclass matches the case, so a mismatch throws
					// ClassCastException into the catch below. Other values fall to the empty
					// default, and nothing is reported to clients.
					switch(params.c()){
					case HLS:
						parent.parseHls((HLSAssetBuilder.HLSAssetParams) params);
						break;
					case MPDASH:
						parent.parseMpd((MPDAssetBuilder.MPDAssetParams) params);
						break;
						
					default:	
					}
				}catch(Exception e)
				{
					Logger2.error("Issue parsing asset", e);
					// Any parse failure, including the IllegalArgumentException for an unknown
					// uuid, is broadcast with code 8 and metaDataOnly false. segFile stays null if
					// the lookup itself throws.
					IEngVSegmentedFile segFile = null;
					try
					{
						segFile = (IEngVSegmentedFile) parent.assetMap.get(params.p);
					}catch(Exception e2)
					{
						if(Logger2.isLoggable(3))
							Logger2.debug("Asset not found in generating error for observer");
					}
					parent.parserObserver.a(segFile, 8, false);
				}
			}

				break;
			// Unknown message codes are reported the same way. If obj is not AssetParams, the cast
			// fails and a null asset is sent.
			default:
				Logger2.error("Parsing: Wrong message " + message.what);
				IEngVSegmentedFile segFile = null;
				try
				{
					AssetParams params = (AssetParams) message.obj;
					segFile = (IEngVSegmentedFile) parent.assetMap.get(params.p);
				}catch(Exception e2)
				{
					if(Logger2.isLoggable(3))
						Logger2.debug("Asset not found in generating error for observer");
				}
				parent.parserObserver.a(segFile, 8, false);
				break;
			}
		}
	}

	/**
	 * Turns each parse callback into a what=2 message whose bundle holds the asset under "asset",
	 * metaDataOnly under "queued" and the error code under "code".
	 */
	static class ParserObserver implements ISegmentedAssetFromParserObserver {
		private final ParseController controller;

		ParserObserver(ParseController controller) {
			this.controller = controller;
		}

		@Override
		public void a(ISegmentedAsset asset,
				int errorCode, boolean metaDataOnly) {
			Bundle args = new Bundle();
			// Gives the bundle this class's loader so the parcelable asset class can be resolved
			// when the bundle is read.
			args.setClassLoader(getClass().getClassLoader());
			args.putParcelable("asset", asset);
			args.putBoolean("queued", metaDataOnly);
			args.putInt("code", errorCode);
			int i;
			synchronized (controller.clients) {
			// Walks from the end so removing a dead client does not shift unvisited entries. For
			// example, with three clients, if index 2 fails and is removed, indices 1 and 0 are
			// still visited.
			for (i=controller.clients.size()-1; i>=0; i--) {
				try {
					Message msg = Message.obtain(null,
							2);
					msg.setData(args);
					((Messenger) controller.clients.get(i)).send(msg);
				} catch (RemoteException e) {
					// A Messenger that throws is dropped, so later broadcasts skip it.
					controller.clients.remove(i);
				}

			}
			}

		}

	}

	/**
	 * Same broadcast scheme as ParserObserver but with what=3 and the queued and permitted flags.
	 * It is attached only for uuids a client registered.
	 */
	static class PermissionObserver implements
			IQueue.IQueuedAssetPermissionObserver {
		private final ParseController controller;

		PermissionObserver(ParseController controller) {
			this.controller = controller;
		}

		@Override
		public void c(boolean queued, boolean permission,
				IAsset asset, int errCode) {
			Bundle args = new Bundle();
			args.setClassLoader(getClass().getClassLoader());
			args.putBoolean("queued", queued);
			args.putBoolean("permitted", permission);
			args.putInt("code", errCode);
			args.putParcelable("asset", asset);
			int i;
			synchronized (controller.clients) {
			for (i=controller.clients.size()-1; i>=0; i--) {
				try {
					Message msg = Message
							.obtain(null,
									3);
					msg.setData(args);
					((Messenger) controller.clients.get(i)).send(msg);
				} catch (RemoteException e) {
					controller.clients.remove(i);
				}

			}
			}

		}

	}

	/**
	 * Handles client registration on its own thread. The clients list is also read from the parse
	 * thread, so access is synchronized on the list.
	 */
	static class ClientMessageHandler extends Handler {

		private final ParseController controller;
		
		ClientMessageHandler(Looper looper,ParseController controller){
			super(looper);
			this.controller = controller;
		}
		
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// what=1 adds msg.replyTo and what=2 removes it. A Messenger registered twice is
			// stored twice, and each unregister removes one copy.
			case 1:// Register
			{
				synchronized (controller.clients) {
					controller.clients.add(msg.replyTo);
				}
			}
				break;
			case 2:// Unregister
			{
				synchronized (controller.clients) {
					controller.clients.remove(msg.replyTo);
				}
			}
				break;
			// Reads "uuid" from the data bundle and marks it so that uuid's next parse gets the
			// permission observer. Without a uuid it only logs.
			case 3:// Register
			{
				Bundle b = msg.getData();
				b.setClassLoader(getClass().getClassLoader());
				String uuid = b.getString("uuid", null);
				if (uuid != null) {
					if(Logger2.isLoggable(3))
						Logger2.debug("Registering a permission observer");
					controller.registerPermissionUuid(uuid);
				} else {
					Logger2
							.warn("Register permission missing uuid");
				}

			}
				break;

			default:
				Logger2.warn("Unhandled message in client message handler: "
						+ msg.what);
			}
		}
	}

	private HandlerThread parseThread;
	private ParseHandler parseHandler;
	private HandlerThread clientThread;
	private ClientMessageHandler clientHandler;

	private Context context;
	private String authority;
	private MpfFragment segmentedParser;
	/**
	 * Client Messengers shared by the client thread and the parse-side observers. Every access
	 * locks on this list.
	 */
	private ArrayList clients = new ArrayList();
	private ParserObserver parserObserver;
	private PermissionObserver permissionObserver;
	private ExtendedAssetManager assetMap = null;
	/**
	 * Synchronized set because it is filled on the client thread and read and cleared on the parse
	 * thread.
	 */
	private Set permissionUuids;
	/**
	 * Set by the first setReady call so that later calls with false do not rescan.
	 */
	private boolean outstandingChecked;

	ParseController(Context context, String authority,
			MpfFragment segmentedParser) {
		super();
		this.context = context;
		this.authority = authority;
		this.segmentedParser = segmentedParser;
		this.permissionUuids = Collections.synchronizedSet(new HashSet());
		parserObserver = new ParserObserver(this);
		permissionObserver = new PermissionObserver(this);
		outstandingChecked = false;
	}

	/**
	 * Wraps the params with parserObserver, plus permissionObserver only when a client registered
	 * this uuid, otherwise null.
	 */
	private AssetParams withPermissionObserver(AssetParams baseParams) {
		String uuid = baseParams.p;
		PermissionObserver obs = null;
		if (permissionUuids.contains(uuid)) {
			if(Logger2.isLoggable(3))
				Logger2.debug("Registering a permission observer for " + uuid);
			obs = permissionObserver;
		} else {
			if(Logger2.isLoggable(3))
				Logger2.debug("Not registering a permission observer for "
						+ uuid);
		}
		AssetParams retParams = RangeParamsFactory.create(baseParams, parserObserver, obs);
		// Copies the uuid onto the wrapped params so later lookups by p still find the asset.
		retParams.p = uuid;
		return retParams;
	}
	
	/**
	 * Synchronized so that concurrent first calls, for example from setReady's scan thread and
	 * another caller, create only one parse thread.
	 */
	private synchronized ParseHandler getParseHandler(){
		if(parseHandler == null){
			parseThread = new HandlerThread("ParseThread");
			try
			{
				parseThread.start();
			}catch(IllegalStateException e)
			{
				Logger2.error("Failed to start parsing handler thread. Nothing will be parsed.");
			}
			this.parseHandler = new ParseHandler(parseThread.getLooper(),this);
		}
		return parseHandler;
	}

	private void parseHls(HLSAssetBuilder.HLSAssetParams params) {
		
		IEngVSegmentedFile file = (IEngVSegmentedFile) assetMap.get(params.p);
		if(file == null){
			throw new IllegalArgumentException("Asset unavailable for population with uuid: " + params.p);
		}

		// Only p() values -3 and -2 lead to a parse. Any other value skips parsing without
		// notifying clients.
		int state = file.p();
		if(state == -3 || state == -2){
			HlsAdsObserver observer = new HlsAdsObserver((HLSAssetBuilder.HLSAssetParams) withPermissionObserver(params));
			segmentedParser.parseHlsAsset(file, observer,
					params.z());

		}
		// Removed even when no parse ran, so a permission registration covers a single parse
		// request.
		permissionUuids.remove(params.p);
	}

	private void parseMpd(MPDAssetBuilder.MPDAssetParams params) {
		
		IEngVSegmentedFile file = (IEngVSegmentedFile) assetMap.get(params.p);
		if(file == null){
			throw new IllegalArgumentException("Asset unavailable for population with uuid: " + params.p);
		}

		int state = file.p();
		if(state == -3 || state == -2){
			segmentedParser.parseMpdAsset((MPDAssetBuilder.MPDAssetParams) withPermissionObserver(params),file);

		}
		// As in parseHls, the permission registration is consumed whether or not a parse ran.
		permissionUuids.remove(params.p);
	}

	private void registerPermissionUuid(String uuid){
		this.permissionUuids.add(uuid);
	}

	@Override
	public void applyAssetParams(AssetParams assetParams) {

		// The asset manager is fetched on the first request and then reused by both parse methods.
		if(assetMap == null)
			assetMap = CommonUtil.x().getAssetManager();
		
		ParseHandler pHandler = getParseHandler();
		// cleanup nulls the handler field, so the next request starts a fresh thread. This check
		// only skips a handler that is cancelled but still referenced.
		if(!pHandler.isCancelled()){
			Message parse = pHandler.obtainMessage(1, assetParams);
			pHandler.sendMessage(parse);
		}
	}

	@Override
	public Handler getHandler() {
		// Created on first call. The client thread is not stopped by cleanup.
		if(clientHandler == null){
			clientThread = new HandlerThread("ClientMessageThread");
			try
			{
				clientThread.start();
			}catch(IllegalStateException e)
			{
				Logger2.error("Failed to start parsing handler thread. Nothing will be parsed.");
			}
			this.clientHandler = new ClientMessageHandler(clientThread.getLooper(),this);
		}
		return clientHandler;
	}

	@Override
	public void setReady(boolean val) {
		// Scans when no scan has run yet or when val is true. For example, calls with false,
		// false, true scan on the first and third calls only.
		if(!outstandingChecked || val){
			//Check for outstanding parse items
			outstandingChecked = true;
			if(Logger2.isLoggable(3))
				Logger2.debug("Checking outstanding parse tasks ");
			new Thread(new Runnable(){

				@Override
				public void run() {
					ContentResolver resolver = context.getContentResolver();
					Cursor segCursor = null;
					try {
						if(Logger2.isLoggable(3))
							Logger2.debug("Checking for existing items to parse");
						//Try to find outstanding items to parse
						Uri segUri = Uri.parse("content://" + authority + "/internal/queueParsing");
						// The provider path at this authority lists assets still waiting to be
						// parsed. A null cursor or an empty result queues nothing.
						segCursor = resolver.query(segUri, null, null, null, null);

						if(segCursor!=null && segCursor.moveToFirst()){
							do {
								// The per-row try keeps one bad row, such as one with a malformed
								// URL, from stopping the scan of later rows.
								try {
								VirtuosoSegmentedFile asset = (VirtuosoSegmentedFile) com.briridor.virtuososdk.interfaces.toolkit.f_2.c(segCursor);
								AssetParams params = null;
								// Only J1() values 8 and 6 are rebuilt, as MPD and HLS params
								// respectively, from the stored row fields. Other values are
								// logged and skipped.
								switch (asset.J1()) {
								case 8: {
									params = new MPDAssetBuilder()
											.c(asset.getAssetId())
											.b(asset.g())
											.g((int) asset.getBitRate())
											.f((int) asset.u0())
											.h(new URL(asset.c1()))
											.j(asset.D0()).e();
									break;
								}
								case 6: {
									params = new HLSAssetBuilder()
											.c(asset.getAssetId())
											.b(asset.g())
											.f((int) asset.getBitRate())
											.g(asset.f1())
											.h(new URL(asset.c1()))
											.j(asset.D0()).e();
									break;
								}
                                default:
                                    Logger2.warn("Could not reschedule parse for unrecognised asset type: " + asset.J1() + " with url " + asset.c1());
                                    break;
								}
								if(params != null){
									// The uuid is set after building because the parse handler
									// looks the asset up by p.
									params.p = asset.getUuid();
									applyAssetParams(params);
									if(Logger2.isLoggable(3))
										Logger2.debug("Adding item with uuid: " + asset.getUuid());
								}
								} catch (Exception rowEx) {
									Logger2.warn("Issue while rescheduling an outstanding parsing task:"+rowEx.getMessage());
								}
							} while (segCursor.moveToNext());

						}
					} catch (Exception e) {
						// A failure outside a single row aborts the rest of the scan,
						// and the cursor is still closed.
						Logger2.warn("Issue while checking for outstanding parsing tasks:"+e.getMessage());
					} finally {
						// The cursor is closed whether the scan finishes or aborts.
						if (segCursor != null) {
							segCursor.close();
						}
					}

				}
				
			}).start();
		}else if(Logger2.isLoggable(3))
			Logger2.debug("Not checking outstanding parse tasks, already checked");
	}

	@Override
	public void cleanup() {
		
		// Cancels first so that a message already being delivered is ignored, then drops queued
		// parse messages and quits the looper. Nulling both fields lets getParseHandler build a
		// new thread later.
		if(parseHandler != null){
			parseHandler.cancel();
			parseHandler.removeMessages(1);
			parseThread.quit();
			parseHandler = null;
			parseThread = null;
		}
	}

}
