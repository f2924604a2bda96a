/*
 * Builds the device picker rows and sizes the ListView around them. It keeps its own weak
 * references and its own devices2 list, which getCount, getDevice and getView read; that list is
 * sorted with the pinned device first, as in the base class. On every call, getView asks the
 * current device model for the selected, pinned and upcoming devices and the connection state,
 * then picks one DeviceViewHolder bind method per row. notifyDataSetChanged measures a fresh first
 * row and uses its height to cap the ListView's height or add bottom padding before the list
 * redraws.
 */
package tv.belsario.ui.presentations.devicelist;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import app.ui.instrumentation.ViewInstrumentation;
import tv.belsario.R;
import tv.belsario.api.BelsarioContext;
import tv.belsario.devices.connection.power.switching.DeviceSwitchChecker;
import tv.belsario.devices.current.state.CurrentDeviceModel;
import tv.belsario.devices.current.state.CurrentDeviceModelFactory;
import tv.belsario.devices.model.core.DeviceInfo;
import tv.belsario.icons.ViewUtils;
import tv.belsario.utils.Logger;

public class DeviceListItemAdapter extends DeviceListAdapter {

    private WeakReference<Context> contextRef2;
    private WeakReference<ListView> listViewRef2;
    /**
     * The rows rendered here: getCount, getDevice and getView all index into this list.
     */
    private ArrayList<DeviceInfo> devices2;

    /**
     * Built once from the constructor's context; it decides which inactive rows get the power-on
     * style.
     */
    private DeviceSwitchChecker switchChecker;

    @Override
    public DeviceInfo getDevice(int position) {
        // Unlike the base version there is no bounds check, so a position at or past the end
        // throws.
        return devices2.get(position);
    }

    /**
     * Takes an ArrayList, so it overloads rather than overrides the base setDevices(List); this
     * one updates devices2 before the resize-and-redraw pass.
     */
    public void setDevices(ArrayList<DeviceInfo> devices) {
        devices2 = sortAndPinDevices(devices);
        notifyDataSetChanged();
    }

    public DeviceListItemAdapter(Context context, ListView listView, ArrayList<DeviceInfo> devices, int themeId) {
        super(context, listView, devices, themeId);
        this.contextRef2 = new WeakReference<>(context);
        this.listViewRef2 = new WeakReference<>(listView);
        // The super constructor already sorted and pinned this same list object, so sorting it
        // again gives the same order.
        this.devices2 = sortAndPinDevices(devices);
        switchChecker = new DeviceSwitchChecker(context);
    }

    /**
     * Overflow means more rows than fit, and it only counts in portrait; with no context the check
     * assumes portrait and a phone. Example: on a phone, 3 devices exceed the limit of 2, so in
     * portrait the list gets capped.
     */
    private boolean hasOverflow() {
        boolean isOverflow = devices2.size() > 0 && devices2.size() > getVisibleCount();
        boolean isPortrait = (contextRef2.get() != null ? ViewUtils.isPortrait(contextRef2.get()) : true);
        return isOverflow && isPortrait;
    }

    // Tablets in landscape get a bottom padding of one item height
    private boolean needsBottomPadding() {
        return contextRef2.get() != null && ViewUtils.isTablet(contextRef2.get()) && ViewUtils.isLandscape(contextRef2.get());
    }

    private int getVisibleCount() {
        // Rows that fit before the list is capped: 4 on a tablet, and 2 on a phone or when the
        // context is gone.
        return contextRef2.get() != null && ViewUtils.isTablet(contextRef2.get()) ? 4 : 2;
    }

    /**
     * Capped list height as a multiple of one row height, chosen by getScale.
     */
    private final float tabletScale = 4.5f;
    private final float phoneScale = 2.5f;

    private float getScale() {
        return contextRef2.get() != null && ViewUtils.isTablet(contextRef2.get()) ? tabletScale : phoneScale;
    }

    /**
     * Same sort-then-pin pass as the base sortDevices, typed for ArrayList; it returns the list it
     * was given, sorted in place.
     */
    protected ArrayList<DeviceInfo> sortAndPinDevices(ArrayList<DeviceInfo> devices) {
        DeviceInfo pinnedDevice = CurrentDeviceModelFactory.getInstance().getPinnedDevice();

        if (devices != null) {
            try {
                Collections.sort(devices);
            } catch (Exception e) {
                Logger.w(this.getClass().getSimpleName(), e.getLocalizedMessage());
            }
            // find the pinned device, and place it at the 0 index
            if(pinnedDevice != null) {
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

    @Override
    public int getCount() {
        return devices2.size();
    }

    @Override
    public Object getItem(int position) {
        return getDevice(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DeviceInfo d = devices2.get(position);
        // Model state is read fresh for each row, so a redraw reflects the latest selection and
        // connection state.
        DeviceInfo upcomingDevice = CurrentDeviceModelFactory.getInstance().getUpcomingDevice();
        DeviceInfo selectedDevice = CurrentDeviceModelFactory.getInstance().getSelectedDevice();
        DeviceInfo pinnedDevice = CurrentDeviceModelFactory.getInstance().getPinnedDevice();
        CurrentDeviceModel.ConnectionState state = CurrentDeviceModelFactory.getInstance().getConnectionState();

        DeviceViewHolder holder;
        // A new row is inflated unattached, since the ListView adds it itself. Its child views are
        // cached in a holder stored as the tag, so recycled rows skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.vzb_layout_device_list_item, parent, false);
            holder = new DeviceViewHolder();
            holder.iconView = (ImageView) convertView.findViewById(R.id.vzb_deviceListItem_iconView);
            holder.nameView = (TextView) convertView.findViewById(R.id.vzb_deviceListItem_friendlyNameTextView);
            holder.typeView = (TextView) convertView.findViewById(R.id.vzb_deviceListItem_deviceTypeTextView);
            holder.checkView = (ImageView) convertView.findViewById(R.id.radio_select);
            holder.loadingBar = (ProgressBar) convertView.findViewById(R.id.device_loadingBar);
            holder.poweringOnBar = (ProgressBar) convertView.findViewById(R.id.device_turningOn);
            holder.divider = convertView.findViewById(R.id.divider);
            convertView.setTag(holder);
        }
        else {
            holder = (DeviceViewHolder) convertView.getTag();
        }

        // Reset because a recycled row may still be disabled from an earlier binding made while
        // suspended.
        holder.nameView.setEnabled(true);

        ViewInstrumentation.setTextCharSequence(holder.nameView, d.friendlyName);
        ViewInstrumentation.setTextCharSequence(holder.typeView, d.getDeviceType().getDisplayName().toUpperCase());
        // Branch order sets priority: selected, then pinned, then powering on, then inactive, then
        // default. Selected and pinned are compared by identity; pinned matches because
        // sortAndPinDevices inserts the model's own instance. The upcoming device is compared with
        // equals, and only while the screen power-on has started.
        if (d == selectedDevice) {
            holder.bindSelected(d);
        }
        else if (d == pinnedDevice) {
            holder.bindLoading(d);
        }
        else if (state == CurrentDeviceModel.ConnectionState.SCREEN_POWER_ON_STARTED && d.equals(upcomingDevice)) {
            holder.bindPoweringOn(d);
        }
        else if (d.isInactive()) {
            // requiresSwitch picks between the two inactive styles; while suspended, the name is
            // also disabled.
            if (switchChecker.requiresSwitch(d)) {
                holder.bindInactiveWithSwitch(d);
            }
            else {
                holder.bindInactive(d);
            }

            if (BelsarioContext.getInstance().isSuspended()) {
                holder.nameView.setEnabled(false);
            }
        }
        else {
            holder.bindDefault(d);
        }

        // Hides the divider under the last row only. Example: with 3 devices, position 2 gives 3
        // == 3, so the divider is invisible.
        holder.divider.setVisibility(position + 1 == devices2.size() ? View.INVISIBLE : View.VISIBLE);

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public void notifyDataSetChanged() {
        // While suspended, or with no rows to measure, the list redraws without resizing.
        if (BelsarioContext.getInstance().isSuspended()) {
            super.notifyDataSetChanged();
            return;
        }

        if (devices2.isEmpty()) {
            super.notifyDataSetChanged();
            return;
        }

        // Inflates a throwaway first row; measure(0, 0) passes UNSPECIFIED specs for both
        // dimensions, so the measured height is the row's natural height.
        View item = getView(0, null, listViewRef2.get());
        item.measure(0, 0);
        int itemHeight = item.getMeasuredHeight();

        // Expects the ListView to sit in a RelativeLayout, since the cast fails otherwise; in the
        // overflow branch these params are changed in place.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) listViewRef2.get().getLayoutParams();
        // Example: on a phone in portrait with a 100 px row and 3 devices, the height becomes
        // (int)(100 * 2.5) = 250 px, showing two and a half rows, and the padding is cleared.
        if(hasOverflow()){
            params.height = (int) (itemHeight * getScale());
            listViewRef2.get().setPadding(0,0,0,0);
        }else if(needsBottomPadding()) {
            // Tablet landscape keeps the current height and adds one row's height of bottom
            // padding.
            listViewRef2.get().setPadding(0,0,0,itemHeight);
        }else{
            listViewRef2.get().setPadding(0,0,0,0);
            // Fresh match-parent width and wrap-content height params replace any height set by an
            // earlier capped pass.
            listViewRef2.get().setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        }
        listViewRef2.get().requestLayout();
        super.notifyDataSetChanged();
    }

    /**
     * Caches a row's child views. Every bind method sets the icon, both text colours, the check
     * image and a tint on it, and both progress bars, because a recycled row keeps whatever the
     * previous binding left. The binds read colours through contextRef2, so the context must still
     * be reachable.
     */
    private class DeviceViewHolder {
        private ImageView iconView;
        private TextView nameView;
        private TextView typeView;
        private ImageView checkView;
        private ProgressBar loadingBar;
        private ProgressBar poweringOnBar;
        private View divider;

        /**
         * Powering-on row: the power icon takes the checkbox's place, and only the power-on bar
         * shows. Text and icon colours come from ViewUtils.withAlpha on the device colour
         * selector, with factors 0.58 and 0.39.
         */
        public void bindPoweringOn(DeviceInfo d) {
            int colorSelectorResId = ViewUtils.getDeviceColorSelector(d);
            int textColor = ViewUtils.withAlpha(0.58, colorSelectorResId);

            setIconResource(ViewUtils.getDeviceIcon(d));
            nameView.setTextColor(textColor);
            typeView.setTextColor(textColor);

            checkView.setImageResource(R.drawable.vzb_ic_tv_power_on);
            checkView.setColorFilter(ViewUtils.withAlpha(0.39, colorSelectorResId));

            loadingBar.setVisibility(View.GONE);
            poweringOnBar.setVisibility(View.VISIBLE);
        }

        /**
         * Pinned row: a device-coloured name and an inactive-tinted empty checkbox, with the
         * loading bar visible.
         */
        public void bindLoading(DeviceInfo d) {
            int activeColor = ContextCompat.getColor(contextRef2.get(),
                    ViewUtils.getDeviceColorSelector(d));
            int textColor = ContextCompat.getColor(contextRef2.get(), R.color.vzb_subtext_default);
            int inactiveColor = ContextCompat.getColor(contextRef2.get(), R.color.vzb_device_inactive_selector);

            setIconResource(ViewUtils.getDeviceIcon(d));
            nameView.setTextColor(activeColor);
            typeView.setTextColor(textColor);

            checkView.setImageResource(R.drawable.vzb_ic_checkbox_inactive);
            checkView.setColorFilter(inactiveColor, PorterDuff.Mode.SRC_ATOP);
            ViewUtils.tintDrawable(contextRef2.get(), checkView.getDrawable(), inactiveColor);

            loadingBar.setVisibility(View.VISIBLE);
            poweringOnBar.setVisibility(View.INVISIBLE);
        }

        private void setIconResource(int iconResId) {
            iconView.setImageResource(iconResId);
        }

        public void bindSelected(DeviceInfo d) {
            int activeColor = ContextCompat.getColor(
                    contextRef2.get(), ViewUtils.getDeviceColorSelector(d));
            int textColor = ContextCompat.getColor(contextRef2.get(), R.color.vzb_subtext_default);

            setIconResource(ViewUtils.getDeviceIcon(d));
            nameView.setTextColor(activeColor);
            typeView.setTextColor(textColor);

            checkView.setImageResource(R.drawable.vzb_ic_checkbox);
            // mutate gives this view its own drawable state, so the colour filter does not carry
            // over to other checkbox drawables loaded from the same resource.
            checkView.getDrawable().mutate().setColorFilter(activeColor, PorterDuff.Mode.SRC_ATOP);

            loadingBar.setVisibility(View.GONE);
            poweringOnBar.setVisibility(View.INVISIBLE);
        }

        public DeviceViewHolder() {}

        /**
         * Ordinary active row, using the default active colour rather than a per-device colour.
         */
        public void bindDefault(DeviceInfo d) {
            int activeColor = ContextCompat.getColor(contextRef2.get(), R.color.vzb_device_default_active_selector);
            int textColor = ContextCompat.getColor(contextRef2.get(), R.color.vzb_subtext_default);
            int inactiveColor = ContextCompat.getColor(contextRef2.get(), R.color.vzb_device_inactive_selector);

            setIconResource(ViewUtils.getDeviceIcon(d));
            nameView.setTextColor(activeColor);
            typeView.setTextColor(textColor);

            checkView.setImageResource(R.drawable.vzb_ic_checkbox_inactive);
            checkView.setColorFilter(inactiveColor, PorterDuff.Mode.SRC_ATOP);
            ViewUtils.tintDrawable(contextRef2.get(), checkView.getDrawable(), inactiveColor);

            loadingBar.setVisibility(View.GONE);
            poweringOnBar.setVisibility(View.INVISIBLE);
        }

        /**
         * Every part, text included, in the inactive colour.
         */
        public void bindInactive(DeviceInfo d) {
            int inactiveColor = ContextCompat.getColor(contextRef2.get(), R.color.vzb_device_inactive_selector);

            setIconResource(ViewUtils.getDeviceIcon(d));
            nameView.setTextColor(inactiveColor);
            typeView.setTextColor(inactiveColor);

            checkView.setImageResource(R.drawable.vzb_ic_checkbox_inactive);
            checkView.setColorFilter(inactiveColor, PorterDuff.Mode.SRC_ATOP);
            ViewUtils.tintDrawable(contextRef2.get(), checkView.getDrawable(), inactiveColor);

            loadingBar.setVisibility(View.GONE);
            poweringOnBar.setVisibility(View.INVISIBLE);
        }

        /**
         * Used when DeviceSwitchChecker.requiresSwitch returned true: a power-on icon with the
         * inactive colour filter, whose drawable is then tinted with the inactive-with-switch
         * colour.
         */
        public void bindInactiveWithSwitch(DeviceInfo d) {
            int inactiveColor = ContextCompat.getColor(contextRef2.get(), R.color.vzb_device_inactive_selector);
            int activeColor = ContextCompat.getColor(contextRef2.get(), R.color.vzb_device_inactive_with_switch_selector);
            int textColor = ContextCompat.getColor(contextRef2.get(), R.color.vzb_subtext_default);

            setIconResource(ViewUtils.getDeviceIcon(d));
            nameView.setTextColor(activeColor);
            typeView.setTextColor(textColor);

            checkView.setImageResource(R.drawable.vzb_ic_tv_power_on);
            checkView.setColorFilter(inactiveColor);
            ViewUtils.tintDrawable(contextRef2.get(), checkView.getDrawable(), activeColor);

            loadingBar.setVisibility(View.GONE);
            poweringOnBar.setVisibility(View.INVISIBLE);
        }
    }
}
