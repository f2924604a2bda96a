/*
 * Gathers device, app, locale, network and ad-tracking details for the SDK, and offers helpers for
 * URLs, JSON, reflective field maps, macro substitution and asset reading. One eagerly created
 * instance is reached through sharedManager(). Its only instance state is adInfo, which
 * retrieveAdvertisingInfo fills in asynchronously and advertisterIdentifer and trackFlag read.
 * Until that background task finishes, or if it fails, those two return null and false. screenDPI
 * and screenResolution take their context from BLCore instead of a parameter.
 */
package com.branelio.blsdk.BLUtil;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.Uri;
import android.net.UrlQuerySanitizer;
import android.os.AsyncTask;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.webkit.WebView;

import com.branelio.blsdk.BLConfig.BLConfig;
import com.branelio.blsdk.BLCore.BLCore;
import com.branelio.blsdk.BLMacros.BLMacros;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.UUID;

import org.json.JSONObject;

@Instrumented
public class BLUtil {
    /**
     * Created when the class loads; the private constructor makes this the only instance.
     */
    private static BLUtil sharedManager = new BLUtil();

    /**
     * Stays null until retrieveAdvertisingInfo's task delivers a result on the main thread, and is
     * set back to null if that lookup fails.
     */
    AdvertisingIdClient.Info adInfo = null;

    private BLUtil() {
        super();
    }

    public static BLUtil sharedManager() {
        return sharedManager;
    }

    /**
     * Returns null both before the asynchronous lookup has finished and after a failed one, so
     * callers cannot tell those cases apart.
     */
    public String advertisterIdentifer() {
        if (adInfo != null) {
            return adInfo.getId();
        }

       return null;
    }

    public String applicationName(Context context) {
        final PackageManager pm = context.getPackageManager();
        ApplicationInfo ai = null;

        try {
            ai = pm.getApplicationInfo(packageName(context), 0);
        } catch (final PackageManager.NameNotFoundException ignored) {
        }
        // A failed package lookup leaves ai null, so the label falls back to "(unknown)".
        return (String) (ai != null ? pm.getApplicationLabel(ai) : "(unknown)");
    }

    public String applicationVersion(Context context) {
        String message = "";
        try {
            // Formats the integer versionCode as text; if the package lookup throws, the empty
            // string is returned.
            message = String.format("%s",
                    context
                    .getPackageManager()
                    .getPackageInfo(packageName(context), 0)
                    .versionCode);
        }
        catch (final PackageManager.NameNotFoundException ignored) { }

        return message;
    }

    public String cacheBuster() {
        Random r = new Random();
        // Any signed int can come back, so the text may be negative, for example "-1524".
        return Integer.toString(r.nextInt());
    }

    public String carrier(Context context) {
        TelephonyManager manager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        String carrierName = manager.getSimOperatorName();

        String st = manager.getNetworkOperatorName();

        // The SIM operator name wins over the network operator name; null is returned only when
        // both are empty.
        if(carrierName.length() > 0)
            return carrierName;
        else if(st.length() > 0)
            return st;

        return null;
    }

    public int clientHeight(Context context) { return context.getResources().getDisplayMetrics().heightPixels; }

    public int clientOffestTimeZone() {
        GregorianCalendar gc = new GregorianCalendar();
        TimeZone tz = gc.getTimeZone();
        Date now = new Date();
        int offset = tz.getRawOffset();
        if(tz.inDaylightTime(now)){
            offset += tz.getDSTSavings();
        }
        // The offset is in milliseconds and is converted to minutes. For example, a zone one hour
        // ahead of UTC that is in daylight time gives 3600000 + 3600000 = 7200000 ms, which
        // becomes 120.
        return (offset / 1000 / 60);
    }

    public int clientWidth(Context context) { return context.getResources().getDisplayMetrics().widthPixels; }

    public String connectionType(Context context) {
        // Returns null when there is no connection, rather than a type string.
        if (Connectivity.isConnected(context)) {
            return Connectivity.getNetworkType(context);
        } else
            return null;
    }

    public String convertObjectToJson(Object object) {

        Gson gson = new Gson();
        return GsonInstrumentation.toJson(gson, object);
    }

    public String developerID() {
        String manifestURL = BLConfig.sharedManager().getManifestURL();

        // Parses the query string of the manifest URL; the developer ID is whatever its "id"
        // parameter holds.
        UrlQuerySanitizer sanitizer = new UrlQuerySanitizer(manifestURL);

        return sanitizer.getValue("id");
    }

    public String deviceVersion() {
        return Integer.toString(Build.VERSION.SDK_INT);
    }

    public String encodeURL(String link, HashMap<String, String> params) {
        Uri.Builder builder = Uri.parse(link).buildUpon();

        // Values are percent-encoded by appendQueryParameter. HashMap iteration order is
        // unspecified, so the order of parameters in the URL can vary between calls.
        for (String name : params.keySet()) {
            String value = params.get(name);
            builder.appendQueryParameter(name, value);
        }

        return builder.build().toString();
    }

    public String generateUUID() {
        // Upper-cased, unlike uuidString, which returns the lowercase form.
        return UUID.randomUUID().toString().toUpperCase();
    }

    public Map<String, Object> getMap(Object o){
        Map<String, Object> map = new HashMap<>();
        // Only fields declared on the object's own class are read, not inherited ones; non-public
        // fields are made accessible before they are read.
        Field[] fields = o.getClass().getDeclaredFields();
        // An access failure ends the loop, so the map holds only the fields read before it.
        try {
            for (Field f : fields) {
                f.setAccessible(true);
                map.put(f.getName(), f.get(o));
            }
        } catch (IllegalAccessException e) {
        }
        return map;
    }

    public boolean isTV() {
        // Any model name containing "AFT" counts as a TV.
        return Build.MODEL.contains("AFT");
    }

    public boolean isValidURL(String url) {
        return android.util.Patterns.WEB_URL.matcher(url).matches();
    }

    public String language() {
        return Locale.getDefault().getLanguage();
    }

    public String libraryVersion() {
        return "1.0.8";
    }

    public void logDictionaryAsJsonOutput(HashMap<String, String> tempDictionary) {
        Gson gson = new Gson();
       GsonInstrumentation.toJson(gson, tempDictionary);
    }

    public String manufacturer() {
        return Build.MANUFACTURER;
    }

    public String model() {
        return Build.MODEL;
    }

    public String packageName(Context context) {
        return context.getPackageName();
    }

    public String platformAppIdentifer(Context context) {
        return context.getPackageName();
    }

    public String platformAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return null;
        }
    }

    public String platformName() {
        return "android";
    }

    public String removeSpecialCharacters(String s) {
        // Deletes every run of whitespace; other characters are kept, so "a b\tc!" becomes "abc!".
        return s.replaceAll("\\s+", "");
    }

    /**
     * Builds a new object key by key. A value that looks like a nested object is replaced by its
     * entry named key. Otherwise a user macro with the same key wins. Otherwise a value containing
     * "%" is resolved through BLMacros, and anything else is copied as is. For example,
     * {"a":{"x":"1"},"b":"2"} with key "x" gives {"a":"1","b":"2"}.
     */
    public JSONObject replaceMacros(JSONObject payloadDictionary,
                                    JSONObject user_macros,
                                    String key) {

        JSONObject params = new JSONObject();
        for (int i = 0; i < payloadDictionary.names().length(); i++) {

            try {
                String tempKey = payloadDictionary.names().getString(i);
                Object value = null;

                String tempValue = payloadDictionary.get(payloadDictionary.names().getString(i))
                  .toString();

                // Only the string form is checked here; getJSONObject then throws if the value is
                // not really an object, and the catch skips that key.
                if (tempValue.startsWith("{") && tempValue.endsWith("}")) {
                    JSONObject valueJson = payloadDictionary.getJSONObject(payloadDictionary.names()
                      .getString(i));
                    // If the nested object lacks key, value stays null; put with a null value adds
                    // nothing, so the key is absent from the result.
                    if (valueJson.has(key)) {
                        value = valueJson.getString(key);
                    }
                } else if (user_macros.has(tempKey)) {
                    value = user_macros.getString(tempKey);
                } else if(tempValue.contains("%")) {
                    value = BLMacros.sharedManager().getMacroItem(tempValue);
                } else {
                    Object v = payloadDictionary.get(payloadDictionary.names().getString(i));
                    value = v;
                }

                params.put(tempKey, value);
            } catch (Exception e) {
            }
        }
        return params;
    }

    public void retrieveAdvertisingInfo(Context context) {
        // The ID lookup runs on a background thread, and the result is stored in onPostExecute on
        // the main thread; any exception yields null.
        AsyncTaskInstrumentation.execute(new AsyncTask<Void, Void, AdvertisingIdClient.Info>() {
            @Override
            protected AdvertisingIdClient.Info doInBackground(Void... params) {
                try {
                    return AdvertisingIdClient.getAdvertisingIdInfo(context);
                } catch (Exception e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(AdvertisingIdClient.Info info) {
                adInfo = info;
            }
        }, new Void[0]);
    }

    /**
     * Returns the asset's lines joined with "\n", with no trailing newline. An empty file returns
     * null because the first readLine returns null. A failed open returns the empty string, and a
     * read error returns what was joined so far.
     */
    public String retrieveFileContents(AssetManager assetManager, String filePath) {
        String result = "";

        BufferedReader reader = null;
        InputStream inputStream = null;

        try {
            inputStream = assetManager.open(filePath);

            reader = new BufferedReader(new InputStreamReader(inputStream));

            result = reader.readLine();
            for (String currentLine = reader.readLine(); currentLine != null; currentLine = reader.readLine()) {
                result += "\n" + currentLine;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            // Each close has its own try, so a failure closing the stream does not stop the reader
            // from being closed.
            if (inputStream != null) {
                try {
                    inputStream.close();
                }
                catch (IOException e) {

                }
            }

            if (reader != null) {
                try {
                    reader.close();
                }
                catch (IOException e) {

                }
            }
        }
        return result;
    }

    public String screenDPI() {
        int INT_DPI = BLCore.sharedManager()
                .retrieveApplicationContext()
                .getResources()
                .getDisplayMetrics()
                .densityDpi;

        // densityDpi is reported as plain text, for example "480".
        return String.format("%s", INT_DPI);
    }

    public String screenResolution() {
        int width = BLUtil.sharedManager().clientWidth(BLCore.sharedManager().retrieveApplicationContext());
        int height = BLUtil.sharedManager().clientHeight(BLCore.sharedManager().retrieveApplicationContext());

        // Pixels as "width,height", for example "1080,1920".
        return String.format("%s,%s", width, height);
    }

    public String systemVersion() {
        return Integer.toString(Build.VERSION.SDK_INT);
    }

    public long timestamp() {
        // Milliseconds since the Unix epoch, from the device clock.
        return (new Date()).getTime();
    }

    public boolean trackFlag() {
        // Before the advertising info arrives, or after a failed lookup, this reports false.
        if (adInfo != null) {
            return adInfo.isLimitAdTrackingEnabled();
        } else {
            return false;
        }
    }

    /**
     * A new WebView is built on every call, so this must run on the main thread, as Android
     * requires for creating WebViews.
     */
    public String userAgent(Context context) { return new WebView(context).getSettings().getUserAgentString(); }

    public String uuidString() { return UUID.randomUUID().toString(); }
}
