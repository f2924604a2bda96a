/*
 * Shows account content as a Compose screen, with its own inner navigation, inside an expanded,
 * transparent-themed bottom sheet dialog. Dependencies are injected in onCreate, and the Compose
 * tree reads them later in onCreateView. Back presses, whether from the dialog's dispatcher or
 * from onNotify, go into a shared flow. The composable collects that flow and pops its inner nav
 * controller, or moves the activity's outer container up once the inner stack is at its root.
 * Dismissing the dialog also moves the outer container up, and sign-in replaces the current
 * activity with one named by class.
 */
package com.privoza.delta.myaccount.revamp

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.compose.rememberNavController
import androidx.navigation.findNavController
import account.navigation.AccountScreenContent
import account.navigation.NoOpBackStack
import com.privoza.delta.commonuilib.fragment.HasBackStack
import com.privoza.delta.inject.ApplicationComponentAccess
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import telemetry.TelemetryProvider
import app.ui.background.applyBackground
import app.startup6.Notifier
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.di5.Dependency
import viewmodel.LocalViewModelFactory
import app.di7.AppConfig
import app.theme.applyNationTheme
import app.tracking4.CompositeTracker
import compose.provideCommonLocals
import app.resources15.StyleIds
import app.resources15.ViewIds

/***
 * BottomSheetDialogFragment to show Account related data.
 */
class AccountBottomScreen : BottomSheetDialogFragment(),
        HasBackStack, Notifier {
    /**
     * All four HasBackStack methods below forward to this shared delegate, so this fragment keeps
     * no back-stack state of its own.
     */
    private val backStackDelegate = NoOpBackStack.INSTANCE

    override fun clearBackStack(): Boolean = backStackDelegate.clearBackStack()

    override fun isBackStackEmpty(): Boolean = backStackDelegate.isBackStackEmpty()

    override fun isIndependent(): Boolean = backStackDelegate.isIndependent()

    override fun onBackPressed(): Boolean = backStackDelegate.onBackPressed()

    @Inject
    lateinit var myAccountMetricsFacade: CompositeTracker
    @Inject lateinit var foxOwner: AppConfig

    @Inject
    lateinit var telemetryProvider: TelemetryProvider

    @Inject
    lateinit var injectedDependency: Dependency

    @Inject
    lateinit var extraInjectedDependency: Dependency

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before the super call, so every lateinit field is set before
        // onCreateDialog and onCreateView read them.
        ApplicationComponentAccess.getAppComponent(requireContext()).inject(this)
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, StyleIds.MyTransparentBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog, themed by
        // the style set in onCreate.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        registerBackCallback(dialog)

        // The sheet opens fully expanded instead of at its peek height.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // Any dismissal, including the onDismiss callback from the screen content, moves the
        // activity's outer navigation up.
        dialog.setOnDismissListener { navigateBack() }
        applyDialogAnimation(dialog)

        return dialog
    }
    /**
     * Emitting is suspending, so it runs in lifecycleScope; with no active collector the value is
     * dropped.
     */
    override fun onNotify() {
        lifecycleScope.launch {
            backPressFlow.emit(true)
        }
    }
    private fun registerBackCallback(dialog: BottomSheetDialog) {
        // The callback is tied to the dialog's lifecycle and is enabled from the start, so while
        // the dialog exists it takes every back press in place of the dialog's default cancel.
        dialog.onBackPressedDispatcher.addCallback(
            dialog,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                   onNotify()
                }
            }
        )
    }
    private fun applyDialogAnimation(dialog: Dialog) {
        dialog.window?.attributes?.windowAnimations = StyleIds.BottomSheetDialogAnimation
    }
    /**
     * This flow has no replay or buffer, so a back press sent before the composable starts
     * collecting is lost.
     */
    private val backPressFlow = MutableSharedFlow<Boolean>()
    private fun navigateBack() {
        // requireActivity throws if the fragment is no longer attached.
        requireActivity().findNavController(ViewIds.fragment_container).navigateUp()
    }
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            // This is the inner controller for the account screens, separate from the activity's
            // controller used by navigateBack.
            val navController = rememberNavController()

            // On back press, go up in the inner navigation first; leave the container when that is not possible.
            LaunchedEffect(Unit) {
                // With collectLatest, if a new back press arrives while a previous one is still
                // being handled, the earlier handling is cancelled.
                backPressFlow.collectLatest {
                    if (it) {
                        // If the inner stack is [home, details], navigateUp returns to home and
                        // returns true; at home alone it returns false, so the outer container
                        // goes up instead.
                        if (!navController.navigateUp()) {
                            navigateBack()
                        }
                    }

                }
            }
            // The common locals wrap the view-model factory local and the theme, so
            // AccountScreenContent sees all three.
            provideCommonLocals(foxOwner) {
                CompositionLocalProvider(
                    LocalViewModelFactory provides viewModelFactory
                ) {
                    applyNationTheme {
                        // The clip comes before the background, so the background follows the 20dp
                        // rounded top corners.
                        Box(
                            modifier = Modifier
                                .clip(
                                    RoundedCornerShape(
                                        topStart = 20.dp,
                                        topEnd = 20.dp
                                    )
                                )
                                .fillMaxWidth()
                                .applyBackground()
                        ) {
                            AccountScreenContent(
                                modifier = Modifier.fillMaxWidth(),
                                navController = navController,
                                myAccountMetricsFacade = myAccountMetricsFacade,
                                telemetryProvider = telemetryProvider,
                                onSignIn = { className ->
                                    launchSignInScreen(
                                        className
                                    )
                                },
                                onDismiss = { dialog?.dismiss() }
                            )
                        }
                    }
                }
            }
        }
    }
    private fun launchSignInScreen(launchSignInClassName: String) {
        // If the fragment has no activity, sign-in does nothing.
        activity?.let { safeActivity ->
            val intent = Intent(safeActivity, Class.forName(launchSignInClassName)).apply {
                // The new activity starts with CLEAR_TOP and NEW_TASK, and the current activity is
                // then finished.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            safeActivity.startActivity(intent)
            safeActivity.finish()
        }
    }
}
