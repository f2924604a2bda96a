/*
 * Runnable that, when run, cancels a Future still in progress, allowing interruption, and then
 * invokes an optional callback.
 */
package billing2;

import java.util.concurrent.Future;

public final class TimeoutTask implements Runnable {
   public final Future future;
   public final Runnable onTimeout;

   public TimeoutTask(Future future, Runnable onTimeout) {
      this.future = future;
      this.onTimeout = onTimeout;
   }

   // Cancels the task if it is still running and then runs the timeout callback.
   @Override
   public final void run() {
      Future task = this.future;
      if(!task.isDone()) {
         if(!task.isCancelled()) {
            Runnable callback = this.onTimeout;
            // cancel(true) may interrupt the running thread. The callback runs after that, and is
            // skipped when it is null or when the Future had already finished or been cancelled.
            task.cancel(true);
            com.google.android.gms.internal.play_billing.a0_2.i("BillingClient", "Async task is taking too long, cancel it!");
            if(callback != null) {
               callback.run();
            }

         }
      }
   }
}
