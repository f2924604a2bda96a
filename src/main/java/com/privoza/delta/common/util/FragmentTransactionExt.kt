/*
 * Extension helpers that skip fragment operations once the hosting activity is finishing.
 */
package com.privoza.delta.common.util

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import timber.log.Timber

/**
 * The fragment is looked up in the argument manager, but the receiver's back stack is the one
 * popped. A fragment with no activity counts as finishing, because null == false is false, so
 * nothing is popped.
 */
fun FragmentManager.popBackStack(fragmentManager: FragmentManager, fragmentTag: String) {
    val fragment = fragmentManager.findFragmentByTag(fragmentTag)
    if (fragment != null && fragment.isAdded && fragment.isVisible) {
        if (fragment.activity?.isFinishing == false) {
            this.popBackStack()
        }
    }
}

fun FragmentTransaction.commitSafely(activity: AppCompatActivity) {
    if (activity.isFinishing) {
        Timber.w("Activity is finishing, cannot commit transaction")
        return
    } else {
        this.commit()
    }
}
