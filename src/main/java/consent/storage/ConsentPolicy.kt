/*
 * Saves each consent state the stream emits into storage, while the returned subscription stays
 * undisposed.
 */
package consent.storage

import com.privoza.delta.common.policies.Policy
import io.reactivex.disposables.Disposable

class ConsentPolicy(
        private val interactor: ConsentStateStream,
        private val storage: ConsentStorage
) : Policy {

    override fun apply(): Disposable =
            interactor.state
                    .subscribe(storage::saveConsent)
}
