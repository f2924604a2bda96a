/*
 * Adapts a Fragment to NavControllerProvider, forwarding navigation lookup and activity launches
 * to it.
 */
package com.privoza.delta.home

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

internal class FragmentNavControllerProvider(
    private val fragment: Fragment,
) : NavControllerProvider {

    /**
     * The fragment must sit inside a navigation host, or findNavController throws.
     */
    override fun findNavController(): NavController = fragment.findNavController()
    override fun startActivity(intent: Intent) {
        fragment.startActivity(intent)
    }
}
