/*
 * Creates CTA binders for given views. Every binder it creates shares the same
 * CompositeDisposable, reminders interactor and string provider.
 */
package com.privoza.delta.home.showcase.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.privoza.delta.common.StringProvider
import com.privoza.delta.profile.ProfileRemindersInteractor

import io.reactivex.disposables.CompositeDisposable

internal class CtaBinderFactory(
    private val disposable: CompositeDisposable,
    private val remindersInteractor: ProfileRemindersInteractor,
    private val stringProvider: StringProvider,
) {
    fun createCtaBinder(
        ctaRootView: View,
        ctaTextView: TextView,
        ctaIcon: ImageView,
    ): ShowcaseCtaBinder {
        // Each new DefaultCtaBinder subscribes to reminder state when it is built, and that
        // subscription is added to the shared disposable.
        return DefaultCtaBinder(disposable, remindersInteractor, ctaRootView, ctaTextView, ctaIcon, stringProvider)
    }
}
