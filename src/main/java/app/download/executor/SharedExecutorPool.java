/*
 * Lends out one single-thread executor and counts the holders. acquire creates the executor on
 * first use or raises the count. release lowers the count and shuts the executor down when it
 * reaches zero. All state is in static fields guarded by LOCK.
 */
package app.download.executor;

import com.briridor.common.utility.Logger2;

import java.lang.ref.SoftReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// Single-thread executor shared by download workers, released once every acquirer has released it.
public abstract class SharedExecutorPool {
   /**
    * Held softly, so the collector may clear it. A cleared reference reads as no executor, and the
    * next acquire then builds a new one with the count reset to 1.
    */
   private static SoftReference executorRef;
   private static int refCount;
   private static final Object LOCK = new Object();

   private static ExecutorService currentExecutor() {
      ExecutorService service;
      synchronized (LOCK) {
         SoftReference ref = executorRef;
         if (ref == null) {
            return null;
         }
         service = (ExecutorService) ref.get();
      }
      return service;
   }

   private static void createExecutor() {
      synchronized (LOCK) {
         SoftReference ref = executorRef;
         if (ref == null || ref.get() == null) {
            ExecutorService service = Executors.newSingleThreadExecutor();
            executorRef = new SoftReference<>(service);
         }
      }
   }

   public static ExecutorService acquire() {
      ExecutorService service;
      synchronized (LOCK) {
         // The nested synchronized blocks on LOCK are allowed because Java monitors are reentrant.
         // This keeps lookup, creation and the count update in one atomic step.
         service = currentExecutor();
         if (service == null) {
            createExecutor();
            service = currentExecutor();
            refCount = 1;
         } else {
            ++refCount;
         }
      }
      return service;
   }

   public static void release(ExecutorService snapshot) {
      synchronized (LOCK) {
         ExecutorService current = currentExecutor();
         // Matches by hash code. A snapshot that doesn't match the live executor is shut down
         // directly, and the count is left unchanged.
         if (current != null && current.hashCode() == snapshot.hashCode()) {
            --refCount;
            int count = refCount;
            if (count == 0) {
               current.shutdown();
               executorRef = null;
            } else if (count < 0) {
               Logger2.warn("Over-releasing executor in download worker!");
            }
         } else {
            Logger2.warn("Releasing untracked executor in download worker");
            try {
               snapshot.shutdown();
            } catch (Exception ignored) {
            }
         }
      }
   }
}
