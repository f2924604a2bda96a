package ad.provider;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.provider.BaseColumns;

import java.lang.ref.WeakReference;

import com.briridor.common.utility.Logger2;
import com.briridor.virtuososdk.utility.CommonUtil;

/**
 * Base for settings stored as a single provider row; values mirrors that row and pendingValues
 * holds edits not yet written.
 */
public abstract class ContentSettings 
{
	/** authority for our content provider */
	protected final String authority;
	
	/** android context */
	protected final Context context;
	
	/** Map for assigned values */
	protected ContentValues values = new ContentValues();
	
	/** Map for pending values and updates */
	protected ContentValues pendingValues = new ContentValues();

	/** The same context, authority and maps under the names the SDK's settings classes use */
	protected final Context mContext;
	protected final String mAuthority;
	protected final ContentValues mContentValues = values;
	protected final ContentValues mUpdateValues = pendingValues;

	/** Content observer for settings */
	protected SettingsObserver observer = null;
	
	/** Loaded state for settings */
	protected boolean loaded = false;
	
	/** dirty state */
	protected boolean dirty = false;


	/**
	 * Base constructor;
	 */
	public ContentSettings(Context context, String authority)
	{
		this.authority = authority;
		
		// defaults for nullables
		if(context == null)
			context = CommonUtil.getContext();
		this.context = context;
		this.mContext = context;
		this.mAuthority = authority;
		
	}
	
	/** 
	 * checks that the settings have been loaded from the authority storage and loads them if not
	 * @return true if settings are loaded and usable or false otherwise
	 */
	protected synchronized boolean isLoaded()
	{
		// Loads lazily on first use; a failed load is logged and leaves loaded false so the next
		// call retries.
		if(!loaded)
			try 
		{
			load();
		} 
		catch (Exception e) { Logger2.warn(ContentSettings.class.getName(), "isLoaded: Error loading content"); }
			// Loaded but empty values still count as unusable.
			return (loaded && values != null && values.size() > 0);
	}

	/** Other name of isLoaded(), the one VirtuosoSettings' getters call */
	protected boolean isReady()
	{
		return isLoaded();
	}
		
	/**
	 * The following method(s) are marked abstract and must be implemented by each
	 * class extending this.
	 */
	
	/**
	 * Gets the Uri for this content provider.
	 * @param authority authority used to access the content provider
	 * @return the uri to access this provider
	 */
	protected abstract Uri getUri(String authority);
	
	/**
	 * Get the list of columns for this provider.
	 * @return an array of strings containing the list of columns
	 */
	protected abstract String[] getProjection();
	
	/**
	 * Method called to load the correct settings from the db.
	 */
	protected abstract void load();
	
	/**
	 * Method called to assign the defaults to the settings.
	 */
	protected abstract void loadDefaults();

	/**
	 * Called to refresh from the settings provider.
	 */
	protected synchronized void reload()
	{
		ContentResolver resolver = context.getContentResolver();
		Uri settingsUri = getUri(this.authority);
		
		Cursor c = null;
		ContentProviderClient settings = null;
		
		try 
		{
			settings = resolver.acquireContentProviderClient(settingsUri);
			if(settings != null)
			{
				c = settings.query(settingsUri, getProjection(), null, null, null);
				// Only the first row is read; the provider is treated as holding one settings row.
				if(c != null && c.getCount() > 0)
				{
					c.moveToFirst();
					values.clear();
					DatabaseUtils.cursorRowToContentValues(c, values);
				}
				else
				{
					// With no stored row, defaults are applied and written so later loads find a
					// row.
					loadDefaults();
					persist(context);
				}
				
				// The new observer is registered before the old one is removed, so no change
				// notification falls in a gap between them.
				SettingsObserver obs = new SettingsObserver(context, this, resolver, settingsUri);
				if (observer != null)
				{
					observer.unregister();
					observer = null;
				}
				observer = obs;
				// loaded is only set once a provider client was obtained; if none was, reload
				// leaves state untouched.
				loaded = true;
			}
		} catch (Exception e) {
			if(Logger2.isLoggable(3)) { Logger2.debug(getClass().getName(), "load exception: ",e); }
		} finally {
			if(c != null)
				c.close();
			if(settings != null)
				settings.close();
		}
	}
	
	/**
	 * Called to persist current settings, both new and pending. This is synchronous and should be called from a background thread.
	 * @param context used to get a resolver for the settings context provider 
	 * @return true if pending settings persisted, false if an error occurred
	 */
	protected synchronized boolean persist(Context context)
	{
		// With nothing pending the call reports success without touching the provider.
		if(pendingValues.size() > 0)
		{
			ContentResolver resolver = context.getContentResolver();
			Uri settingsUri = getUri(this.authority);
			
			boolean updated = false;
			
			// Pending values are merged into values before writing so the in-memory view matches
			// what is being stored.
			values.putAll(pendingValues);	
			
			ContentProviderClient settings = null;
			try 
			{
				settings = resolver.acquireContentProviderClient(settingsUri);
				if(settings != null)
				{
					// A known _ID means the row exists, so only the changed columns are updated;
					// otherwise the full values are inserted as a new row.
					if (values.containsKey(BaseColumns._ID))
					{	
						String filter = BaseColumns._ID + "=" + values.getAsInteger(BaseColumns._ID);
						int updateCount = settings.update(settingsUri, pendingValues, filter, null);
						updated = updateCount>0 ? true : false;
					} 
					else
					{
						Uri inserted = settings.insert(settingsUri, values);
						if (inserted == null)
							Logger2.warn(getClass().getName(), "Failed to insert settings, null id");
						String idString = inserted.getLastPathSegment();
						// The new row id comes from the last path segment of the returned URI,
						// e.g. ".../settings/1" gives 1, and is kept so later writes update
						// instead of insert.
						values.put(BaseColumns._ID, Integer.parseInt(idString));
						updated = true;
					}
					// Pending values are kept on failure so a later persist retries them.
					if (updated)
						pendingValues.clear();
				}
			} 
			catch (Exception e) 
			{
				Logger2.warn(ContentSettings.class.getSimpleName(), "Failed to persist values: ", e);
			} 
			finally 
			{
				if (settings != null)
					settings.close();
			}

			// A failed write marks the settings dirty.
			if (!updated)
				dirty = true;

			// return our result
			return updated;
		}
		else
		{
			// if we have no pending values then
			// there is nothing to persist
			return true;
		}
	}

	/**
	 * Cleanup observer if necessary
	 */
	@Override
	protected void finalize() throws Throwable
	{
		if(observer != null)
		{
			observer.unregister();
			observer = null;
		}
		super.finalize();
	}
	
	/**
	 * The observer class for the settings provider.
	 */
	private static class SettingsObserver extends ContentObserver
	{
		/**
		 * Context kept so the observer can unregister itself later.
		 */
		private Context context;
		private final WeakReference<ContentSettings> ownerRef;
		
		/**
		 * Constructor.
		 * @param owner object to use for callbacks
		 * @param context used to access the content resolver
		 * @param cr content resolver used to access the settings provider
		 * @param uri path to match to the observer
		 */
		public SettingsObserver(Context context, ContentSettings owner, ContentResolver cr, Uri uri)
		{
			// A null handler means onChange runs on the thread that delivers the notification.
			super(null);
			this.context = context;
			this.ownerRef = new WeakReference<ContentSettings>(owner);
			// Registration with descendants true also reports changes to child URIs of the
			// settings path.
			cr.registerContentObserver(uri, true, this);
		}
		
		/**
		 * Used to unregister the observer
		 */
		public void unregister()
		{
			try
			{
				context.getContentResolver().unregisterContentObserver(this);
			}
			catch(Exception e){}
		}
		
		/**
		 * Processes onChange for the settings provider.
		 */
		@Override
		public void onChange(boolean selfChange)
		{
			// The reload is handed to CommonUtil.post instead of running on the notification thread.
			final ContentSettings target = ownerRef.get();
			if (target == null)
				return;
			CommonUtil.post(new Runnable()
			{
				@Override
				public void run() { target.reload(); }
			});
		}
	}
}
