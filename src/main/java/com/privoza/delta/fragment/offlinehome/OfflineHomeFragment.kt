/*
 * Shows an offline gate screen whose message and downloads button depend on whether any offline
 * shows exist. onViewCreated builds the downloads repository and view model factory from shared
 * singletons and the profile component. It then observes the offline show list for the lifetime of
 * the view. onStart asks the view model to reload that list each time the fragment starts. A
 * release on the button is reported to a parent that implements OnClickListener.
 */
package com.privoza.delta.fragment.offlinehome

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.privoza.delta.common.CommonStringsProvider
import com.privoza.delta.commonuilib.FragmentUtils
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.downloads.repository.OfflineDownloadItemsRepo
import com.privoza.delta.downloads.viewmodel.OfflineDownloadShowsViewModel
import com.privoza.delta.downloads.viewmodel.OfflineDownloadShowsViewModelFactory
import com.privoza.delta.network.livedata.connectivity.NetworkStateLiveData
import com.privoza.delta.offlinevideo.OfflineVideoRepository
import com.privoza.delta.profile.inject.profileComponent

class OfflineHomeFragment : Fragment() {

    /**
     * This is set in onViewCreated, which the fragment lifecycle runs before onStart reads it.
     */
    private lateinit var offlineDownloadShowsViewModel: OfflineDownloadShowsViewModel

    companion object {
        /**
         * The constant holds this class's fully qualified name as a string.
         */
        const val QUALIFIED_NAME = "com.privoza.delta.fragment.offlinehome.OfflineHomeFragment"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val fragmentOfflineHome = inflater.inflate(R.layout.fragment_offline_home, container, false)

        (fragmentOfflineHome.findViewById(R.id.title) as TextView).text = CommonStringsProvider.getString(R.string.offlineGate_headline)

        return fragmentOfflineHome
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val tvMessage: TextView = view.findViewById(R.id.message)
        val btnGoToDownloads: TextView = view.findViewById(R.id.go_to_downloads_button)

        btnGoToDownloads.text = CommonStringsProvider.getString(R.string.offlineGate_primaryCTA)

        val videoBookmarkManager = view.context.profileComponent.videoBookmarkManager

        val offlineDownloadItemsRepo = OfflineDownloadItemsRepo(OfflineVideoRepository.get(), CommonStringsProvider,videoBookmarkManager)

        val factory = OfflineDownloadShowsViewModelFactory(offlineDownloadItemsRepo, NetworkStateLiveData, CommonStringsProvider, OfflineVideoRepository.get())
        // The view model is scoped to this fragment and kept across configuration changes, so the
        // factory is used only when no instance exists yet.
        offlineDownloadShowsViewModel = ViewModelProvider(this, factory).get(OfflineDownloadShowsViewModel::class.java)

        offlineDownloadShowsViewModel.offlineShowsList.observe(viewLifecycleOwner) { shows ->
            if (shows.isEmpty()) {
                btnGoToDownloads.setOnClickListener(null)
                // INVISIBLE hides the button but keeps its space in the layout.
                btnGoToDownloads.visibility = View.INVISIBLE
                tvMessage.text = CommonStringsProvider.getString(R.string.offlineGate_body_without_downloads)
            } else {
                btnGoToDownloads.visibility = View.VISIBLE
                // The listener consumes every touch by returning true and acts only on ACTION_UP.
                // If FragmentUtils.getParent returns null, the release does nothing.
                btnGoToDownloads.setOnTouchListener { _, event ->
                    if (MotionEvent.ACTION_UP == event.action) {
                        FragmentUtils.getParent(this@OfflineHomeFragment, OnClickListener::class.java)?.onDownloadsClick()
                    }
                    true
                }

                tvMessage.text = CommonStringsProvider.getString(R.string.offlineGate_body_with_downloads)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // This reload runs on every start, so returning to the screen refreshes the list and the
        // observer updates the message and button.
        offlineDownloadShowsViewModel.loadOfflineShowsList()
    }

    /**
     * A parent of this fragment implements this to be told when the user releases the downloads
     * button.
     */
    interface OnClickListener {
        fun onDownloadsClick()
    }
}
