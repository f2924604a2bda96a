/*
 * Builds reminder call-to-action icons bound to an ImageView, each sharing this factory's
 * disposable container and reminders store.
 */
package ui.reminders

import android.widget.ImageView
import app.profile.ShowRemindersStore
import app.reminders.ui.ReminderCtaIcon
import app.showcase.CtaBinder
import io.reactivex.disposables.CompositeDisposable

class ReminderCtaFactory(private val disposable: CompositeDisposable,
                         private val remindersInteractor: ShowRemindersStore) {

    fun create(ctaIcon: ImageView): CtaBinder = ReminderCtaIcon(disposable, remindersInteractor, ctaIcon)
}
