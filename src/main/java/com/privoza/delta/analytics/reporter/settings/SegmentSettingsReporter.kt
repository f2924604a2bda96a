/*
 * Records each settings screen as a Segment screen view: every method creates a new Properties,
 * fills it through setCommonScreenProperties with a page name and a page type, and hands it to
 * SegmentWrapper.doTrackScreen under a screen name. The nine methods differ only in those three
 * strings. Legal privacy and cookie policy use page type "settings:detail" and the other seven use
 * "settings:menu"; only cookie policy uses the screen name ending in "Detail".
 */
package com.privoza.delta.analytics.reporter.settings

import com.privoza.delta.analytics.metrics.segment.SegmentWrapper
import com.privoza.delta.analytics.metrics.segment.setCommonScreenProperties
import com.privoza.delta.analytics.model.CommonSegmentScreenPropertiesMetricsData
import com.segment.analytics.Properties
import javax.inject.Inject

class SegmentSettingsReporter @Inject constructor(private val segmentWrapper: SegmentWrapper) :
    SettingsMetricsEvent {
    override fun trackScreenWelmeTec() {
        // with(segmentWrapper) makes doTrackScreen resolve on the wrapper, while the inner apply
        // runs setCommonScreenProperties against the new Properties before that object is passed
        // in.
        with(segmentWrapper) {
            // This screen shares its screen name with the seven menu screens; only its pageName
            // and the "settings:detail" page type tell it apart.
            doTrackScreen(name = "Settings Section Menu Item", properties = Properties().apply {
                setCommonScreenProperties(
                    CommonSegmentScreenPropertiesMetricsData(
                        pageName = "delta:android:settings:legal privacy",
                        pageType = "settings:detail"
                    )
                )

            })
        }
    }

    override fun trackScreenCookiePolicy() {
        with(segmentWrapper) {
            // This is the one screen named "Settings Section Menu Item Detail"; its page name is
            // the legal privacy page name with ":cookie policy" appended.
            doTrackScreen(name = "Settings Section Menu Item Detail", properties = Properties().apply {
                setCommonScreenProperties(
                    CommonSegmentScreenPropertiesMetricsData(
                        pageName = "delta:android:settings:legal privacy:cookie policy",
                        pageType = "settings:detail"
                    )
                )

            })
        }
    }

    override fun trackSettingsScreenAccountDetails() {
        with(segmentWrapper) {
            // From here on, each method sends "Settings Section Menu Item" with page type
            // "settings:menu" and a page name made of "delta:android:settings:" followed by the
            // menu entry's label.
            doTrackScreen(name = "Settings Section Menu Item", properties = Properties().apply {
                setCommonScreenProperties(
                    CommonSegmentScreenPropertiesMetricsData(
                        pageName = "delta:android:settings:account details",
                        pageType = "settings:menu"
                    )
                )

            })
        }
    }

    override fun trackSettingsScreenSignIn() {
        with(segmentWrapper) {
            // The page name spells out the full entry label rather than the method name's short
            // form "SignIn".
            doTrackScreen(name = "Settings Section Menu Item", properties = Properties().apply {
                setCommonScreenProperties(
                    CommonSegmentScreenPropertiesMetricsData(
                        pageName = "delta:android:settings:sign in with your tv provider",
                        pageType = "settings:menu"
                    )
                )

            })
        }
    }

    override fun trackSettingsScreenSettings() {
        with(segmentWrapper) {
            // Here the entry label is "settings", which gives the page name
            // "delta:android:settings:settings".
            doTrackScreen(name = "Settings Section Menu Item", properties = Properties().apply {
                setCommonScreenProperties(
                    CommonSegmentScreenPropertiesMetricsData(
                        pageName = "delta:android:settings:settings",
                        pageType = "settings:menu"
                    )
                )

            })
        }
    }

    override fun trackSettingsScreenNotSellInfo() {
        with(segmentWrapper) {
            // The page name carries the full "do not sell my personal information" label, although
            // the method is named NotSellInfo.
            doTrackScreen(name = "Settings Section Menu Item", properties = Properties().apply {
                setCommonScreenProperties(
                    CommonSegmentScreenPropertiesMetricsData(
                        pageName = "delta:android:settings:do not sell my personal information",
                        pageType = "settings:menu"
                    )
                )

            })
        }
    }

    override fun trackSettingsScreenAboutApp() {
        with(segmentWrapper) {
            doTrackScreen(name = "Settings Section Menu Item", properties = Properties().apply {
                setCommonScreenProperties(
                    CommonSegmentScreenPropertiesMetricsData(
                        pageName = "delta:android:settings:about this app",
                        pageType = "settings:menu"
                    )
                )

            })
        }
    }

    override fun trackSettingsScreenHelp() {
        with(segmentWrapper) {
            doTrackScreen(name = "Settings Section Menu Item", properties = Properties().apply {
                setCommonScreenProperties(
                    CommonSegmentScreenPropertiesMetricsData(
                        pageName = "delta:android:settings:help",
                        pageType = "settings:menu"
                    )
                )

            })
        }
    }

    override fun trackSettingsScreenSendFeedback() {
        with(segmentWrapper) {
            // This is the last of the menu screens; ChartBeatSettingsReporter sends nothing for
            // this or any other menu screen.
            doTrackScreen(name = "Settings Section Menu Item", properties = Properties().apply {
                setCommonScreenProperties(
                    CommonSegmentScreenPropertiesMetricsData(
                        pageName = "delta:android:settings:send feedback",
                        pageType = "settings:menu"
                    )
                )

            })
        }
    }

}
