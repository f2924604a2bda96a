/*
 * Shows a fixed list of devices as checkable rows and remembers which row positions are checked in
 * a set the adapter owns. Each holder is an inner class, so it can read and write that set. bind
 * restores a row's checked state from the set and installs a listener. The listener updates the
 * set and forwards the change to the DeviceSelectedListener given to the adapter.
 */
package devicelimit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources9.LayoutIds
import app.resources9.ViewIds
import app.ui.instrumentation.ViewInstrumentation
import com.privoza.delta.commonuilib.switchCheck
import com.google.android.material.checkbox.MaterialCheckBox
import devices.DeviceLimitReachedItem

class DeviceLimitAdapter(private val devicesList: List<DeviceLimitReachedItem>,
                         private val deviceSelectedListener: DeviceSelectedListener) : RecyclerView.Adapter<DeviceLimitAdapter.DeviceViewHolder>() {
    interface DeviceSelectedListener {
        fun onDeviceSelected(device: DeviceLimitReachedItem, isSelected: Boolean)
    }

    /**
     * Keyed by row position rather than by device, so it matches devicesList only while that list
     * keeps its order; being a set, re-adding or removing an absent position does nothing.
     */
    private val selectedPositions = mutableSetOf<Int>()

    override fun getItemCount(): Int = devicesList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.device_limit_item, parent, false)
        return DeviceViewHolder(deviceSelectedListener, view)
    }

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        holder.bind(devicesList[position], position)
    }

    /**
     * Inner so it can reach selectedPositions.
     */
    inner class DeviceViewHolder(private val deviceSelectedListener: DeviceSelectedListener, view: View)
        : RecyclerView.ViewHolder(view), View.OnClickListener {
        private val deviceName: TextView = view.findViewById(ViewIds.deviceName)
        private val deviceLastSignin: TextView = view.findViewById(ViewIds.deviceLastSignin)
        private val deviceCheckBox: MaterialCheckBox = view.findViewById<MaterialCheckBox>(ViewIds.deviceCheckBox)
        private val divider: View = view.findViewById(ViewIds.divider)

        init {
            view.setOnClickListener(this)
        }

        fun bind(deviceData: DeviceLimitReachedItem, position: Int) {
            // Detaching first is required: setting isChecked on a recycled box would otherwise
            // fire the previous row's listener, updating the wrong position and reporting the
            // wrong device.
            deviceCheckBox.setOnCheckedChangeListener(null)
            deviceCheckBox.isChecked = position in selectedPositions
            ViewInstrumentation.setOnCheckedChangeListenerSafely(deviceCheckBox) { button, isChecked ->
                ViewInstrumentation.onCompoundButtonChecked(button, isChecked)
                // position is the one captured at bind time.
                if (isChecked) selectedPositions.add(position) else selectedPositions.remove(position)
                deviceSelectedListener.onDeviceSelected(deviceData, isChecked)
            }
            // The checked state is restored above from the adapter's selection, so a recycled row
            // shows the state of its current device.
            ViewInstrumentation.setTextCharSequence(deviceName, deviceData.deviceName)
            ViewInstrumentation.setTextCharSequence(deviceLastSignin, deviceData.lastSignIn)
        }

        // Tapping anywhere on the row toggles the checkbox
        override fun onClick(view: View) {
            ViewInstrumentation.onViewClick(view)
            deviceCheckBox.switchCheck()
        }
    }
}
