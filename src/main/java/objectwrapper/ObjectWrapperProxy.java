/*
 * Client-side proxy that forwards over the given binder using the object-wrapper descriptor.
 */
package objectwrapper;

import android.os.IBinder;

public final class ObjectWrapperProxy extends app.location.RemoteInterfaceProxy implements ObjectWrapper {
	ObjectWrapperProxy(IBinder binder) {
		super(binder, "com.google.android.gms.dynamic.IObjectWrapper");
	}
}
