/*
 * Carries session commands from a remote controller to the SessionManagerImpl's cast client.
 * Session end goes straight to SessionManagerImpl.endSession. Stop, launch and join run only when
 * the manager holds a client whose zzl() check passes; otherwise the request is dropped without
 * any report. Each one builds a task with the t_2 builder, supplying an operation and a numeric
 * method id, and submits it with q(). Launch and join also attach listeners that receive the
 * task's completion.
 */
package cast.framework;

import cast.CastServiceClient;

import com.google.android.gms.tasks.TaskCompletionSource;

final class RemoteSessionCallback extends ControllerListenerStub {
   final SessionManagerImpl session;

   RemoteSessionCallback(SessionManagerImpl session, AbstractCastComponent castComponent) {
      this.session = session;
   }

   @Override
   public final void onSessionEnded(int i) {
      SessionManagerImpl.endSession(this.session, i);
   }

   @Override
   public final void stopApplication(String s) {
      SessionManagerImpl currentSession = this.session;
      // A null client and a failed zzl() check both make this call a no-op.
      if(SessionManagerImpl.getCastClient(currentSession) != null && SessionManagerImpl.getCastClient(currentSession).zzl()) {
         com.google.android.gms.cast.m1_2 client = SessionManagerImpl.getCastClient(this.session);
         com.google.android.gms.common.api.internal.t_2.a_2 builder = com.google.android.gms.common.api.internal.t_2.a();
         com.google.android.gms.cast.f0_2 castClient = (com.google.android.gms.cast.f0_2) client;
         // The lambda runs later with the remote client and completion source supplied by the
         // task. No completion listener is attached, so the outcome of a stop is not observed
         // here.
         castClient.q(builder.b((remoteClient, taskSource) -> castClient.N(s, (CastServiceClient) remoteClient, (TaskCompletionSource) taskSource)).e(8409).a());
      }
   }

   @Override
   public final void launchApplication(String s, com.google.android.gms.cast.d_2 launchOptions) {
      SessionManagerImpl currentSession = this.session;
      if(SessionManagerImpl.getCastClient(currentSession) != null && SessionManagerImpl.getCastClient(currentSession).zzl()) {
         com.google.android.gms.cast.m1_2 client = SessionManagerImpl.getCastClient(this.session);
         com.google.android.gms.common.api.internal.t_2.a_2 builder = com.google.android.gms.common.api.internal.t_2.a();
         com.google.android.gms.cast.f0_2 castClient = (com.google.android.gms.cast.f0_2) client;
         // LaunchApplicationListener receives this callback object so that it can act on the
         // launch result.
         castClient.q(builder.b((remoteClient, taskSource) -> castClient.I(s, launchOptions, (CastServiceClient) remoteClient, (TaskCompletionSource) taskSource)).e(8406).a())
               .addOnCompleteListener(new LaunchApplicationListener(this));
      }
   }

   @Override
   public final void joinApplication(String s, String s1) {
      SessionManagerImpl currentSession = this.session;
      if(SessionManagerImpl.getCastClient(currentSession) != null && SessionManagerImpl.getCastClient(currentSession).zzl()) {
         com.google.android.gms.cast.m1_2 client = SessionManagerImpl.getCastClient(this.session);
         com.google.android.gms.common.api.internal.t_2.a_2 builder = com.google.android.gms.common.api.internal.t_2.a();
         com.google.android.gms.cast.f0_2 castClient = (com.google.android.gms.cast.f0_2) client;
         // Join passes its two strings and a null to a t_2 operation instead of using a lambda;
         // JoinApplicationListener handles completion.
         castClient.q(builder.b(new com.google.android.gms.cast.t_2(castClient, s, s1, null)).e(8407).a())
               .addOnCompleteListener(new JoinApplicationListener(this));
      }
   }
}
