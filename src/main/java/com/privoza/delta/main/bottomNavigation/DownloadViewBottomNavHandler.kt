/*
 * Puts a custom download view into the icon container of the bottom bar's download item. Calling
 * the instance performs the insertion and stores the view in downloadView, which stays
 * uninitialized until then. Each !! throws if its id is not found.
 */
package com.privoza.delta.main.bottomNavigation

import android.annotation.SuppressLint
import android.widget.FrameLayout

import com.privoza.delta.dcgdelta.R
import com.privoza.delta.view.BottomNavigationDownloadView
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationView

class DownloadViewBottomNavHandler(private val googleBottomNavigationView: BottomNavigationView) {

	/**
	 * BottomNavigationItemView is a restricted Material class, hence the lint suppression.
	 */
	@SuppressLint("RestrictedApi")
	operator fun invoke() {
		googleBottomNavigationView.findViewById<BottomNavigationItemView>(itemId)!!
			.findViewById<FrameLayout>(layout)!!.apply {
				val view = BottomNavigationDownloadView(googleBottomNavigationView.context)
				addView(view)
				downloadView = view
			}
	}

	lateinit var downloadView: BottomNavigationDownloadView
	private val itemId = R.id.download
	private val layout = R.id.navigation_bar_item_icon_container
}
