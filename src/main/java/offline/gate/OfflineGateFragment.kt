/*
 * Shows the offline gate screen: a headline set when the view is inflated, then a message and a
 * go-to-downloads button that depend on whether any offline downloads exist. onViewCreated builds
 * the StorageUsageViewModel and observes its items, and onStart asks it to load them, so the list
 * is reloaded each time the fragment starts. A non-empty list shows the button and forwards a lift
 * of the finger to a parent GoToDownloadsListener.
 */
package offline.gate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.di2.ProfileComponentAccess
import app.download.model.OfflineManager
import app.downloads.OfflineDownloadItemSource
import app.network4.NetworkLiveData
import app.resources.R
import app.ui.instrumentation.ViewInstrumentation
import com.privoza.delta.common.ResourceStrings
import com.privoza.delta.commonuilib.FragmentUtils
import io.StorageUsageViewModel
import io.StorageUsageViewModelFactory

class OfflineGateFragment : Fragment() {
    /**
     * Set in onViewCreated, which the fragment lifecycle runs before onStart, so loadItems in
     * onStart finds it initialised.
     */
    private lateinit var offlineDownloadShowsViewModel: StorageUsageViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_offline_home, container, false).apply {
        val title: TextView = findViewById(R.id.title)
        ViewInstrumentation.setText(title, ResourceStrings.getString(R.string.offlineGate_headline))
    }

    override fun onStart() {
        ViewInstrumentation.onFragmentStart(this)
        super.onStart()
        offlineDownloadShowsViewModel.loadItems()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val message: TextView = view.findViewById(R.id.message)
        val goToDownloadsButton: TextView = view.findViewById(R.id.go_to_downloads_button)

        ViewInstrumentation.setText(goToDownloadsButton, ResourceStrings.getString(R.string.offlineGate_primaryCTA))

        val contentRepository = ProfileComponentAccess.getProfileComponent(view.context).getContentRepository()
        val itemSource = OfflineDownloadItemSource(
            OfflineManager.requireInstance(),
            ResourceStrings,
            contentRepository
        )
        // Scoped to this fragment, so the provider returns the existing view model when the view
        // is recreated, and the factory is not used again.
        offlineDownloadShowsViewModel = ViewModelProvider(
            this,
            StorageUsageViewModelFactory(
                itemSource,
                NetworkLiveData,
                ResourceStrings,
                OfflineManager.requireInstance()
            )
        ).get(StorageUsageViewModel::class.java)
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed and a new
        // observer is added each time it is recreated.
        offlineDownloadShowsViewModel.getItemsLiveData().observe(viewLifecycleOwner, Observer {
            if (it.isEmpty()) {
                goToDownloadsButton.setOnClickListener(null)
                // INVISIBLE keeps the button's space in the layout and stops it from taking
                // touches.
                goToDownloadsButton.visibility = View.INVISIBLE
                ViewInstrumentation.setText(message, ResourceStrings.getString(R.string.offlineGate_body_without_downloads))
            } else {
                goToDownloadsButton.visibility = View.VISIBLE
                // Consumes every touch; the parent is notified when the finger is lifted
                goToDownloadsButton.setOnTouchListener { v, event ->
                    when (event.action) {
                        MotionEvent.ACTION_UP -> {
                            // If no parent implements GoToDownloadsListener, the lift is still
                            // consumed and nothing happens.
                            FragmentUtils.getParent(this, GoToDownloadsListener::class.java)?.onGoToDownloadsClick()
                            true
                        }
                        else -> true
                    }
                }
                ViewInstrumentation.setText(message, ResourceStrings.getString(R.string.offlineGate_body_with_downloads))
            }
        })
    }

    interface GoToDownloadsListener {
        fun onGoToDownloadsClick()
    }
}
