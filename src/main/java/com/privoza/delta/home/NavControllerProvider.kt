/*
 * Gives callers a NavController and a way to start activities; forFragment returns the
 * fragment-backed implementation.
 */
package com.privoza.delta.home

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.navigation.NavController

interface NavControllerProvider {
    fun findNavController(): NavController

    fun startActivity(intent: Intent)

    companion object {
        fun forFragment(fragment: Fragment): NavControllerProvider = FragmentNavControllerProvider(fragment)
    }
}
