package com.briridor.virtuososdk.download;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import app.backplane.store.DownloadEventStore;
import app.virtuoso.bridge.ExtendedAssetManager;
import app.virtuoso.bridge.RegistryStore;
import app.virtuoso.bridge.ServerSettingsExt;
import app.virtuoso.bridge.SettingsExt;
import com.briridor.common.utility.Logger2;
import com.briridor.common.utility.SdkSettings;
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile;
import com.briridor.virtuososdk.internal.interfaces.concurrent.CnCReentrantLock;
import com.briridor.virtuososdk.internal.interfaces.concurrent.OrderedBlockingDeque;
import com.briridor.virtuososdk.utility.CommonUtil;
import downloads.Download;
import downloads.DownloadListener;
import downloads.DownloadOptions;
import app.executor.CnCThreadPoolExecutor;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;
import monitor.BandwidthMonitor;
import app.network7.MemoryProbe;
import probe.NetworkProbe;
import app.session.Asset2;
import app.session.DownloadItem;
import net.ralmero.SocketFactoryProvider;

public final class DownloadEngine implements Download, EngineEventListener, RejectedExecutionHandler { 
	/**Vars*/

	public static Integer maxRetries = 3;//retries per engagement (assumes that the engine will make this many connections before shutting off



	
	ExecutorService executor;
	CnCThreadPoolExecutor dataStore;
	ExecutorService secondaryExecutor;

	PoolListener listener2;
	VirtuosoEngineStatus status = null;
	private Bundle extras = new Bundle();
	private final AtomicReference activeMessage = new AtomicReference<>(null);

	private final AtomicReference errorRef = new AtomicReference<>(null);
	
	/**
	 * Keeps count of how many active threads this class currently handling
	 */
	int activeCount = 0;
	
	/**
	 * Keeps the time of the last dispatch Update event
	 */
	long lastUpdateTime = 0;



	private SocketFactoryProvider assetDescriptor = null;

	
	ByteCounter byteCounter = new ByteCounter();
	private long bytesAccounted = 0;

	private DownloadSession session;
	private DownloadOptions options;
	private RegistryStore registry;
	private SettingsExt settings;
	private DownloadEventStore eventStore;
	private NetworkProbe networkProbe;
	OrderedBlockingDeque queue;
	CnCReentrantLock lock;
	CnCReentrantLock.LockHandle lockHandle;
	private Condition condition;
	
	
	private static class ByteCounter{
		int count = 0;
		boolean finished = false;
		long totalBytes = 0;
		
		/**
		 * Synchronized so concurrent adds are not lost; other fields are read and written
		 * directly.
		 */
		public synchronized void  addBytes(long n){
			totalBytes += n;
		}
	}

	/**
	 * Class to represent a download session
	 *
	 */
	protected static final class DownloadSession {
		/**
		 * the Context the download is running in
		 */
		Context context;

		/**
		 * listener Download Listener for this download session
		 */
		DownloadListener listener;

		/**
		 * store The Virtuoso Data Store
		 */
		ExtendedAssetManager store;

		/**
		 * name The name of this instance used in Logging
		 */
		String name;
		
		/**
		 * connect Timer for measuring download time
		 */
		SpeedTracker connectTimer = new SpeedTracker();
		
		/**
		 * Timer for measuring download time
		 */
		SpeedTracker readTimer = new SpeedTracker();
		
		/**
		 * Download Start Time
		 */
		long startTime;
		

		
		/**
		 * Timer for measuring bytes
		 */
		SpeedTracker rateWindow = new SpeedTracker(15000L);

		
		/**cancelled This flag will be set to true when a download is Cancelled*/
		boolean cancelled = false;
		
		/**
		 * Cell Config used for network conditions
		 */
		CellConfig cellConfig;
		
		/**
		 * The current retry Count
		 */
		int retryCount = 0;
		
			/**
		 * The average speed for a download
		 */
		double averageSpeed = 0;
		
		/**
		 * The peak speed for a download
		 */
		double peakSpeed = 0;
		
		/**
		 * The last reported speed for a download
		 */
		double lastSpeed = 0;
		/**
		 * The last reported speed for a download
		 */
		double lastSpeed2 = 0;
		
		/**
		 * the sum total of the speed of the download
		 */
		double totalSpeed = 0;
		
		/**
		 * The amount of bytes downloaded
		 */
		double bytesDownloaded = 0;
		
		/**
		 * The total number of errors for the session
		 */
		int errorCount = 0;
		
		/**
		 * timestamp of the time of the last updated (rate based)
		 */
		long lastUpdate = 0;

		AtomicBoolean cancelled2 = new AtomicBoolean(false);


		
		final ReentrantLock lock = new ReentrantLock();
	    final Condition condition = lock.newCondition();

	}
	
	static class DownloadThread extends Thread {

		private AtomicInteger activeWorkers = new AtomicInteger();

		private AtomicBoolean aborted = new AtomicBoolean(false);

		private boolean cancelled2 = false;
		private List killCodes = new ArrayList();
		private long bytesRead = 0;
		private boolean active;
		private String contentName;


		private boolean initialized;

		private CountDownLatch doneLatch;
		private DownloadEngine downloader;
		private SettingsExt fileManager;
		private RegistryStore connectionMonitor;

		private DownloadEventStore reporter;
		private Bundle bundle;
		private AtomicBoolean abortBoolean;
		private MemoryProbe fragmentOptions;


		private final DownloadSession state;
		private final EngineEventListener callbacks;
		private final DownloadListener eventDispatcher;
		private final ByteCounter byteCounter;
		private final ServerSettingsExt fragmentStore;
		private Asset2 asset;


		/**
		 * Handles Kill code from the listener
		 */
		private void handleKillCodes(int code, DownloadEngine download) {
			if (Logger2.isLoggable(3)) {
				Logger2.debug("c[ "+state.name+"] ++ handleKillCodes");
			}
			// only handle the codes when the download was not cancelled
			if (!state.cancelled && code != 517) {
				
				if (Logger2.isLoggable(4)) {
					Logger2.info("c[ "+state.name+"] handleKillCodes:  size -> "+killCodes.size());
				}
				// test if multipe codes are being used for this connection are redundant,
				// e.g. STOP and then a request for complete (client could create many of these during a download)
				if (!(killCodes.isEmpty()) &&
						((Integer)killCodes.get(0)) == code ) {
					// check special case where single code will be mark complete 
					if (killCodes.size() == 1 && code == 0 && (((Integer)killCodes.get(0)) == 0)){
						
					} else {
						killCodes.remove(0);
					}
				}
				for (Iterator iterator = killCodes.iterator(); iterator.hasNext();) {
					int i = ((Integer) iterator.next()).intValue();
					if (Logger2.isLoggable(4)) {
						Logger2.info("c[ "+state.name+"] handlecode:  " + i);
					}

					switch (i) {

			        	// Code 0 cancels only while downloading; after completion it is a no-op.
			        	case 0: {
			        		if (download.isDownloading ()) {
			        			download.cancel();
			        			if (Logger2.isLoggable(4)) {
			        				Logger2.info("c[ "+state.name+"] requesting resume");
			        			}
			        		} else {
			        			if (Logger2.isLoggable(4)) {
			        				Logger2.info("c[ "+state.name+"] kill code on complete, do nothing");
			        			}
			        		}
			        		
			        		break;
			        	}
						case 16:
						case 17:
						case 515: {
	    					// Removal events are sent only while the store still holds the asset,
	    					// so a second remove request for an already removed asset only logs.
	    					if(state.store.get(asset.getId()) != null){
	    						if (Logger2.isLoggable(4)) {
	    							Logger2.info("c[ "+state.name+"] download thread completed remove requested");
	    						}
	    						
	    						Bundle b = new Bundle();
	    						// Only code 17 deactivates the asset and sets status 11, and
	    						// publishes that file update before the removal event.
	    						if(i == 17){
	    							asset.setActive(false);
	    							asset.setDownloadStatus(11);
	    							
	    							
	    							Bundle extras = new Bundle();
	    							extras.putParcelable("virtuoso_file", asset);
	    							eventDispatcher.dispatchFileUpdate(download, extras, true);
	    						}
	    						b.putParcelable("virtuoso_file", asset);
	    						// Code 515 is reported under reason 16 and flagged as a remote
	    						// removal, so listeners see one reason for both local and remote
	    						// removals.
	    						b.putInt("failure_reason", i == 515 ? 16 : i);
	    						if(i == 515){
	    							b.putBoolean("INTERNAL_FILE_REMOVED_REMOTE", true);
	    						}
	    						eventDispatcher.dispatchEvent(download, 16, b);
	    					} else {
	    						if (Logger2.isLoggable(4)) {
	    							Logger2.info("c[ "+state.name+"] download thread completed remove requested - file not found");
	    						}
	    					}
	    					break;
						}
			        	case 2: {
							if (Logger2.isLoggable(4)) {
								Logger2.info("c[ "+state.name+"] setting paused state");
							}
							download.dispatch(2);
			        		break;
			        	}
			        	case 18: {
							if (Logger2.isLoggable(4)) {
								Logger2.info("c[ "+state.name+"] setting paused state");
							}
							download.dispatch(6);
			        		break;
			        	}
						case 15:
						case 519: {
							if (Logger2.isLoggable(4)) {
								Logger2.info("c[ "+state.name+"] do nothing");
							}
							break;
						}
			            // Any code outside the handled set throws, which aborts the loop before
			            // killCodes.clear() runs, so the remaining codes stay queued.
			            default: {
			            	throw new IllegalArgumentException("Invalid kill code " + i);
			            }
					}
				}
				if (Logger2.isLoggable(3)) {
					Logger2.debug("c[ "+state.name+"] handleKillCodes clear");
				}
				killCodes.clear();
			}
		}
		
		/**
		 * Returns the total length from the Content-Range header when one is present and
		 * forceContentHeader is not set, else the Content-Length header.
		 */
		private long getContentLength(URLConnection connection, boolean forceContentHeader){
			
			// A null connection reports length 0 instead of failing.
			if(connection == null){
				return 0;
			}
			
			String contentLength;
			String range;
			long cl = 0;
			long rLength = 0;
					
			contentLength = connection.getHeaderField("Content-Length");
			if (!TextUtils.isEmpty(contentLength)) {
				cl = Long.parseLong(contentLength.trim()); 
			}
		
			range = connection.getHeaderField("Content-Range");
			if (!TextUtils.isEmpty(range)) {
				String[] parts = range.split("/");
				if (parts.length == 2) {
					try {
						rLength = Long.parseLong(parts[1].trim());
					} catch (NumberFormatException e) {
						rLength = 0;
					}
				}
			}
			
			// A Content-Range total such as "bytes 0-99/5000" gives 5000, the full resource size,
			// which beats the partial Content-Length unless forceContentHeader is set. An
			// unparsable range total falls back to Content-Length, but an unparsable
			// Content-Length throws NumberFormatException.
			return ((rLength > 0 && !forceContentHeader) ? rLength : cl);
		}	
		
		/**
		 * @param item
		 * @return The file path to use for the item.
		 */
		private String getFilePath(DownloadItem item, IEngVSegmentedFile fragment){
			return item.getFilePath();
		}
		
			
		/**
		 * reset any file download record for a given asset id
		 */
		private void clearAssetRecord(){
			// Inactive threads have no download record to reset.
			if(!active){
				return;
			}
			reporter.resetEntry(asset.getAssetId(), asset.getUuid());		
		}
		
		/**
		 * A URL that already converts to a URI is returned untouched; otherwise it is rebuilt from
		 * scheme, authority, path and decoded query values. If the rebuild itself fails, the
		 * original string is returned unchanged.
		 */
		private String fixUrl(String url) { 
		    try { 
		        new URL(url).toURI(); 
		        return url; 
		    } catch (Exception e) { 
	            Logger2.warn("Illegal URL attempting to fix: "+url);
		    	
		    	// rebuild the url from its parts, decoding each query value
		    	Uri.Builder u = new Uri.Builder();
		    	try{
			    	Uri uri = Uri.parse(url);
			    	final String scheme = uri.getScheme();
			    	final String authority = uri.getAuthority();
			        final String path = uri.getPath();
			            
			        u.scheme(scheme).authority(authority).path(path);
			        // Parameter names come from a set, so a name repeated in the query is appended
			        // once with its first value.
			        Iterator paramsi = getQueryParamNames(uri).iterator();
			        while(paramsi.hasNext()){
			            String name = (String) paramsi.next();
			            final String value = uri.getQueryParameter(name);
			            u.appendQueryParameter(name, Uri.decode(value));
			        }
		            
		        
		            url = u.toString();	            
		            Logger2.warn("Fixed URL: "+url);
		    	} catch(Exception e2){
		    	}	        	
		    	
		        return url; 
		    } 
		} 
		
		private Set getQueryParamNames(Uri uri) {
		    Set names = new HashSet();
		    
		    if(uri == null){
		    	return names;
		    }
		    
		    String query = uri.getQuery();
		    if(query == null){
		    	return names;
		    }
		    String[] split = query.split("&");
		    if(split == null){
		    	return names;
		    }
		    
		    for (String param : split) {
		        // A parameter without "=" still contributes its whole text as a name.
		        String[] p = param.split("=");
		        if(p != null){
		        	names.add(p[0]);		        	
		        }
		    }

		    return names;
		}
		
		private int downloadWithRetries() {
			initialized = false;
			
            // Loops until an attempt succeeds, a terminal error is returned, or the failure count
            // reaches maxRetries.
            while (true) {
                // Pauses only when the counter is exactly 2, so the third attempt with the default
                // limit of 3 is delayed.
                if (byteCounter.count == 2) {
                	// repeated failure. Wait a bit before trying again.
                	pauseBeforeRetry();
            		
                }
            	int result;
            	// Reset per attempt so the retry check below sees only the bytes read on this
            	// attempt.
            	byteCounter.totalBytes = 0;

                // Try to download.
            	result = 7;
            	boolean retry = true;
            	
                try {
					result = downloadItem2();

                    retry = false;
                } catch (IOException e) {
					Logger2.warn("tryDownloadItem(): IOException: "+e.getMessage());
					e.printStackTrace();

					String root = CommonUtil.StoragePaths.getRootPathSafe(state.context, fileManager.getStorageLocation(), fileManager.isAutoSync());
					// A missing file, or an error naming the storage root, is treated as blocked
					// file access with result 8 instead of a network failure.
					if(e.getMessage() != null && (e.getMessage().contains("ENOENT") || e.getMessage().contains(root)))
					{
						Logger2.warn("Blocked on file access: ", e);

						result = 8;
					} else {
						//check for a no space problem
						try
						{
							BandwidthMonitor dm = BandwidthMonitor.INSTANCE;
							dm.refresh();
							double size = dm.getAvailableSpace();
							
							// Under 8192 bytes free, or if the space probe itself fails, the
							// download stops with 5 at once and no further retry is made.
							if(size < 8192.0){
								Logger2.warn("tryDownloadItem(): IOException: NO SPACE CHECK");
								return 5;
							}		
						}
						catch(Throwable t)
						{
							Logger2.error("tryDownloadFile():  IOException: got exception ",t);
							return 5;
						}
					}
					
					byteCounter.count++;
                } catch (Throwable t) {
					Logger2.warn("tryDownloadItem(): Network problem -- unknown error: "+t.getMessage());
                    byteCounter.count++;
                }

                // With maxRetries at 3, the third counted failure returns 12 even if bytes arrived
                // on that attempt.
                if (byteCounter.count >= maxRetries) {
					Logger2.error("c[ "+state.name+"] No internet connection: connection not usable");
                    // No internet connection - can't download.
                    return 12;
                }

                // A failed attempt is retried immediately only if it read some bytes; a failure
                // with no bytes returns the current result, usually 7.
                if (retry && (byteCounter.totalBytes > 0)) {
    				if(retry){
    					Logger2.warn("Network failure -- trying again for item: "+asset.getDisplayName()+" bytes read on the previous attempt: "+byteCounter.totalBytes);
    				}

                    continue;
                }

                return result;
            }
        }
		
		private String getFileNameFromHeader(URLConnection connection) {
			// Get filename from header
			String contentDisposition = connection
					.getHeaderField("Content-Disposition");
			if (TextUtils.isEmpty(contentDisposition)) {
				return null;
			}
			// The extracted name starts 10 characters after the match, just past the opening quote
			// in filename="x", and ends at the next quote. A value with no closing quote makes
			// indexOf return -1 and substring throw. A match at index 0 is treated as absent.
			int lastIndex = contentDisposition.indexOf("filename=");
			if (lastIndex > 0 && (lastIndex + 10) < contentDisposition.length()) {
				String substring = contentDisposition.substring(lastIndex + 10)
						.trim();
				return substring
						.substring(0, substring.indexOf('\"'));
			}
			return null;
		}

		private HttpURLConnection openConnection(URL url) throws IOException { 
			HttpURLConnection connection = SdkSettings.openConnection(url);
			if(connection instanceof HttpsURLConnection){
				SSLSocketFactory factory;
				HttpsURLConnection ss = (HttpsURLConnection)connection;
			
				// Every HTTPS connection gets this engine's socket factory in place of the
				// default.
				factory = getSslSocketFactory();
				ss.setSSLSocketFactory(factory);				
			}

			// Timeouts come from the default profile on every open, so changes to it apply to the
			// next connection.
			connection.setConnectTimeout(DownloadProfile.getDefault().getSocketTimeout());
			connection.setReadTimeout(DownloadProfile.getDefault().getConnectionReadTimeout());

			setDefaultHeaders(connection);
			return connection;
		}

		/**
		 * Sends a started event
		 */	
		private void sendStartUpdate(){		
			// bytesRead holds a timestamp here, not a byte count.
			bytesRead = System.currentTimeMillis(); 	
			sendUpdate(2,asset);
		}
		
		private void markInterrupted(){
			//set the file as interrupted
			asset.setDownloadStatus(1);
			bytesRead = System.currentTimeMillis(); 
			sendUpdate(37,asset); 
		}
		
		/**
		 * Updates progress
		 * @param progress
		 */      
		private void updateProgress(double progress){
			// Progress is recorded and queued only for asset types 1 and 9; other types are left
			// unchanged.
			if(asset.getType() == 1 || asset.getType() == 9){
				asset.setProgress(progress);
				downloader.enqueueAdd(asset, this);
			}
		}
		
		/**
		 * Sends an update event passing the file
		 * @param status
		 * @param fileParcel
		 */
		private void sendUpdate(int status,Parcelable fileParcel)
		{
			Bundle b = new Bundle();
			b.putInt("download_update_type", status);
			b.putParcelable("download_update_data", fileParcel);	
			eventDispatcher.dispatchEvent(downloader, status, b);
		}
		
	}
}
