/*
 * Static Android UI helpers that map a DeviceInfo's type, model text and active state to
 * color-selector and icon resource ids, read theme attributes, classify screen size and
 * orientation, tint drawables, grab the content view as a bitmap, and load remote images. The two
 * image loaders share the process-wide ImageCache, keyed by URL. A cache hit is delivered at once.
 * A miss starts an AsyncHttp GET whose body is decoded, cached, then delivered, so later calls for
 * the same URL skip the network. The theme readers obtain a TypedArray and recycle it before
 * returning.
 */
package tv.belsario.icons;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import java.util.HashMap;

import tv.belsario.R;
import tv.belsario.core.devices.model.DeviceInfo;
import tv.belsario.utils.Async.AsyncHttp;
import tv.belsario.utils.Async.AsyncHttpResponseHandler;
import tv.belsario.utils.Async.Header;
import tv.belsario.utils.ICommandCallback;
import tv.belsario.utils.Logger;
import tv.belsario.utils.BelsarioError;

public class ViewUtils {

    /**
     * Passed as both target width and height to ImageDecoder.decode by loadImageInto and
     * fetchImage.
     */
    public static final int imageSize = 300;

    private static final String TAG = "g";

    /**
     * The existing alpha of color is discarded and only its RGB is kept. alphaDecimal is meant to
     * be in 0..1: the cast truncates toward zero, so 0.5 gives 127, not 128.
     */
    public static int withAlpha(double alphaDecimal, int color){
        int alpha = (int)(255 * alphaDecimal);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);

        return Color.argb(alpha, red, green, blue);
    }

    /**
     * PHONE falls through into default, so phones and every type without its own case (ROKU_ALT,
     * VIZIO and XBOX_ONE among them) get the phone selector.
     */
    public static int getDeviceColorSelector(DeviceInfo currDevice) {

        switch (currDevice.getDeviceType())
        {
            case PHONE:
                // Phone
            default:
                return R.color.vzb_device_phone_selector;
            case ROKU:
                return R.color.vzb_device_roku_selector;
            case FIRETV:
                return R.color.vzb_device_firetv_selector;
            case CHROMECAST:
                return R.color.vzb_device_chromecast_selector;
            case LG:
            case LG_ALT:
                return R.color.vzb_device_lg_selector;
            case SAMSUNG:
            case SAMSUNG_ALT:
                return R.color.vzb_device_samsung_selector;
            case SONY_BDP:
                return R.color.vzb_device_sony_bdp_selector;
        }
    }

    //Theme-based functions

    public static int getThemeInteger(Context context, int resId){
        // Reads the attribute resId from the context's theme. If the theme doesn't define it,
        // getInteger returns the 0 default. recycle hands the array back to the framework, so it
        // must come after the last read.
        int res = 0;

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[] { resId });
        res = typedArray.getInteger(0,0);
        typedArray.recycle();

        return res;
    }

    /**
     * Tablet means a smallest width of at least 600dp. A null context gives false here and in
     * isPhone alike; otherwise exactly one of the two is true.
     */
    public static boolean isTablet(Context context) {
        return context != null && context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /**
     * With resolveRefs true, an attribute that points at a color resource is followed to the final
     * value. If the attribute can't be resolved, data keeps its initial 0, which reads as fully
     * transparent black.
     */
    public static int getThemeColor(Context context,int resId){
        int res = 0;
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(resId, typedValue, true);
        res = typedValue.data;

        return res;
    }

    /**
     * Returns null when the theme has no drawable for resId.
     */
    public static Drawable getThemeDrawable(Context context,int resId){
        Drawable res = null;

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[] { resId });
        res = typedArray.getDrawable(0);
        typedArray.recycle();

        return res;
    }

    public static boolean isPhone(Context context) {
        return context != null && context.getResources().getConfiguration().smallestScreenWidthDp < 600;
    }

    /**
     * Defaults to false when the attribute is missing.
     */
    public static boolean getThemeBoolean(Context context,int resId){
        boolean res = false;

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[] { resId });
        res = typedArray.getBoolean(0, false);
        typedArray.recycle();

        return res;
    }

    /**
     * For ROKU, FIRETV and CHROMECAST the model field is read, so it must be non-null for those
     * types. Substrings are matched case-insensitively and in order. A Roku model such as "TCL
     * Stick" matches "stick" first and gets the stick icon, not the TCL one. Most other cases only
     * choose between active and inactive art.
     */
    public static int getDeviceIcon(DeviceInfo currDevice) {
        switch (currDevice.getDeviceType())
        {
            case ROKU:
            case ROKU_ALT:
                // Roku
                if (currDevice.model.toLowerCase().contains("stick")) {
                    return currDevice.isActive() ? R.drawable.vzb_ic_roku_stick_active : R.drawable.vzb_ic_roku_stick_inactive;
                } else if (currDevice.model.toLowerCase().contains("tcl")) {
                    return currDevice.isActive() ? R.drawable.vzb_ic_tcl_active : R.drawable.vzb_ic_tcl_inactive;
                } else {
                    return currDevice.isActive() ? R.drawable.vzb_ic_roku_active : R.drawable.vzb_ic_roku_inactive;
                }
            case FIRETV:
                // FireTV
                if (currDevice.model.toLowerCase().contains("stick")) {
                    return currDevice.isActive() ? R.drawable.vzb_ic_firetv_stick_active : R.drawable.vzb_ic_firetv_stick_inactive;
                } else {
                    return currDevice.isActive() ? R.drawable.vzb_ic_firetv_active : R.drawable.vzb_ic_firetv_inactive;
                }
            case CHROMECAST:
                // Chromecast
                if (currDevice.model.toLowerCase().contains("nexus")) {
                    return currDevice.isActive() ? R.drawable.vzb_ic_nexus_active : R.drawable.vzb_ic_nexus_inactive;
                } else {
                    return currDevice.isActive() ? R.drawable.vzb_ic_googlecast_active : R.drawable.vzb_ic_googlecast_inactive;
                }
            case LG:
            case LG_ALT:
                // LG
                return currDevice.isActive() ? R.drawable.vzb_ic_lg_active : R.drawable.vzb_ic_lg_inactive;
            case SAMSUNG:
                // Samsung
                return currDevice.isActive() ? R.drawable.vzb_ic_samsung_active : R.drawable.vzb_ic_samsung_inactive;
            case SAMSUNG_ALT:
                // Samsung
                return currDevice.isActive() ? R.drawable.vzb_ic_samsung_active : R.drawable.vzb_ic_samsung_inactive;
            case SONY_BDP:
                // Sony BDP
                return currDevice.isActive() ? R.drawable.vzb_ic_sony_bdp_active : R.drawable.vzb_ic_sony_bdp_inactive;
            case VIZIO_ALT:
            case VIZIO:
                // Vizio
                return currDevice.isActive() ? R.drawable.vzb_ic_vizio_active : R.drawable.vzb_ic_vizio_inactive;
            case SONY_TV_ALT:
            case SONY_TV:
                // Sony TV
                return currDevice.isActive() ? R.drawable.vzb_ic_sony_active : R.drawable.vzb_ic_sony_inactive;
            case XBOX_ONE:
                // Xbox One
                return currDevice.isActive() ? R.drawable.vzb_ic_xbox_one_active : R.drawable.vzb_ic_xbox_one_inactive;
            // The phone icon ignores the active state.
            case PHONE:
                // Phone
                return R.drawable.vzb_ic_phone;
            // Any type without a case here, e.g. PHONE_ALT if such a value exists, gets the app
            // logo regardless of active state.
            default:
                return R.drawable.vzb_belsario_logo;
        }
    }

    //General Functions
    public static boolean isLandscape(Context context){
        // Null context, or an orientation that is neither landscape nor portrait, makes both this
        // and isPortrait return false.
        return context != null && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isPortrait(Context context){
        return context != null && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Returns null for a null activity. Otherwise it builds the bitmap from the drawing cache of
     * the android.R.id.content view, i.e. the app's content without the status or navigation bars.
     * The cache is switched off again after the bitmap is created, so the view isn't left with
     * caching enabled.
     */
    public static Bitmap captureScreenshot(Activity activity){
        Bitmap resBitmap = null;
        if (activity != null) {
            View view = activity.getWindow().getDecorView().getRootView().findViewById(android.R.id.content);
            view.setDrawingCacheEnabled(true);
            view.measure(0, 0);
            resBitmap = Bitmap.createBitmap(view.getDrawingCache());
            view.setDrawingCacheEnabled(false);
        }
        return resBitmap;
    }

    /**
     * color is a theme attribute id, not a color value; it is resolved through getThemeColor.
     * mutate keeps the filter from spreading to other drawables that share the same constant
     * state. SRC_ATOP keeps the image's alpha and replaces its color.
     */
    public static void tintDrawable(Context context, Drawable image, int color){
        image.mutate().setColorFilter(getThemeColor(context, color), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Both color and alpha are theme attribute ids. An alpha attribute that is missing resolves to
     * 0, which makes the drawable fully transparent. setAlpha expects 0..255. The second mutate
     * call returns the already-mutated drawable, so color filter and alpha land on the same
     * instance.
     */
    public static void tintDrawableWithAlpha(Context context, Drawable image, int color, int alpha){
        int colorVal = getThemeColor(context, color);
        int alphaVal = getThemeInteger(context, alpha);
        image.mutate().setColorFilter(colorVal, PorterDuff.Mode.SRC_ATOP);
        image.mutate().setAlpha(alphaVal);
        Logger.v(TAG,"TINTING DRAWABLE - COLOR =" + colorVal + " ALPHA = " + alphaVal);
    }


    /**
     * A cache hit sets the bitmap synchronously. On a miss the view is set only when the request
     * succeeds. Decode errors are only printed and HTTP failures only logged, so in both cases the
     * view keeps whatever it showed before.
     */
    public static void loadImageInto(final ImageView imageView, final String imageUrl) {
        Bitmap cachedBitmap = ImageCache.getInstance().get(imageUrl);
        if (cachedBitmap != null) {
            imageView.setImageBitmap(cachedBitmap);
            return;
        }

        HashMap<String, String> headers = new HashMap<String,String>();
        headers.put("Accept","image/*");

        AsyncHttp.getInstance().get(imageUrl, headers, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    Logger.d(TAG, "Setting image view");

                    // Caching before setting the view means a later call for the same URL is
                    // served from ImageCache.
                    Bitmap bitmap = ImageDecoder.decode(responseBody, imageSize, imageSize);
                    ImageCache.getInstance().put(imageUrl, bitmap);
                    imageView.setImageBitmap(bitmap);
                }
                catch(Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Logger.d(TAG, "failed to fetch image: " + error);
            }
        });

    }


    /**
     * commandCallback may be null; the image is still fetched and cached. A cache hit calls
     * onSuccess before this method returns, while a miss reports later from the HTTP handler.
     */
    public static void fetchImage(final String imageUrl, final ICommandCallback<Bitmap> commandCallback) {
        Bitmap cachedBitmap = ImageCache.getInstance().get(imageUrl);
        if (cachedBitmap != null) {
            if (commandCallback != null) {
                commandCallback.onSuccess(cachedBitmap);
            }
            return;
        }

        HashMap<String, String> headers = new HashMap<String,String>();
        headers.put("Accept","image/*");

        AsyncHttp.getInstance().get(imageUrl, headers, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The callback's onSuccess runs inside this try. An exception it throws is
                // therefore caught and reported to the same callback through onFailure with
                // GENERIC_ERROR.
                try {
                    Logger.d(TAG, "fetched image!");
                    Bitmap bitmap = ImageDecoder.decode(responseBody, imageSize, imageSize);
                    ImageCache.getInstance().put(imageUrl, bitmap);
                    if (commandCallback != null) {
                        commandCallback.onSuccess(bitmap);
                    }
                }
                catch(Exception e) {
                    if (commandCallback != null) {
                        commandCallback.onFailure(BelsarioError.newError("GENERIC_ERROR", e.getLocalizedMessage()));
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Logger.d(TAG, "failed to fetch image: " + error);

                if (commandCallback != null) {
                    // A null error falls back to a fixed message, so onFailure always receives a
                    // non-null description.
                    commandCallback.onFailure(BelsarioError.newError("GENERIC_ERROR", error != null? error.getLocalizedMessage():"Unknown error getting Image Async"));
                }
            }
        });

    }

}
