/*
 * Client-side proxy for a remote session interface. Each method writes its arguments into a Parcel
 * in a fixed order and makes a call with its own integer code, from one through six. Parcel fields
 * are read back in the order they were written, so argument order and codes must stay as they are.
 */
package cast.framework;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import cast.ClientHandle;
import com.google.android.gms.internal.cast.a_2;
import com.google.android.gms.internal.cast.c1_2;

public final class CastSessionProxy extends a_2 implements CastSession {
	CastSessionProxy(IBinder iBinder) {
		// The interface descriptor string goes to the superclass along with the binder.
		super(iBinder, "com.google.android.gms.cast.framework.ICastSession");
	}

	@Override
	public final void requestDeviceStatus(com.google.android.gms.common.b_2 status) throws RemoteException {
		Parcel parcel = y2();
		c1_2.d(parcel, status);
		D3(3, parcel);
	}

	@Override
	public final void setVolume(int volume) throws RemoteException {
		Parcel parcel = y2();
		parcel.writeInt(volume);
		D3(5, parcel);
	}

	@Override
	public final void sendMessage(ClientHandle clientHandle, String first, String second, boolean flag) throws RemoteException {
		Parcel parcel = y2();
		c1_2.d(parcel, clientHandle);
		parcel.writeString(first);
		// The two strings sit between the handle and the boolean, so swapping them would silently
		// exchange their values on the reading side.
		parcel.writeString(second);
		c1_2.c(parcel, flag);
		D3(4, parcel);
	}

	@Override
	public final void setStatusCode(int code) throws RemoteException {
		Parcel parcel = y2();
		parcel.writeInt(code);
		D3(2, parcel);
	}

	@Override
	public final void requestStateUpdate(Bundle bundle) throws RemoteException {
		Parcel parcel = y2();
		// The bundle argument is written as a parcelable.
		c1_2.d(parcel, bundle);
		D3(1, parcel);
	}

	@Override
	public final void setSessionFlags(boolean flag, int flags) throws RemoteException {
		Parcel parcel = y2();
		c1_2.c(parcel, flag);
		// The int argument is written after the boolean.
		parcel.writeInt(flags);
		D3(6, parcel);
	}
}
