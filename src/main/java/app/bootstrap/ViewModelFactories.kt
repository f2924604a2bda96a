/*
 * Supplies lifecycle observers and a few plain objects through static factory methods on a
 * companion object. Most methods pass a policy to enforceOnStart or onStartEnforcer and return the
 * resulting observer. The restart policy is enforced only on supported devices. Two methods build
 * fresh instances with no arguments, and one returns its argument as is.
 */
package app.bootstrap

import android.app.Application
import androidx.lifecycle.LifecycleObserver
import b40.ContentTickPolicy
import com.privoza.delta.application.coroutine.onStartEnforcer
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.common.policies.enforceOnStart
import com.privoza.delta.videoplayer.mpf.PlayerEventRelays
import playerui.PlaybackEventBinder
import sync.BookmarkSyncPolicy
import app.auth.policy.RestartToMainActivityPolicy
import app.util6.DeviceSupport
import app.mpf.di.AudioOnlyClientProperties
import sp.ScreenLoadTracker

public abstract class ViewModelFactories {
    public companion object Factory {
        @JvmStatic
        public fun forPolicy(policy: BookmarkSyncPolicy): LifecycleObserver {
            return onStartEnforcer(policy)
        }

        @JvmStatic
        public fun forPolicyAndContext(context: Application, policy: RestartToMainActivityPolicy): LifecycleObserver {
            // On unsupported devices Policy.EMPTY is enforced instead, so callers still get an
            // observer they can register either way.
            return if (DeviceSupport.isSupported(context)) {
                enforceOnStart(policy)
            } else {
                enforceOnStart(Policy.EMPTY)
            }
        }

        @JvmStatic
        public fun createTimer(): AudioOnlyClientProperties {
            return AudioOnlyClientProperties()
        }

        @JvmStatic
        public fun createPlayerHolder(): PlayerEventRelays {
            return PlayerEventRelays()
        }

        public fun forContentTick(contentTickPolicy: ContentTickPolicy): LifecycleObserver {
            return enforceOnStart(contentTickPolicy)
        }

        @JvmStatic
        public fun forScreenLoad(screenLoadTracker: ScreenLoadTracker): LifecycleObserver {
            // ScreenLoadTracker is itself a LifecycleObserver, so it is returned unchanged rather
            // than wrapped.
            return screenLoadTracker
        }

        /**
         * The method is declared as an extension, so it is called on a PlaybackEventBinder
         * receiver, and that binder is the policy being enforced.
         */
        @JvmStatic
        public fun PlaybackEventBinder.forExtension(): LifecycleObserver {
            return enforceOnStart(this@forExtension)
        }
    }
}
