/*
 * Wires up the forgot-password screen's views when the policy is applied. Both the toolbar's
 * navigation icon and the back-to-sign-in button perform the activity's back press. The email
 * field shows the current email from the activity-level view model. No subscriptions are made, so
 * an empty CompositeDisposable is returned.
 */
package com.privoza.delta.signinsignup.forgotpassword

import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import com.privoza.delta.common.inject.FragmentScope
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.signinsignup.SignInSignUpActivityViewModel

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import javax.inject.Inject

@FragmentScope
class ConsolidatedForgotPasswordViewDelegate @Inject constructor(
    private val fragment: Fragment,
    private val signInSignUpActivityViewModel: SignInSignUpActivityViewModel
) : Policy {
    override fun apply(): Disposable {
        // requireView throws if the fragment has no view yet, so apply must run after the view is
        // created.
        val view = fragment.requireView()
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        val backToSignInButton = view.findViewById<View>(R.id.back_to_sign_in_button)
        val emailAddress = view.findViewById<TextView>(R.id.email_address)

        toolbar.setNavigationOnClickListener { fragment.requireActivity().onBackPressed() }
        backToSignInButton.setOnClickListener { fragment.requireActivity().onBackPressed() }
        // The email is copied once per apply and is not refreshed if the view model's email
        // changes later.
        emailAddress.text = signInSignUpActivityViewModel.currentEmail()

        // There is nothing to release, so an empty disposable is returned.
        return CompositeDisposable()
    }
}
