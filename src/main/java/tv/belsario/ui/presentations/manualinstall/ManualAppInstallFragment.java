/*
 * Shows the manual app install card for the current device. Creating the fragment logs a
 * card-shown metric. Building the view sets the header and button text from UiConfigManager, with
 * device tokens replaced when a device is known. It also sets the television view's app icon from
 * the device's configured app name and sets the device thumbnail. Each helper reads
 * getCurrentDevice() on its own and falls back when it is null: the raw config text, an unchanged
 * thumbnail, or an empty app name. Confirm is passed to the presenter's onConfirm.
 */
package tv.belsario.ui.presentations.manualinstall;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import java.util.HashMap;

import tv.belsario.R;
import tv.belsario.api.BelsarioContext;
import tv.belsario.config.api.ConfigManager;
import tv.belsario.devices.core.model.DeviceInfo;
import tv.belsario.icons.ViewUtils;
import tv.belsario.metrics.Metrics;
import tv.belsario.metrics.MetricsEvent;
import tv.belsario.ui.config.UiConfigManager;
import tv.belsario.ui.presentations.base.BaseFragment;
import tv.belsario.ui.text.TextEnricher;
import tv.belsario.ui.presentations.views.StyleableBelsarioTelevisionView;
import tv.belsario.ui.presentations.views.BelsarioButton;
import tv.belsario.ui.presentations.views.BelsarioImageView;
import tv.belsario.ui.presentations.views.BelsarioTextView;
import tv.belsario.utils.Logger;
import app.ui.instrumentation.ViewInstrumentation;

public class ManualAppInstallFragment extends BaseFragment<ManualInstallContract.Presenter> implements ManualInstallContract.View2 {
    private static final String TAG = "ManualAppInstallCardFragment";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logged each time onCreate runs, including when the system recreates the fragment, with
        // both numeric values passed as zero.
        Metrics.logEvent(MetricsEvent.MANUAL_APP_INSTALL_CARD_SHOWN, 0L, 0L);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.vzb_fragment_manual_app_install, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        BelsarioTextView headerTextView = (BelsarioTextView) view.findViewById(R.id.vzb_manualAppInstall_headerTextView);
        // hideActionBar here is the private helper below that builds the header text.
        ViewInstrumentation.setTextCharSequence(headerTextView, hideActionBar());

        StyleableBelsarioTelevisionView televisionView = (StyleableBelsarioTelevisionView) view.findViewById(R.id.vzb_manualAppInstall_televisionView);
        // getSupportActionBar2 is the private helper below that picks the app icon drawable.
        televisionView.setAppIcon(getSupportActionBar2());

        BelsarioImageView deviceThumbnail = (BelsarioImageView) view.findViewById(R.id.vzb_manualAppInstall_deviceThumbnail);
        setDeviceThumbnail(deviceThumbnail);

        BelsarioButton button = (BelsarioButton) view.findViewById(R.id.vzb_manualAppInstall_button);
        ViewInstrumentation.setTextCharSequence(button, getButtonText());
        button.setOnClickListener(confirmClickListener);
    }

    // Listeners
    private final View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ViewInstrumentation.onViewClick(v);

            ManualInstallContract.Presenter controller = getController();
            if (controller != null) {
                // With no presenter attached, the tap only reaches the instrumentation call.
                controller.onConfirm();
            }
        }
    };

    // Helpers
    private void setDeviceThumbnail(BelsarioImageView deviceThumbnail) {
        DeviceInfo device = getCurrentDevice();
        if (device != null) {
            // Without a current device, the thumbnail keeps whatever image the layout defined.
            deviceThumbnail.setImageResource(ViewUtils.getDeviceIcon(device));
        }
    }

    private String hideActionBar() {
        String headerText = UiConfigManager.getInstance().getManualInstallHeaderText();

        DeviceInfo device = getCurrentDevice();

        // Tokens are only replaced when a device is known; with no device, the config text is
        // returned unchanged, literal tokens included.
        if (device != null) {
            // Replace text tokens
            TextEnricher enricher = new TextEnricher(BelsarioContext.getInstance().getContext());
            HashMap<String, String> map = new HashMap<>();

            // Each map key is the literal token text and each value is the device's value, handed
            // together to TextEnricher.replaceTokens.
            map.put("<screen_device_type>",
                    device.getDeviceProfile().getDeviceTypeName());
            map.put("<screen_friendly_name>", device.friendlyName);

            headerText = enricher.replaceTokens(headerText, map);
        }
        return headerText;
    }

    private String getButtonText() {
        String buttonText = UiConfigManager.getInstance().getManualInstallButtonText();

        DeviceInfo device = getCurrentDevice();

        // Uses the same two tokens as the header text, but builds its own map.
        if (device != null) {
            // Replace tokens
            TextEnricher enricher = new TextEnricher(BelsarioContext.getInstance().getContext());
            HashMap<String, String> map = new HashMap<>();

            map.put("<screen_device_type>",
                    device.getDeviceProfile().getDeviceTypeName());
            map.put("<screen_friendly_name>", device.friendlyName);

            buttonText = enricher.replaceTokens(buttonText, map);
        }
        return buttonText;
    }

    private Drawable getSupportActionBar2() {
        String appName = getAppName();
        // A case-insensitive "Belsario" app name uses the bundled icon; an empty or other name uses
        // the themed app icon.
        if(TextUtils.isEmpty(appName) == false && appName.equalsIgnoreCase("Belsario")) {
            // Both drawable lookups use getActivity(), so the fragment must be attached when this
            // runs.
            return ContextCompat.getDrawable(getActivity(), R.drawable.vzb_ic_vga);
        } else {
            return ViewUtils.getThemeDrawable(getActivity(), R.attr.vzb_appIcon);
        }
    }

    private String getAppName() {
        DeviceInfo device = getCurrentDevice();

        if(device != null) {
            // Any exception from the config lookup is logged as a warning and then treated like a
            // missing device, giving an empty name.
            try {
                // A null mAppName is also accepted, because the caller checks the result with
                // TextUtils.isEmpty.
                return ConfigManager.getInstance().getScreenDeviceConfig(device.getDeviceProfile().deviceId).mAppName;
            } catch (Exception e) {
                Logger.w(TAG, e.getLocalizedMessage());
            }
        }

        return "";
    }
}
