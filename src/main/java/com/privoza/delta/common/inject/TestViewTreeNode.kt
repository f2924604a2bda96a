/*
 * ViewTreeNode assembled from explicit parts for tests. The context defaults to the activity and
 * the lifecycle owner to a new TestLifecycleOwner, and view lookups search the whole activity.
 */
package com.privoza.delta.common.inject

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.privoza.delta.common.TestLifecycleOwner

class TestViewTreeNode(
    override val activity: FragmentActivity,
    override val fragmentManager: FragmentManager,
    override val context: Context = activity,
    override val lifecycleOwner: LifecycleOwner = TestLifecycleOwner()
) : ViewTreeNode {

    override fun <T : View> findViewById(id: Int) = activity.findViewById<T>(id)
}
