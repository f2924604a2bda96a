/*
 * Names the navigation target of a showcase item as a closed set: playback with a playability
 * state, a dialog fragment shown under a tag, a plain link, a detail page with a bundle, the EPG,
 * a category URL, or None, so a `when` over it can be exhaustive.
 */
package com.privoza.delta.home.showcase.viewmodel

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState

sealed class NavigationDelegate {
    class Playable(val playabilityState: PlayabilityState) : NavigationDelegate()
    class Dialog(val dialogFragment: DialogFragment, val tag: String) : NavigationDelegate()
    class Link(val url: String) : NavigationDelegate()
    class Detail(val url: String, val navBundle: Bundle) : NavigationDelegate()
    class EPG(val navBundle: Bundle) : NavigationDelegate()
    class Category(val url: String) : NavigationDelegate()
    object None : NavigationDelegate()
}
