/*
 * Wraps rememberLauncherForActivityResult so the result callback also receives its own launcher.
 * The launcher and any early result live in remembered Ref holders that survive recomposition. A
 * result that comes in before the LaunchedEffect has stored the launcher is parked in args, and
 * the effect delivers it once it runs.
 */
package app.activityresult

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import kotlin.jvm.internal.Ref

@Composable
fun <I, O> rememberFoxLauncherForActivityResult(
    contract: ActivityResultContract<I, O>,
    onResult: (launcher: ManagedActivityResultLauncher<I, O>, O) -> Unit,
): ManagedActivityResultLauncher<I, O> {
    val launcher = remember { Ref.ObjectRef<ManagedActivityResultLauncher<I, O>?>() }
    val args = remember { Ref.ObjectRef<O?>() }
    val shim =
        rememberLauncherForActivityResult(
            contract,
            onResult = {
                // A result that arrives before the launcher is known is held until the effect below runs.
                val actualLauncher: ManagedActivityResultLauncher<I, O>? = launcher.element
                if (actualLauncher != null) {
                    onResult(actualLauncher, it)
                } else {
                    args.element = it
                }
            },
        )
    // Keyed on shim, so it reruns only when the registered launcher instance changes, and it
    // replays any result parked before that point.
    LaunchedEffect(shim) {
        launcher.element = shim
        val launchArgs: O? = args.element
        if (launchArgs != null) {
            onResult(shim, launchArgs)
        }
    }
    return shim
}
