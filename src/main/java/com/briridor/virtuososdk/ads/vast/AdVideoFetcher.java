package com.briridor.virtuososdk.ads.vast;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;

import com.google.common.util.concurrent.SettableFuture;
import com.briridor.virtuososdk.ads.AdVideoCleaner;
import com.briridor.virtuososdk.dagger.VirtuosoDIClockHelper;
import com.briridor.virtuososdk.database.impl.provider.AdVideoCache;
import com.briridor.virtuososdk.download.DownloaderImpl;
import com.briridor.virtuososdk.download.VirtuosoEngineStatus;
import com.briridor.virtuososdk.internal.interfaces.downloader.IDownloader;
import com.briridor.virtuososdk.internal.interfaces.downloader.ISecondaryDownloaderObserver;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The {@link AdVideoFetcher} class is responsible for managing downstream ad queued downloads. It checks for
 * downloads in the queue and calls back into the downloader to fetch them all at the earliest opportunity.
 *
 * This is an internally used class.
 * @exclude excludeFromSuperclassList
 */
public class AdVideoFetcher implements ISecondaryDownloaderObserver 
{
	/**
	 * Carries the fetcher and its optional future through Message.obj, because the handler is
	 * static and holds no reference to any fetcher.
	 */
	class FetchRequest
	{
		public AdVideoFetcher fetcher;
		public SettableFuture<Boolean> future;
	}
	/**
	 * {@link android.os.Handler} subclass used to push downloads of ad content onto the downloader.
	 */
	private static class FetcherHandler extends Handler
	{
		public FetcherHandler(Looper looper) 
		{
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) 
		{
			switch(msg.what)
			{
			case 1:
			{
				// A message sent without a FetchRequest is logged and dropped, and the running
				// flag is left unchanged.
				if(null==msg.obj)
				{
					CnCLogger.Log.e("Fetcher message missing obj");
					break;
				}
				FetchRequest f = (FetchRequest)msg.obj;
				
				AdVideoFetcher fetcher = f.fetcher;
				
				// attempt the content download
				try
				{
					// Failures are swallowed here so that the running flag below is still cleared
					// and later update() calls can start a new loop.
					fetcher.refreshAdMediaCache(f.future);
				}
				catch(Exception e)
				{
					// don't go mad if this fails
					if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))CnCLogger.Log.d("Caught exception in refresh Ad media", e);
				}
				
				// flag that this is complete
				if(!fetcher.running.getAndSet(false))
				{
					// this shouldn't happen.
					CnCLogger.Log.e("Stopping ad fetcher which is already marked not running");
				}
				break;
			}
			// Message 2 only expires old cache items and never touches the running flag, so it can
			// be posted while a fetch loop is active.
			case 2:
			{
				if(null==msg.obj)
				{
					CnCLogger.Log.e("Fetcher message missing obj");
					break;
				}
				FetchRequest f = (FetchRequest)msg.obj;

				AdVideoFetcher fetcher = f.fetcher;
				
				// expire old cached ad media
				try
				{
					(new AdVideoCleaner(fetcher.contentResolver, fetcher.authority)).expireOldCacheItems();
				}
				catch(Exception e)
				{
					// don't go mad if this fails
					if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))CnCLogger.Log.d("Caught exception in ad cleanup check", e);
				}
				
				break;
			}
			default:
				CnCLogger.Log.e("Unrecognised message");
				break;
				
			}
		}
		
	};
 
	private IDownloader downloader;
	private ContentResolver contentResolver;
	private String authority;
	private Context context;

	/**
	 * Set true by update() before message 1 is posted and cleared only by the handler when that
	 * message finishes, so at most one fetch loop is queued or running at a time.
	 */
	private AtomicBoolean running;
	
	final HandlerThread handlerThread;
	private final FetcherHandler handler;

	/**
	 * Constructor.
	 * @param downloader The {@link IDownloader} used to handle the actual downloads
	 */
	public AdVideoFetcher(IDownloader downloader)
	{
		this.downloader = downloader;
		
		// Set up a thread to handle fetch and cleanup messages.
		handlerThread = new HandlerThread("AdFetchMessages");
		// If the thread fails to start, getLooper() below returns null and the handler cannot be
		// built around it.
		try
		{
			handlerThread.start();
		}
		catch(IllegalStateException e)
		{
			CnCLogger.Log.severe("Failed to start message handler thread on downloader. Nothing will download");
		}
        handler = new FetcherHandler(handlerThread.getLooper());
		
		context = CommonUtil.getContext();
		contentResolver = context.getContentResolver();
		authority = CommonUtil.getAuthority(context);

		running = new AtomicBoolean(false);
	}

	/*
	 * Perform a one off cleanup of expired media items.
	 */
	public void cleanUpExpiredMedia() {
        //hand the cleanup off to the handler thread so the calling thread
        //does not have to wait for the DB work to complete
        Message m = handler.obtainMessage(2);
        FetchRequest f = new FetchRequest();
        f.fetcher = this;
        f.future = null;
        m.obj = f;
        handler.sendMessage(m);
    }
	
	/**
	 * Cleans up the downloader. This basically null references the downloader. 
	 * Note that since the downloader is a manager for the entity, this does not clean up the downloader itself.
	 */
	public void cleanup()
	{
		// After this call, any further fetch that reaches queueDownload will throw, and that
		// exception ends the loop.
		downloader = null;
	}
	
	// ISecondaryDownloaderObserver Contract Members
	
	@Override
	public void downloadUpdate(IDownloader downloader, int type, Parcelable data) {

		if(type == 0)
		{
			VirtuosoEngineStatus vStatus = ((Bundle)data).getParcelable("download_update_data");
			int status = vStatus.status();
        	// Status 5 counts as one more error against the file, and once the count reaches
        	// MAX_DOWNLOAD_ERRORS the file stops being pending so the queue no longer picks it up.
        	if(status == 5) {
        		VirtuosoAdMediaFile f = vStatus.extras().getParcelable("virtuoso_file");
        		if (f != null) {
                    long errors = f.getErrorCount();
                    errors++;
					f.setErrorCount(errors);

                    if (errors >= DownloaderImpl.MAX_DOWNLOAD_ERRORS) {

                        f.setPending(false);
                    }

					updateMediaFile(f, false);
        		}
        	}
		}
       	else if(type == 3)
       	{
       		VirtuosoAdMediaFile f = ((Bundle)data).getParcelable("download_update_data");
       		// only call on this action if the download record is still present.
       		Cursor c = null;
       		try {
				Uri uri = AdVideoCache.Columns.CONTENT_URI(authority);
				uri = ContentUris.withAppendedId(uri, f.getId());			
				c = contentResolver.query(uri, AdVideoCache.DEFAULT_PROJECTION, null, null, null);
				// The file is only marked complete if its record still exists, so deleted records
				// are not recreated. The VirtuosoAdMediaFile built from the cursor is discarded.
				if(null != c && c.moveToFirst()) {
					new VirtuosoAdMediaFile(c);
					updateMediaFile(f, true);
				}
			} catch (Exception e) {
				// Any failure while completing is logged with an empty message and otherwise
				// ignored.
				CnCLogger.Log.e("");
			} finally
       		{
       			if (c != null && !c.isClosed()) {
					c.close();			
				}
       		}
       	}
       	else if(type == 1 || type == 4 || (type >= 6 && type <= 16))
       	{
       		// nothing to do for these callback types
       	}
        else if(type == 2 || type == 37)
        {
        	// Types 2 and 37 write back progress without marking the file complete.
        	VirtuosoAdMediaFile f = ((Bundle)data).getParcelable("download_update_data");

    		try
    		{
    			// update the current record to end processing of this download.
    			updateMediaFile(f, false);
    		} catch (Exception e)
    		{
    			CnCLogger.Log.w("Handled exception in saving ad progress update, "+e.getMessage());
    		}
        }
		else
		{
			CnCLogger.Log.e("unhandled download callback type "+type);
		}
   	}

	/**
	 * Checks for outstanding ad video content in the download queue and schedules it for download.
	 * <p>
	 * This method runs in an async fashion. If the download is currently running the method will immediately return false.
	 * 
	 * @return Boolean true if the download loop starts, false otherwise indicating an instance is already running.
	 */
	public synchronized boolean update()
	{
		// compareAndSet makes sure only one caller wins the start even under concurrent calls.
		// Losers get false and post nothing.
		boolean startLoop = running.compareAndSet(false, true);
		if(startLoop)
		{
			//go off and post a handler message to process any downloads in the queue
			//this means that if we are queueing a lot of items, we can let the calling thread get back
			//to work without having to wait for the DB Lookups to complete
			Message m = handler.obtainMessage(1);
			FetchRequest f = new FetchRequest();
			f.fetcher = this;
			f.future = null;
			m.obj = f;
			handler.sendMessage(m);
		}
		return startLoop;
	}

	/**
	 * Loops over the outstanding queue delivering standalone media items to the downloader.
	 * @param st settable future
	 */
	private void refreshAdMediaCache(SettableFuture<Boolean> st)
	{
		// where are we to deliver to
		Uri baseUri = AdVideoCache.Columns.MEDIA_DOWNLOAD_QUEUE_URI(authority);
		
		boolean looping = true;
		Cursor c = null;
		
		do {
			try
			{
				// The future is checked again on every pass, so a cancellation stops the loop
				// before the next query.
				if(null==st || !st.isCancelled()) {
					// get the first item on the list.
					c = contentResolver.query(baseUri, AdVideoCache.DEFAULT_PROJECTION, null, null, null);
					// Each pass re-queries the queue and takes only its first row. This relies on
					// queueDownload changing that row, otherwise the same item would be queued
					// again.
					if(null != c && c.getCount() > 0 && c.moveToFirst()){
						if(!queueDownload(c))
						{
							// if we return false we should always quit the loop.
							if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))CnCLogger.Log.d("Fetch video content failed on cancellation or missing data. Cancelling loop.");
							looping = false;
						}
					}
					else{
						if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))CnCLogger.Log.d("No ad media downloads outstanding");
						looping = false;
					}
				}
				else{
					// quit straight away if we try and execute this and it has already been cancelled
					break;
				}
				
			}
			catch(Exception e)
			{
				CnCLogger.Log.w("Completing refreshAdMediaCache with exception: "+e.getMessage());
				// Any exception ends the loop, but the cleanup below still runs.
				looping = false;
			}
			finally
			{
				if(null!=c)
				{
					c.close();
				}
			}
		}while(looping);
		
		// in any case always call the item expiry on completion, remove any outstanding content for items no longer valid
		(new AdVideoCleaner(contentResolver, authority)).expireOldCacheItems();
		
		// A cancelled future is left as it is. Otherwise it completes with true even when the loop
		// ended on an error.
		if(null != st && !st.isCancelled()) { st.set(true); }
	}
	
	/**
	 * Same as {@link #update()}, completing the given future when the loop finishes, or at once if a loop is
	 * already running.
	 */
	public synchronized boolean update(SettableFuture<Boolean> st)
	{
		boolean startLoop = running.compareAndSet(false, true);
		if(startLoop)
		{
			//go off and spawn a new handler message to process any downloads in the queue
			//this means that if we are queueing a lot of items, we can let the calling thread get back
			//to work without having to wait for the DB Lookups to complete
			Message m = handler.obtainMessage(1);
			FetchRequest f = new FetchRequest();
			f.fetcher = this;
			f.future = st;
			m.obj = f;
			handler.sendMessage(m);
		}
		else{
			// When a loop is already running, the caller's future completes at once rather than
			// waiting for that loop. Passing a null future here would throw.
			st.set(true);	
		}
		return startLoop;
	}
		
	
	
	/**
	 * Adds the {@link VirtuosoAdMediaFile} described in the cursor to the downloader. If the cursor contains an invalid
	 * record then an exception is thrown.
	 * @param c
	 * 			The cursor containing a valid {@link VirtuosoAdMediaFile}
	 * @return boolean indicating the download was queued
	 */
	private boolean queueDownload(Cursor c)
	{
		VirtuosoAdMediaFile file = new VirtuosoAdMediaFile(c);
		Bundle b = new Bundle();
		b.putParcelable("download_file_data", file);
		// A false return tells refreshAdMediaCache to stop looping.
		return downloader.NewSecondaryItem(b, this);
	}

	/**
	 * Writes the download progress details of the file to its record, marking it as no longer pending
	 * once it is completely downloaded.
	 * @param f the media file to store
	 * @param complete whether the download has completed
	 */
	private void updateMediaFile(VirtuosoAdMediaFile f, boolean complete)
	{
		// update progress marker
		if(complete) {
			f.setPending(false);
			// The completion time is in seconds from the injected clock.
			f.setCompletionTime(new VirtuosoDIClockHelper().getClock().timeInSeconds());
		}
		Uri uri = AdVideoCache.Columns.CONTENT_URI(authority);
		uri = ContentUris.withAppendedId(uri, f.getId());
		// Only the download-update columns are written, to the row with this file's id.
		contentResolver.update(uri, f.getDownloadUpdateContentValues(), null, null);

	}
}
