/*
 * Maps the account state to its registered flag and dismisses the dialog for each value that
 * filterTrue lets through. The caller keeps the returned Disposable and disposes it to stop
 * watching.
 */
package com.privoza.delta.resumeupsell

import androidx.fragment.app.DialogFragment
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.common.util.filterTrue
import com.privoza.delta.profile.ProfileAccountInteractor
import io.reactivex.disposables.Disposable

class DismissResumeUpsellPolicy(
    private val dialog: DialogFragment,
    private val profileAccountInteractor: ProfileAccountInteractor
) : Policy {

    override fun apply(): Disposable {
        return profileAccountInteractor.accountState
            .map { it.isRegistered }
            .distinctUntilChanged()
            .filterTrue()
            .subscribe {
                dialog.dismiss()
            }
    }
}
