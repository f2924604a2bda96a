/*
 * Base list adapter that holds a device list sorted by its natural order, with the model's pinned
 * device moved to the front, and returns rows by position. The constructor and setDevices both
 * pass the list through sortDevices. setDevices and setScale then call notifyDataSetChanged so the
 * list redraws. Subclasses supply row views by overriding getView and read the context, list view
 * and devices through the protected getters.
 */
package tv.belsario.ui.presentations.devicelist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import tv.belsario.devices.current.state.CurrentDeviceModelFactory;
import tv.belsario.devices.model.core.DeviceInfo;
import tv.belsario.utils.Logger;

public abstract class DeviceListAdapter extends BaseAdapter {
    protected static final float NO_SCALE = -1f;

    /**
     * Held weakly, so the adapter does not keep the context or ListView from being garbage
     * collected; once they are collected, the getters return null.
     */
    private WeakReference<Context> contextRef;
    private WeakReference<ListView> listViewRef;
    private List<DeviceInfo> devices;
    protected float scale = NO_SCALE;
    protected int themeId;

    protected Context getContext() {
        return contextRef.get() != null ? contextRef.get() : null;
    }

    protected ListView getListView() {
        return listViewRef.get() != null ? listViewRef.get() : null;
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public Object getItem(int position) {
        return getDevice(position);
    }

    /**
     * Returns null for positions at or past the end instead of throwing; a negative position still
     * throws from List.get.
     */
    public DeviceInfo getDevice(int position) {
        if (position >= devices.size()) {
            return null;
        }
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, and hasStableIds stays false, because re-sorting can move a
        // device to a different position.
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Sorts in place and returns the same list; a null list passes through unchanged. A failing
     * sort is logged as a warning, and pinning still runs on the list as it stands.
     */
    protected List<DeviceInfo> sortDevices(List<DeviceInfo> devices) {
        DeviceInfo pinnedDevice = CurrentDeviceModelFactory.getInstance().getPinnedDevice();

        if (devices != null) {
            try {
                Collections.sort(devices);
            } catch (Exception e) {
                Logger.w(this.getClass().getSimpleName(), e.getLocalizedMessage());
            }
            // find the pinned device, and place it at the 0 index
            if(pinnedDevice != null) {
                // The model's pinned instance replaces its equal entry, so later identity checks
                // against it match. Example: sorted [A, B, C] with C pinned becomes [C, A, B]. The
                // break is required because the iterator must not be advanced after devices.add
                // has changed the list.
                for (Iterator<DeviceInfo> iter = devices.iterator(); iter.hasNext(); ) {
                    DeviceInfo d = iter.next();
                    if (d.equals(pinnedDevice)) {
                        iter.remove();
                        devices.add(0, pinnedDevice);
                        break;
                    }
                }
            }
        }
        return devices;
    }

    public void setScale(float scale) {
        this.scale = scale;
        notifyDataSetChanged();
    }

    public void setDevices(List<DeviceInfo> devices) {
        this.devices = sortDevices(devices);
        notifyDataSetChanged();
    }

    public DeviceListAdapter(Context context, ListView listView, ArrayList<DeviceInfo> devices, int themeId) {
        contextRef = new WeakReference<>(context);
        listViewRef = new WeakReference<>(listView);
        this.devices = sortDevices(devices);
        this.themeId = themeId;
    }

    protected List<DeviceInfo> getDevices() {
        return devices;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView;
    }
}
