/*
 * Immutable pair of boolean flags, both false by default, with a Builder that starts from a
 * baseline config and swaps in modified copies.
 */
package app.tordatra.config

data class TordaTraEnvConfig(
    val excludeMethodsWithInvalidJvmSourceNames: Boolean = false,
    val disableAnnotatedElementValidation: Boolean = false
) {
    companion object {
        private val DEFAULT = Builder().build()
    }

    class Builder(
        baseline: TordaTraEnvConfig = TordaTraEnvConfig()
    ) {
        private var config = baseline

        fun build() = config

        /**
         * Each call replaces the held config with a copy that has one flag changed, so the
         * baseline passed in is never modified.
         */
        fun setDisableAnnotatedElementValidation(disable: Boolean) =
            apply {
                config =
                    config.copy(disableAnnotatedElementValidation = disable)
            }
    }
}
