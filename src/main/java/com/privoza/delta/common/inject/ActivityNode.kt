/*
 * Adapts an injected AppCompatActivity to ViewTreeNode, so code written against that interface
 * gets its context, views, fragment manager and lifecycle owner from one activity.
 */
package com.privoza.delta.common.inject

import android.content.Context
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

import javax.inject.Inject

class ActivityNode @Inject constructor(
    private val mActivity: AppCompatActivity
) : ViewTreeNode {

    override val context: Context
        get() = mActivity

    override fun <T : View> findViewById(id: Int): T? {
        return mActivity.findViewById(id)
    }

    override val activity: FragmentActivity
        get() = mActivity

    /**
     * This is the support fragment manager, not the framework one.
     */
    override val fragmentManager: FragmentManager
        get() = mActivity.supportFragmentManager

    override val lifecycleOwner: LifecycleOwner
        get() = mActivity
}
