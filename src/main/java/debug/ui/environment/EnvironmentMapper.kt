package debug.ui.environment

import com.privoza.delta.common.EnvironmentOverride

class EnvironmentMapper(
    private val listOfFoxEnvironmentOverride: List<EnvironmentOverride>,
) {
    /**
     * Names are matched case-sensitively, and any unmatched name falls back to PROD.
     */
    fun toEnvironment(incoming: EnvironmentOverride): Environment =
        when (incoming.getName()) {
            "QA" -> Environment.QA
            "INT" -> Environment.INT
            "prod" -> Environment.PROD
            else -> Environment.PROD
        }

    /**
     * Falls back to the first listed override when no name matches; throws if the list is empty.
     */
    fun toOverride(outgoing: Environment): EnvironmentOverride =
        listOfFoxEnvironmentOverride.firstOrNull { it.getName() == outgoing.getName() } ?: listOfFoxEnvironmentOverride.first()
}
