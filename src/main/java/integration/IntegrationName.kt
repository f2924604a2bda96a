/*
 * A sealed set of integration names; AppFlyer returns its constructor string as name.
 */
package integration

internal sealed class IntegrationName(private val integrationName: String) {
    abstract val name: String
    data class AppFlyer(private val integrationName: String) : IntegrationName(integrationName) {
        override val name: String
            get() = integrationName
    }
}
