package app.compose.toggle

import a2.l_2
import a2.s_2
import a2.u_2
import app.layout.g_2

/**
 * Applies semantics to the modifier, marking the element through [s_2.N].
 */
fun g_2.mergeSemantics(): g_2 {
    // The false flag and the trailing 1 and null are passed as shown; the block only calls s_2.N
    // on the semantics receiver.
    return l_2.b(this, false, SemanticsBlockLambda, 1, null)
}

private object SemanticsBlockLambda : Function1<u_2, Unit> {
    override fun invoke(semantics: u_2) {
        s_2.N(semantics)
    }
}
