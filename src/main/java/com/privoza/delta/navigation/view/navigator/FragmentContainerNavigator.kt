package com.privoza.delta.navigation.view.navigator

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import com.privoza.delta.navigation.view.destination.FragmentContainerDestination
import com.privoza.delta.navigation.view.filter.NavigationFilter
import timber.log.Timber
import java.util.ArrayDeque

/**
 * This is a custom implementation of FragmentNavigator to support the handling of multiple content
 * containers inside the single navigation graph.
 */
@Navigator.Name("container_fragment")
class FragmentContainerNavigator(
    private val context: Context,
    private val fragmentManager: FragmentManager,
    private val containerId: Int,
    private var navigationFilters: List<NavigationFilter>
) : Navigator<FragmentContainerDestination>() {

    /**
     * Constructor without navigation filters
     *
     * @param context Context used for navigating
     * @param manager FragmentManager to use for navigating
     * @param containerId ID of the host Fragment container
     */
    constructor(
        context: Context,
        manager: FragmentManager,
        @IdRes containerId: Int
    ) : this(context, manager, containerId, arrayListOf())

    /**
     * Key under which the back stack IDs are saved and restored, so saved state written by
     * onSaveState is read back by onRestoreState.
     */
    private val KEY_BACK_STACK_IDS =
        "androidx-nav-fragment:navigator:backStackIds"

    /**
     * Argument key marking a destination that is shown as a dialog
     */
    private val IS_DIALOG = "IS_DIALOG"

    /**
     * Maintain an internal list of back stack top destination IDs
     * as FragmentManager doesn't allow us to intercept back press
     * before the fragment has been popped off
     */
    private val backStack = ArrayDeque<Int>()

    /**
     * Updates navigation filters
     */
    fun updateFilters(filters: List<NavigationFilter>) {
        navigationFilters = filters
    }

    /**
     * Keeps the internal stack in step with FragmentManager when entries are popped outside
     * popBackStack, such as by system back.
     */
    private val onBackStackChangedListener =
        FragmentManager.OnBackStackChangedListener {
            // If we have less entries in our backStack than FragmentManager, it means that
            // a system back has occurred, so we need to pop our own internal stack
            // We also need to ensure that there is at least one backStack entry
            // The NavHost (our listener) is added to its own backStack so our count
            // includes that from the start
            val newCount = fragmentManager.backStackEntryCount + 1
            // Only shrinks the stack; growth is recorded by navigate itself, so a larger
            // FragmentManager count is ignored here.
            if (newCount < backStack.size) {
                while (backStack.size > newCount) {
                    backStack.removeLast()
                }
                // An emptied stack reports 0 as the new top destination.
                val newTopId = backStack.peekLast() ?: 0
                dispatchOnNavigatorNavigated(newTopId, BACK_STACK_DESTINATION_POPPED)
            }
        }

    /**
     * Registering in init means the listener is live before the first navigate call.
     */
    init {
        updateFilters(navigationFilters)
        fragmentManager.addOnBackStackChangedListener(onBackStackChangedListener)
    }

    override fun navigate(
        destination: FragmentContainerDestination,
        args: Bundle?,
        navOptions: NavOptions?,
        navigatorExtras: Extras?
    ) {
        // The first filter matching the destination ID decides the navigation and the default path
        // is skipped.
        navigationFilters.forEach { filter ->
            if (destination.id == filter.destinationId) {
                // A NONE filter that consumes the navigation only reports the destination; no
                // transaction is run.
                if (TransactionOptions.NONE == filter.transactionOptions &&
                    filter.onFilterNavigation(destination, args, navOptions)
                ) {
                    // 0 is passed as the back stack effect, so listeners see no push or pop.
                    super.dispatchOnNavigatorNavigated(destination.id, 0)
                } else {
                    // A NONE filter that declines still navigates with NONE options, so no
                    // fragment operation is applied.
                    navigate(destination, args, navOptions, filter.transactionOptions)
                }
                return
            }
        }
        navigate(
            destination,
            args,
            navOptions,
            when {
                // Dialog destinations are added on top without a back stack entry, so back does
                // not pop them through the FragmentManager stack.
                args?.containsKey(IS_DIALOG) == true ->
                    TransactionOptions(TransactionOperation.ADD, addToBackStack = false)
                else -> TransactionOptions()
            }
        )
    }

    /**
     * Navigate using the given transactions options to the fragment associated with the given
     * destination.
     */
    fun navigate(
        destination: FragmentContainerDestination,
        args: Bundle?,
        navOptions: NavOptions?,
        transactionOptions: TransactionOptions,
        tag: String? = null
    ) {
        val frag = destination.createFragment(args)
        navigate(destination, frag, navOptions, transactionOptions, tag)
    }

    /**
     * Navigate using the given transactions options to the given fragment.
     */
    fun navigate(
        destination: FragmentContainerDestination,
        frag: Fragment,
        navOptions: NavOptions?,
        transactionOptions: TransactionOptions,
        tag: String? = null
    ) {
        val ft = fragmentManager.beginTransaction()

        // Animations are set before the operation so they apply to it.
        setCustomAnimations(ft, navOptions)

        performTransactionOperation(ft, frag, tag, transactionOptions.operation)

        val destId = destination.id

        val initialNavigation = backStack.isEmpty()
        // Single top only counts when the destination is already on top; the first navigation is
        // never a replacement.
        val isSingleTopReplacement = navOptions != null && !initialNavigation &&
                navOptions.shouldLaunchSingleTop() &&
                backStack.peekLast() == destId

        if (transactionOptions.addToBackStack) {
            val newName =
                addToBackStack(ft, navOptions, destId, initialNavigation, isSingleTopReplacement)
            // Reordering lets FragmentManager optimise the add and remove steps inside this
            // transaction.
            ft.setReorderingAllowed(true)
            performTransactionCommitOperation(ft, transactionOptions.commitOperation)
            // A single top replacement reuses the existing top entry, so the stack is not grown.
            if (initialNavigation || !isSingleTopReplacement) {
                backStack.add(destId)
            }
            dispatchOnNavigatorNavigated(destId, newName)
            // Only the first navigation may need its transaction executed at once.
            if (initialNavigation) {
                val parent = destination.parent ?: return
                if (parent.startDestination == destId) {
                    // If this is the parent's start destination, let's immediately
                    // execute the pending transactions so that we don't immediately
                    // try to navigate from the current delegate that hasn't hooked up
                    // to the Lifecycle yet.
                    fragmentManager.executePendingTransactions()
                }
            }
        } else {
            ft.setReorderingAllowed(true)
            performTransactionCommitOperation(ft, transactionOptions.commitOperation)
            // Without a back stack entry the internal stack is left unchanged.
            dispatchOnNavigatorNavigated(destId, 0)
        }
    }

    /**
     * Performs the specified transaction operation
     */
    private fun performTransactionOperation(
        ft: FragmentTransaction,
        frag: Fragment,
        tag: String?,
        operation: TransactionOperation
    ) =
        when (operation) {
            // Replace and container adds use containerId; dialog fragments are added without a
            // container so they are not placed in the content view.
            TransactionOperation.REPLACE -> ft.replace(containerId, frag, tag)
            TransactionOperation.ADD ->
                if (frag is DialogFragment) {
                    ft.add(frag, tag)
                } else {
                    ft.add(containerId, frag, tag)
                }
            TransactionOperation.REMOVE -> ft.remove(frag)
            TransactionOperation.ATTACH -> ft.attach(frag)
            TransactionOperation.DETACH -> ft.detach(frag)
            TransactionOperation.SHOW -> ft.show(frag)
            TransactionOperation.HIDE -> ft.hide(frag)
            else -> Timber.w("The operation was not set.")
        }

    /**
     * Performs the specified transaction commit operation
     */
    private fun performTransactionCommitOperation(
        ft: FragmentTransaction,
        op: TransactionCommitOperation
    ) =
        when (op) {
            TransactionCommitOperation.COMMIT -> ft.commit()
            TransactionCommitOperation.COMMIT_ALLOWING_STATE_LOSS ->
                ft.commitAllowingStateLoss()
            TransactionCommitOperation.COMMIT_NOW -> ft.commitNow()
            TransactionCommitOperation.COMMIT_NOW_ALLOWING_STATE_LOSS ->
                ft.commitNowAllowingStateLoss()
        }

    private fun setCustomAnimations(ft: FragmentTransaction, navOptions: NavOptions?) {
        // -1 marks an unset animation; if all four are unset, no custom animations are set at all.
        val enterAnim = navOptions?.enterAnim ?: -1
        val exitAnim = navOptions?.exitAnim ?: -1
        val popEnterAnim = navOptions?.popEnterAnim ?: -1
        val popExitAnim = navOptions?.popExitAnim ?: -1
        if (enterAnim != -1 || exitAnim != -1 || popEnterAnim != -1 || popExitAnim != -1) {
            // Unset slots become 0, meaning no animation for that transition.
            ft.setCustomAnimations(
                if (enterAnim != -1) enterAnim else 0,
                if (exitAnim != -1) exitAnim else 0,
                if (popEnterAnim != -1) popEnterAnim else 0,
                if (popExitAnim != -1) popExitAnim else 0
            )
        }
    }

    private fun addToBackStack(
        ft: FragmentTransaction,
        navOptions: NavOptions?,
        @IdRes destId: Int,
        initialNavigation: Boolean,
        isSingleTopReplacement: Boolean
    ): Int {
        // The first navigation and clear task never add an entry, so back from the start
        // destination leaves the host.
        val isAddToBackStack =
            !initialNavigation && !(navOptions != null && navOptions.shouldClearTask()) &&
                    !isSingleTopReplacement
        val newName: Int

        // Only this branch creates a new FragmentManager entry; the others leave the count
        // unchanged or replace the top one.
        if (isAddToBackStack) {
            val backStackName = getBackStackName(destId)
            ft.addToBackStack(backStackName)
            newName = BACK_STACK_DESTINATION_ADDED
        } else if (isSingleTopReplacement) {
            // Single Top means we only want one instance on the back stack
            if (backStack.size > 1) {
                // If the Fragment to be replaced is on the FragmentManager's
                // back stack, a simple replace() isn't enough so we
                // remove it from the back stack and put our replacement
                // on the back stack in its place
                fragmentManager.popBackStack()
                // The popped entry is replaced by one with the same name, so the FragmentManager
                // count stays the same.
                val backStackName = getBackStackName(destId)
                ft.addToBackStack(backStackName)
            }
            newName = BACK_STACK_UNCHANGED
        } else {
            newName = BACK_STACK_DESTINATION_ADDED
        }

        return newName
    }

    override fun popBackStack(): Boolean {
        // With no FragmentManager entries the start destination is on top and there is nothing to
        // pop here.
        if (fragmentManager.backStackEntryCount == 0) {
            return false
        }
        fragmentManager.popBackStack()
        // The internal stack is popped now because the listener sees counts equal afterwards and
        // does nothing.
        backStack.removeLast()
        dispatchOnNavigatorNavigated(backStack.peekLast() ?: 0, BACK_STACK_DESTINATION_POPPED)
        return true
    }

    override fun createDestination(): FragmentContainerDestination =
        FragmentContainerDestination(this)

    private fun getBackStackName(@IdRes destinationId: Int): String {
        val name = try {
            // The resource name gives a readable entry name; IDs with no resource fall back to
            // their number.
            context.resources.getResourceName(destinationId)
        } catch (e: Resources.NotFoundException) {
            destinationId.toString()
        }
        return name
    }

    override fun onSaveState(): Bundle? {
        val b = Bundle()
        // The IDs are copied from head to tail, so restoring by adding in order keeps the same
        // top.
        val backStack = IntArray(backStack.size)
        var index = 0
        for (id in this.backStack) {
            backStack[index++] = id
        }
        b.putIntArray(KEY_BACK_STACK_IDS, backStack)
        return b
    }

    override fun onRestoreState(savedState: Bundle) {
        // Restored IDs are appended, so a missing key leaves the stack as it was.
        savedState.getIntArray(KEY_BACK_STACK_IDS)?.forEach {
            backStack.add(it)
        }
    }
}
