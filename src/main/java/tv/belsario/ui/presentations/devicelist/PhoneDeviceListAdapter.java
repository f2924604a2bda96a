/*
 * Phone variant of the item adapter; it adds nothing, so row binding and list sizing all come from
 * DeviceListItemAdapter.
 */
package tv.belsario.ui.presentations.devicelist;

import android.content.Context;
import android.widget.ListView;

import java.util.ArrayList;

import tv.belsario.devices.model.core.DeviceInfo;

public class PhoneDeviceListAdapter extends DeviceListItemAdapter {
    public PhoneDeviceListAdapter(Context context, ListView listView, ArrayList<DeviceInfo> devices, int themeId) {
        super(context, listView, devices, themeId);
    }
}
