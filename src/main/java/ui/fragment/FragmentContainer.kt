package ui.fragment

import android.content.Context
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.commit

/**
 * Hosts fragments inside Compose through a FragmentContainerView. The commit lambda receives the
 * container id, so the fragments it adds land in this view.
 */
@Composable
fun FragmentContainer(
    modifier: Modifier = Modifier,
    onDisposeFragment: (Fragment) -> Unit = {},
    onViewCreated: (View) -> Unit = {},
    commit: FragmentTransaction.(containerId: Int) -> Unit,
) {
    val parentView = LocalView.current
    // findFragment throws IllegalStateException when the view is not inside a fragment. The
    // composable then falls back to the activity's fragment manager.
    val parentFragment: Fragment? = remember(parentView) {
        try {
            FragmentManager.findFragment<Fragment>(parentView)
        } catch (e: IllegalStateException) {
            null
        }
    }
    // This state is used to uniquely identify the FragmentContainerView and
    // survives recreation through the saved state.
    val viewId by rememberSaveable { mutableStateOf(View.generateViewId()) }
    // This state will be used to help us find our container when our
    // disposableEffectResult callback is called
    val fragmentContainerView = remember { mutableStateOf<FragmentContainerView?>(null) }
    // The factory is keyed on parentView, so a new parent yields a new factory. It uses the parent
    // fragment found above, which is keyed the same way.
    val factory = remember(parentView) {
        { context: Context ->
            val newView = FragmentContainerView(context).apply { id = viewId }
            // A parent fragment's child manager takes precedence. If there is neither a parent
            // fragment nor a FragmentActivity, nothing is committed, but the view is still
            // returned.
            val fm = parentFragment?.childFragmentManager
                ?: (context as? FragmentActivity)?.supportFragmentManager
            fm?.commit {
                commit(newView.id)
            }
            // The view is recorded so dispose() can find the fragment by the container's id.
            fragmentContainerView.value = newView
            newView
        }
    }

    // The update callback does nothing; the view is only attached to the parent View
    AndroidView(factory = { factory(it).also(onViewCreated) }, modifier, update = {})
    // The Context gives access to the activity's fragment manager when there
    // is no parent fragment
    val lifecycleOwner = LocalContext.current

    // Teardown happens only in dispose(). The effect has no setup of its own.
    DisposableEffect(parentView, lifecycleOwner, fragmentContainerView) {
        object : DisposableEffectResult {
            override fun dispose() {
                val fm = parentFragment?.childFragmentManager
                    ?: (lifecycleOwner as? FragmentActivity)?.supportFragmentManager
                // When no container was created, id 0 is used for the lookup.
                val fragment = fm?.findFragmentById(fragmentContainerView.value?.id ?: 0)
                // The callback runs whenever a fragment is found, even when the removal below is
                // skipped.
                fragment?.let { onDisposeFragment(it) }
                // If the fragment manager has already saved its state, don't try to
                // remove the fragment
                if (fragment != null && fm != null && fm.isStateSaved.not()) {
                    fm.commit {
                        remove(fragment)
                    }
                }
            }
        }
    }
}
