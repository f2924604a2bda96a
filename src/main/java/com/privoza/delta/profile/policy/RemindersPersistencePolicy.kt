/*
 * Saves the reminders state under the current profile's id whenever either the reminders or the
 * profile changes.
 */
package com.privoza.delta.profile.policy

import com.privoza.delta.common.policies.Policy
import com.privoza.delta.profile.ProfileAccountInteractor
import com.privoza.delta.profile.ProfilePersistenceDelegate
import com.privoza.delta.profile.ProfileRemindersInteractor
import com.privoza.delta.profile.wheneverProfileChanges
import dagger.Lazy
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import javax.inject.Inject

class RemindersPersistencePolicy @Inject constructor(
        private val accountInteractor: Lazy<ProfileAccountInteractor>,
        private val remindersInteractor: Lazy<ProfileRemindersInteractor>,
        private val delegate: Lazy<ProfilePersistenceDelegate>
) : Policy {

    override fun apply(): Disposable {
        // combineLatest emits nothing until both sources have emitted, then saves again after
        // every change to either one, so switching profiles writes the current reminders under the
        // new profileId.
        return Observables.combineLatest(remindersInteractor.get().remindersState, accountInteractor.get().wheneverProfileChanges()
        ).subscribe { (event, profile) ->
            delegate.get().saveReminders(profile.profileId, event)
        }
    }
}
