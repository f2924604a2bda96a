/*
 * Forwards API-client connection events to the remote callbacks held by a SessionManagerImpl.
 * Every handler does nothing when the manager has no remote callbacks. Each handler catches a
 * RemoteException from the cross-process call and logs a warning naming the event and CastSession
 * instead of rethrowing it. On connect, the optional session observer is notified before the
 * remote callback.
 */
package cast.framework;

import android.os.RemoteException;

import castcore.ClientConnectionCallbacks;

final class ConnectionCallbacks extends ClientConnectionCallbacks {
   final SessionManagerImpl session;

   /**
    * Only the manager is kept; the session argument is ignored.
    */
   ConnectionCallbacks(SessionManagerImpl session, CastSessionBase castSessionBase) {
      this.session = session;
   }

   @Override
   public final void onConnected() {
      SessionManagerImpl currentSession = this.session;
      // Callbacks are fetched from the manager on each event rather than cached, so whatever the
      // manager holds at that moment is used.
      if(SessionManagerImpl.getRemoteCallbacks(currentSession) != null) {
         try {
            // The observer is optional; when present it is told before the remote side, inside the
            // same try block.
            if(SessionManagerImpl.getSessionObserver(this.session) != null) {
               SessionManagerImpl.getSessionObserver(this.session).onSessionConnected();
            }

            SessionManagerImpl.getRemoteCallbacks(this.session).onConnected(null);
         } catch (RemoteException e) {
            // The failure is logged and not rethrown, so the code that delivered this event
            // continues normally.
            SessionManagerImpl.getLogger().warn(e, "Unable to call %s on %s.", new Object[]{"onConnected", CastSession.class.getSimpleName()});
         }
      }

   }

   @Override
   public final void onConnectionFailed(int i) {
      SessionManagerImpl currentSession = this.session;
      if(SessionManagerImpl.getRemoteCallbacks(currentSession) != null) {
         try {
            // The integer code is wrapped in a b_2 instance before it crosses the binder.
            SessionManagerImpl.getRemoteCallbacks(this.session).onConnectionFailed(new com.google.android.gms.common.b_2(i));
         } catch (RemoteException e) {
            SessionManagerImpl.getLogger().warn(e, "Unable to call %s on %s.", new Object[]{"onConnectionFailed", CastSession.class.getSimpleName()});
         }
      }

   }

   @Override
   public final void onConnectionSuspended(int i) {
      SessionManagerImpl currentSession = this.session;
      if(SessionManagerImpl.getRemoteCallbacks(currentSession) != null) {
         try {
            SessionManagerImpl.getRemoteCallbacks(this.session).onConnectionSuspended(i);
         } catch (RemoteException e) {
            SessionManagerImpl.getLogger().warn(e, "Unable to call %s on %s.", new Object[]{"onConnectionSuspended", CastSession.class
      .getSimpleName()});
         }
      }

   }

   @Override
   public final void onDisconnected(int i) {
      SessionManagerImpl currentSession = this.session;
      if(SessionManagerImpl.getRemoteCallbacks(currentSession) != null) {
         try {
            SessionManagerImpl.getRemoteCallbacks(this.session).onConnectionFailed(new com.google.android.gms.common.b_2(i));
         } catch (RemoteException e) {
            SessionManagerImpl.getLogger().warn(e, "Unable to call %s on %s.", new Object[]{"onDisconnected", CastSession.class
      .getSimpleName()});
         }
      }

   }
}
