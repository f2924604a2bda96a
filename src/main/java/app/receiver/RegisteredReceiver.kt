/*
 * Base broadcast receiver that remembers whether it is registered, so unregister does nothing when
 * it is not.
 */
package app.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import java.util.concurrent.atomic.AtomicBoolean

abstract class RegisteredReceiver : BroadcastReceiver() {
  private val registered = AtomicBoolean(false)
  
  fun register(context: Context, filter: IntentFilter) = context.registerReceiver(this, filter)
      .also { registered.set(true) }
  
  fun unregister(context: Context) {
    // compareAndSet lets only one caller reach unregisterReceiver, which throws for an
    // unregistered receiver.
    if (registered.compareAndSet(true, false)) {
      context.unregisterReceiver(this)
    }
  }
}
