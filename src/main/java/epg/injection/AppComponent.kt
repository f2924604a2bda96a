/*
 * Gives any Context a shortcut to the EPG component held by the application.
 */
package epg.injection

import android.content.Context
import app.util6.ViewModelUtils

fun Context.appComponent(): EpgComponent {
    return (ViewModelUtils.getComponent(applicationContext) as EpgComponent.ParentComponent).epgComponent()
}
