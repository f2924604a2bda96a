/*
 * Reloads reminders each time the profile changes and merges each loaded set with the latest
 * reminders state, then pushes the result into the reminders relay.
 */
package com.privoza.delta.profile.policy

import com.privoza.delta.common.policies.Policy
import com.privoza.delta.profile.ProfileAccountInteractor
import com.privoza.delta.profile.ProfileRemindersInteractor
import com.privoza.delta.profile.RemindersDelegate
import com.privoza.delta.profile.wheneverProfileChanges
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.withLatestFrom
import javax.inject.Inject

class FetchRemindersPolicy @Inject constructor(private val accountInteractor: ProfileAccountInteractor,
                                               private val remindersInteractor: ProfileRemindersInteractor,
                                               private val delegate: RemindersDelegate
) : Policy {

    override fun apply(): Disposable {
        // A failed load completes empty, so that profile change yields nothing and the stream
        // stays alive; flatMapMaybe does not cancel earlier loads, so results arrive in completion
        // order.
        val remindersFetch = accountInteractor
            .wheneverProfileChanges()
            .flatMapMaybe { delegate.loadReminders().onErrorComplete() }
            .map { it.toSet() }

        // withLatestFrom drops fetched sets until remindersState has emitted at least once.
        return remindersFetch
            .withLatestFrom(remindersInteractor.remindersState)
            .map { it.first + it.second }
            .subscribe { remindersInteractor.remindersRelay.accept(it) }
    }
}
