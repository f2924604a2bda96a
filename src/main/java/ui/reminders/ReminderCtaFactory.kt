package ui.reminders

import android.widget.ImageView
import app.profile.ShowRemindersStore
import app.reminders.ui.ReminderCtaIcon
import app.showcase.CtaBinder
import pv0.a_2

class ReminderCtaFactory(private val disposable: a_2,
                         private val remindersInteractor: ShowRemindersStore) {

    /**
     * Each call builds a new binder for the given icon, and every binder shares the same
     * disposable and store.
     */
    fun create(ctaIcon: ImageView): CtaBinder = ReminderCtaIcon(disposable, remindersInteractor, ctaIcon)
}
