/*
 * Relays client events to every listener registered with a SessionManagerImpl. Each callback first
 * copies the manager's listener collection into a new HashSet and loops over that copy, so a
 * listener that registers or unregisters during its own callback changes only the original
 * collection, and a listener held twice is called once. Application disconnection is the one event
 * with side effects before relaying: it ends the session, notifies the manager and releases
 * resources, then tells the listeners. Every other event is passed on unchanged.
 */
package cast.framework;

import java.util.HashSet;
import java.util.Iterator;

final class CastListenerDispatcher extends com.google.android.gms.cast.c_2.d_2 {
   /**
    * Owning manager; it provides the listener collection and the teardown steps used on
    * disconnect.
    */
   final SessionManagerImpl sessionManagerImpl;

   /**
    * Only the manager is kept; the second argument is not stored.
    */
   CastListenerDispatcher(SessionManagerImpl sessionManagerImpl, ListenerBase listenerBase) {
      this.sessionManagerImpl = sessionManagerImpl;
   }

   @Override
   public final void onActiveInputStateChanged(int statusCode) {
      // Copy before iterating, so changes to the registry during dispatch cannot throw
      // ConcurrentModificationException here.
      Iterator iterator = (new HashSet(SessionManagerImpl.getCastListeners(this.sessionManagerImpl))).iterator();

      while(iterator.hasNext()) {
         com.google.android.gms.cast.c_2.d_2 listenerBase = (com.google.android.gms.cast.c_2.d_2)iterator.next();
         listenerBase.onActiveInputStateChanged(statusCode);
      }
   }

   @Override
   public final void onApplicationDisconnected(int statusCode) {
      // The three teardown calls run in this order, and listeners are told only after all three
      // have finished with the same status code.
      SessionManagerImpl.endSession(this.sessionManagerImpl, statusCode);
      this.sessionManagerImpl.notifySessionEnded(statusCode);
      SessionManagerImpl.releaseResources(this.sessionManagerImpl);
      Iterator iterator = (new HashSet(SessionManagerImpl.getCastListeners(this.sessionManagerImpl))).iterator();

      while(iterator.hasNext()) {
         com.google.android.gms.cast.c_2.d_2 listenerBase = (com.google.android.gms.cast.c_2.d_2)iterator.next();
         listenerBase.onApplicationDisconnected(statusCode);
      }

   }

   @Override
   public final void onApplicationMetadataChanged(castcore.ClientHandle applicationMetadata) {
      Iterator iterator = (new HashSet(SessionManagerImpl.getCastListeners(this.sessionManagerImpl))).iterator();

      while(iterator.hasNext()) {
         com.google.android.gms.cast.c_2.d_2 listenerBase = (com.google.android.gms.cast.c_2.d_2)iterator.next();
         listenerBase.onApplicationMetadataChanged(applicationMetadata);
      }

   }

   @Override
   public final void onApplicationStatusChanged() {
      Iterator iterator = (new HashSet(SessionManagerImpl.getCastListeners(this.sessionManagerImpl))).iterator();

      while(iterator.hasNext()) {
         com.google.android.gms.cast.c_2.d_2 listenerBase = (com.google.android.gms.cast.c_2.d_2)iterator.next();
         listenerBase.onApplicationStatusChanged();
      }
   }

   @Override
   public final void onStandbyStateChanged(int standbyState) {
      Iterator iterator = (new HashSet(SessionManagerImpl.getCastListeners(this.sessionManagerImpl))).iterator();

      while(iterator.hasNext()) {
         com.google.android.gms.cast.c_2.d_2 listenerBase = (com.google.android.gms.cast.c_2.d_2)iterator.next();
         listenerBase.onStandbyStateChanged(standbyState);
      }
   }

   @Override
   public final void onVolumeChanged() {
      Iterator iterator = (new HashSet(SessionManagerImpl.getCastListeners(this.sessionManagerImpl))).iterator();

      while(iterator.hasNext()) {
         com.google.android.gms.cast.c_2.d_2 listenerBase = (com.google.android.gms.cast.c_2.d_2)iterator.next();
         listenerBase.onVolumeChanged();
      }
   }
}
