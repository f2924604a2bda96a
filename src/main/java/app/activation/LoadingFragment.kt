/*
 * Shows a static loading layout: the fragment inflates frag_loading without attaching it to the
 * container, and newInstance builds one with no arguments.
 */
package app.activation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.resources13.LayoutResources

public class LoadingFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(LayoutResources.frag_loading, container, false)

    public companion object {
        @JvmStatic
        public fun newInstance(): LoadingFragment = LoadingFragment()
    }
}
