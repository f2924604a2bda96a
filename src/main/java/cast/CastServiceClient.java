/*
 * Connection client for the cast service. It gives ServiceClient the bind action, the ICastService
 * descriptor, the API feature list and a minimum APK version. It also turns the bound IBinder into
 * the CastServiceProxy that the ArrayRequest calls reach through getService.
 */
package cast;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import castcore.CastFeatures;
import common.ClientSettings;
import common.ServiceClient;

public final class CastServiceClient extends ServiceClient {
   public CastServiceClient(Context context, Looper looper, ClientSettings clientSettings, com.google.android.gms.common.api.f_2.b_2 connectedListener, com.google.android.gms.common.api.f_2.c_2 connectionFailedListener) {
      super(context, looper, 161, clientSettings, connectedListener, connectionFailedListener);
   }

   @Override
   public final IInterface createServiceInterface(IBinder binder) {
      if(binder == null) {
         return null;
      } else {
         IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.cast.internal.ICastService");
         // When queryLocalInterface finds a CastServiceProxy, that object is reused. Otherwise a
         // new proxy wraps the binder, and calls go through the binder transport.
         return (IInterface)(localInterface instanceof CastServiceProxy?(CastServiceProxy)localInterface:new CastServiceProxy(binder));
      }
   }

   @Override
   protected final String getStartServiceAction() {
      return "com.google.android.gms.cast.service.BIND_CAST_DEVICE_CONTROLLER_SERVICE";
   }

   @Override
   protected final String getServiceDescriptor() {
      return "com.google.android.gms.cast.internal.ICastService";
   }

   @Override
   public final com.google.android.gms.common.d_2[] getApiFeatures() {
      return CastFeatures.API_FEATURES;
   }

   @Override
   public final int getMinApkVersion() {
      return 12451000;
   }

   @Override
   public final boolean isEnabled() {
      // Returns true unconditionally, so this client never reports itself disabled.
      return true;
   }
}
