/*
 * Chromecast device list adapter: each row is a DeviceItemView themed with themeId, wrapped in a
 * FrameLayout and reused through a holder kept as the view tag. Every data change first sizes the
 * hosting ListView from one measured row and the inherited scale, then lets BaseAdapter notify its
 * observers.
 */
package tv.belsario.ui.presentations.devicelist;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import java.util.ArrayList;

import tv.belsario.R;
import tv.belsario.devices.model.core.DeviceInfo;
import tv.belsario.ui.presentations.views.DeviceItemView;

public class ChromecastDeviceListAdapter extends DeviceListAdapter {

    public ChromecastDeviceListAdapter(Context context, ListView listView, ArrayList<DeviceInfo> devices, int themeId) {
        super(context, listView, devices, themeId);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChromecastViewHolder holder;
        if (convertView == null) {
            holder = new ChromecastViewHolder();
            // The ContextThemeWrapper applies themeId to the DeviceItemView only, not to the
            // FrameLayout root around it.
            holder.view = new DeviceItemView(new ContextThemeWrapper(getContext(), themeId));
            FrameLayout layout = new FrameLayout(getContext());
            convertView = layout;
            convertView.setId(R.id.vzb_deviceListItem_rootView);
            layout.addView(holder.view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT));
            convertView.setTag(holder);
        } else {
            holder = (ChromecastViewHolder) convertView.getTag();
        }
        holder.view.setDevice(getDevice(position));
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        if (getDevices().isEmpty()) {
            super.notifyDataSetChanged();
            return;
        }
        // A fresh row for position 0, built with a null convertView, serves only as a height
        // sample and is never attached.
        final View item = getView(0, null, getListView());
        if (null == item || null == getListView()) {
            super.notifyDataSetChanged();
            return;
        }
        // Zero specs mean UNSPECIFIED in both directions, so the row reports its natural height.
        item.measure(0, 0);
        int itemHeight = item.getMeasuredHeight();

        // A fixed height is used only when a scale has been set and there are enough devices to
        // fill it; for example, scale 2.5 needs at least ceil(2.5) = 3 devices, and 80px rows then
        // give a 200px list.
        if (-1.0f != scale && getDevices().size() >= Math.ceil(scale)) {
            getListView().getLayoutParams().height = (int) (itemHeight * scale);
        } else {
            getListView().getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            getListView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        getListView().requestLayout();
        super.notifyDataSetChanged();
    }

    private class ChromecastViewHolder {
        public DeviceItemView view;
    }
}
