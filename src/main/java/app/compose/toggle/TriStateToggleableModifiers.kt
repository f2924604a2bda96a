package app.compose.toggle

import a2.e_2
import a2.l_2
import a2.s_2
import a2.u_2
import androidx.appcompat.app.a0_2
import androidx.compose.ui.platform.h1_2
import androidx.compose.ui.platform.j1_2
import b2.a_2
import app.layout.g_2
import w.k_2
import w.z_2
import z.m_2

/**
 * Creates a modifier for handling tri-state toggle interactions.
 *
 * @param state The current toggle state, applied to the semantics of the element.
 * @param interactionSource The [m_2] for handling interaction events like presses.
 * @param indication Optional [z_2] for visualizing user interactions.
 * @param enabled If `true`, enables the modifier for user interaction.
 * @param role Optional semantic [e_2] describing the purpose of this element.
 * @param onClick Lambda invoked when the toggle is clicked.
 */
fun g_2.triStateToggleable(
    state: a_2,
    interactionSource: m_2,
    indication: z_2?,
    enabled: Boolean,
    role: e_2?,
    onClick: () -> Unit
): g_2 {
    // The inspector lambda is only built when h1_2.c() is true; otherwise h1_2.a() is passed and
    // no throwing lambda exists.
    return h1_2.b(
        this,
        if (h1_2.c()) ThrowingSemanticsLambda() else h1_2.a(),
        l_2.b(
            k_2.c(g_2.P, interactionSource, indication, enabled, null, role, onClick, 8, null),
            false,
            ToggleStateSemanticsLambda(state),
            1,
            null
        )
    )
}

// Always fails with a NullPointerException when debug inspector info is requested.
private class ThrowingSemanticsLambda : Function1<j1_2, Unit> {
    override fun invoke(inspectorInfo: j1_2) {
        a0_2.a(inspectorInfo)
        // Calling applyNullSemantics always throws, so invoke never returns normally once a0_2.a
        // has run.
        this.applyNullSemantics(null)
    }

    private fun applyNullSemantics(inspectorInfo: j1_2?) {
        throw NullPointerException()
    }
}

private class ToggleStateSemanticsLambda(private val state: a_2) : Function1<u_2, Unit> {
    override fun invoke(semantics: u_2) {
        this.applyToggleState(semantics)
    }

    private fun applyToggleState(semantics: u_2) {
        // The captured state is written on every invocation, so the semantics reflect the state
        // passed at creation.
        s_2.f0(semantics, state)
    }
}
