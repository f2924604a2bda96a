/*
 * Binder interface for the object-wrapper descriptor, with a stub whose asInterface gives the
 * in-process implementation when there is one and a proxy otherwise.
 */
package objectwrapper;

import android.os.IBinder;
import android.os.IInterface;

public interface ObjectWrapper extends IInterface {
	abstract class ObjectWrapperStub extends app.location.BinderStub implements ObjectWrapper {
		public static ObjectWrapper asInterface(IBinder binder) {
			// A null binder yields null rather than a proxy.
			if (binder == null) {
				return null;
			}

			IInterface localIInterface = binder
					.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");

			if ((localIInterface instanceof ObjectWrapper)) {
				return (ObjectWrapper) localIInterface;
			}

			// A binder from another process gets wrapped in a proxy that uses the same descriptor.
			return new ObjectWrapperProxy(binder);
		}

		public ObjectWrapperStub() {
			super("com.google.android.gms.dynamic.IObjectWrapper");
		}
	}
}
