/*
 * Stores DRM license keys in a content provider whose authority is the SDK package, and sends
 * provisioning and key requests to servers by HTTP POST. A caller gets a manager from getManager
 * or create and binds it to an asset with forAsset or withAssetId. MediaDrm requests then go
 * through executeProvisionRequest or executeKeyRequest into post. Responses are stored with
 * saveKey and read back with fetchKey. Rows are written with the asset uuid and the cache id,
 * looked up by cache id alone, and deleted either by uuid or all at once. The asset and assetId
 * fields are the only instance state, so saving and per-asset deletion only work after binding.
 */
package com.briridor.virtuososdk.client.drm;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaDrm;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.briridor.common.utility.Logger2;
import com.briridor.common.utility.SdkSettings;
import com.briridor.virtuososdk.client.IAsset;
import com.briridor.virtuososdk.utility.CommonUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import ad.provider.LicenseContract;

import java.nio.charset.StandardCharsets;

/**
 * Default license manager. Keys are stored in the SDK's content provider and
 * DRM requests are posted over HTTP. Subclasses provide the license server url
 * through {@link #getLicenseUrl()}.
 */
public class LicenseManager implements ILicenseManager
{
 	/**
 	 * Sets the asset id used to identify keys when no asset is assigned.
 	 */
	public ILicenseManager withAssetId(String cache_id)
	{
		// Returns this so calls can be chained; forAsset also routes its id through here, so
		// assetId ends up holding the bound asset's id.
		assetId = cache_id;
		return this;
	}

	/**
	 * When set, its uuid takes precedence over assetId in getAssetUuid, so saved rows and
	 * per-asset deletes use asset.getUuid().
	 */
	protected IAsset asset = null;
    protected String assetId = null;

    /**
     * Assign an asset to the LicenseManager implementation.
     *
     * @param asset IAsset object to use for internal processing.
     */
    @Override
    public ILicenseManager forAsset(IAsset asset) {
        this.asset = asset;
        // Sets both fields; a null asset throws NullPointerException at getAssetId.
        return withAssetId(asset.getAssetId());
    }

    private Uri buildAuthorityUri(String authority)
    {
        // Collection uri used for insert, query and delete-all; per-asset deletion uses
        // buildKeyUri instead.
        return LicenseContract.getContentUri(authority);
    }

    private Uri buildKeyUri(String authority, String id)
    {
        return Uri.parse("content://" + authority + "/license/uuid/" + id);
    }

    /**
     * Prefers asset.getUuid() over assetId and returns null when neither is set, which makes
     * saving fail and per-asset deletion do nothing.
     */
    private String getAssetUuid() {
        String uuid  = null;
        if (asset != null) {
            uuid = asset.getUuid();
        } else if (assetId != null) {
            uuid = assetId;
        }
        return uuid;
    }

    /**
     * Returns the configured license manager, or a default LicenseManager if none is configured.
     * @param ctx Context of the application.
     * @return LicenseManager instance.
     */
    public static ILicenseManager getInstance(Context ctx) {
        return getManager(ctx);
    }

    public static ILicenseManager getManager(Context ctx) {
        // Falls back to a new, unbound LicenseManager when CommonUtil supplies none; nothing is
        // cached here, so every fallback call yields a separate instance.
        ILicenseManager manager = CommonUtil.getLicenseManager(ctx);
        if (manager == null) {
            manager = new LicenseManager();
        }
        return manager;
    }

    public String getLicenseUrl() {
        // Always throws; executeKeyRequest calls it only when the key request has no default url,
        // so a subclass used for such requests must override it.
        throw new kotlin.NotImplementedError("getLicenseAcquistionUrl must return the licensing server url.");
    }

    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    /**
     * Each byte becomes two uppercase hex digits, high nibble first: 0xAF masks to 175, 175 >>> 4
     * is 10 giving 'A', and 175 & 0x0F is 15 giving 'F'. Only debug logging uses it.
     */
    private static String toHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            // Masking undoes sign extension, so a byte of -1 becomes 255, and both nibbles index
            // within HEX_DIGITS.
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = HEX_DIGITS[v >>> 4];
            hexChars[j * 2 + 1] = HEX_DIGITS[v & 0x0F];
        }
        return new String(hexChars);
    }

    /**
     * Retrieve the version number for a given LicenseManager instance.
     * @return 1 for this implementation.
     */
    @Override
    public int getVersion() {
        return 1;
    }

    @Override
    public byte[] fetchKey(Context context, String cacheId) {
        return fetchKeyFromDb(context, cacheId);
    }

    @Override
    public boolean saveKey(Context context, String cacheId, byte[] response) {
        return saveKeyToDb(context,cacheId,response);
    }

    @Override
    public byte[] executeProvisionRequest(UUID uuid, MediaDrm.ProvisionRequest request) throws IOException
    {
        byte[] drmRequest;
        // The request data is decoded as UTF-8 and appended as-is to the default url after
        // &signedRequest=, instead of being sent as the body.
        String url = request.getDefaultUrl() + "&signedRequest=" + new String(request.getData(), StandardCharsets.UTF_8);
        if(Logger2.isLoggable(3))
        	Logger2.debug("executeProvisionRequest " + url + " , uuid:" + uuid.toString());
        // An empty but non-null body still makes post open the output stream and write zero bytes;
        // null headers leave User-Agent as the only request property set.
        drmRequest = LicenseManager.post(url, new byte[0], null);
        return drmRequest;
    }

    @Override
    public byte[] executeKeyRequest(UUID uuid, MediaDrm.KeyRequest request) throws IOException
    {
        String url = request.getDefaultUrl();
        // A url from the key request wins; getLicenseUrl is consulted only when that url is null
        // or empty.
        if (TextUtils.isEmpty(url))
            url = getLicenseUrl();
        
        if(Logger2.isLoggable(3))
        	Logger2.debug("executeKeyRequest " + url + " , uuid:" + uuid.toString());
        
        // Headers come from the overridable getRequestProperties, so a subclass can change
        // key-request headers without affecting provisioning.
        final byte[] response = LicenseManager.post(url, request.getData(), this.getRequestProperties());
        return response;
    }

    public Map getRequestProperties() {
        // The singleton map is immutable, so an override that adds headers must build its own map.
        return Collections.singletonMap("Content-Type", "application/octet-stream");
    }

    private boolean saveKeyToDb(Context context, String cacheKey, byte[] response) {
        // The SDK package name serves as the provider authority; without it, or without a cache
        // id, nothing is written and false is returned.
        String authority = CommonUtil.getSdkPackage(context);
        if (TextUtils.isEmpty(authority))
        {
            Logger2.warn("Cannot save without authority");
            return false;
        }
        if (TextUtils.isEmpty(cacheKey))
        {
            Logger2.warn("Cannot save without cacheId");
            return false;
        }
        String uuid = getAssetUuid();
        if (uuid != null)
        {
            try {
                // NO_WRAP keeps the Base64 on one line and matches the NO_WRAP decode in
                // fetchKeyFromDb.
                String base64encoded = Base64.encodeToString(response, Base64.NO_WRAP);
                if(Logger2.isLoggable(3))
                	Logger2.debug("Saving " + toHex(response) + " as " + base64encoded + " for " + uuid + " : " + cacheKey);
                ContentResolver cr = context.getContentResolver();
                ContentValues cv = new ContentValues();
                cv.put("uuid", uuid);
                cv.put("key", base64encoded);
                cv.put("cache_id", cacheKey);
                // Success means the provider returned a row uri. A null result, or any Throwable
                // from encoding or insertion (a null response included), is logged and gives
                // false.
                if (cr.insert(buildAuthorityUri(authority), cv) != null) {
                    return true;
                }
                Logger2.warn("save failed for " + uuid + " with " + base64encoded);
            } catch (Throwable t)
            {
                Logger2.warn("save failed for " + uuid + " : " + t);
            }
        }
        else
        {
            Logger2.info("asset or assetId not set");
        }
        return false;
    }

    private byte[] fetchKeyFromDb(Context context, String cacheKey)
    {
        // The cache id is checked before the authority, the reverse of saveKeyToDb, so when both
        // are missing only the cache-id warning is logged.
        if (TextUtils.isEmpty(cacheKey))
        {
            Logger2.warn("Cannot retrieve without cacheId");
            return null;
        }
        String authority = CommonUtil.getSdkPackage(context);
        if (TextUtils.isEmpty(authority))
        {
            Logger2.warn("Cannot retrieve without authority");
            return null;
        }
        byte[] retVal = null;
        Cursor c = null;
        try
        {
            ContentResolver cr = context.getContentResolver();
            // The lookup filters on cache_id alone and ignores the bound asset; when several rows
            // share the id, only the first is decoded.
            c = cr.query(buildAuthorityUri(authority), new String[] {"key"}, "cache_id=?", new String[] {cacheKey}, null);
            if(c != null && c.moveToFirst())
            {
                String base64val = c.getString(c.getColumnIndex("key"));
                retVal = Base64.decode(base64val, Base64.NO_WRAP);
                if(Logger2.isLoggable(3))
                	Logger2.debug("fetchd " + toHex(retVal) + " as " + base64val + " for " + cacheKey);
            }
            else
            {
            	// A miss dumps every row of the table only when debug logging is enabled;
            	// otherwise a single info line is logged.
            	if(Logger2.isLoggable(3) && Logger2.isLevelEnabled(3))
            	{
                    // dump the table contents to help diagnose the missing key
                    Logger2.debug("fetch failed for " + getAssetUuid() + " with cacheID " + cacheKey +  " db content:");
                    // The first cursor is closed before c is reassigned, because the finally block
                    // can only close the cursor that c last refers to.
                    if(c != null && !c.isClosed())
                    	c.close();
                    c = cr.query(buildAuthorityUri(authority), null, null, null, null);

                    while(c != null && c.moveToNext())
                    {
                        int keyidx = c.getColumnIndex("key");
                        int ididx = c.getColumnIndex("cache_id");
                        int uuididx = c.getColumnIndex("uuid");
                        String key = c.getString(keyidx);
                        byte[] bytes = Base64.decode(key, Base64.NO_WRAP);
                        String id = c.getString(ididx);
                        Logger2.debug(c.getString(uuididx) + " , " + key + " , " +
                                toHex(bytes) + " , " + id);
                        // The comparison ignores case, so the flag also marks ids that differ from
                        // cacheKey only in letter case.
                        if(id != null && id.equalsIgnoreCase(cacheKey))
                        {
                            Logger2.debug("FOUND CACHE ID !!");
                        }
                    }
                }
            	else
            		Logger2.info("fetch failed for " + getAssetUuid() + " with cacheID " + cacheKey);
            	
            }
        }  finally{
        	// Closes whichever cursor is current, also when query or Base64 decoding throws; those
        	// exceptions still reach the caller.
        	if(c != null && !c.isClosed())
        		c.close();
        }
        // Null means no key: no cache id, no authority, or no matching row.
        return retVal;
    }


    /**
     * Convenience method used to construct an instance of some ILicenseManager.
     * See {@link #getManager(Context)} for how to retrieve the ILicenseManager instance for use.
     * @param ctx Context of the application.
     * @param asset IAsset for which license manager is needed.
     * @return ILicenseManager instance.
     *
     */
    public static ILicenseManager create(Context ctx, IAsset asset) {
        // forAsset sets state on whatever instance getManager returns; for the fallback that is a
        // new instance on every call.
        return getManager(ctx).forAsset(asset);
    }

    public void removeKeysForAsset(Context context) {
        deleteKeys(context,false);
    }

    @Override
    public void removeAllKeys(Context context) {
        deleteKeys(context,true);
    }

    /**
     * allAssets true deletes every row through the collection uri. False deletes through the uuid
     * row uri and is skipped when no uuid is bound. Only positive counts are logged.
     */
    private void deleteKeys(Context context, boolean allAssets) {
        String authority = CommonUtil.getSdkPackage(context);
        if (TextUtils.isEmpty(authority))
        {
            Logger2.warn("Cannot remove without authority");
            return;
        }
        ContentResolver cr = context.getContentResolver();
        if (allAssets)
        {
            int deleted = cr.delete(buildAuthorityUri(authority), null, null);
            if (deleted > 0)
            {
                Logger2.info("deleted keys " + deleted);
            }
        }
        else {
            int deleted = 0;
            String uuid = getAssetUuid();
            if(uuid != null)
            {
                deleted = cr.delete(buildKeyUri(authority,uuid), null, null);
            }
            if (deleted > 0)
            {
                Logger2.info("deleted " + deleted + " keys for " + uuid);
            }
        }
    }


    public static byte[] post(String url, byte[] content, Map headers) throws IOException {
        InputStream in  = null;
        HttpURLConnection conn = null;
        try
        {
            // Connection setup comes from SdkSettings.RedirectFollower; caller headers are applied
            // after User-Agent, so a header map with that key replaces the fixed value.
            conn = SdkSettings.RedirectFollower.getOpenConfiguredConnection(new URL(url));
            conn.setRequestMethod("POST");
            // A null body skips the output stream entirely, while an empty array still opens it.
            conn.setDoOutput(content != null);
            conn.setDoInput(true);
            conn.setRequestProperty("User-Agent", getUserAgent());
            if (headers != null)
            {
                Set<Map.Entry> m = headers.entrySet();
                for (Map.Entry e : m)
                {
                    // Keys and values are cast to String, so a map holding other types fails here
                    // with ClassCastException.
                    conn.setRequestProperty((String)e.getKey(), (String)e.getValue());
                }
            }

            if (content != null)
            {
                OutputStream out = conn.getOutputStream();
                try {
                    out.write(content);
                } finally {
                    out.close();
                }
            }

            try {
                // HTTP error statuses surface as exceptions when the response is read. At debug
                // level the response headers are logged first, and the same exception is rethrown
                // unchanged.
                in= conn.getInputStream();
            }
            catch (Exception e)
            {
                if(Logger2.isLoggable(3))
                {
                    Set<Map.Entry<String,List<String>>> ent = conn.getHeaderFields().entrySet();
                    logHeaderFields("Response Fields", ent);
                }
                Logger2.warn("caught on get input",e);
                throw e;
            }

            try {
                // The whole body is buffered in memory; the stream is closed before the outer
                // finally disconnects.
                return readAll(in);
            } finally {
                in.close();
            }
        }
        finally
        {
            if(conn != null)
            {
                // Runs on every exit path, including the rethrow from getInputStream.
                conn.disconnect();
            }
        }
    }

    public static String getUserAgent()
    {
        return "virtuoso-sdk";
    }

    public static byte[] readAll(InputStream in) throws IOException {
        // Copies in 4 KiB chunks until read returns -1. An empty stream yields a zero-length
        // array, and a 10,000-byte body needs at least three reads, such as 4096, 4096 and 1808.
        byte[] buffer = new byte[4*1024];
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int i;
        while((i = in.read(buffer)) != -1) {
            out.write(buffer, 0, i);
        }
        return out.toByteArray();
    }

    /**
     * Builds one multi-line entry: the title, then each header name followed by its values, one
     * per CRLF-terminated line. The result is logged in a single debug call.
     */
    private static void logHeaderFields(String title, Set<Map.Entry<String,List<String>>> ent)
    {
        StringBuffer sb = new StringBuffer();
        sb.append(title);
        sb.append(":\r\n");
        for (Map.Entry<String,List<String>> e : ent)
        {
            sb.append("\t");
            sb.append(e.getKey());
            sb.append(":[\r\n");
            List<String> val = e.getValue();
            for (String s : val)
            {
                sb.append("\t\t");
                sb.append(s);
                sb.append("\r\n");
            }
            sb.append("]\r\n");
        }
        Logger2.debug(sb.toString());
    }
}
