/*
 * Keeps an in-memory map of the name/value rows served by a content provider under the injected
 * authority, and loads and refreshes it on a dedicated worker thread while writing changes back
 * asynchronously. The constructor starts a HandlerThread whose first job builds the
 * AsyncQueryHandler and starts a query. onQueryComplete replaces the cache, registers a
 * ContentObserver, wakes threads waiting in get() through the condition and, on the first load
 * only, notifies the observers queued by addObserver. Provider changes post a delayed reload
 * message to the worker handler, which calls load() again. set(), remove() and removeAll() change
 * the cache first and then issue the provider write, queueing it on the worker thread if the query
 * handler does not exist yet.
 */
package com.briridor.virtuososdk.database.impl.provider;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.briridor.virtuososdk.internal.interfaces.IInternalSettings;
import com.briridor.virtuososdk.internal.interfaces.IRegistryInstance;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public class RegistryInstance implements IRegistryInstance {
	
	/**
	 * Static, so every instance shares it; the empty string means no path has been recorded yet,
	 * which the compareAndSet in GetRegistryBaseDestinationPath relies on.
	 */
	private static final AtomicReference<String> baseDestinationPath = new AtomicReference<String>("");
	
	protected String iAuthority;
	private  RegistryObserver observer = null;
	/**
	 * Null until the first query completes; onQueryComplete assigns a freshly built map rather
	 * than merging into this one.
	 */
	private  HashMap<String, String> cache = null;
	/**
	 * Read and written under mLock in load() and onQueryComplete; get() reads it to choose between
	 * waiting for a result and starting a new load.
	 */
	private  boolean queryPending = false;
	private HandlerThread handlerThread;
	private Handler handler = null;
	/**
	 * Coalesces change notifications: only the first onChange while a reload is pending posts a
	 * message, and RegistryHandler clears the flag before reloading.
	 */
	private AtomicBoolean reloadScheduled;
	/**
	 * Becomes true once, after the first completed query, and never goes back; addObserver uses it
	 * to decide between queueing and calling directly.
	 */
	private boolean loaded = false;

    protected ContentResolver resolver;
    protected final Lock mLock;
    private final Condition condition;
   
    
    private static int queryToken;
	private  RegistryAsyncQueryHandler queryHandler;
	private List<RegistryLoadedObserver> observers;

    @Inject
    public RegistryInstance(@Named("ApplicationContext") Context context, @Named("AppAuthority") String authority) {
    	resolver = context.getContentResolver();
    	iAuthority = authority;
    	mLock = new ReentrantLock();
    	condition = mLock.newCondition();
    	reloadScheduled = new AtomicBoolean(false);
    	Semaphore sem = new Semaphore(0);
    	// The worker's first runnable releases the semaphore after it has created queryHandler and
    	// called load(), so the waits below decide whether queryHandler is ready on return.
    	startWorkerThread(sem);
    	// On the main thread the constructor waits at most 100 ms, so it may return before
    	// queryHandler is set. set(), remove() and removeAll() cope with that by posting to the
    	// worker thread.
    	if (Looper.myLooper() != null && Looper.myLooper() == Looper.getMainLooper()) {
	    	try {
				sem.tryAcquire(100, TimeUnit.MILLISECONDS);
			} catch (InterruptedException e) {
				// on the main thread we only wait briefly, so a failed wait is ignored
			}
    	} else {
    		try {
				// Off the main thread the constructor blocks until the worker has run, so
				// queryHandler is non-null by the time such callers use the instance.
				sem.acquire();
			} catch (InterruptedException e) {
				CnCLogger.Log.w("Wait on registryInstance create on background thread failed");
			}
    	}
    	observers = new ArrayList<>();
    }
    
	@Override
	public String GetRegistryAdvertDestinationPath(Context context, IInternalSettings settings) 
	{		
		String retVal = "";
		// Reads the ad media root, and if it is empty tries to create it and reads again; the
		// result is an empty string if both reads fail, and baseDestinationPath is not touched.
		retVal = CommonUtil.Directory.getAdMediaRoot(context,settings.getDestinationPath(),settings.destinationPathIsAbsolute());
		//	Now an extra check to see if the path is still empty
		if(TextUtils.isEmpty(retVal))
		{
			//	Lets try creating from here again
			if(!CommonUtil.Directory.createAdMediaRoot(context,settings.getDestinationPath(),settings.destinationPathIsAbsolute()))
			{
				CnCLogger.Log.w("Failed to create ad media. may already exist. ");
			}
			//	Now check it again
			retVal = CommonUtil.Directory.getAdMediaRoot(context,settings.getDestinationPath(),settings.destinationPathIsAbsolute());
			if(TextUtils.isEmpty(retVal))
			{
				CnCLogger.Log.e("Failed to create ad media root. will not be able to download adverts.");
			}
		}
		return retVal;
	}
	
	@Override
	public String GetRegistryBaseDestinationPath(Context context, IInternalSettings settings) 
	{
		//	Figure out what the expected media root would be atm
		String retVal = CommonUtil.Directory.getMediaRoot(context,settings.getDestinationPath(),settings.destinationPathIsAbsolute());
		// Taken when the media root is missing or differs from the remembered path; otherwise the
		// stored value is returned unchanged. For example, with nothing stored and a root of "/m",
		// the else branch stores "/m".
		if(TextUtils.isEmpty(retVal) || !retVal.equals(baseDestinationPath.get()))
		{
			//	If there is no root folder , lets try creating from here
			if(TextUtils.isEmpty(retVal))
			{
				//	Try creating the root, if that fails quit
				if(!CommonUtil.Directory.createRoot(context,settings.getDestinationPath(),settings.destinationPathIsAbsolute()))
				{
					CnCLogger.Log.w("Failed to create root.");
					return "";	//	No point in continuing here, we havent even managed to make the root
				}
			
				//	We have our root, so just go ahead and create our media root
				if(!CommonUtil.Directory.createMediaRoot(context,settings.getDestinationPath(),settings.destinationPathIsAbsolute()))
				{
					CnCLogger.Log.w("Failed to create media. may already exist. ");
				}
			
				//	Now an extra check to see if the path is still empty
				retVal = CommonUtil.Directory.getMediaRoot(context,settings.getDestinationPath(),settings.destinationPathIsAbsolute());
				if(TextUtils.isEmpty(retVal))
				{
					CnCLogger.Log.e("Failed to create media root. will not be able to download.");
				}	
				else if(!baseDestinationPath.compareAndSet("", retVal))
				{
					String existing = baseDestinationPath.get();
					baseDestinationPath.set(retVal);
					if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
					{
						CnCLogger.Log.d("BaseDestination Path already set as %s which matches %s just retreived : %s", existing, retVal, existing.equals(retVal));
					}
				}
				else
				{
					if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
					{
						CnCLogger.Log.d("BaseDest value set to : %s ", retVal);
						CnCLogger.Log.d("Updating Registry BaseDest value to : %s ", retVal);
					}
				}
			}
			//	Being here means that the given media path does not match our expected media path so lets set this
			else
			{
				if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
				{
					CnCLogger.Log.d("Setting BaseDest value to : %s ", retVal);
				}
				baseDestinationPath.set(retVal);
			}
		}	
		return baseDestinationPath.get();
	}

	@Override
	public void addObserver(RegistryLoadedObserver observer) {
		boolean added = false;
		// Unlocked fast check; it is repeated after taking the lock because onQueryComplete sets
		// loaded while holding mLock.
		if (!loaded) {
			boolean locked = false;
			try {
				try {
					locked = mLock.tryLock(100, TimeUnit.MILLISECONDS);
				} catch (Exception e) {
					CnCLogger.Log.w("Exception while locking to add observer");
					locked = false;
				}
				if (!loaded) {
					observers.add(observer);
					// The observer is appended even if tryLock timed out, but added stays true
					// only when the lock was held, so a load that finished meanwhile still reaches
					// the observer through the direct call below.
					added = locked;
				}
			} finally {
				if(locked)
					try { mLock.unlock(); } catch (Exception e) { CnCLogger.Log.w("Exception while unlocking for add observer");} 
			}
		}
		// The already-loaded case: the callback runs synchronously on the caller's thread, not
		// through CommonUtil.post as notifyObservers does.
		if (loaded && !added) {
			observer.registryLoaded();
		}
	}

	
	public String authority()
	{
		return iAuthority;
	}
	
    @Override
    protected void finalize() throws Throwable 
    {
    	// Cancels an outstanding query and unregisters the content observer before the worker
    	// looper is stopped.
    	synchronized (mLock) {
    		if (queryPending)
    			queryHandler.cancelOperation(queryToken);
    		if (observer != null)
    		{
    			observer.release();
    			observer = null;
    		}
    	}
    	handlerThread.quit();
        super.finalize();
    }
    

	@Override
	public String get(String key) {
		
		String retval = null;
		
		// An empty map counts as no cache, so a registry with no rows always falls through to the
		// pending-query or load path.
		boolean checkmem = cache != null && cache.size() > 0;
		if(checkmem)
		{
			retval = cache.get(key);
		}

		//if we don't have it in memory lets check to see if we have a pending query that might result in the answer
		if(retval == null )
		{
			if (queryPending)
			{
				// Only callers off the main thread wait for the pending query; on the main thread
				// the lookup simply yields null.
				if (Looper.myLooper() != Looper.getMainLooper())
				{
					try
					{
						mLock.lock();
						// Waits up to 500 ms for the signalAll in onQueryComplete; after a timeout
						// the cache is looked up once more and may still give null.
						condition.await( 500, TimeUnit.MILLISECONDS);
					}
					catch (Exception e) {
						CnCLogger.Log.w("Lock failed in registry get", e);
					}
					finally
					{	
						try { mLock.unlock(); } catch (Exception e) { CnCLogger.Log.w("Lock release failed in registry get", e);} //Timeout or exception counts as unlocked for us
					}
					if (cache != null && cache.size() > 0)
						retval = cache.get(key);
				}
			}
			else
			{
				// No query in flight, so one is started for later calls; this call still gets null
				// unless the init-state default below applies, and load() does nothing on the main
				// thread.
				load();
			}

			// initial state of the downloader.
			if (retval == null && key.equals("downloader_init_state"))
			{
				if (cache != null && cache.size() > 0)
					set("downloader_init_state", "1");
				retval = "1";
			}
		}

		return retval;
	}

	/**
	 * Returns the loaded state of the registry.
	 */
	
	@Override
	public boolean isLoaded() {
		return loaded;
	}

	protected void load()
	{
		// Loads start only off the main thread; the worker thread, where startWorkerThread and
		// RegistryHandler call this, qualifies.
		if (Looper.myLooper() != Looper.getMainLooper())
		{
			try
			{
				mLock.lock();
				// Prevents overlapping queries; onQueryComplete clears the flag when the result
				// arrives.
				if (!queryPending)
				{
					queryPending = true;
					queryHandler.startQuery(queryToken, null, Registry.RegistryColumns.CONTENT_URI(iAuthority),
		 				   	Registry.RegistryColumns.DEFAULT_PROJECTION, null, null, null);
				}
			}
			catch (Exception e) {
				CnCLogger.Log.w("Lock Failed in registry load", e);
			}
			finally
			{
				try { mLock.unlock(); } catch (Exception e) { CnCLogger.Log.w("Lock release Failed in registry load", e);} 
			}
		}
	}

	/**
	 * @hide
	 */
	@Override
	public void remove(final String key) {

		if (key == null)
			return;

		if (cache != null)
		{
			cache.remove(key);
		}
		// queryHandler can still be null when the constructor returned early on the main thread;
		// the posted runnable runs after the worker's first runnable, which creates it, because
		// the looper handles posts in order.
		if (queryHandler != null)
			queryHandler.startDelete(1, null, Registry.RegistryColumns.CONTENT_URI(iAuthority), "name=?", new String[]{key});
		else
			handler.post(new Runnable() {
				@Override
				public void run() {
					queryHandler.startDelete(1, null, Registry.RegistryColumns.CONTENT_URI(iAuthority), "name=?", new String[]{key});
				}
			});
	}

	/**
	 * @hide
	 */
	public void removeAll() {
		if (cache != null)
			cache.clear();
		if (queryHandler != null)
			queryHandler.startDelete(1, null, Registry.RegistryColumns.CONTENT_URI(iAuthority), null, null);
		else
			handler.post(new Runnable() {
				@Override
				public void run() {
					queryHandler.startDelete(1, null, Registry.RegistryColumns.CONTENT_URI(iAuthority), null, null);
				}
			});
	}

	
	@Override
	public void removeObserver(RegistryLoadedObserver observer) {
		if (observer != null) 
			observers.remove(observer);
	}

	
	@Override
	public synchronized void set(String key, String value) {
		ContentValues values = new ContentValues();
		values.put("name", key);
		values.put("value", value);
		if (cache != null)
			cache.put(key,value);

		if (queryHandler != null)
		{
			// The cache already holds the new value, so get() sees it before the provider write
			// finishes; the update is filtered to rows whose name equals the key.
			queryHandler.startUpdate(1, null, Registry.RegistryColumns.CONTENT_URI(iAuthority), values, "name=?", new String[]{key});
		}
		else
		{
			if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
			{
				CnCLogger.Log.d("Deferring values as queryHandler not yet available");
			}

			// Each value is posted to the worker thread, which runs it after queryHandler is created.
			final ContentValues queued = values;
			final String queuedKey = key;
			handler.post(new Runnable() {
				@Override
				public void run() {
					queryHandler.startUpdate(1, null, Registry.RegistryColumns.CONTENT_URI(iAuthority), queued, "name=?", new String[]{queuedKey});
				}
			});
		}
	}


	private static class RegistryObserver extends ContentObserver {
		private ContentResolver resolver;
		private RegistryInstance owner;

		/**
		 * Registers with notifyForDescendants true, so a change to any URI beneath the registry
		 * content URI triggers onChange; with a null handler the callback is not posted to a
		 * looper.
		 */
		RegistryObserver(RegistryInstance owner, ContentResolver resolver, String auth) {
			super(null);
			this.resolver = resolver;
			this.owner = owner;
			resolver.registerContentObserver(Registry.RegistryColumns.CONTENT_URI(auth), true, this);
		}
		
		public void release() {
			try {
				resolver.unregisterContentObserver(this);
			}
			catch (Exception e) {
				CnCLogger.Log.e("Observer release failed", e);
			}
		}
		
		@Override
		public void onChange(boolean selfChange) {
			if (owner.handler != null) {
				// Only one reload message can be pending; changes arriving during its 100 ms delay
				// are served by that same reload.
				if (owner.reloadScheduled.compareAndSet(false, true)) {
					// What 1 matches the check in RegistryHandler; the owner travels as obj
					// because RegistryHandler is static and has no outer instance.
					final Message message = owner.handler.obtainMessage(1, owner); 
					owner.handler.sendMessageDelayed(message, 100); //don't do this rapid fire 
				}
			}
		}

	}

	private class RegistryAsyncQueryHandler extends AsyncQueryHandler 
	{
		RegistryAsyncQueryHandler(ContentResolver cr) {
			super(cr);
		}

		@Override
		protected Handler createHandler(Looper looper) {
			// Wraps the AsyncQueryHandler worker so exceptions while it processes database work
			// are logged instead of ending the worker thread.
			return new RegistryWorkerHandler(looper);
		}

		@Override
		protected void onQueryComplete(int token, Object cookie,
				Cursor cursor) 
		{
			// Reads the first two projected columns as key and value; if a name repeats, the later
			// row wins in the map.
			if (cursor != null && cursor.getCount() > 0) 
			{
				boolean more = cursor.moveToFirst();
				HashMap<String, String> newCache = new HashMap<String, String>();
				while (more)
				{
					newCache.put(cursor.getString(0), cursor.getString(1));
					more = cursor.moveToNext();
				}
				// The map is built fully before being assigned, so readers never see a half-filled
				// cache.
				cache = newCache;
			}
			else 
			{
				if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
				{
					CnCLogger.Log.d("Registry instance query empty");
				}
				// An empty result still makes cache non-null, though get() treats an empty map
				// like none.
				cache = new HashMap<String, String>();
			}

			if (cursor != null)
				cursor.close();

			RegistryObserver obs = null;
			try
			{
				mLock.lock();
				
				try
				{
					// A new content observer is registered on every completed query; the old one
					// is released only after a new one was created, so a failed registration keeps
					// the previous observer active.
					obs =  new RegistryObserver(RegistryInstance.this, resolver, iAuthority);
				}
				catch (Exception e) 
				{
					if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
					{
						CnCLogger.Log.d("Failed to find provider in registry update observer");
					}
				}
				if (obs != null)
				{
					if (observer != null)
					{
						observer.release();
						observer = null;
					}
					observer = obs;
				}
		
				queryPending = false;
				// Wakes threads blocked in get(); signalAll must be called while holding mLock,
				// which is why it sits inside the locked block.
				condition.signalAll();
				
				// Only the first completed query notifies; later reloads just replace the cache.
				if (!loaded)
				{
					loaded = true;
					notifyObservers();
				}
			}
			catch (Exception e) 
			{
				CnCLogger.Log.e("Lock Failed in onQueryComplete", e);
			}
			finally
			{
				try { mLock.unlock(); } catch (Exception e) { CnCLogger.Log.e("Lock release Failed in onQueryComplete", e);} 
			}
		}
		

		@Override
		protected void onInsertComplete(int token, Object cookie, Uri uri) {
			return;
		}
		@Override
		protected void onUpdateComplete(int token, Object cookie, int result) {
			return;
		}
		@Override
		protected void onDeleteComplete(int token, Object cookie, int result) {
			return;
		}

        protected class RegistryWorkerHandler extends WorkerHandler 
        {

            public RegistryWorkerHandler(Looper looper) {
                super(looper);
            }
        
            @Override
            public void handleMessage(Message msg) {
            	try
            	{
            		super.handleMessage(msg);
            	// Exceptions while processing database results are caught and logged so the worker keeps running
            	} catch(Exception e){
            		if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO))
            			CnCLogger.Log.i("Exception in registry async handler: " + e.getMessage());
            	}
                return;
            }
        }

	}

	private void startWorkerThread(final Semaphore semaphore) {
		
		// Dedicated looper for reload messages and for the runnables that set(), remove() and
		// removeAll() defer.
		handlerThread = new HandlerThread("RegistryOpThread", android.os.Process.THREAD_PRIORITY_DEFAULT);
		handlerThread.start();
		
		handler = new RegistryHandler(handlerThread.getLooper()); 
		handler.post( new Runnable() { 
			@Override
			public void run() {
				// Created on the worker thread, so AsyncQueryHandler binds to this looper and
				// onQueryComplete runs here rather than on the constructor's caller.
				queryHandler = new RegistryAsyncQueryHandler(resolver);
				// main thread get can block, so just to increase responsiveness
				// lets start load the prefs right now
				load();
				try
				{
					// Released once the query has only been started, not finished, so a released
					// constructor may still leave cache null.
					semaphore.release();
				}
				catch (Exception e) {}
			}
		});
	}

    private static class RegistryHandler extends Handler {
        public RegistryHandler(Looper looper) { super(looper); }

        @Override
        public void handleMessage(Message msg) {
             // Message 1 comes from RegistryObserver.onChange; clearing reloadScheduled before
             // loading lets a later change schedule another reload.
             if (msg.what == 1) {
            	
				try 
				{
					RegistryInstance registry = (RegistryInstance) msg.obj;
					registry.reloadScheduled.set(false);
					registry.load();
				} catch (Exception e) {}
             }
        }
    }

    /***
     * Notifies the registered observers that the registry has been loaded and then clears them
     */
    
    private void notifyObservers() {
    	// Callbacks run through CommonUtil.post rather than on the worker thread; the lock is
    	// tried for up to 100 ms, and the callbacks run even when it is not obtained.
    	CommonUtil.post(new Runnable()
    	{
			@Override
			public void run()
			{
		    	boolean locked = false;
		    	try {
		    		try {
		    			locked = mLock.tryLock(100, TimeUnit.MILLISECONDS);
		    		} catch (Exception e) {
		    			CnCLogger.Log.w("Exception while locking to notify observers");
		    			locked = false;
		    		}
		    		for (RegistryLoadedObserver obs : observers) {
		    			try {
		    				obs.registryLoaded();
		    			} catch (Exception e) {
		    				CnCLogger.Log.w("Exception in registryLoaded", e);
		    			}
		    		}
		    		// Cleared so each queued observer fires at most once through this path;
		    		// removeObserver only affects observers not yet notified.
		    		observers.clear();
		    	} catch (Exception e) {
		    		CnCLogger.Log.w("Exception in notifyObservers", e);
		    	} finally {
		    		if(locked)
		    			try { mLock.unlock(); } catch (Exception e) { CnCLogger.Log.w("Exception while unlocking to notify observers");} 
		    	}    		
			}
    	});
    }

}
