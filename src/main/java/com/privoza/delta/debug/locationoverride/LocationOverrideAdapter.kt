/*
 * Shows location entries in a recycler list and reports the tapped entry through OverrideCallback.
 * Assigning data replaces the list and redraws all rows only when the new list differs. Each row
 * is inflated from a layout, and its holder keeps the entry it last bound; a click forwards that
 * entry to the callback. The empty entry is drawn as a single "No Override" label with the detail
 * lines hidden.
 */
package com.privoza.delta.debug.locationoverride

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.configuration.models.LocationDebugData
import app.ui.instrumentation.ViewInstrumentation
import resources.R
import kotlin.properties.Delegates

class LocationOverrideAdapter(private val overrideCallback: OverrideCallback) :
    RecyclerView.Adapter<LocationOverrideAdapter.LocationViewHolder>() {

    private companion object {
        /**
         * These labels are joined with values. DMA_CODE and LONGITUDE_ASSIGNMENT begin with
         * separators because each follows another value on the same line.
         */
        private const val SIGN_ASSIGNMENT = "Call Sign: "
        private const val DMA_CODE = " DMA Code: "
        private const val ZIP_CODE_ASSIGNMENT = "Zip Code: "
        private const val LATITUDE_ASSIGNMENT = "Latitude: "
        private const val LONGITUDE_ASSIGNMENT = " | Longitude: "
    }

    class LocationViewHolder(private val overrideCallback: OverrideCallback, view: View) :
        RecyclerView.ViewHolder(view) {
        /**
         * Stays null until the first bind, so a click on a row that was never bound does nothing.
         */
        private var boundLocation: LocationDebugData? = null
        private val nameView: TextView = view.findViewById(R.id.location_name)
        private val callSignView: TextView = view.findViewById(R.id.location_call_sign)
        private val zipCodeView: TextView = view.findViewById(R.id.location_zip_code)
        private val latLongView: TextView = view.findViewById(R.id.location_lat_long)

        init {
            // The listener is set once per holder and reads boundLocation at click time. When a
            // holder is recycled to another row, its clicks follow the new entry without a new
            // listener.
            view.setOnClickListener { clickedView ->
                ViewInstrumentation.onViewClick(clickedView)
                boundLocation?.let { location -> overrideCallback.onLocationSelected(location) }
            }
        }

        fun bindLocation(location: LocationDebugData) {
            // Equality with EMPTY selects the placeholder layout of the row.
            if (location == LocationDebugData.EMPTY) {
                ViewInstrumentation.setTextCharSequence(nameView, "No Override")
                // INVISIBLE rather than GONE keeps the space of the hidden lines in the row.
                callSignView.visibility = View.INVISIBLE
                zipCodeView.visibility = View.INVISIBLE
                latLongView.visibility = View.INVISIBLE
            } else {
                // Visibility is restored on every bind because a recycled holder may last have
                // shown EMPTY with these lines hidden.
                callSignView.visibility = View.VISIBLE
                zipCodeView.visibility = View.VISIBLE
                latLongView.visibility = View.VISIBLE

                ViewInstrumentation.setTextCharSequence(nameView, location.dmaName)
                // For example, call sign "ABC" and DMA code 501 produce "Call Sign: ABC DMA Code:
                // 501".
                ViewInstrumentation.setTextCharSequence(
                    callSignView,
                    SIGN_ASSIGNMENT + location.callSign + DMA_CODE + location.dmaCode
                )
                ViewInstrumentation.setTextCharSequence(zipCodeView, ZIP_CODE_ASSIGNMENT + location.zipCode)

                val (latitude, longitude) = location.latLong
                // For example, 40.7 and -74.0 produce "Latitude: 40.7 | Longitude: -74.0".
                ViewInstrumentation.setTextCharSequence(
                    latLongView,
                    LATITUDE_ASSIGNMENT + latitude + LONGITUDE_ASSIGNMENT + longitude
                )
            }
            // Stored for both branches, so a click on the placeholder row reports EMPTY.
            boundLocation = location
        }
    }

    interface OverrideCallback {
        fun onLocationSelected(data: LocationDebugData)
    }

    /**
     * Lists are compared by equality. Assigning an equal list, such as the same filter result
     * again, skips the refresh, while any difference redraws every row.
     */
    var data: List<LocationDebugData> by Delegates.observable(listOf()) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: LocationViewHolder, position: Int) {
        holder.bindLocation(data[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocationViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_location_override_city, parent, false)
        // Every holder gets the adapter's own callback, which leads back to the hosting screen.
        return LocationViewHolder(overrideCallback, view)
    }
}
