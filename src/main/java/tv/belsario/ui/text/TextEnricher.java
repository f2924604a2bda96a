/*
 * Turns display strings with placeholder tokens into final UI text. enrich substitutes the device
 * type and the app name, then replaces each icon token with a single space carrying an optionally
 * theme-tinted ImageSpan. enrichForReceiver runs enrich and then fills the screen device type and
 * friendly name from a DeviceInfo. replacePattern and replaceTokens are plain regex and literal
 * substitutions over strings.
 */
package tv.belsario.ui.text;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;

import androidx.annotation.AttrRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;
import java.util.Map;

import tv.belsario.R;
import tv.belsario.core.devices.model.DeviceInfo;
import tv.belsario.icons.ViewUtils;
import tv.belsario.ui.UiManager;
import tv.belsario.utils.Logger;

/**
 * Enricher for casting & screen text.
 */
final public class TextEnricher {

    private static final String   TAG = "UiConfigTextEnricher";
    @NonNull
    private final Context context;

    /**
     * Maps a literal token, angle brackets included, to the drawable that replaces it and the
     * theme attribute used to tint it.
     */
    private static final Map<String, IconSpec> ICONS_BY_TOKEN = new HashMap<String, IconSpec>() {{
         put("<icon_cast>",
                    new IconSpec(R.drawable.vzb_ic_media_route_off_mono_dark, R.attr.vzb_tertiaryColor));
    }};

    private static class IconSpec {
        final int iconRes;
        final int tintAttr;

        private boolean isTinted() {
            // -1 marks a spec built without a tint attribute.
            return tintAttr != -1;
        }

        IconSpec(@DrawableRes int drawableId) {
            this(drawableId, -1);
        }

        IconSpec(@DrawableRes int drawableId, @AttrRes int tintAttr) {
            this.iconRes = drawableId;
            this.tintAttr = tintAttr;
        }
    }

    public TextEnricher(@NonNull Context context) {
        // The application context is stored rather than the given one; a null context stays null,
        // and then getDeviceType falls back to "local device".
        this.context = context != null ? context.getApplicationContext() : context;
    }

    @NonNull
    private ImageSpan createIconSpan(@NonNull IconSpec iconSpec) {
        ImageSpan drawableSpan = new ImageSpan(context, iconSpec.iconRes);
        Drawable image = drawableSpan.getDrawable();
        FragmentActivity activity = UiManager.getInstance().getCurrentActivity();
        if (activity != null && iconSpec.isTinted()) {
            int color = ViewUtils.getThemeColor(activity, iconSpec.tintAttr);
            image.mutate().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
        return new ImageSpan(image, DynamicDrawableSpan.ALIGN_BOTTOM);
    }

    @NonNull
    private CharSequence enrichIcons(@NonNull CharSequence inputText) {
        SpannableStringBuilder spannableText = new SpannableStringBuilder(inputText);
        for(Map.Entry<String, IconSpec> entry: ICONS_BY_TOKEN.entrySet()) {
            String token = entry.getKey();
            String inString = spannableText.toString();
            try {
                while(inString.contains(token)) {
                    int start = inString.indexOf(token);
                    spannableText.replace(start, start + token.length(), " ");
                    ImageSpan icon = createIconSpan(entry.getValue());
                    // The span covers exactly the one anchor space, including when the token is
                    // at the very end of the text.
                    spannableText.setSpan(icon, start,
                            Math.min(start + 1, spannableText.length()),
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    inString = spannableText.toString();
                }
            } catch (Exception e) {
                Logger.w(TAG, e.getLocalizedMessage());
            }
        }
        return spannableText;
    }

    @NonNull
    private String getAppName() {
        // Stays empty when the label cannot be loaded.
        String appName = "";
        try {
            appName = String.valueOf(
                    context.getApplicationInfo().loadLabel(context.getPackageManager()));
        } catch (Exception e) {
            Logger.e(TAG, e.getLocalizedMessage());
        }
        return appName;
    }

    @NonNull
    CharSequence enrich(CharSequence text) {
        if (text == null)
            text = "";

        if (TextUtils.isEmpty(text))
            return text;

        text = text.toString()
                .replace("<remote_device_screen_type>", getDeviceType())
                .toString()
                .replace("<app_name>", getAppName());

        return enrichIcons(text);
    }

    @NonNull
    private String getDeviceType() {
        String deviceType = "local device";
        if (context != null)
            deviceType = ViewUtils.isPhone(context) ? "phone": "tablet";
        return deviceType;
    }

    @NonNull
    public String replacePattern(String text, String pattern, String replacement) {
        if (TextUtils.isEmpty(text))
            text = "";

        if (!TextUtils.isEmpty(pattern) && text.length() > 0 && !TextUtils.isEmpty(replacement))
            return text.replaceAll(pattern, replacement);
        else
            return text;
    }

    /**
     * Each key is replaced literally in HashMap iteration order, which is unspecified, so a value
     * containing another key may or may not be replaced again; a null template returns "".
     */
    public String replaceTokens(String templateString, HashMap<String, String> tokenMap) {

        if (templateString == null)
            templateString = "";

        if (!TextUtils.isEmpty(templateString)) {
            for (Map.Entry<String, String> entry : tokenMap.entrySet()) {
                templateString = templateString.toString()
                        .replace(entry.getKey(), entry.getValue());
            }
        }
        return templateString;
    }

    @NonNull
    public String enrichForReceiver(String text, DeviceInfo receiver) {

        if (text == null)
            text = "";

        if (TextUtils.isEmpty(text))
            return text;

        String screenText = enrich(text).toString();// resolve the generic (non-screen specific) tokens first
        if (receiver != null) {
            String deviceName;
            String deviceType;

            //For receiver-specific text, handle receiver type and name
            deviceType = receiver.getDeviceType().displayName != null ? receiver.getDeviceType().displayName : "TV";
            screenText = screenText.replace("<screen_device_type>", deviceType);

            if (receiver.friendlyName != null) {
                deviceName = receiver.friendlyName;
                screenText = screenText.replace("<screen_friendly_name>", deviceName);
            } else {
                screenText = screenText.replace("<screen_friendly_name>", "");
            }
        }
        return screenText;
    }

}
