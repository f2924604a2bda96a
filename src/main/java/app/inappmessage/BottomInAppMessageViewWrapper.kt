/*
 * Wraps a Braze in-app message view so it sits higher than the default wrapper places it. All
 * constructor arguments go unchanged to DefaultInAppMessageViewWrapper, and only getLayoutParams
 * is overridden.
 */
package app.inappmessage

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.FrameLayout
import com.braze.configuration.BrazeConfigurationProvider
import com.braze.models.inappmessage.IInAppMessage
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper
import com.braze.ui.inappmessage.listeners.IInAppMessageViewLifecycleListener
import com.valroto.android.video.player.extensions.dpToPx

/**
 * The last two parameters default to null, so callers may omit them.
 */
class BottomInAppMessageViewWrapper(
    inAppMessageView: View,
    inAppMessage: IInAppMessage,
    inAppMessageViewLifecycleListener: IInAppMessageViewLifecycleListener,
    configurationProvider: BrazeConfigurationProvider,
    openingAnimation: Animation?,
    closingAnimation: Animation?,
    messageClickableView: View?,
    clickableInAppMessageViews: List<View>? = null,
    messageCloseButtonView: View? = null
) : DefaultInAppMessageViewWrapper(
    inAppMessageView,
    inAppMessage,
    inAppMessageViewLifecycleListener,
    configurationProvider,
    openingAnimation,
    closingAnimation,
    messageClickableView,
    clickableInAppMessageViews,
    messageCloseButtonView
) {
    override fun getLayoutParams(message: IInAppMessage?): ViewGroup.LayoutParams {
        // The cast assumes the base class returns FrameLayout.LayoutParams, and any other type
        // throws ClassCastException here.
        val lp = super.getLayoutParams(message) as FrameLayout.LayoutParams
        // Raise the message 60dp above its default bottom position
        lp.bottomMargin += 60.dpToPx()
        // The offset adds to any margin the base class already set, so a base margin of 10px
        // becomes 10px plus 60.dpToPx().
        return lp
    }
}
