/*
 * Starts activities from a given Context. openDebugMenu maps a NavigationMenu value to a debug
 * screen and ignores every other value, while openWebPage builds a GenericWebActivity intent for
 * the given URL.
 */
package account.navigation

import android.content.Context
import android.content.Intent
import app.navigation2.NavigationMenu
import com.privoza.delta.activity.GenericWebActivity
import com.privoza.delta.debug.DebugSettingsActivity
import com.privoza.delta.debug.ui.HiddenAdDebugScreen

object DebugMenuLauncher {

  fun openDebugMenu(
    context: Context,
    menu: NavigationMenu
  ) {
    // NORMAL opens HiddenAdDebugScreen and FEATURE_FLAG opens DebugSettingsActivity; any other
    // menu value starts nothing.
    when (menu) {
      NavigationMenu.NORMAL -> {
        context.startActivity(Intent(context, HiddenAdDebugScreen::class.java))
      }
      NavigationMenu.FEATURE_FLAG -> {
        context.startActivity(Intent(context, DebugSettingsActivity::class.java))
      }
      else -> {
        // do nothing
      }
    }
  }

  fun openWebPage(
    context: Context,
    url: String
  ) {
    context.startActivity(
      GenericWebActivity.intentBuilder(url)
        .build()
        .toIntent(context)
    )
  }
}
