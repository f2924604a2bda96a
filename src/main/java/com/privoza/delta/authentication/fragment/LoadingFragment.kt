/*
 * Shows a static loading screen by inflating frag_loading; it keeps no state and takes no
 * arguments, and newInstance only constructs it.
 */
package com.privoza.delta.authentication.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.privoza.delta.authentication.R

class LoadingFragment : Fragment() {

    companion object {
        const val TAG = "LoadingFragment"

        @JvmStatic
        fun newInstance(): LoadingFragment {
            return LoadingFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.frag_loading, container, false)
    }
}
