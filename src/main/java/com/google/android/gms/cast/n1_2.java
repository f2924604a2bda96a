/*
 * Rebuilds a CastDevice from a field-tagged parcel. It reads the object header's end offset, then
 * loops over field headers and dispatches field ids 2 to 18 to typed reads. Any other id is
 * skipped, so newer writers that add fields can still be read. Once the loop reaches the end
 * offset, the collected values go to the CastDevice constructor. A field that was never written
 * keeps its declared default.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.android.gms.common.images.WebImage;
import app.parcel2.ParcelReader;
import cast.CastDeviceExtras;

public final class n1_2 implements Parcelable.Creator
{
	@Override
	public final Object createFromParcel(Parcel in)
	{
		int end = ParcelReader.readObjectHeader(in);
		
		String deviceId = null;
		String friendlyName = null;
		String modelName = null;
		String deviceVersion = null;
		String servicePath = null;
		String extraInfo = null;
		ArrayList icons = null;
		String iconUrl = null;
		String modelId = null;
		byte[] packageIdentifier = null;
		String tag = null;
		int servicePort = 0;
		int capabilities = 0;
		int type = 0;
		boolean flag = false;
		// Unlike the other ints, status starts at -1. An absent field 10 therefore shows up as -1
		// and not as 0.
		int status = -1;
		CastDeviceExtras extras = null;
		
		// Each case only assigns its local, so field order in the parcel does not matter, and a
		// duplicated id keeps the last value read.
		while (in.dataPosition() < end)
		{
			int header = ParcelReader.readHeader(in);
			switch (ParcelReader.getFieldId(header))
			{
			case 2:
				deviceId = ParcelReader.readString(in, header);
				break;
			case 3:
				friendlyName = ParcelReader.readString(in, header);
				break;
			case 4:
				modelName = ParcelReader.readString(in, header);
				break;
			case 5:
				deviceVersion = ParcelReader.readString(in, header);
				break;
			case 6:
				servicePath = ParcelReader.readString(in, header);
				break;
			case 7:
				servicePort = ParcelReader.readInt(in, header);
				break;
			case 8:
				// Each list element is built with WebImage.CREATOR, so the list type must match
				// what the writer used.
				icons = ParcelReader.readTypedList(in, header, WebImage.CREATOR);
				break;
			case 9:
				capabilities = ParcelReader.readInt(in, header);
				break;
			case 10:
				status = ParcelReader.readInt(in, header);
				break;
			case 11:
				iconUrl = ParcelReader.readString(in, header);
				break;
			case 12:
				extraInfo = ParcelReader.readString(in, header);
				break;
			case 13:
				type = ParcelReader.readInt(in, header);
				break;
			case 14:
				modelId = ParcelReader.readString(in, header);
				break;
			case 15:
				packageIdentifier = ParcelReader.readByteArray(in, header);
				break;
			case 16:
				tag = ParcelReader.readString(in, header);
				break;
			case 17:
				flag = ParcelReader.readBoolean(in, header);
				break;
			case 18:
				// A nested parcelable read with the CastDeviceExtras creator; it stays null when
				// field 18 is absent.
				extras = (CastDeviceExtras) ParcelReader.readParcelable(in, header, CastDeviceExtras.CREATOR);
				break;
			default:
				ParcelReader.skipField(in, header);
				break;
			}
		}
		// Checks that the position ended exactly at the object's end offset before the device is
		// built.
		ParcelReader.ensureAtEnd(in, end);
		// Arguments follow field-id order 2 through 18, not the order the locals are declared in.
		// Check against the case ids when adding a field.
		return new CastDevice(deviceId, friendlyName, modelName, deviceVersion, servicePath, servicePort, icons, capabilities, status, iconUrl, extraInfo, type, modelId, packageIdentifier, tag, flag, extras);
	}

	@Override
	public final Object[] newArray(int paramInt)
	{
		return new CastDevice[paramInt];
	}
}
