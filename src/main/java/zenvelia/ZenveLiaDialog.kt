package zenvelia

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialogFragment
import app.di6.AppComponent2
import startup.StartupHelper
import app.theme.NationTheme
import compose.provideCommonLocals

/**
 * Builds an alert dialog whose only content is a Compose view showing environment-switch progress;
 * the switcher is passed in directly rather than through fragment arguments, so a dialog recreated
 * by the system through the no-arg constructor has none and closes itself.
 */
class ZenveLiaDialog private constructor(private val hiddenDebugViewModel: EnvironmentSwitcher?) : AppCompatDialogFragment() {

    constructor() : this(null)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val hiddenDebugViewModel = hiddenDebugViewModel
            ?: return super.onCreateDialog(savedInstanceState).also { showsDialog = false; dismissAllowingStateLoss() }
        // The app config is read once here and supplied to the Compose tree through the common
        // locals.
        val appConfig = AppComponent2.from(requireContext()).getAppConfig()

        val builder = AlertDialog.Builder(requireActivity())
        val view = androidx.compose.ui.platform.ComposeView(requireContext()).also {
            it.setContent {
                provideCommonLocals(appConfig) {
                    NationTheme {
                        // Restart only happens when the host activity is an AppCompatActivity; any
                        // other activity type skips it.
                        ZenveLiaScreen(hiddenDebugViewModel) { (requireActivity() as? AppCompatActivity)?.let { it1 -> StartupHelper.restart(it1) } }
                    }
                }
            }
        }
        builder.setView(view)
        return builder.create()
    }

    companion object {

        @JvmStatic
        fun newInstance(hiddenDebugViewModel: EnvironmentSwitcher): ZenveLiaDialog {
            return ZenveLiaDialog(hiddenDebugViewModel)
        }
    }
}
