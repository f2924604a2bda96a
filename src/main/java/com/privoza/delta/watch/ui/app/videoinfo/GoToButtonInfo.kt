package com.privoza.delta.watch.ui.app.videoinfo

import com.privoza.delta.common.navigation.NavigationOrigin

/**
 * Details required to handle navigation from within video info.
 */
data class GoToButtonInfo(val label: String, val navigationOrigin: NavigationOrigin, val seriesScreenUrl: String)
