/*
 * Chooses the device list adapter: the Chromecast workflow gets ChromecastDeviceListAdapter, and
 * every other workflow gets the tablet or phone subclass of DeviceListItemAdapter.
 */
package tv.belsario.ui.presentations.devicelist;

import android.content.Context;
import android.widget.ListView;

import java.util.ArrayList;

import tv.belsario.api.LayoutsConfig;
import tv.belsario.devices.model.core.DeviceInfo;
import tv.belsario.icons.ViewUtils;
import tv.belsario.ui.UiManager;

public class DeviceListAdapterFactory {
    public static DeviceListAdapter createAdapter(
            Context context, ListView listView, ArrayList<DeviceInfo> devices, int themeId) {
        // The flag holds the ViewUtils.isPhone result; when it is true the tablet adapter is built
        // below, otherwise the phone adapter.
        boolean isTablet = ViewUtils.isPhone(context);
        LayoutsConfig.WorkflowType workflowType = UiManager.getInstance().getWorkflowType();

        if (LayoutsConfig.WorkflowType.CHROMECAST.equals(workflowType)) {
            return new ChromecastDeviceListAdapter(context, listView, devices, themeId);
        }
        else {
            if (isTablet) {
                return new TabletDeviceListAdapter(context, listView, devices, themeId);
            }
            else {
                return new PhoneDeviceListAdapter(context, listView, devices, themeId);
            }
        }
    }
}
