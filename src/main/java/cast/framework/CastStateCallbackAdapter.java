/*
 * Adapts a plain CastStateListener to the stub type. State codes are forwarded unchanged, and
 * getWrappedListener returns the original listener wrapped by ObjectWrappers.wrap rather than this
 * adapter.
 */
package cast.framework;

import objectwrapper.ObjectWrapper;
import objectwrapper.ObjectWrappers;

public final class CastStateCallbackAdapter extends CastStateListenerStub {
   private final CastStateListener stateListener;

   public CastStateCallbackAdapter(CastStateListener castStateListener) {
      this.stateListener = castStateListener;
   }

   @Override
   public final void onCastStateChanged(int stateCode) {
      this.stateListener.onCastStateChanged(stateCode);
   }

   @Override
   public final ObjectWrapper getWrappedListener() {
      return ObjectWrappers.wrap(this.stateListener);
   }
}
