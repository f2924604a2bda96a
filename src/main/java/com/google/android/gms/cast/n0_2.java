/*
 * Rebuilds an i_2 from a parcel in the field-tagged layout that ParcelReader reads. It first takes
 * the end offset from the object header, then reads one field header at a time and dispatches on
 * its field id until the parcel position reaches that end. A field that is not in the parcel keeps
 * its default (null, 0, false or 0.0), and any unknown id is skipped instead of failing the read.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel2.ParcelReader;

public final class n0_2 implements Parcelable.Creator
{
	@Override
	public final Object createFromParcel(Parcel in)
	{
		int end = ParcelReader.readObjectHeader(in);
		
		MediaInfo mediaInfo = null;
		long[] longs = null;
		String text = null;
		int number = 0;
		boolean flag = false;
		double firstValue = 0;
		double secondValue = 0;
		double thirdValue = 0;

		
		// Fields may come in any order. A repeated id overwrites the earlier value, because each
		// case only assigns.
		while (in.dataPosition() < end)
		{
			int header = ParcelReader.readHeader(in);
			switch (ParcelReader.getFieldId(header))
			{
			case 2:
				mediaInfo = (MediaInfo) ParcelReader.readParcelable(in, header, MediaInfo.CREATOR);
				break;
			case 3:
				number = ParcelReader.readInt(in, header);
				break;
			case 4:
				flag = ParcelReader.readBoolean(in, header);
				break;
			case 5:
				firstValue = ParcelReader.readDouble(in, header);
				break;
			case 6:
				secondValue = ParcelReader.readDouble(in, header);
				break;
			case 7:
				thirdValue = ParcelReader.readDouble(in, header);
				break;
			case 8:
				longs = ParcelReader.readLongArray(in, header);
				break;
			case 9:
				text = ParcelReader.readString(in, header);
				break;
			default:
				ParcelReader.skipField(in, header);
				break;
			}
		}
		// Compares the final read position with the end offset from the object header, so the next
		// object in the parcel starts where expected.
		ParcelReader.ensureAtEnd(in, end);
		// Arguments go in field-id order from 2 to 9: mediaInfo, number, flag, the three doubles,
		// longs, then text.
		return new i_2(mediaInfo, number, flag, firstValue, secondValue, thirdValue, longs, text);
	}

	@Override
	public final Object[] newArray(int size)
	{
		return new i_2[size];
	}
}
