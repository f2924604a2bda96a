package com.privoza.delta.common.inject

import android.content.Context
import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

/**
 * Represents a node in the view hierarchy of an Android UI. Contains a reference to the parent
 * [FragmentManager], [FragmentActivity], [LifecycleOwner] and [Context].
 */
interface ViewTreeNode {
    /** The Fragment manager of the parent fragment **/
    val fragmentManager: FragmentManager

    /** The containing activity **/
    val activity: FragmentActivity

    /** The containing lifecycle **/
    val lifecycleOwner: LifecycleOwner

    /** The containing context **/
    val context: Context

    /**
     * Returns the view with given ID if any, null otherwise.
     */
    fun <T : View> findViewById(@IdRes id: Int): T?

    /**
     * Returns the view with the given View ID. Asserts that the view is of the specified type
     * @throws NullPointerException if the ID does not reference a View
     */
    fun <T : View> requireViewById(@IdRes id: Int): T {
        // The error message resolves the ID to its resource name, so an ID that is not a valid
        // resource makes getResourceName throw instead of the NullPointerException. The cast to T
        // is unchecked, so a view of the wrong type fails only where it is used.
        return findViewById<T>(id) ?: throw NullPointerException(
            "No view found for id: ${activity.resources.getResourceName(id)}"
        )
    }
}
