/*
 * On each profile id change, loads the stored reminder ids and turns them into a set. That set is
 * paired with the current reminders state, and the union of the two is pushed into the reminders
 * relay.
 */
package sync

import app.profile.ProfileAccountInteractor
import app.profile.ReminderStore
import app.profile.ShowRemindersStore
import app.profile.profileIdChanges
import app.util5.zipWith
import com.privoza.delta.common.policies.Policy
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function

class RemindersSyncPolicy(private val accountInteractor: ProfileAccountInteractor,
                          private val remindersInteractor: ShowRemindersStore,
                          private val delegate: ReminderStore) : Policy {

    override fun apply(): Disposable {
        return accountInteractor.profileIdChanges().flatMapMaybe { delegate.loadReminders().toMaybe() }
                .map(ArrayToSetMapper)
                .zipWith(remindersInteractor.getRemindersState())
                .map(PairToSetMapper)
                .subscribe{ ids -> remindersInteractor.getRemindersRelay().accept(ids) }
    }

    private object ArrayToSetMapper : Function<Array<String>, Set<String>> {
        /**
         * Duplicate ids in the loaded array collapse here.
         */
        override fun apply(t: Array<String>): Set<String> = t.toSet()
    }

    private object PairToSetMapper : Function<Pair<Set<String>, List<String>>, Set<String>> {
        /**
         * Set plus list yields a set, so ids present in both appear once; for example {a, b} with
         * [b, c] gives {a, b, c}.
         */
        override fun apply(t: Pair<Set<String>, List<String>>): Set<String> = t.first + t.second
    }
}
