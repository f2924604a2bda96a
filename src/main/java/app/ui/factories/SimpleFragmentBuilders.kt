package app.ui.factories

import androidx.fragment.app.Fragment

abstract class SimpleFragmentBuilders {

    companion object {
        fun DownloadState.IdleState.buildFragment(): Fragment {
            // Builds the receiver first, then asks the built object for its fragment.
            return build().createFragment()
        }
    }
}
