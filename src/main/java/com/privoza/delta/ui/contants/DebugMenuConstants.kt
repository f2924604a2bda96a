/*
 * Holds one internal string constant used by the debug menu.
 */
package com.privoza.delta.ui.contants

internal object DebugMenuConstants {
    const val SAVE_SETTINGS_KEY = "saveSettingsUniqueKey"
}
