/*
 * Joins the player's analytics callback with the Policy contract and supplies no-op defaults, so
 * an implementer overrides only what it needs: apply and observe return empty disposables and
 * onDestroy does nothing.
 */
package adobe.heartbeat

import com.privoza.delta.common.policies.Policy
import com.valroto.android.video.player.analytics.FoxVideoAnalyticsListener
import com.valroto.android.video.player.args.PlayerEvent
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

interface PlayerAnalyticsListener : FoxVideoAnalyticsListener, Policy {
    override fun apply(): Disposable = Disposables.empty()
    fun onDestroy() {}
    fun observe(streamMediaObservable: Observable<PlayerEvent>, droppedFramesObservable: Observable<*>): Disposable = Disposables.empty()
}
