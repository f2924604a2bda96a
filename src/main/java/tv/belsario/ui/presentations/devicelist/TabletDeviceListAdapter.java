/*
 * Tablet variant of the item adapter; its only override passes straight to DeviceListItemAdapter,
 * so its behavior matches the parent's.
 */
package tv.belsario.ui.presentations.devicelist;

import android.content.Context;
import android.widget.ListView;

import java.util.ArrayList;

import tv.belsario.devices.model.core.DeviceInfo;

public class TabletDeviceListAdapter extends DeviceListItemAdapter {
    public TabletDeviceListAdapter(Context context, ListView listView, ArrayList<DeviceInfo> devices, int themeId) {
        super(context, listView, devices, themeId);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
