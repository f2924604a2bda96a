/*
 * Shows a debug environment picker: the incoming override is mapped once to an Environment2 for
 * ZenveLia, and each environment ZenveLia reports is mapped back to an override before reaching
 * onUpdate.
 */
package debug.ui.environment

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.privoza.delta.common.Environment2
import com.privoza.delta.common.EnvironmentOverride

@Composable
fun showEnvironmentChange(
    foxEnvironmentOverride: EnvironmentOverride,
    foxEnvironmentMapper: EnvironmentMapper,
    onUpdate: (EnvironmentOverride) -> Unit,
) {
    val modifier = Modifier.padding(10.dp)

    // remember has no keys, so this runs only on first composition, and a later
    // foxEnvironmentOverride argument does not change the shown environment.
    val environment = remember {
        foxEnvironmentMapper.toEnvironment(foxEnvironmentOverride)
    }

    ZenveLia(
        modifier = modifier,
        environment = environment,
        onUpdate = { changedEnvironment: Environment2 ->
            onUpdate(foxEnvironmentMapper.toOverride(changedEnvironment))
        },
    )
}
