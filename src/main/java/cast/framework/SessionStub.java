/*
 * Base for local ISession implementations. asInterface returns null for a null binder, and returns
 * the local Session when queryLocalInterface finds one under the ISession descriptor. In every
 * other case it returns a SessionProxy that sends calls across the binder.
 */
package cast.framework;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.cast.b0_2;

public abstract class SessionStub extends b0_2 implements Session {
   public static Session asInterface(IBinder binder) {
      if(binder == null) {
         return null;
      } else {
         IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.cast.framework.ISession");
         return (Session)(localInterface instanceof Session ? (Session)localInterface : new SessionProxy(binder));
      }
   }

   protected SessionStub() {
      super(null);
   }
}
