package state

/**
 * What an analytics provider last reported: idle until a screen is tracked, then the screen's
 * name and type, or that one of its integrations became ready.
 */
sealed class AnalyticsState {

    object ScreenStateIdle : AnalyticsState()

    data class ScreenStateValue(private val pageName: String, private val pageType: String) : AnalyticsState() {
        fun pageName(): String = pageName

        fun pageType(): String = pageType
    }

    data class IntegrationReady(private val integration: Integration) : AnalyticsState() {
        fun provider(): Integration = integration
    }
}
