/*
 * Builds RedesignedCtaBinder instances for given icon views. Every binder shares this factory's
 * CompositeDisposable and ProfileRemindersInteractor. Each call creates a new binder, and that
 * binder adds its own reminder subscription to the shared disposable.
 */
package com.privoza.delta.home.showcase.experiment.binders.implementations.cta.factory

import android.widget.ImageView
import com.privoza.delta.home.showcase.experiment.binders.implementations.cta.RedesignedCtaBinder
import com.privoza.delta.home.showcase.view.ShowcaseCtaBinder
import com.privoza.delta.profile.ProfileRemindersInteractor
import io.reactivex.disposables.CompositeDisposable

class RedesignedCtaBinderFactory(
    private val disposable: CompositeDisposable,
    private val remindersInteractor: ProfileRemindersInteractor
) {
    fun createCtaBinder(ctaIcon: ImageView): ShowcaseCtaBinder = RedesignedCtaBinder(disposable, remindersInteractor, ctaIcon)

}
