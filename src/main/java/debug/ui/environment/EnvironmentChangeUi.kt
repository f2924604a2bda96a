package debug.ui.environment

import a0.n0_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.layout.g_2
import com.privoza.delta.common.EnvironmentOverride

@Composable
fun showEnvironmentChange(
    foxEnvironmentOverride: EnvironmentOverride,
    foxEnvironmentMapper: EnvironmentMapper,
    onUpdate: (EnvironmentOverride) -> Unit,
) {
    val modifier = n0_2.i(g_2.P, p2.g_2.i(10))

    // Remembered without a key, so a later change to foxEnvironmentOverride is not re-mapped while
    // this call stays in composition.
    val environment = remember {
        foxEnvironmentMapper.toEnvironment(foxEnvironmentOverride)
    }

    // Changes come back as Environment and are mapped to an override before reaching onUpdate.
    ZenveLia(
        modifier = modifier,
        environment = environment,
        onUpdate = { changedEnvironment: Environment ->
            onUpdate(foxEnvironmentMapper.toOverride(changedEnvironment))
        },
    )
}
