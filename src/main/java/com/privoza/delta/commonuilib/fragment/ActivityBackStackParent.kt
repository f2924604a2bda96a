/*
 * Adapts an activity's support fragment manager to HasBackStack. Each call asks the visible
 * fragments that implement HasBackStack and answers true as soon as one of them returns true.
 * isIndependent and onBackPressed first swap each fragment for the one getFragmentAction picks.
 */
package com.privoza.delta.commonuilib.fragment

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

class ActivityBackStackParent(
    private val activity: AppCompatActivity,
    // Picks the fragment whose back stack is consulted; a null result keeps the original fragment
    private val getFragmentAction: (fragment: Fragment) -> Fragment? = { it }
) : HasBackStack {

    override fun clearBackStack(): Boolean {
        // The activity's own stack is popped first, and only if it was already empty are the
        // visible child fragments asked; any stops at the first fragment that clears something.
        return if (activity.supportFragmentManager.clearBackStack()) {
            true
        } else {
            activity.supportFragmentManager.fragments.asSequence()
                .filter { it.isVisible }
                .filter { it is HasBackStack }
                .any { (it as HasBackStack).clearBackStack() }
        }
    }

    // getFragmentAction is not applied here, and with no visible HasBackStack fragment the result
    // is false.
    override fun isBackStackEmpty(): Boolean {
        return activity.supportFragmentManager.fragments.asSequence()
            .filter { it.isVisible }
            .filter { it is HasBackStack }
            .any { (it as HasBackStack).isBackStackEmpty() }
    }

    override fun isIndependent(): Boolean {
            return activity.supportFragmentManager.fragments.asSequence()
                .map { getFragmentAction(it) ?: it }
                .filter { it.isVisible }
                .filter { it is HasBackStack }
                .any { (it as HasBackStack).isIndependent() }
        }

    override fun onBackPressed(): Boolean {
        // The sequence is lazy, so fragments after the first one that handles back are never
        // asked.
        return activity.supportFragmentManager.fragments.asSequence()
            .map { getFragmentAction(it) ?: it }
            .filter { it.isVisible }
            .filter { it is HasBackStack }
            .any { (it as HasBackStack).onBackPressed() }
    }
}
