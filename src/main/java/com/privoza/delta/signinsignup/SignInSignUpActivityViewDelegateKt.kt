/*
 * Gives pushed fragments a slide-in-right entry and a slide-out-right exit when popped.
 */
package com.privoza.delta.signinsignup

import androidx.fragment.app.FragmentTransaction
import com.privoza.delta.dcgdelta.R

internal fun FragmentTransaction.setPushAnimations() =
        setCustomAnimations(R.anim.slide_in_right, R.anim.static_anim, 0, R.anim.slide_out_right)
