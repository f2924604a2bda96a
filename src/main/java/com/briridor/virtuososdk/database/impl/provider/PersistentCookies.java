package com.briridor.virtuososdk.database.impl.provider;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.provider.BaseColumns;

import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.SerializableHttpCookie;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersistentCookies {
  // For cookie storage using SharedPreferences
  public static final String SP_KEY_DELIMITER =  "|"; // this is a regex char, so it needs to be escaped when used with split()
  public static final String SP_KEY_DELIMITER_REGEX = "\\" + SP_KEY_DELIMITER;
  public static final String QUERY_URI_STRING = "WHERE URI =";
  private SerializableHttpCookie cookieCodec;
  CookieChangeObserver observer;

  public interface CookieUpdateObserver {
    public void onChange();
  }
  public static final class Columns {
   /**
    * Name of the _id column
    */
   public static final String _ID = BaseColumns._ID;
   
   /**
    * Name of the value column
    */
   public static final String COOKIE_VALUE = "value";
   
   private Columns() {}
   
   /**
    * Returns a full projection on the cookies table
    * @return array of string column names
    */
   public static final String[] FULL_PROJECTION()
   {
     return new String[] {
       _ID,
       COOKIE_VALUE,
     };
   }
  }

  private final Context context;
  private final ContentResolver resolver;
  private final String authority;
  private final Uri cookiesUri;
  private CookieUpdateObserver updateListener;

  private ArrayList<ContentValues> pendingValues;
  
  static final Uri buildCookiesUri( String authority ) { 
    return Uri.parse( ContentResolver.SCHEME_CONTENT + "://" + authority + "/cookies"  );
  }
  
  /**
   * Set up the connection to the Cookie database.
   * @param context
   * @param authority
   */
  public PersistentCookies(Context context, String authority) {
    this.authority = authority;
    // A null context falls back to the application context, so the object can be built without
    // one.
    this.context = context == null ? CommonUtil.getContext() : context;
    resolver = this.context.getContentResolver();
    cookiesUri = buildCookiesUri( this.authority );
    pendingValues = new ArrayList<ContentValues>();
    cookieCodec = new SerializableHttpCookie();
  }
  
  /**
   * Set the listener object for the change observer.
   * 
   * @param listener  The object notified of cookie changes
   */
  public void setObserver( CookieUpdateObserver listener){
    // An earlier observer is unregistered before the new one is created, so two observers never
    // stay registered at once.
    if( observer != null ) { 
      observer.unregister();
      observer = null;
    }
    updateListener = listener;
    observer = new CookieChangeObserver( context, updateListener, resolver, authority );
  }
  
  /**
   * Unregistering the observer when this object is collected keeps the resolver from holding it
   * after the store is gone.
   */
  protected void finalize() throws Throwable
  {
    if( observer != null )
    {
      observer.unregister();
      observer = null;
    }
    updateListener = null;
    super.finalize();
  }
  
  /**
   * Load the cookie store from the database
   * 
   * @return Map<URI, List<HttpCookie>> of the cookies in the database.
   */
  public Map<URI, List<HttpCookie>> updateFromPersistence() {
      Map<URI, List<HttpCookie>> cookies = new HashMap<URI, List<HttpCookie>>();
      Cursor cur = resolver.query(cookiesUri, Columns.FULL_PROJECTION(), null, null, null);
      // A null or empty cursor gives an empty map. The cursor is closed before returning.
      if (cur != null && cur.getCount() > 0) {
        int iid = cur.getColumnIndex(Columns._ID);
        int ivalue = cur.getColumnIndex(Columns.COOKIE_VALUE);

        while (cur.moveToNext()) {
          // split the URI from the cookie name
          String keyValue = cur.getString(iid);
          // The _id column holds "uri|cookieName"; only the URI part is used as the map key.
          String[] separated = keyValue.split(SP_KEY_DELIMITER_REGEX, 2);
          String encodedCookie = cur.getString(ivalue);
          try {
            URI uri = new URI(separated[0]);
            HttpCookie cookie = cookieCodec.decode(encodedCookie);
            List<HttpCookie> uriCookies = cookies.get(uri);
            // Put cookie into URI=cookie map
            if (uriCookies == null) {
              uriCookies = new ArrayList<HttpCookie>();
              cookies.put(uri, uriCookies);
            }
            uriCookies.add(cookie);
          } catch (URISyntaxException e) {
            CnCLogger.Log.w("Syntax issue in cookie load: ", e);
          }
        }
      }
      if (cur != null) {
        cur.close();
      }
      return cookies;
  }

  /**
   * Fetch the cookies for the uri provided from db
   * @param uriString  The uri to fetch from the DB
   * 
   * @return List<HttpCookie> of the cookies in the database matching the uri.
   */
  public List<HttpCookie> fetchUriFromPersistance(String uriString) {
    
    List<HttpCookie> list = new ArrayList<>();
    
    String[] selectionArgs = {uriString};
    // The selection text and argument are passed through unchanged, so the provider decides how
    // they filter the rows.
    Cursor cur = resolver.query(cookiesUri, Columns.FULL_PROJECTION(), QUERY_URI_STRING, selectionArgs, null);
    if (cur != null && cur.getCount() > 0) {
        int ivalue = cur.getColumnIndex(Columns.COOKIE_VALUE);

        while (cur.moveToNext()) {
          
          String encodedCookie = cur.getString(ivalue);
          HttpCookie cookie = cookieCodec.decode(encodedCookie);

          
          list.add(cookie);
        }
      }
    
    
    if (cur != null) {
      cur.close();
    }
    return list;
  }
  /**
   * Store a cookie for this URI in the database
   * 
   * @param uri URI to store the cookie with
   * @param cookie HttpCookie to store in the database
   */
  public void saveToPersistence(URI uri, HttpCookie cookie) {
      // Add to db
    // construct the _id
    String ID = uri.toString() + SP_KEY_DELIMITER + cookie.getName();
    String encodedCookie = cookieCodec.encode(cookie);
    
    ContentValues cv = new ContentValues();
    cv.put(Columns._ID, ID);
    cv.put(Columns.COOKIE_VALUE, encodedCookie);
    // The new row joins any rows that earlier saves could not write, so all of them are retried
    // together.
    pendingValues.add( cv );

    try {
      // The provider client is released once the insert finishes.
      ContentProviderClient client = resolver.acquireContentProviderClient(cookiesUri);
      if (client != null) {
        try {
        ContentValues[] ar = new ContentValues[pendingValues.size()];
        for (int i = 0; i < pendingValues.size(); ++i) {
          ar[i] = pendingValues.get(i);
        }
        // The queue is cleared only when every queued row is reported as inserted. A partial
        // insert keeps all of them, and they are sent again on the next save.
        if (client.bulkInsert(cookiesUri, ar) == pendingValues.size()) {
          pendingValues.clear();
        }
        } finally {
          client.release();
        }
      }
    } catch (RemoteException e) {
      CnCLogger.Log.w("Could not store cookies", e);
    }
  }

  /**
   * Remove a cookie from the database
   * 
   * @param uri URI the cookie is stored with
   * @param cookie HttpCookie to remove from the database
   */
  
  public void removeFromPersistence(URI uri, HttpCookie cookie) {
    // construct the _id
    String query = uri.toString() + SP_KEY_DELIMITER + cookie.getName();

    try {
      
      ContentProviderClient client = resolver.acquireContentProviderClient(cookiesUri);
      if (client != null) {
        String[] selectionArgs = {query};
        // The selection is empty and the key goes only in the selection arguments, so which rows
        // are deleted depends on the provider.
        try {
          client.delete(cookiesUri, "", selectionArgs);
        } finally {
          client.release();
        }
      }
    } catch (RemoteException e) {
      CnCLogger.Log.w("Could not remove cookies", e);
    }
  }
  
  private static class CookieChangeObserver extends ContentObserver {
    
    private Context context;
    private CookieUpdateObserver updateListener = null;
    
    public CookieChangeObserver(Context context, CookieUpdateObserver listener, ContentResolver resolver, String authority) {
      // A null handler means onChange runs on whatever thread delivers the notification.
      super(null);
      this.context = context;
      updateListener = listener;
      // notifyForDescendants is true, so changes to any path under /cookies also trigger this
      // observer.
      resolver.registerContentObserver(buildCookiesUri( authority ), true, this);
    }
    
    /**
     * Unregister this observer.
     */
    public void unregister() {
      // Unregistering an observer that is already gone is ignored on purpose, so calling this
      // twice is harmless.
      try {
        context.getContentResolver().unregisterContentObserver(this);
      } catch (Exception e) {}
    }
    
    /* (non-Javadoc)
     * @see android.database.ContentObserver#onChange(boolean)
     */
    @Override
    public void onChange(boolean selfChange) {
      // Changes this observer reports as self changes are skipped, and so is a call with no
      // listener set.
      if( updateListener != null && selfChange == false )
      {
        updateListener.onChange();
      }    
    }
  }
  
}
