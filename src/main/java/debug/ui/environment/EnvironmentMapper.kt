/*
 * Converts between EnvironmentOverride and Environment2, using fixed names in one direction and
 * the supplied override list in the other.
 */
package debug.ui.environment

import com.privoza.delta.common.Environment2
import com.privoza.delta.common.EnvironmentOverride

class EnvironmentMapper(
    private val listOfFoxEnvironmentOverride: List<EnvironmentOverride>,
) {
    /**
     * Matching is case-sensitive, so any name other than "QA", "INT" and "prod", such as "PROD",
     * falls through to PROD.
     */
    fun toEnvironment(incoming: EnvironmentOverride): Environment2 =
        when (incoming.name) {
            "QA" -> Environment2.QA
            "INT" -> Environment2.INT
            "prod" -> Environment2.PROD
            else -> Environment2.PROD
        }

    /**
     * An empty list makes first() throw NoSuchElementException.
     */
    fun toOverride(outgoing: Environment2): EnvironmentOverride =
        listOfFoxEnvironmentOverride.firstOrNull { it.name == outgoing.getName() } ?: listOfFoxEnvironmentOverride.first()
}
