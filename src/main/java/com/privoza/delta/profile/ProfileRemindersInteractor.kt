/*
 * Keeps the user's reminder show codes as an in-memory set in a relay, seeded once in the
 * background from the injected initial state, and reports changes to a lazily obtained
 * RemindersDelegate. Each add or remove reads the current set, publishes the new set and then
 * notifies the delegate. Reads use blockingFirst, so calls made before the seed arrives wait for
 * it.
 */
package com.privoza.delta.profile

import com.privoza.delta.common.inject.InitialState
import com.privoza.delta.inject.ApplicationScope
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.Relay
import dagger.Lazy
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

@ApplicationScope
class ProfileRemindersInteractor @Inject constructor(
    @InitialState initialRemindersState: Lazy<Set<String>>,
    private val lazyRemindersDelegate: Lazy<RemindersDelegate>
) {
    internal val remindersRelay: Relay<Set<String>>
    val remindersState: Observable<Set<String>>
    private val remindersDelegate: RemindersDelegate
        private get() = lazyRemindersDelegate.get()

    fun addReminder(showCode: String) {
        if (showCode.isEmpty()) {
            return
        }

        // Adding a code that is already present yields an equal set, which remindersState then
        // suppresses through distinctUntilChanged.
        val reminders = remindersState
            .blockingFirst()
            .plus(showCode)
        remindersRelay.accept(reminders)

        // The delegate gets the whole updated set, not just the new code.
        remindersDelegate.onRemindersAdded(reminders.toTypedArray())
    }

    fun addReminders(showCodes: Collection<String>) {
        val currentReminders = remindersState.blockingFirst()
        val newReminders = showCodes
            .filterNot(String::isEmpty)
        val reminders = currentReminders
            .plus(newReminders)
        remindersRelay.accept(reminders)

        // Notifies when any non-empty code was given, even if none was new: adding ["", "A"] to
        // {"A"} still calls the delegate.
        if (newReminders.isNotEmpty()) {
            remindersDelegate.onRemindersAdded(reminders.toTypedArray())
        }
    }

    fun removeReminder(id: String) {
        if (id.isEmpty()) {
            return
        }

        val reminders = remindersState.blockingFirst()
        val remindersWithoutShowCode = reminders.minus(id)
        remindersRelay.accept(remindersWithoutShowCode)

        // Comparing before and after means removing an absent id sends no callback.
        if (reminders != remindersWithoutShowCode) {
            remindersDelegate.onReminderRemoved(id)
        }
    }

    fun isReminderSet(showCode: String): Boolean {
        return remindersRelay
            .blockingFirst()
            .contains(showCode)
    }

    init {
        remindersRelay = BehaviorRelay.create()
        remindersState = remindersRelay.distinctUntilChanged()
        // The initial state is read on the io scheduler, so construction never waits on it.
        Single.create<Set<String>> { emitter ->
            val initialReminders = initialRemindersState.get()
            emitter.onSuccess(initialReminders)
        }.subscribeOn(Schedulers.io()).subscribe { initialReminders ->
            remindersRelay.accept(initialReminders)
        }
    }
}
