/*
 * Shows a searchable list of locations loaded from the configuration manager and returns the
 * tapped one to the caller as an activity result. Each start loads the locations again, and each
 * stop disposes that load. The loaded list, with an empty entry added first, is kept in locations.
 * Both a finished load and each edit of the search field push a filtered copy of it into the
 * adapter. The adapter calls back into onLocationSelected, which puts the latitude, longitude and
 * name into the result under the companion keys and finishes.
 */
package com.privoza.delta.debug.locationoverride

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.configuration.models.LocationDebugData
import com.privoza.delta.configuration.DcgConfigManager
import com.privoza.delta.inject.getAppComponent
import app.ui.instrumentation.ViewInstrumentation
import logging.AppLogger
import resources.R
import javax.inject.Inject

class LocationOverrideActivity : AppCompatActivity(), LocationOverrideAdapter.OverrideCallback {

    @Inject
    lateinit var dcgConfigManager: DcgConfigManager

    private lateinit var editText: EditText
    private lateinit var recyclerView: RecyclerView

    private val adapter = LocationOverrideAdapter(this)
    /**
     * Starts as an already-disposed value so the field is never null and onStop can dispose it
     * without any load having run.
     */
    private var subscription: io.reactivex.disposables.Disposable = io.reactivex.disposables.Disposables.disposed()

    /**
     * Holds the unfiltered list and is replaced on each successful load. It stays empty until the
     * first load arrives, so a search before then shows no rows.
     */
    private var locations: List<LocationDebugData> = listOf()

    // Prefix matches come first, followed by the remaining matches containing the query.
    private fun filterLocations(query: String): List<LocationDebugData> {
        // A blank query returns the full list unchanged, including the leading empty entry and any
        // entry without coordinates. Any other query keeps only entries that have coordinates.
        if (query.isBlank()) {
            return locations
        }

        val currentLocations = locations.filter { it.hasLatLong() }
        val firstSet = currentLocations.filter { it.dmaName.startsWith(query, true) }.toMutableList()
        firstSet.addAll(currentLocations.filter { it.dmaName.contains(query, true) })

        // Prefix matches also contain the query, so they appear twice until distinct keeps only
        // the first copy. For the query "new" over "Renewal" and "New York", the result is New
        // York, then Renewal.
        return firstSet.distinct()
    }

    override fun onLocationSelected(data: LocationDebugData) {
        Intent().run {
            val latLong = data.latLong
            // latLong is a pair: first is stored as latitude and second as longitude.
            putExtra(KEY_SELECTED_LAT_LONG_LATITUDE, latLong.first)
            putExtra(KEY_SELECTED_LAT_LONG_LONGITUDE, latLong.second)
            putExtra(KEY_SELECTED_LAT_LONG_NAME, data.dmaName)
            // The result is set before finish so the caller receives RESULT_OK together with these
            // extras.
            setResult(Activity.RESULT_OK, this)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs even before super.onCreate, so dcgConfigManager is already set when the
        // superclass's creation work runs.
        getAppComponent(this).inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_location_override)

        editText = findViewById(R.id.location_override_edit_text)
        ViewInstrumentation.addTextWatcherSafely(
            editText,
            object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    val searchString = editable.toString()
                    updateAdapterLocations(searchString)
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                private fun updateAdapterLocations(searchString: String) {
                    val newLocations: List<LocationDebugData> = filterLocations(searchString)
                    adapter.data = newLocations
                }
            }
        )

        recyclerView = findViewById<RecyclerView>(R.id.location_override_recycler_view)
            .apply { adapter = this@LocationOverrideActivity.adapter }
    }

    override fun onStart() {
        super.onStart()
        // The load runs on the io scheduler, and results come back on the main thread because the
        // adapter update redraws views.
        subscription = dcgConfigManager.getLocations()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                { newLocations ->
                    val allLocations = newLocations.toMutableList()
                    // The empty entry at index 0 becomes the "No Override" row, shown first
                    // whenever the search is blank.
                    allLocations.add(0, LocationDebugData.EMPTY)
                    locations = allLocations
                    // The current search text is applied again, so a query typed before or during
                    // the load still filters the new list.
                    adapter.data = filterLocations(editText.text.toString())
                },
                {
                    // On failure the error is only logged, and the previous list and rows stay as
                    // they were.
                    AppLogger.e(it)
                }
            )
    }

    override fun onStop() {
        super.onStop()
        // Disposing here drops a load still in flight, and the next onStart begins a fresh one.
        subscription.dispose()
    }

    companion object {
        const val KEY_SELECTED_LAT_LONG_LATITUDE = "SELECTED_LAT"
        const val KEY_SELECTED_LAT_LONG_LONGITUDE = "SELECTED_LONG"
        const val KEY_SELECTED_LAT_LONG_NAME = "SELECTED_NAME"
    }
}
