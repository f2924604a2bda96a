/*
 * Holds the set of show codes that have reminders, publishing each new set through a relay and
 * forwarding changes to a lazily resolved ReminderStore. The relay is seeded asynchronously on the
 * io scheduler from a lazily supplied initial set. Add and remove read the current set, compute
 * the new one, publish it and then notify the delegate. The reads block, so they wait until the
 * initial set has been published.
 */
package app.profile

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import dagger.Lazy
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.Relay

class ShowRemindersStore(
    initialRemindersState: Lazy<Set<String>>,
    private val lazyRemindersDelegate: Lazy<ReminderStore>,
) {

    /**
     * Has no default value, so blockingFirst waits for the initial load.
     */
    val remindersRelay: Relay<Set<String>> = BehaviorRelay.create()
    /**
     * Suppresses consecutive identical sets, so subscribers only see actual changes.
     */
    val remindersState: Observable<Set<String>> = remindersRelay.distinctUntilChanged()

    private val reminders: ReminderStore
        get() = lazyRemindersDelegate.get()

    init {
        // Loads the initial reminders on a background scheduler and publishes them to the relay.
        Single.create<Set<String>> { emitter -> emitInitialReminders(initialRemindersState, emitter) }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe { set -> relayReminders(set) }
    }

    fun addReminder(showCode: String) {
        if (showCode.isEmpty()) {
            return
        }
        // Adding a code already present republishes the same set and still calls the delegate.
        val beforeReminders = remindersState.blockingFirst()
        val reminders = beforeReminders + showCode
        remindersRelay.accept(reminders)
        reminders.setReminders()
    }

    fun addReminders(showCodes: Collection<String>) {
        val beforeReminders = remindersState.blockingFirst()
        // Empty codes are dropped. The delegate is called whenever at least one non-empty code
        // remains, even if all were already present.
        val nonEmpty = showCodes.filter(String::isNotEmpty)
        val reminders = beforeReminders + nonEmpty
        remindersRelay.accept(reminders)
        if (nonEmpty.isNotEmpty()) {
            reminders.setReminders()
        }
    }

    /**
     * Reads the relay directly and blocks until a value exists.
     */
    fun isReminderSet(showCode: String) = remindersRelay.blockingFirst().contains(showCode)

    fun removeReminder(id: String) {
        if (id.isEmpty()) {
            return
        }
        val beforeReminders = remindersState.blockingFirst()
        val reminders = beforeReminders - id
        remindersRelay.accept(reminders)
        // The delegate is notified only if the id was actually in the set.
        if (beforeReminders != reminders) {
            reminders.onReminderRemoved(id)
        }
    }

    /**
     * Sends the whole set to the delegate, not only the added codes.
     */
    private fun Set<String>.setReminders() {
        reminders.setReminders(toTypedArray())
    }

    private fun Set<String>.onReminderRemoved(id: String) {
        reminders.onReminderRemoved(id)
    }

    companion object {
        private fun emitInitialReminders(initialRemindersState: Lazy<Set<String>>, emitter: SingleEmitter<Set<String>>) {
            emitter.onSuccess(initialRemindersState.get())
        }
    }

    private fun relayReminders(set: Set<String>) {
        remindersRelay.accept(set)
    }
}
