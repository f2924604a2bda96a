/*
 * Shows a player error inside the player and gives the user one action button for it. The error
 * comes from the fragment arguments and picks the title, subtitle and button strings; any view
 * whose string is blank is hidden. A click is routed by error kind. Some kinds go to the parent's
 * click delegate (retry, sign-in, exit). Others leave the player: they open the in-app purchase
 * flow, a Play Store subscription page, or an account page in a Custom Tab or a plain browser. For
 * geoblocked errors, every layout change checks again whether the screen can be exited and shows
 * or hides the button.
 */
package com.privoza.delta.videoplayer.error

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import com.privoza.delta.build.BuildConfigProvider
import com.privoza.delta.common.FrontDoorPlugin
import com.privoza.delta.common.StringProvider
import playercore.R

/**
 * Fragment that shows an error inline in the player.
 */
@SuppressLint("QueryPermissionsNeeded")
class InlineErrorFragment(
    private val errorDelegateParent: ErrorDelegateParent,
    private val stringProvider: StringProvider,
    private val buildConfigProvider: BuildConfigProvider,
    private val frontDoorPlugin: FrontDoorPlugin
) : Fragment(R.layout.fragment_inline_player_error) {

    /**
     * Stores the error under the key that onViewCreated reads and returns this fragment, so it can
     * be chained after the constructor; call it before the view is created, or GENERIC is shown.
     */
    fun withError(playerError: PlayerError): InlineErrorFragment {
        Bundle().also {
            it.putSerializable("player error", playerError)
            arguments = it
        }
        return this
    }

    /**
     * Keeps each browser that handles the account URL and whose package also resolves the Custom
     * Tabs connection service. The result is empty when no installed browser supports Custom Tabs.
     */
    private fun getCustomTabsPackages(context: Context): List<ResolveInfo> {
        val pm = context.packageManager
        val activityIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://members.example/account/manage"))
        val resolvedActivityList: List<ResolveInfo> = pm.queryIntentActivities(activityIntent, 0)
        val packagesSupportingCustomTabs = ArrayList<ResolveInfo>()
        for (info in resolvedActivityList) {
            val serviceIntent = Intent()
            serviceIntent.action = ACTION_CUSTOM_TABS_CONNECTION
            serviceIntent.setPackage(info.activityInfo.packageName)
            if (pm.resolveService(serviceIntent, 0) != null) {
                packagesSupportingCustomTabs.add(info)
            }
        }

        return packagesSupportingCustomTabs
    }

    private fun goToFoxNationAccount() {
        val context = requireContext()
        // Prefer the only custom tabs browser, then the default one, then any
        val customTabsPackages = getCustomTabsPackages(context)
        // singleOrNull gives null when two or more browsers match. For example, with two Custom
        // Tabs browsers where the second is marked default, the second is chosen; if neither is
        // default, the first is chosen.
        val packageInfo = customTabsPackages.singleOrNull() ?: customTabsPackages.firstOrNull { it.isDefault }
        ?: customTabsPackages.firstOrNull()

        // With no Custom Tabs browser at all, the page falls back to a plain browser intent.
        if (packageInfo == null) {
            openLinkInBrowser("https://members.example/account/manage")
        } else {
            val packageNames = packageInfo.activityInfo.packageName
            openCustomTabWithPackage(packageNames, "https://members.example/account/manage")
        }
    }

    private fun goToPlayStoreSubscription() {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = "https://play.google.com/store/account/subscriptions".toUri()
        startActivity(intent)
    }

    /** Opens the url in a custom tab of the browser with the given package name. */
    private fun openCustomTabWithPackage(packageName: String, url: String) {
        val builder = CustomTabsIntent.Builder()
        val customTabsIntent = builder.build()

// set the custom tabs intent's package name
        customTabsIntent.intent.setPackage(packageName)

        // The intent is pinned to the chosen package, so the tab opens in that browser rather than
        // through a chooser.
        customTabsIntent.launchUrl(requireContext(), Uri.parse(url))
    }

    private fun openLinkInBrowser(url: String) {
        val browserIntent = Intent()
        browserIntent.action = Intent.ACTION_VIEW
        browserIntent.data = url.toUri()

        val packageManager = requireActivity().packageManager
        val apps = packageManager.queryIntentActivities(browserIntent, 0)

        // Drops handlers whose package name contains the app's store identifier (its package
        // name), so the link is not handled by this app; the rest become explicit intents.
        val otherApps = apps.map { resolveInfo ->
            val activityPackageName = resolveInfo.activityInfo.packageName
            Intent().takeIf { !activityPackageName.contains(frontDoorPlugin.appStoreIdentifier) }
                ?.apply {
                    action = Intent.ACTION_VIEW
                    data = url.toUri()
                    `package` = activityPackageName
                }
        }.filterNotNullTo(ArrayList<Intent>())
        // This branch runs when there was no handler, or every handler belonged to this app.
        if (otherApps.isEmpty()) {
            Toast.makeText(activity, "Unable to open a browser.", Toast.LENGTH_LONG).show()
        } else {
            // Only the first remaining handler is started, as an explicit intent, so no chooser is
            // shown.
            val newIntent: Intent = otherApps.first()
            startActivity(newIntent)
        }
    }

    /**
     * When the build provides no purchase-flow intent, the click does nothing.
     */
    private fun returnToIapFlow() {
        buildConfigProvider.getIntentToLaunchIapFlow()?.also { intent ->
            val activity = requireActivity()
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
            // The purchase flow starts in a new task, then this activity and those below it with
            // the same affinity are finished, so the user cannot navigate back into the player.
            activity.finishAffinity()
        }
    }

    /**
     * A blank string hides the view instead of leaving an empty gap. A button with a blank label
     * is hidden, so its action cannot be triggered.
     */
    private fun setText(textView: TextView, @StringRes stringKey: Int) {
        val string = stringProvider.getString(stringKey)
        if (string.isBlank()) {
            textView.visibility = View.GONE
        } else {
            textView.text = string
            textView.visibility = View.VISIBLE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument, or one that is null, falls back to GENERIC.
        val playerError = arguments?.getSerializable("player error") as PlayerError? ?: PlayerError.GENERIC
        setText(view.findViewById(R.id.title), playerError.titleKey)
        setText(view.findViewById(R.id.subtitle), playerError.subtitleKey)
        val button: TextView = view.findViewById(R.id.button)
        setText(button, playerError.actionKey)
        button.setOnClickListener {
            // The delegate is fetched at click time, so the parent can change it after the view
            // was created.
            val errorDelegate = errorDelegateParent.getErrorClickDelegate()
            when (playerError) {
                PlayerError.GENERIC -> errorDelegate.retryPlayback()
                PlayerError.USER_AUTH_EXPIRED -> errorDelegate.performSignIn()
                PlayerError.CONCURRENCY,
                PlayerError.AUTH_Z_NOT_ENTITLED,
                PlayerError.GEOBLOCKED -> errorDelegate.exitScreen()
                PlayerError.INVALID_SUBSCRIPTION -> returnToIapFlow()
                PlayerError.ACCOUNT_PAUSED -> goToFoxNationAccount()
                PlayerError.ACCOUNT_HOLD -> goToPlayStoreSubscription()
                else -> Unit // no action
            }
        }

        when (playerError) {
            PlayerError.GEOBLOCKED -> {
                // For geoblocked errors only, the button's visibility follows canExitScreen and
                // overrides what setText chose. It is changed only when the new value differs, so
                // a layout change that causes no change does not start another layout.
                view.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                    val newVisible = errorDelegateParent.getErrorClickDelegate().canExitScreen()
                    val isVisible = button.visibility == View.VISIBLE
                    if (isVisible != newVisible) {
                        button.visibility = if (newVisible) View.VISIBLE else View.GONE
                        // requestLayout is posted so the new visibility is laid out in a later
                        // pass, not during the pass that triggered this listener.
                        button.post {
                            button.requestLayout()
                        }
                    }
                }
            }
            else -> Unit
        }
    }

    companion object {
        /**
         * Matches this class's package and name and must be kept in step if either is renamed.
         */
        const val QUALIFIED_NAME = "com.privoza.delta.videoplayer.error.InlineErrorFragment"
    }
}
